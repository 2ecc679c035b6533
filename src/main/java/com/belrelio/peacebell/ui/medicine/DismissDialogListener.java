/*
 * Closes the dialog it was constructed with whenever the attached view is clicked, and takes no
 * other action.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 点击时关闭对话框
 */
 class DismissDialogListener implements View.OnClickListener {
    final AddMedicineActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(AddMedicineActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
