/*
 * Each method forwards its arguments to the matching AppLike.getApiService() call and returns that
 * Observable unchanged, with no mapping or error handling of its own. Callers such as
 * HomePresenter and LoginPresenter reach it through getInstance and decide how to subscribe.
 */
package com.belrelio.peacebell.ui.home.api;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;

import rx.Observable;

/**
 * The box calls that several screens share. The presenters apply the schedulers.
 */
public class HomeRepository {

    /**
     * Created eagerly when the class loads; with no fields, one shared instance serves every
     * caller.
     */
    private static final HomeRepository INSTANCE = new HomeRepository();

    public static HomeRepository getInstance() {
        return INSTANCE;
    }

    public Observable<ResponseWrapper> getUserBoxes() {
        return AppLike.getApiService().userboxs();
    }

    public Observable<ResponseWrapper> cancelBindApply(String sn) {
        return AppLike.getApiService().delBindApply(sn);
    }

    public Observable<ResponseWrapper> reAuditBox(String sn) {
        return AppLike.getApiService().reAuditBox(sn);
    }

    /**
     * The only call here typed by its data (AddPositionRsp); the others return a raw
     * ResponseWrapper, so their callers read the data themselves.
     */
    public Observable<ResponseWrapper<AddPositionRsp>> unbindDevice(String sn) {
        return AppLike.getApiService().unbindDevice(sn);
    }

    public Observable<ResponseWrapper> getChildList(String sn) {
        return AppLike.getApiService().childList(sn);
    }

    public Observable<ResponseWrapper> getBanner() {
        return AppLike.getApiService().bannerinfo();
    }

    public Observable<ResponseWrapper> getMsgStatistic() {
        return AppLike.getApiService().msgstatisticlist();
    }

    public Observable<ResponseWrapper> getCurrentUserInfo() {
        return AppLike.getApiService().getcurrentuserinfo();
    }

    public Observable<ResponseWrapper> getHomeInfo(String sn) {
        return AppLike.getApiService().getHomeInfo(sn);
    }

    public Observable<ResponseWrapper> emergencyCallFinish(String sn) {
        return AppLike.getApiService().emergencyFinish(sn);
    }

    /**
     * All the user's notices (no box, msgType 0 = every type), pageSize rows from row startIndex.
     */
    public Observable<ResponseWrapper> getMsgList(int pageSize, int startIndex) {
        // The null box and msgType 0 are fixed, so only paging varies: HomePresenter's page 2
        // gives pageSize 20 and startIndex 20.
        return AppLike.getApiService().msglist(null, 0, pageSize, startIndex);
    }

    public Observable<ResponseWrapper> makeHasRead(String msgId) {
        return AppLike.getApiService().makehasread(msgId);
    }
}
