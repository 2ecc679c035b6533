package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;

import rx.functions.Action1;

/**
 * Receives the payload already unwrapped from its wrapper and passes it to the view unchanged.
 */
class ConfirmPositionAction implements Action1<AddPositionRsp> {

    final BoxPresenter presenter;

    ConfirmPositionAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AddPositionRsp addPositionRsp) {
        presenter.view.onPositionConfirmed(addPositionRsp);
    }
}
