/*
 * Forwards the scan view's taps to the shared handler. The binding it holds is the one that
 * created it, alongside the activity.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding. Quick repeat taps are debounced, so the shared activity.onClick runs
 * once per burst.
 */
class AddMedicineScanClickListener extends DebouncingOnClickListener {
    private final AddMedicineActivity_ViewBinding binding;
    private final AddMedicineActivity activity;

    AddMedicineScanClickListener(AddMedicineActivity_ViewBinding binding, AddMedicineActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * A second tap landing before the main thread runs again never reaches this method.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
