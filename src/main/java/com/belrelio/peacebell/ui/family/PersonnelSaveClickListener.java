package com.belrelio.peacebell.ui.family;

import android.view.View;

/**
 * Finish button of the picker layout. It calls returnData() and then dismiss(), in that order.
 */
class PersonnelSaveClickListener implements View.OnClickListener {
    private final PersonnelPickerViewCustomizer customizer;

    PersonnelSaveClickListener(PersonnelPickerViewCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public void onClick(View v) {
        customizer.activity.timePicker.returnData();
        customizer.activity.timePicker.dismiss();
    }
}
