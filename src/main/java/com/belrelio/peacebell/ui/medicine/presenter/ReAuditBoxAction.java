/*
 * Success callback for BoxPresenter's re-audit request, shaped like DeleteBoxAction but ending in
 * onBoxReAudited. The view is told for every code but 3; code 3 leaves the screen for login.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;

import rx.functions.Action1;

/**
 * Routes a re-audit response by result code, and every code except 3 reaches onBoxReAudited.
 */
class ReAuditBoxAction implements Action1<ResponseWrapper> {
    /**
     * The view is looked up through the presenter when a response arrives, not stored here.
     */
    final BoxPresenter presenter;

    ReAuditBoxAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper responseWrapper) {
        if(responseWrapper.getCode()==1) {
            // Code 1 passes the whole wrapper so the view can use its message as well as its data.
            presenter.view.onBoxReAudited(responseWrapper);
        } else if(responseWrapper.getCode() == 3) {
            // Code 3 clears the task and opens login, which needs a tracked current activity.
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent i = new Intent(activity, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
        } else {
            // The view gets failure codes here too, so it must check getCode().
            presenter.view.onBoxReAudited(responseWrapper);
        }
    }
}
