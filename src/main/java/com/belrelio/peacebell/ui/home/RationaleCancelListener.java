/*
 * Negative button of StorageRationale's dialog. Its cancel() call tells AndPermission to stop the
 * pending permission request.
 */
package com.belrelio.peacebell.ui.home;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

class RationaleCancelListener implements DialogInterface.OnClickListener {
  final StorageRationale owner;

  final RequestExecutor request;

  RationaleCancelListener(StorageRationale owner, RequestExecutor request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.request.cancel();
  }
}
