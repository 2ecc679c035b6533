package com.belrelio.peacebell.ui.settings;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PickerViewListener outer;

    CancelClickListener(PickerViewListener pickerViewListener) {
        this.outer = pickerViewListener;
    }

    // closes the picker without committing
    @Override
    public void onClick(View v) {
        // Only dismiss() is called here; FinishClickListener calls returnData() first.
        outer.activity.timePicker.dismiss();
    }
}
