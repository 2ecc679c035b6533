/*
 * One more forwarding listener for AddMedicineActivity. Because the tapped view is passed
 * unchanged, the shared onClick can tell this view from the other bound ones.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding. The debouncing base drops rapid repeat taps, then the shared
 * activity.onClick handles this view.
 */
class AddMedicineSerialNumberClickListener extends DebouncingOnClickListener {
    private final AddMedicineActivity_ViewBinding binding;
    private final AddMedicineActivity activity;

    AddMedicineSerialNumberClickListener(AddMedicineActivity_ViewBinding binding, AddMedicineActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called by DebouncingOnClickListener.onClick after it accepts the tap.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
