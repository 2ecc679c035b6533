/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method names a verb and a path
 * relative to the base URL, and binds its arguments to query, path, form or body parts. Each
 * returns an RxJava Observable that runs the request when subscribed. The calls cover sign-in and
 * accounts, medicine boxes with their sets and messages, and bells with their family members and
 * emergency contacts. Most replies come back as a ResponseWrapper, often without a type argument;
 * a few return a raw ResponseBody or a Boolean. The interface holds no state, and Retrofit builds
 * the implementation from these annotations.
 */
package com.belrelio.peacebell.http.account;

import com.belrelio.peacebell.http.account.model.AuthenticateResponse;
import com.belrelio.peacebell.http.account.model.RegisterResponse;
import com.belrelio.peacebell.http.account.model.UpdatePwdReq;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.family.info.ExchangeRsp;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.family.info.PharmacyRsp;
import com.belrelio.peacebell.ui.login.info.DestroyAccountRsp;
import com.belrelio.peacebell.ui.login.info.LoginRsp;
import com.belrelio.peacebell.ui.medicine.info.AddPositionReq;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameReq;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateboxReq;
import com.belrelio.peacebell.ui.settings.info.SaveBellReq;
import com.belrelio.peacebell.ui.settings.info.SaveBellRsp;
import com.belrelio.peacebell.ui.system.info.AddEmergencySetVoReq;
import com.belrelio.peacebell.ui.system.info.UpdateboxsetRsp;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several paths are declared twice with different encodings or reply types (login, updatePwd,
 * acquireSMS, positionAdd), so changing one endpoint may need a matching change in its twin.
 */
public interface AccountApi {

    /**
     * The map is serialized by the converter configured for this Retrofit instance and sent as the
     * request body, unlike the overload below, which sends form fields to the same path.
     */
    @POST("auth/credentials")
    Observable<AuthenticateResponse> login(@Body Map<String, Object> params);

    /**
     * With FormUrlEncoded, each Field becomes a name=value pair in an
     * application/x-www-form-urlencoded body, and a null argument is left out of the body.
     */
    @FormUrlEncoded
    @POST("auth/credentials")
    Observable<AuthenticateResponse> login(@Field("userName") String userName, @Field("password") String password, @Field("deviceId") String deviceId, @Field("meta") String meta);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment the base URL carries. FieldMap throws if the map holds a null key or value, so every
     * entry must be filled. Each value is sent through toString, so a long 3 goes as "3".
     */
    @FormUrlEncoded
    @POST("/reguser")
    Observable<RegisterResponse> register(@FieldMap Map<String, Object> params);

    /**
     * Returns the raw ResponseBody, which the subscriber must read or close to free the
     * connection.
     */
    @GET("smb-sys/applogout")
    Observable<ResponseBody> logout();

    /**
     * ResponseWrapper is used here without a type argument, so this interface does not fix the
     * payload type and callers must convert it themselves.
     */
    @GET("smb-sys/user/getcurrentuserinfo")
    Observable<ResponseWrapper> getcurrentuserinfo();

    /**
     * Both arguments are substituted into path segments, and Retrofit URL-encodes them, so a value
     * containing a slash does not add a segment. The phone number fills the UserName segment, and
     * the reply is converted straight to a Boolean.
     */
    @GET("authuser/userexist/{UserName}/{CompanyId}")
    Observable<Boolean> isUserExist(@Path("UserName") String mobilePhone, @Path("CompanyId") String companyId);

    /**
     * The reply is parsed into a wrapper holding a list of AcquireSMSResponse items.
     */
    @GET("sms/code")
    Observable<ResponseWrapper<List<AcquireSMSResponse>>> acquireSMS(@Query("mobilePhone") String mobilePhone);
/**
 * Uses the same endpoint and query as acquireSMS but returns the unparsed ResponseBody, so the
 * caller does its own parsing and must close the body.
 */
@GET("sms/code")
Observable<ResponseBody> acquireSMS2(@Query("mobilePhone") String mobilePhone);

