/*
 * Error action for the save request of emergency contacts. It shows the throwable's message as a
 * toast on whichever activity ActivityTracker reports as current.
 */
package com.belrelio.peacebell.ui.system.emergency;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

/**
 * Shows the failure message in a toast on the current activity.
 */
class SaveEmergencyOnError implements Action1<Throwable> {

    final EmergencyPresenter presenter;

    SaveEmergencyOnError(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Toast.makeText(ActivityTracker.getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
