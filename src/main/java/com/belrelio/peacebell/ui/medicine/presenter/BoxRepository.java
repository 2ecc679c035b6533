/*
 * Builds the request objects for box and position calls and hands them to the API service from
 * AppLike, returning the resulting observables without subscribing. One lazily created instance is
 * shared by every caller, and no method keeps state between calls.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.rx.SchedulerTransformer;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.medicine.info.AddPositionReq;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameReq;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateboxReq;

import rx.Observable;

public class BoxRepository {

    private static BoxRepository instance;

    private BoxRepository() {

    }

    /**
     * Creates the instance on the first call; the null check is repeated inside the lock so that
     * two threads which both saw null create only one object.
     */
    public static BoxRepository getInstance() {
        if (instance == null) {
            synchronized (BoxRepository.class) {
                if (instance == null) {
                    instance = new BoxRepository();
                }
            }
        }

        return instance;
    }

    public Observable<ResponseWrapper> fetchPositionList() {
        // Only this method composes SchedulerTransformer here; the other methods return the API
        // observable as is and rely on the presenter's transformers.
        return AppLike.getApiService().positionList().compose(SchedulerTransformer
                .create());
    }

    public Observable<ResponseWrapper<ResponseWrapper>> addBox(String sn, String name, String inviteCode) {
        // The add-box request reuses UpdateboxReq, filled with the sn, name and invite code.
        UpdateboxReq request = new UpdateboxReq();
        request.setSn(sn);
        request.setName(name);
        request.setInviteCode(inviteCode);
        return AppLike.getApiService().addbox(request);
    }

    public Observable<ResponseWrapper<UpdateBoxNameRsp>> updateBoxName(
            String position,
            String sn,
            String name,
            String lightCode,
            Integer volume
    ) {
        UpdateBoxNameReq request = new UpdateBoxNameReq();
        request.setSn(sn);
        request.setName(name);
        request.setLightCode(lightCode);
        request.setVolume(volume);
        return AppLike.getApiService().updateBoxName(request);
    }

    public Observable<ResponseWrapper<AddPositionRsp>> addPosition(String position) {
        AddPositionReq request = new AddPositionReq();
        request.setPosition(position);
        return AppLike.getApiService().positionAdd(request);
    }
}