    /**
     * Both values go as query parameters in the URL rather than in a body.
     */
    @GET("sms/code/validate")
    Observable<ResponseWrapper> validateSMSCode(@Query("mobilePhone") String mobilePhone, @Query("authCode") String authCode);

    /**
     * Sends an UpdatePwdReq through the converter as the body; the overload below posts to the
     * same path as form fields instead.
     */
    @POST("authuser/update")
    Observable<ResponseWrapper> updatePwd(@Body UpdatePwdReq params);

    /**
     * Form field names are sent exactly as written, so ConfirmPassword goes capitalised while the
     * other three keys are lower-case.
     */
    @FormUrlEncoded
    @POST("authuser/update")
    Observable<ResponseWrapper> updatePwd(@Field("mobilePhone") String mobilePhone, @Field("activeCode") String activeCode, @Field("password") String password, @Field("ConfirmPassword") String confirmPassword);

    /**
     * The Java parameter names do not match the query keys: mobilePhone is sent as userName and
     * activePhone as activeCode.
     */
    @GET("authuser/resetpwd")
    Observable<ResponseWrapper> resetPwd(@Query("userName") String mobilePhone, @Query("activeCode") String activePhone, @Query("Pwd") String pwd);


    /******************************************* smb **********************************************/
    @GET("smb-box/medicinebox/myMedicineBoxs")
    Observable<ResponseWrapper> myMedicineBoxs();

    /**
     * The int type is sent as its decimal string, so 2 becomes type=2 in the URL.
     */
    @GET("smb-msg/version/updatecheck")
    Observable<ResponseWrapper> updatecheck(@Query("version") String version, @Query("type") int type);


    //smb-box/medicinebox/medicinelist
    @GET("smb-box/medicinebox/medicinelist")
    Observable<ResponseWrapper> medicinelist(@Query("medicineboxSN") String medicineboxSN, @Query("pageSize") int pageSize, @Query("startIndex") int startIndex);

    //smb-box/medicinebox/medicinesetstatistics
    @GET("smb-box/medicinebox/medicinesetstatistics")
    Observable<ResponseWrapper> medicinesetstatistics(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("personId") String personId, @Query("medicineboxSN") String medicineboxSN);

    //smb-box/medicinebox/medicinedetail
    @GET("smb-box/medicinebox/medicinedetail")
    Observable<ResponseWrapper> medicinedetail(@Query("id") String id);

    //smb-msg/msg/msglist
    @GET("smb-msg/msg/msglist")
    Observable<ResponseWrapper> msglist(@Query("medicineboxSN") String medicineboxSN, @Query("msgType") int msgType, @Query("pageSize") int pageSize, @Query("startIndex") int startIndex);

    //smb-msg/msg/msgstatisticlist
    @GET("smb-msg/msg/msgstatisticlist")
    Observable<ResponseWrapper> msgstatisticlist();

    //smb-msg/msg/makehasread
    @GET("smb-msg/msg/makehasread")
    Observable<ResponseWrapper> makehasread(@Query("msgId") String msgId);

    //smb-box/medicinebox/findMedicineBoxPerson
    @GET("smb-box/medicinebox/findMedicineBoxPerson")
    Observable<ResponseWrapper> findMedicineBoxPerson(@Query("medicineboxSN") String medicineboxSN);

    //smb-box/seniors/getRemindSet
    @GET("smb-box/seniors/getRemindSet")
    Observable<ResponseWrapper> getRemindSet(@Query("medicineboxSN") String medicineboxSN);

    /**
     * Both values travel in the query string of a GET, so id and state reach the server as text.
     */
    @GET("smb-box/medicinebox/updateTakeState")
    Observable<ResponseWrapper> updateTakeState(@Query("id") String id, @Query("state") String state);

    //smb-sys/user/getAvatarFrames (头像列表)
    @GET("smb-sys/user/getAvatarFrames")
    Observable<ResponseWrapper> getAvatarFrames();

