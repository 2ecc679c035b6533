/*
 * Success callback for BoxPresenter's delete-box request. It branches on the response code: code 1
 * and every code other than 3 hand the full wrapper to the presenter's view, while code 3 sends
 * the user to the login screen instead of notifying the view.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;

import rx.functions.Action1;

/**
 * Routes a delete response by its result code, either to the view or to the login screen.
 */
class DeleteBoxAction implements Action1<ResponseWrapper> {

    /**
     * presenter.view is read at each call, so whichever view the presenter holds then is the one
     * notified.
     */
    final BoxPresenter presenter;

    DeleteBoxAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper wrapper) {
        if (wrapper.getCode() == 1) {
            // The view gets the wrapper itself, message included, not just its data.
            presenter.view.onBoxDeleted(wrapper);
        } else if(wrapper.getCode() == 3) {

            // Code 3 restarts at login, and the new-task and clear-task flags empty the back
            // stack. This needs a current activity to be tracked.
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent i = new Intent(activity, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);

        } else {
            // Every code other than 3 reaches onBoxDeleted, so the view must check the code itself.
            presenter.view.onBoxDeleted(wrapper);
        }
    }
}
