/*
 * Dialog button that opens FamilyListActivity for the selected box, passing
 * helper.activity.selectedSn as the "id" extra, and then dismisses the dialog.
 */
package com.belrelio.peacebell.ui.family;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class FamilyListNavigateListener implements View.OnClickListener {
    private final PersonnelDialogHelper helper;
    private final AlertDialog dialog;

    FamilyListNavigateListener(PersonnelDialogHelper helper, AlertDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(helper.activity, FamilyListActivity.class);
        intent.putExtra("id", helper.activity.selectedSn);
        // Request code 100 identifies this launch in the calling activity's onActivityResult.
        helper.activity.startActivityForResult(intent, 100);
        dialog.dismiss();
    }
}
