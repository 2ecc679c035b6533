/*
 * Same forwarding as PeaceBellBackClickListener: accepted taps on its bound view reach
 * PeaceBellActivity.onClick with that view.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeaceBellEndDateClickListener extends DebouncingOnClickListener {
    /**
     * Kept beside the activity; only the activity is used when a tap arrives.
     */
    final PeaceBellActivity_ViewBinding binding;
    final PeaceBellActivity activity;

    PeaceBellEndDateClickListener(PeaceBellActivity_ViewBinding binding, PeaceBellActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base ignores taps until the main thread re-enables it; each accepted tap
        // reaches activity.onClick.
        activity.onClick(view);
    }
}
