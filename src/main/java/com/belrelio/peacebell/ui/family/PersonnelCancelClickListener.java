package com.belrelio.peacebell.ui.family;

import android.view.View;

/**
 * Cancel button of the picker layout. It calls only dismiss(), without the returnData() call the
 * finish button makes.
 */
class PersonnelCancelClickListener implements View.OnClickListener {
    private final PersonnelPickerViewCustomizer customizer;

    PersonnelCancelClickListener(PersonnelPickerViewCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public void onClick(View v) {
        customizer.activity.timePicker.dismiss();
    }
}
