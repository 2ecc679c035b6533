/*
 * Shows the error message of a failed user-box query as a short toast on the current activity and
 * does not call the view.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import android.widget.Toast;

import com.belrelio.peacebell.ui.base.ActivityTracker;

import rx.functions.Action1;

class QueryDataErrorAction implements Action1<Throwable> {
    final BoxPresenter presenter;

    QueryDataErrorAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable e) {
        Toast.makeText(ActivityTracker.getCurrentActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
