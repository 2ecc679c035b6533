/*
 * Positive button of StorageRationale's dialog. Its execute() call tells AndPermission to go on
 * with the pending permission request.
 */
package com.belrelio.peacebell.ui.home;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

class RationaleConfirmListener implements DialogInterface.OnClickListener {
  final StorageRationale owner;

  final RequestExecutor request;

  RationaleConfirmListener(StorageRationale owner, RequestExecutor request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.request.execute();
  }
}
