/*
 * Callbacks the emergency screen implements for EmergencyPresenter's results. The contact list and
 * home info arrive as Gson-built JSON strings, and the member and delete results arrive as
 * strings. The add and save results keep typed objects.
 */
package com.belrelio.peacebell.ui.system.emergency;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.BaseView;
import com.belrelio.peacebell.ui.system.info.UpdateboxsetRsp;

public interface EmergencyView extends BaseView {

    //获取紧急联系人信息
    void onEmergencyCallsLoaded(String callsJson);

    //保存紧急联系人
    void onEmergencyContactsSaved(ResponseWrapper info);

    //获取家里信息
    void onHomeInfoLoaded(String homeJson);

    //添加紧急联系人
    void onEmergencyContactAdded(UpdateboxsetRsp result);

    //家庭成员列表
    void onFamilyMembersLoaded(String result);

    //删除联系人
    void onEmergencyContactDeleted(String result);
}
