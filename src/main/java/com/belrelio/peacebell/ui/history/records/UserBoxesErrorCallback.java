/*
 * Error action paired with UserBoxesCallback. It shows a toast on the current tracked activity and
 * calls nothing on the view, so screen state stays as it was. A throwable without a message leaves
 * getMessage null.
 */
package com.belrelio.peacebell.ui.history.records;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

/**
 * Shows the throwable's message in a short toast; the view gets no callback for a failed request.
 */
class UserBoxesErrorCallback implements Action1<Throwable> {
    final HistoryPresenter presenter;

    UserBoxesErrorCallback(HistoryPresenter historyPresenter) {
        this.presenter = historyPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Throwable th) {
        Toast.makeText(ActivityTracker.getCurrentActivity(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
