/*
 * Handles the reply to the user-box request made for HistoryPresenter. It writes straight to
 * presenter.view on success. Toasts and the login screen use whatever activity ActivityTracker
 * reports as current, not a screen held here.
 */
package com.belrelio.peacebell.ui.history.records;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.google.gson.Gson;

import rx.functions.Action1;

/**
 * Response codes: 1 sends the data to the view as a JSON string, 3 returns to login, and any other
 * code shows the server message in a short toast.
 */
class UserBoxesCallback implements Action1<ResponseWrapper> {
    final HistoryPresenter presenter;

    UserBoxesCallback(HistoryPresenter historyPresenter) {
        this.presenter = historyPresenter;
    }

    @Override // rx.functions.Action1
    public void call(ResponseWrapper responseWrapper) {
        if (responseWrapper.getCode() == 1) {
            // Gson turns null data into the text "null", unlike HomeAction, which sends "[]" for
            // empty box data.
            this.presenter.view.showUserBoxes(new Gson().toJson(responseWrapper.getData()));
            return;
        }
        // Every code other than 1 and 3, for example 0 or 2, ends at this toast.
        if (responseWrapper.getCode() != 3) {
            Toast.makeText(ActivityTracker.getCurrentActivity(), responseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Code 3 sends the user back to the login screen
        Activity activity = ActivityTracker.getCurrentActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so Back from login cannot return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The current activity is used only as the context that starts login.
        activity.startActivity(intent);
    }
}
