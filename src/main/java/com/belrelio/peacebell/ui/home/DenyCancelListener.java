/*
 * Negative button of the settings dialog from StoragePermissionCallback. Its cancel() call ends
 * the pending SettingService request without going to the settings page.
 */
package com.belrelio.peacebell.ui.home;

import android.content.DialogInterface;

import com.yanzhenjie.permission.SettingService;

class DenyCancelListener implements DialogInterface.OnClickListener {
  final StoragePermissionCallback owner;

  final SettingService request;

  DenyCancelListener(StoragePermissionCallback owner, SettingService request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.request.cancel();
  }
}
