/*
 * Each public method starts one call on AppLike's API service, passes it through the base
 * presenter's applyTransformer, and subscribes with two callbacks: a success lambda that reaches
 * the view only when isSuccess is true, and showError for failed streams. All three methods share
 * isSuccess, so code handling is the same for listing, adding and deleting.
 */
package com.belrelio.peacebell.ui.message.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.google.gson.Gson;

/**
 * The user's feedback messages: list, add, delete. Code 1 goes to the view, code 3 to sign-in,
 * any other code or a failed request is shown as a toast.
 */
public class MessagePresenter extends BasePresenter {

    /**
     * Typed as MessageView so the message callbacks can be called without a cast.
     */
    final MessageView view;

    public MessagePresenter(MessageView view) {
        super(view);
        this.view = view;
    }

    public void loadMessages() {
        AppLike.getApiService().messageBoardList()
                .compose(applyTransformer())
                .subscribe(wrapper -> {
                    if (isSuccess(wrapper)) {
                        // The data is turned back into JSON with a new Gson, so the view parses
                        // the list itself.
                        view.onMessagesLoaded(new Gson().toJson(wrapper.getData()));
                    }
                }, this::showError);
    }

    public void addMessage(String content) {
        AppLike.getApiService().addMessageBoard(content)
                .compose(applyTransformer())
                .subscribe(wrapper -> {
                    if (isSuccess(wrapper)) {
                        // The server's message text goes to the view, not the new entry.
                        view.onSubmitSuccess(wrapper.getMessage());
                    }
                }, this::showError);
    }

    public void deleteMessage(String id) {
        AppLike.getApiService().delMessageBoard(id)
                .compose(applyTransformer())
                .subscribe(wrapper -> {
                    if (isSuccess(wrapper)) {
                        view.onDeleteSuccess(wrapper.getMessage());
                    }
                }, this::showError);
    }

    /**
     * True only for code 1. Any other code is dealt with here and gives false, so the caller skips
     * its view callback; e.g. code 2 shows its message as a toast.
     */
    private boolean isSuccess(ResponseWrapper wrapper) {
        if (wrapper.getCode() == 1) {
            return true;
        }
        if (wrapper.getCode() == 3) {
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(ActivityTracker.getCurrentActivity(), wrapper.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void showError(Throwable throwable) {
        // Stream failures land here, not in isSuccess, so they never lead to login.
        Toast.makeText(ActivityTracker.getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
