/*
 * Built with the option chosen and the dialog to close; any num other than 1, not only 2, stores
 * 1.0.
 */
package com.belrelio.peacebell.ui.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.utils.PreferenceUtils;

/**
 * Confirms the size dialog: num 1 stores big words (1.375), num 2 the standard size (1.0), then
 * the screen is rebuilt so getResources applies it.
 */
class FontSizeConfirmListener implements View.OnClickListener {
    final LoginActivity activity;
    final int num;
    final AlertDialog dialog;

    FontSizeConfirmListener(LoginActivity activity, int num, AlertDialog dialog) {
        this.activity = activity;
        this.num = num;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.put(activity, "字体大小调整", num == 1 ? 1.375f : 1.0f);
        dialog.dismiss();
        // Recreate comes last, after the preference is written and the dialog is dismissed, so the
        // rebuilt screen reads the new scale and no dialog stays tied to the old window.
        activity.recreate();
    }
}
