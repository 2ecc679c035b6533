/*
 * A single shared session object keeps the latest listener and sends the sign-out request on an io
 * thread, discarding the reply.
 */
package com.belrelio.peacebell.account;

import com.belrelio.peacebell.AppLike;

import rx.schedulers.Schedulers;

/**
 * The session towards the service: tells it when the user signs out.
 */
public class AccountManager {

    /**
     * Built eagerly, so every getInstance call returns this same object.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountListener listener;

    /** The owner (a view or a presenter) is not kept: there is one session. */
    public static AccountManager getInstance(Object owner) {
        return INSTANCE;
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    /** Tells the service in the background; a failure does not keep the user signed in. */
    public void logout(AccountListener listener) {
        this.listener = listener;
        // Nothing is observed on the main thread here; the body is closed only to release the
        // response, and errors are only logged.
        AppLike.getApiService().logout()
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), error -> AppLike.log("logout: " + error));
    }
}
