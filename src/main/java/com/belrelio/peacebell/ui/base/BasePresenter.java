/*
 * Gives presenters two ways to run service calls. applyTransformer only switches threads, while
 * dataTransformer also turns the reply envelope into its payload and handles failures itself
 * through the tracked foreground activity. unwrap sends raw ResponseWrapper observables down the
 * same path, and subclasses keep the view to report results.
 */
package com.belrelio.peacebell.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.rx.SchedulerTransformer;
import com.belrelio.peacebell.ui.login.LoginActivity;

import rx.Observable;

/**
 * Base of the presenters: the transformers that bring each result to the main thread.
 */
public class BasePresenter {

    protected final BaseView baseView;

    public BasePresenter(BaseView view) {
        this.baseView = view;
    }

    /**
     * Keeps the whole wrapper, so the subscriber can branch on its result code.
     */
    protected <T> Observable.Transformer<T, T> applyTransformer() {
        return SchedulerTransformer.create();
    }

    /**
     * Emits only the payload of a code-1 reply (it may be null). Code 3 opens sign-in, any other
     * code or a failed request is shown as a toast, since these subscribers have no error handler.
     */
    protected <T> Observable.Transformer<ResponseWrapper<T>, T> dataTransformer() {
        // The thread switch comes first, so the error branch, the toasts and the sign-in jump in
        // the filter all run on the main thread.
        return observable -> observable.compose(SchedulerTransformer.<ResponseWrapper<T>>create())
                .onErrorResumeNext(throwable -> {
                    toast(throwable.getMessage());
                    // A failed request ends the stream without an error, so the subscriber sees
                    // only completion.
                    return Observable.empty();
                })
                .filter(wrapper -> {
                    // Example: code 3 opens sign-in and is dropped; code 2 shows its message and
                    // is dropped; code 1 passes on to map.
                    if (wrapper.getCode() == 3) {
                        Activity activity = ActivityTracker.getCurrentActivity();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // These flags clear the task, so every open screen goes and sign-in
                        // becomes the only one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    } else if (wrapper.getCode() != 1) {
                        toast(wrapper.getMessage());
                    }
                    return wrapper.getCode() == 1;
                })
                .map(ResponseWrapper::getData);
    }

    /** The API's untyped replies, unwrapped like the typed ones. */
    @SuppressWarnings("unchecked")
    protected <T> Observable<T> unwrap(Observable<? extends ResponseWrapper> call) {
        // The double cast lets a raw wrapper observable through; it checks nothing, so T must
        // match what the reply really holds.
        return ((Observable<ResponseWrapper<T>>) (Observable) call).compose(this.<T>dataTransformer());
    }

    private static void toast(String message) {
        // Uses the tracked activity as the context, since presenters hold only a BaseView.
        Toast.makeText(ActivityTracker.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
