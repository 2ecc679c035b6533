/*
 * Click listener for SubequipmentActivity whose handler returns at once, so clicks on the attached
 * view have no effect.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

class SubequipmentEmptyClickListener implements View.OnClickListener {
    private final SubequipmentActivity activity;

    SubequipmentEmptyClickListener(SubequipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        return;
    }
}