    //medicinebox/delmedicine
    @GET("smb-box/medicinebox/delmedicine")
    Observable<ResponseWrapper> delmedicine(@Query("id") String id);

    //medicinebox/delFamily
    @GET("smb-box/medicinebox/delFamily")
    Observable<ResponseWrapper> delFamily(@Query("id") String id);

    //medicinebox/findAllMedicineSet
    @GET("smb-box/medicinebox/findAllMedicineSet")
    Observable<ResponseWrapper> findAllMedicineSet(@Query("boxPartition") String boxPartition, @Query("medicineboxSN") String medicineboxSN, @Query("personId") String personId, @Query("setId") String setId);

    /**
     * The leading slash again resolves from the host root, bypassing any base URL path prefix; the
     * method name does not match the path's last segment.
     */
    @GET("/smb-box/param/getQiniuParams")
    Observable<ResponseWrapper> updateQiniuToken();

    /**
     * No box number is sent, unlike most of the box calls around it.
     */
    @GET("smb-box/seniors/getMyBox")
    Observable<ResponseWrapper> getMyBox();

    //scanbarcode
    @GET("smb-box/medicinebox/scanbarcode")
    Observable<ResponseWrapper> scanbarcode(@Query("code") String code);

    //delprescription
    @GET("smb-box/medicinebox/delprescription")
    Observable<ResponseWrapper> delprescription(@Query("fileId") String fileId);


    //delfile
    @GET("smb-box/fileinfo/delfile")
    Observable<ResponseWrapper> delfile(@Query("fileId") String fileId);

    //deltackmedicineset
    @GET("smb-box/medicinebox/deltackmedicineset")
    Observable<ResponseWrapper> deltackmedicineset(@Query("id") String id);

    //delQiNiuFile
    @GET("smb-box/seniors/delQiNiuFile")
    Observable<ResponseWrapper> delQiNiuFile(@Query("url") String url);

    //takemedicinesets
    @GET("smb-box/medicinebox/takemedicinesets")
    Observable<ResponseWrapper> takemedicinesets(@Query("medicineboxSN") String medicineboxSN, @Query("pageSize") int pageSize, @Query("startIndex") int startIndex);

    //takemedicinedetail
    @GET("smb-box/medicinebox/takemedicinedetail")
    Observable<ResponseWrapper> takemedicinedetail(@Query("takeSetId") String takeSetId);


    /***********************************************   bell   ***************************************/

    @GET("smb-bell/emergency/list")
    Observable<ResponseWrapper> emergencycalls(@Query("sn") String sn);

    //smb-bell/bell/getHomeData (主页数据)
    @GET("smb-bell/bell/getHomeData")
    Observable<ResponseWrapper> getHomeInfo(@Query("sn") String sn);

    //smb-bell/bell/getPlan (设备详情)
    @GET("smb-bell/bell/getPlan")
    Observable<ResponseWrapper> bellInfo(@Query("sn") String sn);

    //smb-bell/bell/getCaredPerson (设备家庭成员)
    @GET("smb-bell/bell/getCaredPerson")
    Observable<ResponseWrapper> getCaredPerson(@Query("sn") String sn);

    //smb-bell/bell/childList (设备查找)
    @GET("smb-bell/bell/childList")
    Observable<ResponseWrapper> childList(@Query("sn") String sn);

    //删除绑定设备申请
    @GET("smb-bell/bell/delBindApply")
    Observable<ResponseWrapper> delBindApply(@Query("sn") String sn);

    //重新绑定
    @GET("smb-bell/bell/reBind")
    Observable<ResponseWrapper> reAuditBox(@Query("sn") String sn);

    //    smb-bell/bell/bannerInfo (bell广告)
    @GET("smb-bell/bell/bannerInfo")
    Observable<ResponseWrapper> bannerinfo();

    //    smb-bell/bell/bellList  (用户绑定的机器)
    @GET("smb-bell/bell/bellList")
    Observable<ResponseWrapper> userboxs();

