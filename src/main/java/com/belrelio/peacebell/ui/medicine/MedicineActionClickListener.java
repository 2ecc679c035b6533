/*
 * Forwards a tap on its bound view of the medicine management screen to
 * MedicineManagementActivity.onClick.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding. Quick repeat taps are debounced, so the shared activity.onClick runs
 * once per burst.
 */
class MedicineActionClickListener extends DebouncingOnClickListener {
    private final MedicineManagementActivity_ViewBinding binding;
    private final MedicineManagementActivity activity;

    MedicineActionClickListener(MedicineManagementActivity_ViewBinding binding, MedicineManagementActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // MedicineAddClickListener forwards to the same method, so both routes end in one handler
        // that receives the tapped view.
        activity.onClick(view);
    }
}
