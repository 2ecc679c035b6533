/*
 * Declares the callbacks through which BoxPresenter's action classes deliver results back to the
 * screen.
 */
package com.belrelio.peacebell.ui.medicine.presenter;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.BaseView;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;

/**
 * These are the callbacks the presenter's action classes call. onBoxDeleted and onBoxReAudited also
 * receive non-success codes.
 */
public interface BoxView extends BaseView {
    void onBoxAdded(ResponseWrapper o);
    void onPositionAdded(AddPositionRsp addPositionRsp);
    void onPositionListLoaded(ResponseWrapper o);
    /**
     * Receives the user-box data serialized to JSON by Gson, and only when the response code is 1.
     */
    void onDataLoaded(String data);
    void onBoxReAudited(ResponseWrapper responseWrapper);
    void onBoxDeleted(ResponseWrapper responseWrapper);
    /**
     * Unbind results arrive here typed as AddPositionRsp.
     */
    void onBoxUnbound(AddPositionRsp addPositionRsp);
    void onBoxFetched(String json);
    void onBoxNameUpdated(UpdateBoxNameRsp updateBoxNameRsp);
}
