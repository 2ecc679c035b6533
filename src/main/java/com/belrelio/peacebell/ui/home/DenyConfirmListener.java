/*
 * Positive button of the settings dialog from StoragePermissionCallback. Its execute() call
 * carries out the SettingService request that AndPermission.permissionSetting prepared for the
 * activity.
 */
package com.belrelio.peacebell.ui.home;

import android.content.DialogInterface;

import com.yanzhenjie.permission.SettingService;

class DenyConfirmListener implements DialogInterface.OnClickListener {
  final StoragePermissionCallback owner;

  final SettingService request;

  DenyConfirmListener(StoragePermissionCallback owner, SettingService request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.request.execute();
  }
}
