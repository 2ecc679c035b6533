/*
 * Butter Knife debounced click listener that forwards each click that gets past the
 * DebouncingOnClickListener base class to EmergencyActivity.onClick with the clicked view.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmergencyBindingClickListener extends DebouncingOnClickListener {

    final EmergencyActivity_ViewBinding binding;
    final EmergencyActivity activity;

    EmergencyBindingClickListener(EmergencyActivity_ViewBinding binding, EmergencyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
