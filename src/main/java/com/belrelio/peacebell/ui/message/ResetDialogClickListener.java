/*
 * Button handler for the dialog shown after a submit. It empties the feedback text, resets txt_sun
 * to 0/100 and reloads messages, whose result decides menu visibility, then dismisses the dialog.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ResetDialogClickListener implements View.OnClickListener {
    final AddMessageActivity activity;
    final AlertDialog dialog;

    ResetDialogClickListener(AddMessageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.content.setText(null);
        activity.txt_sun.setText("0/100");
        activity.presenter.loadMessages();
        dialog.dismiss();
    }
}
