/*
 * Delivers the UpdateBoxNameRsp from the rename request to the view via onBoxNameUpdated; the
 * presenter subscribes it with no error action.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;

import rx.functions.Action1;

class UpdateBoxNameAction implements Action1<UpdateBoxNameRsp> {
    final BoxPresenter presenter;

    UpdateBoxNameAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(UpdateBoxNameRsp updateBoxNameRsp) {
        presenter.view.onBoxNameUpdated(updateBoxNameRsp);
    }
}
