/*
 * Click handler for a button inside an AlertDialog shown from SystemSettingsActivity; it keeps
 * both references given at construction, and a click only dismisses the dialog.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogCancelClickListener implements View.OnClickListener {

    final SystemSettingsActivity activity;
    final AlertDialog dialog;

    DialogCancelClickListener(SystemSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
