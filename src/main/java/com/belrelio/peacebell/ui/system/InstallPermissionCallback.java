/*
 * Result handler for the APK install-permission check started from ApkDownloadHandler. When
 * granted, it installs the file at the settings activity's apkPath. When denied, it shows a dialog
 * whose Settings button asks for the permission again through InstallPermissionRequestListener,
 * and whose Cancel button only closes it.
 */
package com.belrelio.peacebell.ui.system;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.utils.PermissionUtils;

class InstallPermissionCallback implements PermissionUtils.PermissionCallback {

    final ApkDownloadHandler updateTask;

    InstallPermissionCallback(ApkDownloadHandler updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void onGranted() {
        SystemSettingsActivity settingsActivity = this.updateTask.activity;
        settingsActivity.installApk(settingsActivity.apkPath);
    }

    @Override
    public void onDenied() {
        new AlertDialog.Builder(this.updateTask.activity).setTitle("温馨提示").setMessage("必须授权才能安装APK，请设置允许安装").setNegativeButton("取消", null).setPositiveButton("设置", new InstallPermissionRequestListener(this)).create().show();
    }
}
