/*
 * RxJava error handler that shows a throwable's message as a short toast on the holder's activity.
 */
package com.belrelio.peacebell.ui.system;

import android.widget.Toast;

import rx.functions.Action1;

class ErrorToastAction implements Action1<Throwable> {
    final SystemSettingsActivity.UpdatePromptHost holder;
    ErrorToastAction(SystemSettingsActivity.UpdatePromptHost holder) {
        this.holder = holder;
    }
    @Override
    public void call(Throwable th) {
        Toast.makeText(holder.activity, th.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
