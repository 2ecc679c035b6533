/*
 * Error callback paired with DeleteBoxAction, run when the delete stream ends in an error instead
 * of a response.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

/**
 * Shows a stream error as a short toast on whichever activity is current.
 */
class DeleteBoxErrorAction implements Action1<Throwable> {
    final BoxPresenter presenter;

    DeleteBoxErrorAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // Nothing reaches the presenter's view; the toast on the tracked activity is the only
        // report.
        Toast.makeText(ActivityTracker.getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
