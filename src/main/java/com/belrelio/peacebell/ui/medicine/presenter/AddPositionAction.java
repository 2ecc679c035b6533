/*
 * Passes the AddPositionRsp emitted by the add-position request on to the presenter's view via
 * onPositionAdded, without checking its content.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;

import rx.functions.Action1;

class AddPositionAction implements Action1<AddPositionRsp> {
    final BoxPresenter presenter;

    AddPositionAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AddPositionRsp addPositionRsp) {
        presenter.view.onPositionAdded(addPositionRsp);
    }
}
