/*
 * Every HomePresenter request pairs its HomeAction with one of these, so any failed home request
 * ends in a toast on whichever activity ActivityTracker reports as current.
 */
package com.belrelio.peacebell.ui.home.api;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

/**
 * Shows a failed request's message in a short toast; the view gets no callback.
 */
class HomeErrorAction implements Action1<Throwable> {
    final HomePresenter presenter;

    HomeErrorAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable th) {
        Toast.makeText(ActivityTracker.getCurrentActivity(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
