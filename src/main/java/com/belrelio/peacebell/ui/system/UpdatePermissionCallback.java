/*
 * Outcome handler for the second install-permission request, which is made from the
 * denied-permission dialog. On grant, it installs the APK at the settings activity's apkPath,
 * reached through the listener, callback and download-handler chain. On denial, it only shows a
 * short toast.
 */
package com.belrelio.peacebell.ui.system;

import android.widget.Toast;

import com.belrelio.peacebell.utils.PermissionUtils;

class UpdatePermissionCallback implements PermissionUtils.PermissionCallback {

    final InstallPermissionRequestListener installListener;

    UpdatePermissionCallback(InstallPermissionRequestListener installListener) {
        this.installListener = installListener;
    }

    @Override
    public void onGranted() {
        SystemSettingsActivity settingsActivity = this.installListener.permissionCallback.updateTask.activity;
        settingsActivity.installApk(settingsActivity.apkPath);
    }

    @Override
    public void onDenied() {
        Toast.makeText(this.installListener.permissionCallback.updateTask.activity, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
    }
}
