/*
 * Rationale shown by AndPermission before it asks again. It is an alert with the same
 * update-storage message, and its buttons continue or cancel the pending request through
 * RationaleConfirmListener and RationaleCancelListener.
 */
package com.belrelio.peacebell.ui.home;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

class StorageRationale implements Rationale {
  final MainActivity activity;

  StorageRationale(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void showRationale(Context context, List<String> permissions, RequestExecutor request) {
    // The dialog is built on the stored activity, not on the context argument.
    new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("程序请求存储权限用于检查和下载更新，拒绝授权将导致更新失败！").setPositiveButton("继续授权", new RationaleConfirmListener(this, request)).setNegativeButton("拒绝授权", new RationaleCancelListener(this, request)).create().show();
  }
}
