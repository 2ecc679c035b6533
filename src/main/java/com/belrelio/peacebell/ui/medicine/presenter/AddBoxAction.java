/*
 * Forwards the result of the add-box request to the presenter's view through onBoxAdded; the
 * presenter registers it without an error action.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;

import rx.functions.Action1;

class AddBoxAction implements Action1<ResponseWrapper> {
    final BoxPresenter presenter;

    AddBoxAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResponseWrapper o) {
        presenter.view.onBoxAdded(o);
    }
}
