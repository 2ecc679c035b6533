/*
 * Forwards debounced clicks on empty_add, the button inside the empty view, to
 * FollowPeopleActivity.onclick. The base class drops a second tap that comes before the next
 * frame.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to the shared onclick; the handler branches on the clicked view.
 */
class FollowPeopleEmptyAddButtonBinding extends DebouncingOnClickListener {
    private final FollowPeopleActivity_ViewBinding binding;
    private final FollowPeopleActivity activity;

    FollowPeopleEmptyAddButtonBinding(FollowPeopleActivity_ViewBinding binding, FollowPeopleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View clickView) {
        // onclick groups this id with btn_add, so it opens the add screen only for an admin.
        activity.onclick(clickView);
    }
}
