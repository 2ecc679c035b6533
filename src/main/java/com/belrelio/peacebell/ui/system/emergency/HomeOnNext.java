/*
 * Result handler for the user-box request that EmergencyPresenter.loadHomeInfo starts; it branches
 * on the response code in the same way as the contact-list handler.
 */
package com.belrelio.peacebell.ui.system.emergency;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.google.gson.Gson;

import rx.functions.Action1;

class HomeOnNext implements Action1<ResponseWrapper> {

    final EmergencyPresenter presenter;

    HomeOnNext(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper responseWrapper) {
        // Code 1: the data payload is serialised back to JSON with Gson and given to the view as a
        // string through onHomeInfoLoaded.
        if (responseWrapper.getCode() == 1) {
            this.presenter.view.onHomeInfoLoaded(new Gson().toJson(responseWrapper.getData()));
        } else if (responseWrapper.getCode() == 3) {
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(ActivityTracker.getCurrentActivity(), responseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
