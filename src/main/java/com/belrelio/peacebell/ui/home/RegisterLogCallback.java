/*
 * Logs a bare failure or success line under the tag TPush for a push registration, without the
 * code, message or token.
 */
package com.belrelio.peacebell.ui.home;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class RegisterLogCallback implements XGIOperateCallback {
  final MainActivity activity;

  RegisterLogCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(Object data, int errCode, String msg) {
    Log.d("TPush", "注册失败");
  }

  @Override
  public void onSuccess(Object data, int flag) {
    Log.d("TPush", "注册成功");
  }
}
