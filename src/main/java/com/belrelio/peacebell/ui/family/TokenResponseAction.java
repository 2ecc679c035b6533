/*
 * RxJava success callback for the Qiniu token request. It stores a QINIUToken in
 * activity.qiniuToken only when the wrapper's code is 1. Any other code leaves the previous token
 * in place without notice.
 */
package com.belrelio.peacebell.ui.family;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.home.info.QINIUToken;
import com.google.gson.Gson;

import rx.functions.Action1;

class TokenResponseAction implements Action1<ResponseWrapper> {
    private final AddPharmacyPersonnelActivity.TokenFetchTask task;

    TokenResponseAction(AddPharmacyPersonnelActivity.TokenFetchTask task) {
        this.task = task;
    }

    @Override
    public void call(ResponseWrapper objectResponseWrapper) {
        if (objectResponseWrapper.getCode() == 1) {
            // getData() is converted into a QINIUToken by a Gson round trip, to JSON and back,
            // whatever object type it was first parsed as.
            task.activity.qiniuToken =
                    new Gson().fromJson(new Gson().toJson(
                            objectResponseWrapper.getData()), QINIUToken.class);
        }
    }
}
