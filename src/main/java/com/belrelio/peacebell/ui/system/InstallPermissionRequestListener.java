/*
 * Positive-button handler of the denied-permission dialog; it requests install permission again
 * for the same activity and hands the outcome to UpdatePermissionCallback, which reaches that
 * activity back through this listener's reference chain.
 */
package com.belrelio.peacebell.ui.system;

import android.content.DialogInterface;

import com.belrelio.peacebell.utils.PermissionUtils;

class InstallPermissionRequestListener implements DialogInterface.OnClickListener {

    final InstallPermissionCallback permissionCallback;

    InstallPermissionRequestListener(InstallPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionUtils.requestInstallPermission(this.permissionCallback.updateTask.activity, new UpdatePermissionCallback(this));
    }
}
