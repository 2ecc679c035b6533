/*
 * Confirm button of a delete dialog. It asks the activity's presenter to delete the personnel with
 * the id captured at construction, then dismisses the dialog.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class PersonnelDeleteConfirmListener implements View.OnClickListener {
    private final FamilyPersonnelActivity activity;
    private final String personnelId;
    private final AlertDialog dialog;

    PersonnelDeleteConfirmListener(FamilyPersonnelActivity activity, String personnelId, AlertDialog dialog) {
        this.activity = activity;
        this.personnelId = personnelId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.deletePersonnel(personnelId);
        dialog.dismiss();
    }
}
