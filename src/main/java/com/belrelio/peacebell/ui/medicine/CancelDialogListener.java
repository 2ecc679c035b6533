/*
 * Dismisses the AlertDialog passed in at construction when the attached view is clicked; no
 * presenter call is made, so nothing else changes.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CancelDialogListener implements View.OnClickListener {
    private final MedicineManagementActivity activity;
    private final AlertDialog dialog;

    CancelDialogListener(MedicineManagementActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
