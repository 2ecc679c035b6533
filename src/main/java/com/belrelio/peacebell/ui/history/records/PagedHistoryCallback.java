/*
 * Handles a history reply for page 1 or below. Code 1 hands the parsed list to showPagedWeekData,
 * code 3 sends the user to login, and any other code shows the server message in a toast.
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

class PagedHistoryCallback implements Action1<ResponseWrapper> {
    final HistoryPresenter presenter;

    PagedHistoryCallback(HistoryPresenter historyPresenter) {
        this.presenter = historyPresenter;
    }

    @Override // rx.functions.Action1
    public void call(ResponseWrapper responseWrapper) {
        if (responseWrapper.getCode() == 1) {
            // The data is turned back into JSON and parsed with the TypeToken's type, so the
            // reply's data object becomes a List<WeekData>.
            Type type = new WeekDataPageToken(this).getType();
            Gson gson = new Gson();
            // On code 1 the flag is true and the message empty. Other codes never call
            // showPagedWeekData here; they toast or redirect instead.
            this.presenter.view.showPagedWeekData(true, "", new Gson().fromJson(gson.toJson(responseWrapper.getData()), type));
            return;
        }
        if (responseWrapper.getCode() != 3) {
            Toast.makeText(ActivityTracker.getCurrentActivity(), responseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Code 3 sends the user back to the login screen
        Activity activity = ActivityTracker.getCurrentActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK is needed for CLEAR_TASK to apply, which empties the task so the login screen
        // starts with no history screen behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
