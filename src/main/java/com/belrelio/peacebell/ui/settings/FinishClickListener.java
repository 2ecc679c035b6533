package com.belrelio.peacebell.ui.settings;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PickerViewListener outer;

    FinishClickListener(PickerViewListener pickerViewListener) {
        this.outer = pickerViewListener;
    }

    // commits the picked time, then closes the picker
    @Override
    public void onClick(View v) {
        // returnData() runs before dismiss(), and both read timePicker from the activity at click time.
        outer.activity.timePicker.returnData();
        outer.activity.timePicker.dismiss();
    }
}
