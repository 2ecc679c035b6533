/*
 * RxJava success handler for the version check. Result code 10000 means an update is offered, and
 * its details are passed to showUpdateDialog. Any other code only toasts that the current version
 * is the latest.
 */
package com.belrelio.peacebell.ui.system;

import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.login.info.GetVersionRsp;
import com.google.gson.Gson;

import rx.functions.Action1;

class VersionCheckSuccessAction implements Action1<ResponseWrapper> {
    final SystemSettingsActivity.UpdatePromptHost holder;
    VersionCheckSuccessAction(SystemSettingsActivity.UpdatePromptHost holder) {
        this.holder = holder;
    }
    @Override
    public void call(ResponseWrapper responseWrapper) {
        if (responseWrapper.getCode() != 10000) {
            Toast.makeText(holder.activity, "当前为最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        // The data payload is written back to JSON and parsed again, converting whatever object
        // getData returns into GetVersionRsp.
        GetVersionRsp getVersionRsp = new Gson().fromJson(new Gson().toJson(responseWrapper.getData()), GetVersionRsp.class);
        holder.activity.showUpdateDialog(getVersionRsp.getUrl(), getVersionRsp.getVersion(), getVersionRsp.getDescr());
    }
}