    //smb-bell/family/enable
    @GET("smb-bell/family/enable")
    Observable<ResponseWrapper> enable(@Query("id") String id);

    //smb-bell/family/list (家庭成员列表)
    @GET("/smb-bell/family/list")
    Observable<ResponseWrapper> family(@Query("sn") String sn);

    //smb-bell/emergency/del
    @GET("smb-bell/emergency/del")
    Observable<ResponseWrapper> delemergencyset(@Query("id") String id);

    //smb-bell/family/bans (更换家庭成员状态)
    @GET("smb-bell/family/bans")
    Observable<ResponseWrapper> changefamilystate(@Query("id") String id);

    //smb-bell/bell/findSOSHistory (查询警报历史)
    @GET("smb-bell/bell/findSOSHistory")
    Observable<ResponseWrapper> findSOSHistory(@Query("sn") String sn, @Query("pageSize") String pageSize, @Query("startPage") int startPage);

    //smb-bell/bell/findBellHistory (查询响铃历史)
    @GET("smb-bell/bell/findBellHistory")
    Observable<ResponseWrapper> findBellHistory(@Query("sn") String sn, @Query("pageSize") String pageSize, @Query("startPage") int startPage);

    //smb-bell/position/list (获取家庭成员职位列表)
    @GET("smb-bell/position/list")
    Observable<ResponseWrapper> positionList();

    //smb-bell/position/add (添加家庭成员职位)
    @GET("smb-bell/position/add")
    Observable<ResponseWrapper> positionAdd(@Query("position") String position);


    /***********************   bell end   ***************************/

    //smb-box/medMember/messageBoardList
    @GET("smb-box/medMember/messageBoardList")
    Observable<ResponseWrapper> messageBoardList();

    //用户日志
    @GET("smb-box/medMember/addMessageBoard")
    Observable<ResponseWrapper> addMessageBoard(@Query("content") String content);

    //smb-box/medMember/delMessageBoard  (删除用户日志)
    @GET("smb-box/medMember/delMessageBoard")
    Observable<ResponseWrapper> delMessageBoard(@Query("id") String id);

    //smb-box/medMember/pharmacyFamily  (好友列表)
    @GET("smb-box/medMember/pharmacyFamily")
    Observable<ResponseWrapper> pharmacyFamily(@Query("medicineboxSN") String medicineboxSN, @Query("type") String type);

    /**
     * Unlike pharmacyFamily, which selects by box number and type, this takes only an id.
     */
    @GET("smb-box/medMember/delPharmacyFamily")
    Observable<ResponseWrapper> delPharmacyFamily(@Query("id") String id);

    //bindBox 绑定盒子
    @GET("smb-box/seniors/bindBox")
    Observable<ResponseWrapper> bindBox(@Query("boxName") String boxName, @Query("medicineboxSN") String medicineboxSN);

    //safelyBellInfo 用户盒子信息
    @GET("smb-box/seniors/safelyBellInfo")
    Observable<ResponseWrapper> safelyBellInfo(@Query("medicineboxSN") String medicineboxSN);

    //changeboxadmin 更改盒子主人
    @GET("smb-box/medicinebox/changeboxadmin")
    Observable<ResponseWrapper> changeboxadmin(@Query("userId") String personId, @Query("medicineboxSN") String medicineboxSN);

    /**
     * Only the box number is sent; the reply payload type is not fixed by this interface.
     */
    @GET("smb-box/medicinebox/getBoxNameBySN")
    Observable<ResponseWrapper> getBoxNameBySN(@Query("medicineboxSN") String medicineboxSN);

    //smb-box/seniors/getHistories (获取family历史服药记录)
    @GET("smb-box/seniors/getHistories")
    Observable<ResponseWrapper> getHistories(@Query("medicineboxSN") String medicineboxSN);

