/*
 * Handles a history reply for pages above 1. Code 1 shows the parsed list, code 3 sends the user
 * to login, and any other code shows the server message in a short toast.
 */
package com.belrelio.peacebell.ui.history.records;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import rx.functions.Action1;

class ListHistoryCallback implements Action1<ResponseWrapper> {
    final HistoryPresenter presenter;

    ListHistoryCallback(HistoryPresenter historyPresenter) {
        this.presenter = historyPresenter;
    }

    @Override // rx.functions.Action1
    public void call(ResponseWrapper responseWrapper) {
        if (responseWrapper.getCode() == 1) {
            // The data is written back to JSON and read again with the TypeToken's type, so
            // whatever object getData returns becomes a List<WeekData>.
            Type type = new WeekDataListToken(this).getType();
            Gson gson = new Gson();
            this.presenter.view.showWeekData(new Gson().fromJson(gson.toJson(responseWrapper.getData()), type));
            return;
        }
        if (responseWrapper.getCode() != 3) {
            Toast.makeText(ActivityTracker.getCurrentActivity(), responseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Code 3 sends the user back to the login screen
        Activity activity = ActivityTracker.getCurrentActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they drop the task's
        // current activities, so Back from the login screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
