/*
 * Click listener for a FamilyPersonnelActivity dialog that only dismisses the AlertDialog passed
 * in and leaves the activity's data untouched.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogDismissListener implements View.OnClickListener {
    private final FamilyPersonnelActivity activity;
    private final AlertDialog dialog;

    DialogDismissListener(FamilyPersonnelActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
