/*
 * Empties the EditText it was built with whenever the attached view is clicked.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.EditText;

class ClearInputListener implements View.OnClickListener {
    private final MedicineManagementActivity activity;
    private final EditText input;

    ClearInputListener(MedicineManagementActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    /**
     * 删除输入的文本
     */
    @Override
    public void onClick(View v) {
        // Passing null to setText leaves the field empty rather than showing any text.
        input.setText(null);
    }
}
