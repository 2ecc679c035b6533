/*
 * Handles the child-list response for one box by its response code. Code 1 sends the data as JSON
 * to the view, code 3 opens the login screen, and any other code shows the server message in a
 * toast.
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

class FetchBoxAction implements Action1<ResponseWrapper> {
    final BoxPresenter presenter;
    FetchBoxAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper o) {
        if (o.getCode() == 1) {
            presenter.view.onBoxFetched(new Gson().toJson(o.getData()));
        } else if (o.getCode() == 3) {
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent i = new Intent(activity, LoginActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; with both flags the current
            // task is cleared, so the login screen becomes its only activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
        } else {
            Toast.makeText(ActivityTracker.getCurrentActivity(), o.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
