/*
 * Checks the position-list response code. Code 1 passes the whole wrapper to the view, and code 3
 * restarts at the login screen in a cleared task.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;

import rx.functions.Action1;

class PositionListAction implements Action1<ResponseWrapper> {
    final BoxPresenter presenter;

    PositionListAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper wrapper) {
        // Unlike the box actions, this hands the wrapper over without serializing it, so the view
        // reads getData itself.
        if (wrapper.getCode() == 1) {
            presenter.view.onPositionListLoaded(wrapper);
        } else if(wrapper.getCode() == 3) {

            Activity activity = ActivityTracker.getCurrentActivity();
            Intent i = new Intent(activity, LoginActivity.class);
            // CLEAR_TASK takes effect only with NEW_TASK, so both flags are needed to drop the
            // activities below the login screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);

        } else {
            // Any other code shows the server message as a toast; the view is not called.
            Toast.makeText(ActivityTracker.getCurrentActivity(), wrapper.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