    //smb-box/safely/bellList
    @GET("smb-box/safely/bellList")
    Observable<ResponseWrapper> bellList(@Query("medicineboxSN") String medicineboxSN);

    //smb-box/safely/updateBell
    @GET("smb-box/safely/updateBell")
    Observable<ResponseWrapper> updateBell(@Query("id") String id, @Query("status") String status);

    //更改紫外线灯
    @GET("smb-box/medicinebox/uvlock")
    Observable<ResponseWrapper> uvlock(@Query("lockstate") int lockstate, @Query("medicineSetsByBoxSN") String medicineSetsByBoxSN);

    //更改童锁
    @GET("smb-box/medicinebox/kidlock")
    Observable<ResponseWrapper> kidlock(@Query("lockstate") int lockstate, @Query("medicineSetsByBoxSN") String medicineSetsByBoxSN);

    /**
     * familyIds is a single string, so several ids must be joined by the caller before the call;
     * this interface does not fix the format of that string.
     */
    @GET("smb-box/medicinebox/savemergencyset")
    Observable<ResponseWrapper> savemergencyset(@Query("familyIds") String familyIds);

    /**
     * The query key here is phone, while the older account calls above use mobilePhone for a phone
     * number.
     */
    @GET("smb-sys/user/checkuser")
    Observable<ResponseWrapper> checkuser(@Query("phone") String phone);

    /**
     * source is sent as its decimal string, and the Java parameter mobilePhone goes out under the
     * key phone.
     */
    @GET("smb-msg/msg/msgcode")
    Observable<ResponseWrapper> sendSMSCode(@Query("phone") String mobilePhone, @Query("source") int source);

    //添加药箱
    @POST("smb-bell/bell/addBox")
    Observable<ResponseWrapper<ResponseWrapper>> addbox(@Body UpdateboxReq req);

    //修改药箱
    @POST("smb-bell/bell/updateBox")
    Observable<ResponseWrapper<UpdateBoxNameRsp>> updateBoxName(@Body UpdateBoxNameReq req);

    //新增地点
    @POST("smb-bell/position/add")
    Observable<ResponseWrapper<AddPositionRsp>> positionAdd(@Body AddPositionReq req);

    //添加紧急联系人
    @POST("smb-bell/emergency/add")
    Observable<ResponseWrapper<UpdateboxsetRsp>> addEmergencySetVo(@Body AddEmergencySetVoReq req);

    //解绑设备
    @GET("smb-bell/bell/unbind")
    Observable<ResponseWrapper<AddPositionRsp>> unbindDevice(@Query("sn") String sn);

    //保存响铃设置
    @POST("smb-box/safely/saveBell")
    Observable<ResponseWrapper<SaveBellRsp>> saveBell(@Body SaveBellReq req);

    //smb-bell/emergency/finish (结束紧急呼叫)
    @GET("smb-bell/emergency/finish")
    Observable<ResponseWrapper> emergencyFinish(@Query("sn") String sn);

    //smb-bell/family/exchange (转让管理员: from the member adminId to the member id)
    @GET("smb-bell/family/exchange")
    Observable<ResponseWrapper<ExchangeRsp>> exchangeAdmin(@Query("adminId") String adminId, @Query("id") String id);

    //smb-bell/family/save (添加/修改家庭成员: a member without id is added)
    @POST("smb-bell/family/save")
    Observable<ResponseWrapper<PharmacyRsp>> saveFamily(@Body Family family);

    //验证码登录: type 1 mainland number, 2 number with its region prefix
    @FormUrlEncoded
    @POST("smb-sys/user/smsLogin")
    Observable<ResponseWrapper<LoginRsp>> smsLogin(@Field("phone") String phone, @Field("msgcode") String code, @Field("inviteCode") String inviteCode, @Field("type") int type);

    //注销账号
    @FormUrlEncoded
    @POST("smb-sys/user/destroy")
    Observable<ResponseWrapper<DestroyAccountRsp>> destroyAccount(@Field("reasonType") int reasonType, @Field("reason") String reason);
}
