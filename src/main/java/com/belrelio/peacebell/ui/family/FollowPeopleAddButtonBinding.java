/*
 * Forwards debounced clicks on btn_add to FollowPeopleActivity.onclick. The base class lets one
 * click through and drops the others until the next frame, so a double tap opens the add screen
 * only once.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to the activity's shared onclick, which must tell buttons apart by
 * view.
 */
class FollowPeopleAddButtonBinding extends DebouncingOnClickListener {
    private final FollowPeopleActivity_ViewBinding binding;
    private final FollowPeopleActivity activity;

    FollowPeopleAddButtonBinding(FollowPeopleActivity_ViewBinding binding, FollowPeopleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View clickView) {
        // The clicked view goes through so onclick can see the btn_add id and apply its admin
        // check.
        activity.onclick(clickView);
    }
}
