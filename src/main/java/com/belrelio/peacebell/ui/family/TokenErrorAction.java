/*
 * RxJava error callback for the Qiniu token request. It shows the throwable's message as a short
 * toast on the activity held by the TokenFetchTask.
 */
package com.belrelio.peacebell.ui.family;

import android.widget.Toast;

import rx.functions.Action1;

class TokenErrorAction implements Action1<Throwable> {
    private final AddPharmacyPersonnelActivity.TokenFetchTask task;

    TokenErrorAction(AddPharmacyPersonnelActivity.TokenFetchTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        Toast.makeText(task.activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
