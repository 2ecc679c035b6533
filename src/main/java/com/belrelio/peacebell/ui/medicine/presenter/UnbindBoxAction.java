/*
 * Success callback for BoxPresenter's unbind request. Unlike the delete and re-audit callbacks, it
 * checks no code and never opens login; every payload goes to onBoxUnbound.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;

import rx.functions.Action1;

/**
 * Receives the payload already unwrapped from its wrapper and passes it to the view unchanged.
 */
class UnbindBoxAction implements Action1<AddPositionRsp> {

    final BoxPresenter presenter;

    UnbindBoxAction(BoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AddPositionRsp addPositionRsp) {
        presenter.view.onBoxUnbound(addPositionRsp);
    }
}
