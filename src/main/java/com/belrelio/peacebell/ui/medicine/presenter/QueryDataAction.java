/*
 * Handles the user-box list response. Code 1 serializes the data with Gson and passes the JSON
 * string to onDataLoaded, code 3 sends the user to the login screen, and any other code toasts the
 * server message.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.google.gson.Gson;

import rx.functions.Action1;

class QueryDataAction implements Action1<ResponseWrapper> {
    final BoxPresenter presenter;
    QueryDataAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper o) {
        if (o.getCode() == 1) {
            // A new Gson instance is built for each response; the runtime type of the data decides
            // the shape of the JSON.
            presenter.view.onDataLoaded(new Gson().toJson(o.getData()));
        } else if (o.getCode() == 3) {
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent i = new Intent(activity, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
        } else {
            Toast.makeText(ActivityTracker.getCurrentActivity(), o.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
