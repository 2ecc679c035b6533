/*
 * Handles a failed child-list request by showing the throwable's message as a short toast on the
 * current activity; the view is not called.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

class FetchBoxErrorAction implements Action1<Throwable> {
    final BoxPresenter presenter;

    FetchBoxErrorAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable e) {
        Toast.makeText(ActivityTracker.getCurrentActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
