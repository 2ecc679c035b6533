/*
 * Builds and shows the confirmation dialog on the family screen that precedes handing on the admin
 * rights. show inflates a confirm layout, sets its message and confirm label from string
 * resources, and creates the dialog. It then gives the dialog instance to the cancel and confirm
 * listeners before showing it, so each listener holds the dialog it belongs to.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.R;

/**
 * The transfer-admin dialog of the family screen: going on opens the member list of the selected
 * box, where a tap hands the admin rights to that member.
 */
class PersonnelDialogHelper {
    final FamilyPersonnelActivity activity;

    PersonnelDialogHelper(FamilyPersonnelActivity activity) {
        this.activity = activity;
    }

    void show() {
        // The null root means the layout root's own layout params are not applied; the dialog's
        // setView supplies the container.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_family_confirm, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.family_transfer_message);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(R.string.family_transfer_go);
        // The dialog is created before the buttons are wired so both listeners can be handed this
        // instance.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new FamilyListNavigateListener(this, dialog));
        dialog.show();
    }
}
