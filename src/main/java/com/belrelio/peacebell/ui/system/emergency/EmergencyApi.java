/*
 * Lazily created singleton that builds the emergency-contact HTTP calls and returns them as RxJava
 * Observables from the app-wide API service. The add call packs sn, name and phone into a request
 * body. The contact-list call also applies SchedulerTransformer before it is returned.
 */
package com.belrelio.peacebell.ui.system.emergency;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.rx.SchedulerTransformer;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.system.info.AddEmergencySetVoReq;
import com.belrelio.peacebell.ui.system.info.UpdateboxsetRsp;

import rx.Observable;

public class EmergencyApi {

    private static EmergencyApi instance;

    private EmergencyApi() {}

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static EmergencyApi getInstance() {
        if (instance == null) {
            synchronized (EmergencyApi.class) {
                if (instance == null) {
                    instance = new EmergencyApi();
                }
            }
        }
        return instance;
    }

    //添加紧急联系人
    public Observable<ResponseWrapper<UpdateboxsetRsp>> addEmergencyContact(String sn, String name, String phone) {
        AddEmergencySetVoReq req = new AddEmergencySetVoReq();
        req.setSn(sn);
        req.setName(name);
        req.setPhone(phone);
        // Returns the typed response; the presenter unwraps it with dataTransformer.
        return AppLike.getApiService().addEmergencySetVo(req);
    }

    //紧急联系人信息
    public Observable<ResponseWrapper> getEmergencyCalls(String sn) {
        // The raw ResponseWrapper is returned, so the subscriber has to read the code and data
        // itself.
        return AppLike.getApiService().emergencycalls(sn).compose(SchedulerTransformer.create());
    }
}
