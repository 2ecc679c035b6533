/*
 * Passes an accepted tap on its bound view to MedicineManagementActivity.onClick with the view
 * unchanged.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding. The debouncing base drops rapid repeat taps, so activity.onClick runs
 * once for this view.
 */
class MedicineAddClickListener extends DebouncingOnClickListener {
    private final MedicineManagementActivity_ViewBinding binding;
    private final MedicineManagementActivity activity;

    MedicineAddClickListener(MedicineManagementActivity_ViewBinding binding, MedicineManagementActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing happens in the base class before doClick runs, so this body only forwards.
        activity.onClick(view);
    }
}
