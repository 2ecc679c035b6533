/*
 * AndPermission Action that shows a dialog when AndPermission reports the listed permissions as
 * always denied. The dialog explains that storage access is needed to check for and download
 * updates. Its buttons either go on to the settings page or give up.
 */
package com.belrelio.peacebell.ui.home;

import android.Manifest;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

class StoragePermissionCallback implements Action {
  final MainActivity activity;

  StoragePermissionCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction(List<String> permissions) {
    // Only this always-denied case opens the dialog; otherwise onAction returns without doing
    // anything.
    if (AndPermission.hasAlwaysDeniedPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
      SettingService request = AndPermission.permissionSetting(this.activity);
      new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("程序请求存储权限用于检查和下载更新，拒绝授权将导致更新失败！").setPositiveButton("继续授权", new DenyConfirmListener(this, request)).setNegativeButton("拒绝授权", new DenyCancelListener(this, request)).create().show();
    }
  }
}
