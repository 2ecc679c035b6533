/*
 * Confirm handler of the update dialog; it starts the APK download from apkUrl through the
 * settings activity, then closes the dialog.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.utils.StringUtils;

class UpdateDialogConfirmListener implements View.OnClickListener {

    final SystemSettingsActivity activity;
    final String apkUrl;
    final AlertDialog dialog;

    UpdateDialogConfirmListener(SystemSettingsActivity activity, String apkUrl, AlertDialog dialog) {
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When StringUtils reports the URL empty, the download is skipped, but the dialog still
        // closes.
        if (!StringUtils.isEmpty(this.apkUrl)) {
            this.activity.downloadApk(this.apkUrl);
        }
        this.dialog.dismiss();
    }
}
