/*
 * Error callback paired with ReAuditBoxAction; it runs when the re-audit stream fails rather than
 * returning a response.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

/**
 * Shows a failed re-audit request as a short toast on the current activity.
 */
class ReAuditBoxErrorAction implements Action1<Throwable> {
    final BoxPresenter presenter;

    ReAuditBoxErrorAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // The view is not told of the failure; only the toast on the tracked activity reports it.
        Toast.makeText(ActivityTracker.getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
