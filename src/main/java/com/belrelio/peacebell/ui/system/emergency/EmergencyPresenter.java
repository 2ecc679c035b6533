/*
 * Presenter for the emergency-contact screen. Each public method starts one request from an Api or
 * repository singleton and composes it with a BasePresenter transformer. It then subscribes
 * handler classes built with this presenter. Results arrive asynchronously, so the methods return
 * nothing and callers must wait for the matching EmergencyView callback.
 */
package com.belrelio.peacebell.ui.system.emergency;

import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.family.api.FamilyApi;
import com.belrelio.peacebell.ui.home.api.HomeRepository;

public class EmergencyPresenter extends BasePresenter {

    /**
     * Package-visible so that the handler classes in this package, such as EmergencyCallsOnNext,
     * can call back into the view.
     */
    EmergencyView view;

    public EmergencyPresenter(EmergencyView view) {
        super(view);
        this.view = view;
    }

    //获取紧急联系人信息
    public void loadEmergencyCalls(String sn) {
        // applyTransformer is added on top of the SchedulerTransformer that EmergencyApi has
        // already applied to this call.
        EmergencyApi.getInstance().getEmergencyCalls(sn)
                .compose(applyTransformer())
                .subscribe(new EmergencyCallsOnNext(this), new EmergencyCallsOnError(this));
    }

    //保存紧急联系人
    public void saveEmergencyContacts(String ids) {
        // ids is a comma-joined list, as built by the popup in mode 1.
        FamilyApi.getInstance().saveEmergencyContacts(ids)
                .compose(applyTransformer())
                .subscribe(new SaveEmergencyOnNext(this), new SaveEmergencyOnError(this));
    }

    //获取家里信息
    public void loadHomeInfo(String userId) {
        // Requests the user's boxes; userId is not passed on.
        HomeRepository.getInstance().getUserBoxes()
                .compose(applyTransformer())
                .subscribe(new HomeOnNext(this), new HomeOnError(this));
    }

    //添加紧急联系人
    public void addEmergencyContact(String sn, String name, String phone) {
        // Uses dataTransformer instead of applyTransformer, and subscribes with a success handler
        // only.
        EmergencyApi.getInstance().addEmergencyContact(sn, name, phone)
                .compose(dataTransformer())
                .subscribe(new AddEmergencyOnNext(this));
    }

    //家庭成员列表
    public void loadFamilyMembers(String sn, String userId) {
        // Member list results go to FamilyMembersOnNext and errors go to FamilyMembersOnError,
        // both of which hold this presenter.
        FamilyApi.getInstance().getFamilyMembers(sn, userId)
                .compose(applyTransformer())
                .subscribe(new FamilyMembersOnNext(this), new FamilyMembersOnError(this));
    }

    //删除联系人
    public void deleteEmergencyContact(String contactId) {
        // contactId is passed unchanged to FamilyApi; the outcome goes to DeleteEmergencyOnNext or
        // DeleteEmergencyOnError.
        FamilyApi.getInstance().deleteEmergencyContact(contactId)
                .compose(applyTransformer())
                .subscribe(new DeleteEmergencyOnNext(this), new DeleteEmergencyOnError(this));
    }
}
