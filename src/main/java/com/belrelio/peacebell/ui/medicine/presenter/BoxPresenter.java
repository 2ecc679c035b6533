/*
 * Turns view requests for medicine boxes and positions into repository calls, and routes each
 * result to a small action class that calls back into the shared view field. Each method builds
 * one observable from HomeRepository or BoxRepository, composes a transformer from BasePresenter
 * and subscribes at once. Calls composed with applyTransformer receive the whole ResponseWrapper
 * and pass a matching error action. Calls composed with dataTransformer subscribe to the payload
 * type and register no error action.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.home.api.HomeRepository;

public class BoxPresenter extends BasePresenter {

    /**
     * Kept package-private so the action classes in this package can reach the view; the
     * constructor sets it once.
     */
    BoxView view;

    public BoxPresenter(BoxView view) {
        super(view);
        this.view = view;
    }

    public void deleteMedicineBox(String sn) {
        HomeRepository.getInstance().cancelBindApply(sn)
                .compose(applyTransformer())
                .subscribe(new DeleteBoxAction(this), new DeleteBoxErrorAction(this));
    }

    public void queryData() {
        HomeRepository.getInstance().getUserBoxes()
                .compose(applyTransformer())
                .subscribe(new QueryDataAction(this), new QueryDataErrorAction(this));
    }

    public void reAuditMedicineBox(String sn) {
        HomeRepository.getInstance().reAuditBox(sn)
                .compose(applyTransformer())
                .subscribe(new ReAuditBoxAction(this), new ReAuditBoxErrorAction(this));
    }

    public void unbindMedicineBox(String sn) {
        HomeRepository.getInstance().unbindDevice(sn)
                .compose(dataTransformer())
                .subscribe(new UnbindBoxAction(this));
    }

    public void addBox(String sn, String name, String inviteCode) {
        BoxRepository.getInstance().addBox(sn, name, inviteCode)
                .compose(dataTransformer())
                .subscribe(new AddBoxAction(this));
    }

    public void addPosition(String position) {
        BoxRepository.getInstance().addPosition(position)
                .compose(dataTransformer())
                .subscribe(new AddPositionAction(this));
    }

    public void fetchPositionList() {
        BoxRepository.getInstance().fetchPositionList()
                .compose(applyTransformer())
                .subscribe(new PositionListAction(this), new PositionListErrorAction(this));
    }

    /**
     * The sn is sent to getChildList, and the result reaches the view as JSON through
     * onBoxFetched.
     */
    public void fetchBox(String sn) {
        HomeRepository.getInstance().getChildList(sn)
                .compose(applyTransformer())
                .subscribe(new FetchBoxAction(this), new FetchBoxErrorAction(this));
    }

    /**
     * Arguments go straight to BoxRepository.updateBoxName; volume is an Integer, so a null can be
     * passed through.
     */
    public void updateMedicineBox(String position, String sn, String name, String lightCode, Integer volume) {
        BoxRepository.getInstance().updateBoxName(position, sn, name, lightCode, volume)
                .compose(dataTransformer())
                .subscribe(new UpdateBoxNameAction(this));
    }
}
