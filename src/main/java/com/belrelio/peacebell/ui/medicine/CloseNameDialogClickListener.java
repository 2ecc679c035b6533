/*
 * onClick only dismisses the dialog: nothing is sent and the activity is left as it was, so
 * reopening starts from however the dialog is built again.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel button of a dialog. It closes the dialog without sending any request.
 */
class CloseNameDialogClickListener implements View.OnClickListener {
    private final MedicineManagementActivity activity;
    private final AlertDialog dialog;

    CloseNameDialogClickListener(MedicineManagementActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
