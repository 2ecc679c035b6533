/*
 * Logs a push registration result under the tag TPush. A failure logs its error code and message,
 * and a success logs the device token passed in data.
 */
package com.belrelio.peacebell.ui.home;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class RegisterDetailCallback implements XGIOperateCallback {
  final MainActivity activity;

  RegisterDetailCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(Object data, int errCode, String msg) {
    Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
  }

  @Override
  public void onSuccess(Object data, int flag) {
    Log.d("TPush", "注册成功，设备token为：" + data);
  }
}
