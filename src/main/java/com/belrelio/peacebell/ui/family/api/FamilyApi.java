/*
 * Gives one shared access point for the emergency-contact and member requests. Each method returns
 * the API service's observable as it is, with no schedulers or reply handling, so subscribing,
 * threading and reply codes are left to the caller.
 */
package com.belrelio.peacebell.ui.family.api;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;

import rx.Observable;

/**
 * Holds a lazily created single instance for the family requests of the emergency screen. The
 * observables carry no schedulers; the presenter applies them.
 */
public class FamilyApi {

    private static FamilyApi instance;

    private FamilyApi() {}

    public static FamilyApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (FamilyApi.class) {
                if (instance == null) {
                    instance = new FamilyApi();
                }
            }
        }
        return instance;
    }

    //保存紧急联系人 (ids joined with commas)
    public Observable<ResponseWrapper> saveEmergencyContacts(String ids) {
        // Several contacts travel in one string, for example "3,7,9" for three ids.
        return AppLike.getApiService().savemergencyset(ids);
    }

    //家庭成员列表 (the box's members; the user is known from the session)
    public Observable<ResponseWrapper> getFamilyMembers(String sn, String userId) {
        return AppLike.getApiService().family(sn);
    }

    //删除紧急联系人
    public Observable<ResponseWrapper> deleteEmergencyContact(String id) {
        return AppLike.getApiService().delemergencyset(id);
    }
}
