/*
 * Click listener for the user-agreement row, made by ProtocolsActivity_ViewBinding. The Butter
 * Knife base class ignores quick repeat clicks before it calls doClick.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder to the activity's onClick.
 */
class UserProtocolClickListener extends DebouncingOnClickListener {

    final ProtocolsActivity_ViewBinding binding;
    final ProtocolsActivity activity;

    UserProtocolClickListener(ProtocolsActivity_ViewBinding binding, ProtocolsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // ProtocolsActivity.onClick picks type 1 from the id of this view.
        this.activity.onClick(view);
    }
}
