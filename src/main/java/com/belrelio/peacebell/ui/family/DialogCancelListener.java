/*
 * Click listener that only dismisses the AlertDialog it was built with, so the button closes the
 * dialog without starting any request or navigation.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogCancelListener implements View.OnClickListener {
    private final PersonnelDialogHelper helper;
    private final AlertDialog dialog;

    DialogCancelListener(PersonnelDialogHelper helper, AlertDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
