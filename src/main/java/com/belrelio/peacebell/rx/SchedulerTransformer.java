/*
 * Holds the one factory for the thread switch that request chains apply through compose.
 */
package com.belrelio.peacebell.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its results on the main thread.
 */
public class SchedulerTransformer {

    public static <T> Observable.Transformer<T, T> create() {
        // subscribeOn places the subscription, and so the HTTP call, on io; observeOn moves only
        // the emissions that follow it.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
