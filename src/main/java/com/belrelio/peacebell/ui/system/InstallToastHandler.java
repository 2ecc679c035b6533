/*
 * Install outcome listener that reports through short toasts: the exception text on failure, or a
 * notice that installation is starting on success.
 */
package com.belrelio.peacebell.ui.system;

import android.widget.Toast;

import com.belrelio.peacebell.utils.PermissionUtils;

class InstallToastHandler implements PermissionUtils.InstallListener {
    final SystemSettingsActivity activity;

    InstallToastHandler(SystemSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Exception exc) {
        Toast.makeText(activity, "安装失败: " + exc.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT).show();
    }
}
