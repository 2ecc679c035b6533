/*
 * Success handler of the add-contact request; it passes the unwrapped UpdateboxsetRsp straight to
 * the presenter's view and does not check a result code.
 */
package com.belrelio.peacebell.ui.system.emergency;

import com.belrelio.peacebell.ui.system.info.UpdateboxsetRsp;

import rx.functions.Action1;

class AddEmergencyOnNext implements Action1<UpdateboxsetRsp> {

    final EmergencyPresenter presenter;

    AddEmergencyOnNext(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(UpdateboxsetRsp updateboxsetRsp) {
        this.presenter.view.onEmergencyContactAdded(updateboxsetRsp);
    }
}
