/*
 * Confirm handler of the logout dialog in SystemSettingsActivity. It closes the dialog, logs the
 * account out, clears the stored login flag, removes the push alias and stops push delivery. It
 * then opens LoginActivity with activityType 1.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.belrelio.peacebell.account.AccountManager;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.utils.AccountPrefs;

class LogoutConfirmClickListener implements View.OnClickListener {

    final SystemSettingsActivity activity;
    final AlertDialog dialog;

    LogoutConfirmClickListener(SystemSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        AccountManager.getInstance(null).logout(null);
        AccountPrefs.setLogin(false);
        JPushInterface.deleteAlias(this.activity, 0);
        JPushInterface.stopPush(this.activity);
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("activityType", 1);
        // NEW_TASK together with CLEAR_TASK clears the existing task before login starts, so Back
        // from the login screen cannot return to settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }
}
