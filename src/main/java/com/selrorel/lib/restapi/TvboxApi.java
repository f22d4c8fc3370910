/*
 * Declares, as a Retrofit service interface, the HTTP endpoints that a TV box and its companion
 * apps call on a home-control backend. The endpoints cover sign-in and user lookup, families and
 * rooms, devices and their privileges, scenes and timed actions, health readings, video calls,
 * alarms and device reports. Retrofit turns each abstract method into one request, taking the verb
 * and path from the annotation and filling either the query string or a form-encoded body from the
 * annotated parameters. Replies are decoded into a wrapper whose type argument names the payload
 * model: DataValue for one object, DataListValue for a list, DataPageValue for a page, and a bare
 * ReturnValue where no payload model is declared. The interface keeps no state and imposes no call
 * order, and each returned rx.Observable is cold, so nothing is sent until it is subscribed and
 * every new subscription sends the request again.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.tvbox.AppPageInfoVo;
import com.selrorel.lib.restapi.vo.tvbox.BoxControlDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.BoxDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.BoxTodoActionVo;
import com.selrorel.lib.restapi.vo.tvbox.CmdSetVo;
import com.selrorel.lib.restapi.vo.tvbox.CustLoginVo;
import com.selrorel.lib.restapi.vo.tvbox.CustomerVo;
import com.selrorel.lib.restapi.vo.tvbox.DefaultRoomVo;
import com.selrorel.lib.restapi.vo.tvbox.DetectItemResultVo;
import com.selrorel.lib.restapi.vo.tvbox.DetectResultVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceAlarmVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceAttributeVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceBoxRptLogVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceBrandVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceBriefVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceFaultVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceLinkageVo;
import com.selrorel.lib.restapi.vo.tvbox.DevicePrivVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceRealTimeRunLogVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceRptDataVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceTypeVo;
import com.selrorel.lib.restapi.vo.tvbox.DeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceStatusListVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceStatusVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyLinkageDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyMemberVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyRoomVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyVideoVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyVo;
import com.selrorel.lib.restapi.vo.tvbox.FingerprintLockBusiMarkVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectDataVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectMsgVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnBo2Vo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnBpVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnBsVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnBtVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnFatVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnHrVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnSnVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnTcVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnUaVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnWgtVo;
import com.selrorel.lib.restapi.vo.tvbox.HomeControlMsgVo;
import com.selrorel.lib.restapi.vo.tvbox.JudgmentStandardVo;
import com.selrorel.lib.restapi.vo.tvbox.MorningCallVo;
import com.selrorel.lib.restapi.vo.tvbox.PensionHealthDetectMsgVo;
import com.selrorel.lib.restapi.vo.tvbox.PushMsgClientVo;
import com.selrorel.lib.restapi.vo.tvbox.RegisterDeviceCodeVo;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoInfoVo;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoResponseVo;
import com.selrorel.lib.restapi.vo.tvbox.RoomLabelVo;
import com.selrorel.lib.restapi.vo.tvbox.SceneItemVo;
import com.selrorel.lib.restapi.vo.tvbox.SceneVo;
import com.selrorel.lib.restapi.vo.tvbox.SysDictVo;
import com.selrorel.lib.restapi.vo.tvbox.TimelineActionVo;
import com.selrorel.lib.restapi.vo.tvbox.TvBoxUserVo;
import com.selrorel.lib.restapi.vo.tvbox.UserDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.UserVo;
import com.selrorel.lib.restapi.vo.tvbox.VideoRecordListVo;
import com.selrorel.lib.restapi.vo.tvbox.VideoStatusVo;
import com.selrorel.lib.restapi.vo.tvbox.VoiceConfigCustomVo;
import com.selrorel.lib.restapi.vo.tvbox.YingShiParmVo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TvboxApi {

    /**
     * Posts the four values as a form body and decodes the signed-in TvBoxUserVo from the
     * DataValue. If clientId and appVersion are both null, the body shrinks to just the mobile and
     * password pairs. The same TvBoxUserVo model also comes back from loginBoxByQrCode further
     * down.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/login")
    Observable<DataValue<TvBoxUserVo>> login(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("clientId") String clientId,
                                             @Field("appVersion") String appVersion);


    /**
     * Uses the same form style as login but sends ten fields and decodes a CustLoginVo. Nine
     * parameters are positional Strings of one type, so swapping two of them compiles without
     * warning and only shows up as wrong values under the wrong keys. type is the one Integer and
     * is sent as its decimal text, so 2 becomes type=2.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/custLogin")
    Observable<DataValue<CustLoginVo>> custLogin(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("verifyCode") String verifyCode,
                                                 @Field("mobileId") String mobileId,
                                                 @Field("mobileModel") String mobileModel,
                                                 @Field("appVersion") String appVersion,
                                                 @Field("clientId") String clientId,
                                                 @Field("appCode") String appCode,
                                                 @Field("oemCode") String oemCode,
                                                 @Field("type") Integer type);

    /**
     * Both this call and loadByUserGlobalId below return UserVo, but they key on different
     * identifiers. Passing a user id where a customer id is expected still compiles, because both
     * are plain Strings.
     */
    @GET("/api/tvbox/user/loadByCustGlobalId")
    Observable<DataValue<UserVo>> loadByCustGlobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * Keys the same UserVo lookup on userGlobalId rather than custGlobalId.
     */
    @GET("/api/tvbox/user/loadByUserGlobalId")
    Observable<DataValue<UserVo>> loadByUserGlobalId(@Query("userGlobalId") String userGlobalId);

    /**
     * Looks a person up by phone number alone and returns a CustomerVo. By contrast,
     * getUserByMobile and findUserByMobile also send oemCode and return UserVo.
     */
    @GET("/api/tvbox/user/loadCustomerByMobile")
    Observable<DataValue<CustomerVo>> loadCustomerByMobile(@Query("mobile") String mobile);

    /**
     * Posts deviceGlobalId and familyId as a form body and declares no payload. A null familyId is
     * not rejected here; the body simply goes out carrying deviceGlobalId alone.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/removeUserDevice")
    Observable<ReturnValue> removeUserDevice(@Field("deviceGlobalId") String deviceGlobalId, @Field("familyId") String familyId);

    /**
     * getUserTvboxDetail and getUserDeviceDetail decode into the same UserDeviceVo model but send
     * different query keys: tvboxGlobalId here and deviceGlobalId below.
     */
    @GET("/api/tvbox/device/getUserTvboxDetail")
    Observable<DataValue<UserDeviceVo>> getUserTvboxDetail(@Query("tvboxGlobalId") String tvboxGlobalId);

    /**
     * Takes deviceGlobalId where the call above takes tvboxGlobalId. Mixing the two ids up
     * compiles, because the model and the parameter type are the same.
     */
    @GET("/api/tvbox/device/getUserDeviceDetail")
    Observable<DataValue<UserDeviceVo>> getUserDeviceDetail(@Query("deviceGlobalId") String deviceGlobalId);

    /**
     * All ten values are Strings, including produceDate and buyTime, so the caller must format
     * dates the way the server parses them; nothing converts them here. Passing null and passing
     * an empty string produce different bodies: null drops the key, while an empty string sends it
     * as key= with no value.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/modifyUserDevice")
    Observable<ReturnValue> modifyUserDevice(@Field("globalId") String globalId,
                                                                 @Field("name") String name,
                                                                 @Field("sn") String sn,
                                                                 @Field("type") String type,
                                                                 @Field("roomLabel") String roomLabel,
                                                                 @Field("manufacturer") String manufacturer,
                                                                 @Field("produceDate") String produceDate,
                                                                 @Field("exotic") String exotic,
                                                                 @Field("buyTime") String buyTime,
                                                                 @Field("remark") String remark);


    /**
     * Decodes a DeviceVo. getDeviceWithSubDevices uses the same key but adds scanOrAdd, and
     * getFamilyDeviceByGlobalId uses the same key but returns FamilyDeviceVo.
     */
    @GET("/api/tvbox/device/getDeviceByGlobalId")
    Observable<DataValue<DeviceVo>> getDeviceByGlobalId(@Query("deviceGlobalId") String deviceGlobalId);

    /**
     * Example: familyId F1, deviceType null and activateStatus 1 produce the query
     * ?familyId=F1&activateStatus=1, because the null argument is dropped. The payload is declared
     * as a List with no element type, so callers must check or cast each element they read.
     */
    @GET("/api/tvbox/device/getDeviceByFamilyIdAndType")
    Observable<DataValue<List>> getDeviceByFamilyIdAndType(@Query("familyId") String familyId,
                                                           @Query("deviceType") String deviceType,
                                                           @Query("activateStatus") String activateStatus);

    /**
     * Returns the CmdSetVo command sets of the single device named by deviceGlobalId. Nothing here
     * caches the list, so each subscription fetches it again.
     */
    @GET("/api/tvbox/device/getActionCmdsByGlobalId")
    Observable<DataListValue<CmdSetVo>> getActionCmdsByGlobalId(@Query("deviceGlobalId") String deviceGlobalId);

    /**
     * isGetAllSubtype is a String rather than a Boolean, so the caller supplies the server's
     * literal token. A null parentCode drops that key and leaves only isGetAllSubtype in the
     * query.
     */
    @GET("/api/tvbox/device/getDeviceType")
    Observable<DataListValue<DeviceTypeVo>> getDeviceType(@Query("parentCode") String parentCode,
                                                          @Query("isGetAllSubtype") String isGetAllSubtype);

    /**
     * Takes deviceType as a free string; nothing here checks it against the codes that
     * getDeviceType or getDeviceTypeList return.
     */
    @GET("/api/tvbox/device/listDeviceBrandByDeviceType")
    Observable<DataListValue<DeviceBrandVo>> listDeviceBrandByDeviceType(@Query("deviceType") String deviceType);

    /**
     * Shares its exact signature and its FamilyDeviceVo list with listFamilyChildDevices below;
     * only the path differs. Picking the wrong one of the two compiles and runs, but it queries
     * the other endpoint. emptyParent is sent as a literal string token.
     */
    @GET("/api/tvbox/family/listFamilyDevices")
    Observable<DataListValue<FamilyDeviceVo>> listFamilyDevices(@Query("familyId") String familyId,
                                                                @Query("emptyParent") String emptyParent);

    /**
     * @param familyId
     * @param emptyParent
     * @return
     * 群控设备查询接口
     */
    @GET("/api/tvbox/family/listFamilyChildDevices")
    Observable<DataListValue<FamilyDeviceVo>> listFamilyChildDevices(@Query("familyId") String familyId,
                                                                @Query("emptyParent") String emptyParent);

    /**
     * This call and listFamilyByCustGlobalIdOrderByMdkk below take the same single custGlobalId
     * and return FamilyVo lists. Any difference in the order of their results comes from the
     * server, not from this interface.
     */
    @GET("/api/tvbox/family/listFamilyByCustGlobalId")
    Observable<DataListValue<FamilyVo>> listFamilyByCustGlobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * Differs from listFamilyByCustGlobalId only in its path; both the argument and the model are
     * the same.
     */
    @GET("/api/tvbox/family/listFamilyByCustGlobalIdOrderByMdkk")
    Observable<DataListValue<FamilyVo>> listFamilyByCustGlobalIdOrderByMdkk(@Query("custGlobalId") String custGlobalId);

    /**
     * Keys the FamilyVo list on userGlobalId instead of custGlobalId, which is the same split seen
     * in the two user loaders above.
     */
    @GET("/api/tvbox/family/listFamilyByUserGlobalId")
    Observable<DataListValue<FamilyVo>> listFamilyByUserGlobalId(@Query("userGlobalId") String userGlobalId);

    /**
     * Sends oemCode alongside mobile. If oemCode is null, the query carries mobile only.
     */
    @GET("/api/tvbox/family/listFamilyByMobile")
    Observable<DataListValue<FamilyVo>> listFamilyByMobile(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * Decodes one FamilyVo keyed by familyId. loadFamily below returns the same model but
     * identifies the family by houseNum plus projectId instead.
     */
    @GET("/api/tvbox/family/getFamilyById")
    Observable<DataValue<FamilyVo>> getFamilyById(@Query("familyId") String familyId);

    /**
     * Needs both houseNum and projectId to name a family. If either is null, that key is silently
     * omitted rather than reported as an error.
     */
    @GET("/api/tvbox/family/loadFamily")
    Observable<DataValue<FamilyVo>> loadFamily(@Query("houseNum") String houseNum, @Query("projectId") String projectId);

    /**
     * Takes exactly the same mobile and oemCode arguments as findUserByMobile further down and
     * returns the same UserVo. The two differ only in their path segment, so the compiler cannot
     * catch a call made to the wrong one.
     */
    @GET("/api/tvbox/family/getUserByMobile")
    Observable<DataValue<UserVo>> getUserByMobile(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * Numeric fields are sent as their string form: height 170.0, weight 65.5, step 8000.0 and age
     * 30 become height=170.0, weight=65.5, step=8000.0 and age=30. Because a Double always prints
     * a decimal point, a whole-number height never arrives as a bare integer.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/perfectCustomerInfo")
    Observable<ReturnValue> perfectCustomerInfo(@Field("globalId") String globalId,
                                                                    @Field("sex") String sex,
                                                                    @Field("height") Double height,
                                                                    @Field("weight") Double weight,
                                                                    @Field("step") Double step,
                                                                    @Field("age") Integer age);

    /**
     * Returns SceneVo lists for a family. loadScenes4Family below takes an extra exclusiveSleep
     * string token, while this call takes familyId alone.
     */
    @GET("/api/tvbox/scene/loadScenesByFamily4Box")
    Observable<DataListValue<SceneVo>> loadScenesByFamily4Box(@Query("familyId") String familyId);

    /**
     * exclusiveSleep is a string token rather than a Boolean. When it is null, the request carries
     * only familyId, like loadScenesByFamily4Box, but it still hits this different path.
     */
    @GET("/api/tvbox/scene/loadScenes4Family")
    Observable<DataListValue<SceneVo>> loadScenes4Family(@Query("familyId") String familyId,
                                                         @Query("exclusiveSleep") String exclusiveSleep);

    /**
     * sceneId is a Long printed in decimal, so 42 gives ?sceneId=42. A null sceneId leaves the
     * query string empty.
     */
    @GET("/api/tvbox/scene/loadScene")
    Observable<DataValue<SceneVo>> loadScene(@Query("sceneId") Long sceneId);

    /**
     * sceneItemsJson must already hold serialized JSON. It is form-encoded as a single value, so
     * braces and quotes are percent-escaped on the wire and decoded by the server. status and
     * isDefault are Integers sent as decimal text. No id is sent; modifyScene below takes the same
     * fields with a leading id.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/saveScene")
    Observable<ReturnValue> saveScene(@Field("familyId") String familyId,
                                                          @Field("name") String name,
                                                          @Field("status") Integer status,
                                                          @Field("category") String category,
                                                          @Field("isDefault") Integer isDefault,
                                                          @Field("createUid") String createUid,
                                                          @Field("sceneItemsJson") String sceneItemsJson,
                                                          @Field("picUrl") String picUrl);


    /**
     * Mirrors saveScene with id placed first. The other eight parameters keep saveScene's order,
     * so turning a save call into a modify call means inserting the id, not rearranging the
     * arguments.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/modifyScene")
    Observable<ReturnValue> modifyScene(@Field("id") Long id,
                                                            @Field("familyId") String familyId,
                                                            @Field("name") String name,
                                                            @Field("status") Integer status,
                                                            @Field("category") String category,
                                                            @Field("isDefault") Integer isDefault,
                                                            @Field("createUid") String createUid,
                                                            @Field("sceneItemsJson") String sceneItemsJson,
                                                            @Field("picUrl") String picUrl);


    /**
     * Takes the scene's Long id under the key sceneId, whereas modifyScene sends the same kind of
     * value under the key id.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/deleteScene")
    Observable<ReturnValue> deleteScene(@Field("sceneId") Long sceneId);

    /**
     * Scene items have their own Long id, separate from the sceneId they belong to. This call
     * reads an item by that item id.
     */
    @GET("/api/tvbox/scene/loadSceneItem")
    Observable<DataValue<SceneItemVo>> loadSceneItem(@Query("sceneItemId") Long sceneItemId);

    /**
     * id selects the item and sceneId its parent; both are Long, so swapping them compiles
     * silently. seq and status are Integers sent as decimal text, while timelineAction and extCmd
     * are passed through as given.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/modifySceneItem")
    Observable<ReturnValue> modifySceneItem(@Field("id") Long id,
                                                                @Field("sceneId") Long sceneId,
                                                                @Field("deviceGlobalId") String deviceGlobalId,
                                                                @Field("seq") Integer seq,
                                                                @Field("timelineAction") String timelineAction,
                                                                @Field("status") Integer status,
                                                                @Field("picUrl") String picUrl,
                                                                @Field("extCmd") String extCmd);


    /**
     * Deletes by the item's own Long id, the same value that loadSceneItem reads and that
     * modifySceneItem takes first.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/deleteSceneItem")
    Observable<ReturnValue> deleteSceneItem(@Field("sceneItemId") Long sceneItemId);

    /**
     * sceneId is a Long and triggerUserId a String. If triggerUserId is null, only sceneId is
     * posted.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/triggerScene")
    Observable<ReturnValue> triggerScene(@Field("sceneId") Long sceneId,
                                                             @Field("triggerUserId") String triggerUserId);

    /**
     * linkageItemList is a String, not a List, so the caller serializes the items beforehand and
     * the whole text becomes one form value. id is a Long here, while deleteDeviceLinkage takes
     * its id as a String and rptDeviceLinkageStatus as a Long again, so the caller converts
     * between them.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateDeviceLinkage")
    Observable<ReturnValue> updateDeviceLinkage(@Field("id") Long id,
                                                                    @Field("linkageType") Integer linkageType,
                                                                    @Field("deviceGlobalId") String deviceGlobalId,
                                                                    @Field("familyId") String familyId,
                                                                    @Field("linkageOper") String linkageOper,
                                                                    @Field("linkageItemList") String linkageItemList);


    /**
     * The argument order is familyId then id, the reverse of updateDeviceLinkage's id-first
     * layout. Both are Strings, so reversing them compiles.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/deleteDeviceLinkage")
    Observable<ReturnValue> deleteDeviceLinkage(@Field("familyId") String familyId,
                                                                    @Field("id") String id);

    /**
     * status is an Integer sent as decimal text next to the Long id; for example, id 7 and status
     * 1 post id=7&status=1.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/rptDeviceLinkageStatus")
    Observable<ReturnValue> rptDeviceLinkageStatus(@Field("id") Long id,
                                                   @Field("status") Integer status);

    /**
     * Addresses the device with the key globalId, not deviceGlobalId. The new name goes under
     * deviceName.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateDeviceName")
    Observable<ReturnValue> updateDeviceName(@Field("globalId") String globalId, @Field("deviceName") String deviceName);

    /**
     * Keys the DeviceLinkageVo list on a single device, not on a family.
     */
    @GET("/api/tvbox/device/getDeviceLinkageList")
    Observable<DataListValue<DeviceLinkageVo>> getDeviceLinkageList(@Query("deviceGlobalId") String deviceGlobalId);

    /**
     * labelAndTypeJson carries pre-serialized JSON as one form value, next to the two plain id
     * fields.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/bindInfrared2Family")
    Observable<ReturnValue> bindInfrared2Family(@Field("familyId") String familyId,
                                                                    @Field("deviceGlobalId") String deviceGlobalId,
                                                                    @Field("labelAndTypeJson") String labelAndTypeJson);

    /**
     * This call and getBoxByWirelessMac below return the same BoxDeviceVo but query different MAC
     * keys. The MAC string is sent as given, with no normalisation of case or separators.
     */
    @GET("/api/tvbox/device/getBoxByWiredMac")
    Observable<DataValue<BoxDeviceVo>> getBoxByWiredMac(@Query("wiredMac") String wiredMac);

    /**
     * Same lookup on the wireless MAC key; both box lookups decode the same model.
     */
    @GET("/api/tvbox/device/getBoxByWirelessMac")
    Observable<DataValue<BoxDeviceVo>> getBoxByWirelessMac(@Query("wirelessMac") String wirelessMac);

    /**
     * Unlike bindInfrared2Family, which sends ids as separate fields and declares no payload, this
     * call posts everything inside devicesJson and decodes a String payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/bindDevice2Family")
    Observable<DataValue<String>> bindDevice2Family(@Field("devicesJson") String devicesJson);

    /**
     * A paged query sent as a form POST, so its filters travel in the body rather than in the URL.
     * The paging keys are pageSize and currenPage, spelled exactly as shown. Both are Integers, so
     * passing them in the wrong order compiles. With every filter null, pageSize 20 and currenPage
     * 1 post just those two pairs.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/getDeviceFaultList")
    Observable<DataPageValue<DeviceFaultVo>> getDeviceFaultList(@Field("deviceGlobalId") String deviceGlobalId,
                                                                                    @Field("reporterGlobalId") String reporterGlobalId,
                                                                                    @Field("reason") String reason,
                                                                                    @Field("remark") String remark,
                                                                                    @Field("status") Integer status,
                                                                                    @Field("pageSize") Integer pageSize,
                                                                                    @Field("currenPage") Integer currenPage);

    /**
     * Keys the list on the TV box's id rather than on a family, and returns full DeviceVo records.
     */
    @GET("/api/tvbox/device/listControlDevices")
    Observable<DataListValue<DeviceVo>> listControlDevices(@Query("tvboxGlobalId") String tvboxGlobalId);


    /**
     * Returns the lighter DeviceBriefVo model, as getCameraList does, rather than DeviceVo.
     */
    @GET("/api/tvbox/family/listFamilyDevicesByType")
    Observable<DataListValue<DeviceBriefVo>> listFamilyDevicesByType(@Query("familyId") String familyId, @Query("type") String type);

    /**
     * Sends three query keys. custGlobalId and type are dropped whenever they are null, leaving
     * the request keyed on familyId alone.
     */
    @GET("/api/tvbox/family/findFamilyLinkageDevice")
    Observable<DataListValue<FamilyLinkageDeviceVo>> findFamilyLinkageDevice(@Query("familyId") String familyId,
                                                                             @Query("custGlobalId") String custGlobalId,
                                                                             @Query("type") String type);

    /**
     * Same arguments and UserVo result as getUserByMobile above; only the path differs.
     * searchAppUser below takes the same pair but returns a list.
     */
    @GET("/api/tvbox/family/findUserByMobile")
    Observable<DataValue<UserVo>> findUserByMobile(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * Takes the same mobile and oemCode pair as findUserByMobile but decodes a list of UserVo
     * instead of a single one.
     */
    @GET("/api/tvbox/user/searchAppUser")
    Observable<DataListValue<UserVo>> searchAppUser(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * uuid is the only input, and the payload is a String. getQrCode, loginToBoxByScan and
     * loginBoxByQrCode all take a uuid, and nothing in this interface links them, so a caller that
     * uses them together must pass the identical string to each.
     */
    @GET("/api/tvbox/user/getQrCode")
    Observable<DataValue<String>> getQrCode(@Query("uuid") String uuid);

    /**
     * Keyed by mobile rather than uuid, unlike getQrCode, though it also decodes a plain String.
     */
    @GET("/api/tvbox/family/getMemberQrCode")
    Observable<DataValue<String>> getMemberQrCode(@Query("mobile") String mobile);

    /**
     * A GET that returns the same TvBoxUserVo model as login, but takes only a uuid instead of
     * credentials.
     */
    @GET("/api/tvbox/user/loginBoxByQrCode")
    Observable<DataValue<TvBoxUserVo>> loginBoxByQrCode(@Query("uuid") String uuid);

    /**
     * Posts uuid together with custGlobalId and declares no payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/loginToBoxByScan")
    Observable<ReturnValue> loginToBoxByScan(@Field("uuid") String uuid, @Field("custGlobalId") String custGlobalId);

    /**
     * Sends three query keys, custGlobalId, projectId and projectCode, and decodes a String
     * payload.
     */
    @GET("/api/tvbox/user/getOpenId")
    Observable<DataValue<String>> getOpenId(@Query("custGlobalId") String custGlobalId, @Query("projectId") String projectId, @Query("projectCode") String projectCode);

    /**
     * Overloaded with the three-argument rptDeviceStatus below, which posts to a different path.
     * Java picks between them by argument count, so adding or removing a parameter here could make
     * existing calls bind to the other endpoint. signal, battery and channel are sent as strings
     * without conversion.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/rptDeviceStatus")
    Observable<ReturnValue> rptDeviceStatus(@Field("boxGlobalId") String boxGlobalId,
                                                                @Field("globalId") String globalId,
                                                                @Field("signal") String signal,
                                                                @Field("battery") String battery,
                                                                @Field("channel") String channel);

    /**
     * The three-String overload, which goes to the homeControl path. It names the device
     * deviceGlobalId, whereas the five-argument form names it globalId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/rptDeviceStatus")
    Observable<ReturnValue> rptDeviceStatus(@Field("boxGlobalId") String boxGlobalId,
                                                                @Field("deviceGlobalId") String deviceGlobalId,
                                                                @Field("status") String status);

    /**
     * weeks and timelineAction are plain strings whose format is not checked here. status is an
     * Integer and sceneId a Long, both sent as decimal text. deviceGlobalId and sceneId may each
     * be null and are then left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/boxTodoAction/saveBoxTodoAction")
    Observable<ReturnValue> saveBoxTodoAction(@Field("familyId") String familyId,
                                                                  @Field("status") Integer status,
                                                                  @Field("timelineAction") String timelineAction,
                                                                  @Field("weeks") String weeks,
                                                                  @Field("deviceGlobalId") String deviceGlobalId,
                                                                  @Field("sceneId") Long sceneId,
                                                                  @Field("userId") String userId);

    /**
     * Both loaders decode TimelineActionVo lists through a form POST. The family loader keys on a
     * String familyId, and the scene loader below keys on a Long sceneId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/boxTodoAction/loadBoxTodoActions4Family")
    Observable<DataListValue<TimelineActionVo>> loadBoxTodoActions4Family(@Field("familyId") String familyId);

    /**
     * sceneId is a Long, so 42 posts sceneId=42.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/boxTodoAction/loadBoxTodoActions4Scene")
    Observable<DataListValue<TimelineActionVo>> loadBoxTodoActions4Scene(@Field("sceneId") Long sceneId);

    /**
     * Returns a single BoxTodoActionVo, while the two form-POST loaders above return
     * TimelineActionVo lists. actionId is a Long and userId a String.
     */
    @GET("/api/tvbox/boxTodoAction/loadBoxTodoAction")
    Observable<DataValue<BoxTodoActionVo>> loadBoxTodoAction(@Query("actionId") Long actionId,
                                                                                 @Query("userId") String userId);

    /**
     * actionId is a Long and status an Integer, each sent as decimal text, with userId posted
     * alongside as a String.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/boxTodoAction/changeBoxTodoActionStatus")
    Observable<ReturnValue> changeBoxTodoActionStatus(@Field("actionId") Long actionId,
                                                                          @Field("status") Integer status,
                                                                          @Field("userId") String userId);

    /**
     * Reports two statuses at once, actionStatus and sceneStatus, both Integers. Each is paired
     * with a Long id, so the order must stay id, status, id, status; swapping a status with an id
     * would not compile, because the types differ.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/boxTodoAction/boxTodoActionCallback")
    Observable<ReturnValue> boxTodoActionCallback(@Field("actionId") Long actionId,
                                                  @Field("actionStatus") Integer actionStatus,
                                                  @Field("sceneId") Long sceneId,
                                                  @Field("sceneStatus") Integer sceneStatus);

    /**
     * Unlike loadBoxTodoActions4Family, this call is a GET with a query parameter and decodes
     * BoxTodoActionVo rather than TimelineActionVo.
     */
    @GET("/api/tvbox/boxTodoAction/listBoxTodoAction4Family")
    Observable<DataListValue<BoxTodoActionVo>> listBoxTodoAction4Family(@Query("familyId") String familyId);

    /**
     * Takes the Long actionId first and userId second, the same leading pair that
     * changeBoxTodoActionStatus uses.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/boxTodoAction/deleteBoxTodoAction")
    Observable<ReturnValue> deleteBoxTodoAction(@Field("actionId") Long actionId,
                                                                    @Field("userId") String userId);

    /**
     * The scene id is a Long and status an Integer. By contrast, updateDeviceStatus takes its
     * status as a String.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/scene/changeSceneStatus")
    Observable<ReturnValue> changeSceneStatus(@Field("sceneId") Long sceneId,
                                                                  @Field("status") Integer status);

    /**
     * familyRoomIds is a single string, so the caller joins several ids itself; the value is not
     * split or encoded item by item.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/family/deleteListByFamilyRoomIds")
    Observable<ReturnValue> deleteListByFamilyRoomIds(@Field("familyRoomIds") String familyRoomIds);


    /**
     * The room is named by familyRoomId, which comes last. listDeviceByFamilyIdAndRoomLabal below
     * names it by roomLabel instead.
     */
    @GET("/api/tvbox/family/findFamilyRoomDevice")
    Observable<DataListValue<FamilyDeviceVo>> findFamilyRoomDevice(@Query("familyId") String familyId,
                                                                                       @Query("custGlobalId") String custGlobalId,
                                                                                       @Query("familyRoomId") String familyRoomId);

    /**
     * Parameter order is familyId, roomLabel, custGlobalId, so the customer id sits last here but
     * in the middle of findFamilyRoomDevice. All three are Strings, so a copied call compiles
     * either way.
     */
    @GET("/api/tvbox/family/listDeviceByFamilyIdAndRoomLabal")
    Observable<DataListValue<FamilyDeviceVo>> listDeviceByFamilyIdAndRoomLabal(@Query("familyId") String familyId,
                                                                               @Query("roomLabel") String roomLabel,
                                                                               @Query("custGlobalId") String custGlobalId);


    /**
     * All three values are Strings, including status, and the device is named by globalId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateDeviceStatus")
    Observable<ReturnValue> updateDeviceStatus(@Field("globalId") String globalId, @Field("deviceType") String deviceType, @Field("status") String status);


    /**
     * Takes no arguments, so every call sends the same bare GET. The result uses DefaultRoomVo,
     * not the FamilyRoomVo returned by findFamilyRoomList.
     */
    @GET("/api/tvbox/family/findSystemRoomList")
    Observable<DataListValue<DefaultRoomVo>> findSystemRoomList();

    /**
     * Lists FamilyRoomVo entries for one family. The ids in these entries are Strings, which
     * updateFamilyRoom and updateDeviceRoom take as familyRoomId.
     */
    @GET("/api/tvbox/family/findFamilyRoomList")
    Observable<DataListValue<FamilyRoomVo>> findFamilyRoomList(@Query("familyId") String familyId);

    /**
     * Groups its result as RoomLabelVo entries. userGlobalId and custGlobalId are both dropped
     * when null, which leaves a request keyed on familyId alone.
     */
    @GET("/api/tvbox/family/listFamilyDevicesAndCmd")
    Observable<DataListValue<RoomLabelVo>> listFamilyDevicesAndCmd(@Query("familyId") String familyId,
                                                                   @Query("userGlobalId") String userGlobalId,
                                                                   @Query("custGlobalId") String custGlobalId);


    /**
     * Returns the same RoomLabelVo model as listFamilyDevicesAndCmd but takes only familyId.
     */
    @GET("/api/tvbox/family/listDevices4Family")
    Observable<DataListValue<RoomLabelVo>> listDevices4Family(@Query("familyId") String familyId);


    /**
     * isSystem is a string token, and deviceGlobalIdList is one string that the caller joins. All
     * six parameters are positional Strings, so their order must be copied exactly.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/family/updateFamilyRoom")
    Observable<ReturnValue> updateFamilyRoom(@Field("familyRoomId") String familyRoomId,
                                                                 @Field("backgroundImg") String backgroundImg,
                                                                 @Field("familyId") String familyId,
                                                                 @Field("roomName") String roomName,
                                                                 @Field("isSystem") String isSystem,
                                                                 @Field("deviceGlobalIdList") String deviceGlobalIdList);


    /**
     * 更改房间
     *
     * @param familyRoomId
     * @param deviceGlobalId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/family/updateDeviceRoom")
    Observable<ReturnValue> updateDeviceRoom(@Field("familyRoomId") String familyRoomId,
                                                                 @Field("deviceGlobalId") String deviceGlobalId);


    /**
     * 根据家庭Id和用户Id判断是否属于该家庭
     *
     * @param familyId
     * @param userGlobalId
     * @return
     */
    @GET("/api/tvbox/family/judgeUserInFamily")
    Observable<DataValue<Boolean>> judgeUserInFamily(@Query("familyId") String familyId,
                                                     @Query("userGlobalId") String userGlobalId);

    /**
     * 获取设备属性的接口
     *
     * @param deviceGlobalId 设备globalId
     * @param name           设备属性名
     * @return
     */
    @GET("/api/tvbox/device/findDeviceAttribute")
    Observable<DataValue<DeviceAttributeVo>> findDeviceAttribute(@Query("deviceGlobalId") String deviceGlobalId, @Query("name") String name);

    /**
     * Pairs with findDeviceAttribute above: both address an attribute by deviceGlobalId and name,
     * and this call adds the new value as text. The path keeps the spelling updateDeviceAttibute,
     * which the server route must match.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateDeviceAttibute")
    Observable<ReturnValue> updateDeviceAttibute(@Field("deviceGlobalId") String deviceGlobalId, @Field("name") String name, @Field("value") String value);


    /**
     * Returns RoomLabelVo groups, the same model as listFamilyDevicesAndCmd, keyed on familyId and
     * custGlobalId.
     */
    @GET("/api/tvbox/family/findAreaDevicesByCamera")
    Observable<DataListValue<RoomLabelVo>> findAreaDevicesByCamera(@Query("familyId") String familyId, @Query("custGlobalId") String custGlobalId);

    /**
     * scanOrAdd is a free string token. When it is null only deviceGlobalId is sent, and the
     * request differs from getDeviceByGlobalId only in its path.
     */
    @GET("/api/tvbox/device/getDeviceWithSubDevices")
    Observable<DataValue<DeviceVo>> getDeviceWithSubDevices(@Query("deviceGlobalId") String deviceGlobalId, @Query("scanOrAdd") String scanOrAdd);


    /**
     * Returns one FamilyDeviceStatusVo per entry for a single family. listFamilyAndDeviceStatus
     * below spans every family of a customer instead.
     */
    @GET("/api/tvbox/family/findFamilyDeviceStatus")
    Observable<DataListValue<FamilyDeviceStatusVo>> findFamilyDeviceStatus(@Query("familyId") String familyId,
                                                                           @Query("custGlobalId") String custGlobalId);


    /**
     * 返回所在家庭及设备状态
     *
     * @param custGlobalId
     * @return
     */
    @GET("/api/tvbox/family/listFamilyAndDeviceStatus")
    Observable<DataListValue<FamilyDeviceStatusListVo>> listFamilyAndDeviceStatus(@Query("custGlobalId") String custGlobalId);


    /**
     * Returns DeviceBriefVo entries keyed by familyId and custGlobalId, the same pair used by
     * findAreaDevicesByCamera.
     */
    @GET("/api/tvbox/family/getCameraList")
    Observable<DataListValue<DeviceBriefVo>> getCameraList(@Query("familyId") String familyId, @Query("custGlobalId") String custGlobalId);

    /**
     * Posts seven String fields; cmd, resultCode and busiId pass through untouched. The reply
     * decodes a RegisterDeviceCodeVo, whereas rptRegisterCheck and updateRegisterStatus further
     * down declare no payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/registerDevice")
    Observable<DataValue<RegisterDeviceCodeVo>> registerDevice(@Field("familyId") String familyId,
                                                               @Field("globalId") String globalId,
                                                               @Field("boxGlobalId") String boxGlobalId,
                                                               @Field("deviceType") String deviceType,
                                                               @Field("cmd") String cmd,
                                                               @Field("resultCode") String resultCode,
                                                               @Field("busiId") String busiId);


    /**
     * Lists the FamilyMemberVo entries of one family; the family is named only by familyId.
     */
    @GET("/api/tvbox/family/listFamilyMembers")
    Observable<DataListValue<FamilyMemberVo>> listFamilyMembers(@Query("familyId") String familyId);

    /**
     * Uses the same deviceGlobalId key as getDeviceByGlobalId but decodes FamilyDeviceVo rather
     * than DeviceVo.
     */
    @GET("/api/tvbox/device/getFamilyDeviceByGlobalId")
    Observable<DataValue<FamilyDeviceVo>> getFamilyDeviceByGlobalId(@Query("deviceGlobalId") String deviceGlobalId);


    /**
     * Updates one fault row by its Long id. status is sent as decimal text, and handler is sent as
     * given.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateDeviceFault")
    Observable<ReturnValue> updateDeviceFault(@Field("id") Long id, @Field("status") Integer status, @Field("handler") String handler);

    /**
     * devicePrivsJson holds pre-serialized JSON and is the only field in the body.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/addDevicePrivs")
    Observable<ReturnValue> addDevicePrivs(@Field("devicePrivsJson") String devicePrivsJson);

    /**
     * The three revoke calls differ in scope by their keys. This one takes a user and a family,
     * revokeDevicePriv takes only a device, and revokeUserDevicesPriv takes a user plus
     * deviceGlobalIds as one joined string.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/revokeAllPrivInFamily")
    Observable<ReturnValue> revokeAllPrivInFamily(@Field("userGlobalId") String userGlobalId, @Field("familyId") String familyId);

    /**
     * Sends deviceGlobalId alone, with no user or family to narrow it.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/revokeDevicePriv")
    Observable<ReturnValue> revokeDevicePriv(@Field("deviceGlobalId") String deviceGlobalId);

    /**
     * deviceGlobalIds is a single string, so several ids must be joined before the call.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/revokeUserDevicesPriv")
    Observable<ReturnValue> revokeUserDevicesPriv(@Field("userGlobalId") String userGlobalId, @Field("deviceGlobalIds") String deviceGlobalIds);

    /**
     * The path segment is spelled rptDevciceVersion and must stay that way to reach the server
     * route. version is sent as given.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/rptDevciceVersion")
    Observable<ReturnValue> rptDevciceVersion(@Field("deviceGlobalId") String deviceGlobalId, @Field("version") String version);

    /**
     * size is an Integer query value, so 10 gives size=10 and null omits it. The payload is a
     * single DeviceRealTimeRunLogVo, not a list, even though a size is passed.
     */
    @GET("/api/tvbox/device/getRealTimeData")
    Observable<DataValue<DeviceRealTimeRunLogVo>> getRealTimeData(@Query("familyId") String familyId, @Query("size") Integer size, @Query("deviceGlobalId") String deviceGlobalId);

    /**
     * Uses GET, so deviceGlobalId travels in the URL, and the call declares no payload.
     */
    @GET("/api/tvbox/device/closeRealTimeAlarmPush")
    Observable<ReturnValue> closeRealTimeAlarmPush(@Query("deviceGlobalId") String deviceGlobalId);

    /**
     * gmtModifyedStr is already text, so the caller formats the timestamp; nothing here converts
     * dates.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/saveDeviceRunLog")
    Observable<ReturnValue> saveDeviceRunLog(@Field("deviceGlobalId") String deviceGlobalId,
                                             @Field("deviceType") String deviceType,
                                             @Field("status") String status,
                                             @Field("gmtModifyedStr") String gmtModifyedStr);

    /**
     * Takes eleven positional parameters: ten Strings and opMode, an Integer in ninth place. Any
     * swap among the Strings compiles silently. The reply decodes a Boolean payload inside
     * DataValue.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/create")
    Observable<DataValue<Boolean>> create(@Field("busiId") String busiId, @Field("custGlobalId") String custGlobalId, @Field("userId") String userId, @Field("tvboxGlobalId") String tvboxGlobalId, @Field("deviceGlobalId") String deviceGlobalId, @Field("deviceType") String deviceType, @Field("opType") String opType, @Field("opResult") String opResult, @Field("opMode") Integer opMode, @Field("opCmd") String opCmd, @Field("opValue") String opValue);

    /**
     * Identifies the home three ways at once: projectId, houseNum and familyId. Each one left null
     * is omitted from the query.
     */
    @GET("/api/tvbox/homeControl/queryDevicesStatusByHouse")
    Observable<DataListValue<HomeControlMsgVo>> queryDevicesStatusByHouse(@Query("projectId") String projectId, @Query("houseNum") String houseNum, @Query("familyId") String familyId);

    /**
     * cmdJson is pre-serialized JSON sent as one value. The user key here is the lower-case
     * userid, unlike userId elsewhere in this interface, and must stay as written. The reply
     * decodes a BoxControlDeviceVo.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/sendCommandToBox")
    Observable<DataValue<BoxControlDeviceVo>> sendCommandToBox(@Field("projectId") String projectId,
                                                               @Field("houseNum") String houseNum,
                                                               @Field("familyId") String familyId,
                                                               @Field("boxGlobalId") String boxGlobalId,
                                                               @Field("clientId") String clientId,
                                                               @Field("cmdJson") String cmdJson,
                                                               @Field("action") String action,
                                                               @Field("userid") String userid,
                                                               @Field("custGlobalId") String custGlobalId);

    /**
     * Takes the same five addressing fields as sendCommandToBox, in the same order, then userId
     * and the message text. It spells the key userId in camel case and declares no payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/family/sendCareMessageToBox")
    Observable<ReturnValue> sendCareMessageToBox(@Field("projectId") String projectId,
                                                 @Field("houseNum") String houseNum,
                                                 @Field("familyId") String familyId,
                                                 @Field("boxGlobalId") String boxGlobalId,
                                                 @Field("clientId") String clientId,
                                                 @Field("userId") String userId,
                                                 @Field("message") String message);

    /**
     * Decodes FamilyDeviceVo entries, the same model as listFamilyDevices, for one family.
     */
    @GET("/api/tvbox/family/getFingerprintLockList")
    Observable<DataListValue<FamilyDeviceVo>> getFingerprintLockList(@Query("familyId") String familyId);

    /**
     * A form POST with a single field that reads VoiceConfigCustomVo entries.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/getCustomSpeech")
    Observable<DataListValue<VoiceConfigCustomVo>> getCustomSpeech(@Field("familyId") String familyId);

    /**
     * id is a Long and, like every argument, is dropped when null. deviceId and sceneId are
     * Strings here, even though the scene calls above take sceneId as a Long.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/setVoiceConfigCustom")
    Observable<ReturnValue> setVoiceConfigCustom(@Field("id") Long id,
                                    @Field("familyId") String familyId,
                                    @Field("deviceId") String deviceId,
                                    @Field("sceneId") String sceneId,
                                    @Field("action") String action,
                                    @Field("voiceConfigId") String voiceConfigId,
                                    @Field("voicePoint") String voicePoint
    );

    /**
     * The DataValue is declared without a type argument, so the payload comes back untyped and the
     * caller must inspect it.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/getSpeechControll")
    Observable<DataValue> getSpeechControll(@Field("familyId") String familyId);

    /**
     * words, action and params are all free strings; params is sent as one value, whatever
     * structure it holds.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/setSpeechControll")
    Observable<ReturnValue> setSpeechControll(@Field("familyId") String familyId,
                                              @Field("words") String words,
                                              @Field("action") String action,
                                              @Field("params") String params
    );

    /**
     * Takes the morning-call id as a String, the same type that saveMorningCall and
     * deleteMorningCall use.
     */
    @GET("/api/tvbox/user/getMorningCallById")
    Observable<DataValue<MorningCallVo>> getMorningCallById(@Query("id") String id);

    /**
     * Paging uses the key currPage here, not currentPage or currenPage as other calls do. Example:
     * pageSize 10 and currPage 2 give ?custGlobalId=C&pageSize=10&currPage=2.
     */
    @GET("/api/tvbox/user/getMorningCallList")
    Observable<DataListValue<MorningCallVo>> getMorningCallList(@Query("custGlobalId") String custGlobalId, @Query("pageSize") Integer pageSize, @Query("currPage") Integer currPage);

    /**
     * The payload is a Map of String to String, so field names and values arrive untyped and any
     * numbers must be parsed by the caller.
     */
    @GET("/api/tvbox/homeControl/getNewestControlMsg")
    Observable<DataValue<Map<String, String>>> getNewestControlMsg(@Query("deviceGlobalId") String deviceGlobalId, @Query("deviceType") String deviceType);

    /**
     * Takes twenty positional String fields, so the argument order must match exactly. voiceIdList
     * is one joined string, and sceneId is a String here. A null id is left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/saveMorningCall")
    Observable<ReturnValue> saveMorningCall(@Field("id") String id,
                               @Field("title") String title,
                               @Field("timing") String timing,
                               @Field("weekTime") String weekTime,
                               @Field("terminalType") String terminalType,
                               @Field("familyId") String familyId,
                               @Field("musicName") String musicName,
                               @Field("musicUrl") String musicUrl,
                               @Field("sceneId") String sceneId,
                               @Field("showName") String showName,
                               @Field("showUrl") String showUrl,
                               @Field("custGlobalId") String custGlobalId,
                               @Field("trackRouteStart") String trackRouteStart,
                               @Field("trackRouteEnd") String trackRouteEnd,
                               @Field("healthTip") String healthTip,
                               @Field("memo") String memo,
                               @Field("weather") String weather,
                               @Field("temperatureInfo") String temperatureInfo,
                               @Field("status") String status,
                               @Field("voiceIdList") String voiceIdList
    );

    /**
     * Deletes by the morning-call id sent under the key morningCallId, not id.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/deleteMorningCall")
    Observable<ReturnValue> deleteMorningCall(@Field("morningCallId") String morningCallId);

    /**
     * Sends custGlobalId. The year and month queries below send the key spelled custGloabalId
     * instead.
     */
    @GET("/api/tvbox/healthDetect/queryLatestPartDetect")
    Observable<DataListValue<HealthDetectDataVo>> queryLatestPartDetect(@Query("custGlobalId") String custGlobalId, @Query("type") String type);

    /**
     * The query key is custGloabalId, spelled as shown; only the month query shares this spelling.
     */
    @GET("/api/tvbox/healthDetect/queryThisYearDetect")
    Observable<DataListValue<HealthDetectDataVo>> queryThisYearDetect(@Query("custGloabalId") String custGloabalId, @Query("type") String type);

    /**
     * Uses the same custGloabalId key and type token as the yearly query, on a different path.
     */
    @GET("/api/tvbox/healthDetect/queryThisMonthDetect")
    Observable<DataListValue<HealthDetectDataVo>> queryThisMonthDetect(@Query("custGloabalId") String custGloabalId, @Query("type") String type);

    /**
     * Keys on userId rather than custGlobalId and returns a single HealthDetectMsgVo.
     */
    @GET("/api/tvbox/healthDetect/queryFinallHealthDetect")
    Observable<DataValue<HealthDetectMsgVo>> queryFinallHealthDetect(@Query("userId") String userId);

    /**
     * This call and the nine paged queries below share one shape: custGlobalId, then currentPage,
     * then pageSize, with each page decoded into its own HealthDetectOn model. Example:
     * currentPage 1 and pageSize 20 send ?custGlobalId=C&currentPage=1&pageSize=20. The order is
     * the reverse of getDeviceFaultList's pageSize-then-currenPage, and both are Integer, so a
     * swapped call compiles.
     */
    @GET("/api/tvbox/healthDetect/queryBloodPressures")
    Observable<DataPageValue<HealthDetectOnBpVo>> queryBloodPressures(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryBloodOxygens")
    Observable<DataPageValue<HealthDetectOnBo2Vo>> queryBloodOxygens(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryHeartRates")
    Observable<DataPageValue<HealthDetectOnHrVo>> queryHeartRates(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryWeights")
    Observable<DataPageValue<HealthDetectOnWgtVo>> queryWeights(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryStepNum")
    Observable<DataPageValue<HealthDetectOnSnVo>> queryStepNum(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryBloodSugars")
    Observable<DataPageValue<HealthDetectOnBsVo>> queryBloodSugars(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryBodyTemps")
    Observable<DataPageValue<HealthDetectOnBtVo>> queryBodyTemps(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryFats")
    Observable<DataPageValue<HealthDetectOnFatVo>> queryFats(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Follows the same currentPage-then-pageSize order as the other health pages.
     */
    @GET("/api/tvbox/healthDetect/queryUricAcid")
    Observable<DataPageValue<HealthDetectOnUaVo>> queryUricAcid(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("/api/tvbox/healthDetect/queryTotalCholesterol")
    Observable<DataPageValue<HealthDetectOnTcVo>> queryTotalCholesterol(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Returns a list of DetectItemResultVo for one user, while queryUserDetectResult below returns
     * a single DetectResultVo.
     */
    @GET("/api/tvbox/healthDetect/queryDetectResultDetail")
    Observable<DataListValue<DetectItemResultVo>> queryDetectResultDetail(@Query("userId") String userId);

    @GET("/api/tvbox/healthDetect/queryUserDetectResult")
    Observable<DataValue<DetectResultVo>> queryUserDetectResult(@Query("userId") String userId);

    /**
     * Keys on familyId and returns a DetectResultVo for each entry, the same model that the
     * single-user call returns.
     */
    @GET("/api/tvbox/healthDetect/queryMembersDetectResult")
    Observable<DataListValue<DetectResultVo>> queryMembersDetectResult(@Query("familyId") String familyId);

    /**
     * Takes the same paging pair as the health queries, yet decodes a DataListValue rather than a
     * DataPageValue.
     */
    @GET("/api/tvbox/video/queryVideoOperationList")
    Observable<DataListValue<VideoRecordListVo>> queryVideoOperationList(@Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Takes two ids, then currentPage, then pageSize. The two Integers sit last and are easy to
     * swap without a compile error.
     */
    @GET("/api/tvbox/homeControl/getDeviceOperationHistory")
    Observable<DataPageValue<HomeControlMsgVo>> getDeviceOperationHistory(@Query("deviceGlobalId") String deviceGlobalId, @Query("familyId") String familyId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Posts three String ids and declares no payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/receiveHealthDetectMsg")
    Observable<ReturnValue> receiveHealthDetectMsg(@Field("custGlobalId") String custGlobalId, @Field("userId") String userId, @Field("busiId") String busiId);

    /**
     * The rpt methods under healthDetectRpt take no userId and decode a String payload. The
     * same-named methods under healthDetect further down add userId first and declare no payload.
     * Java tells each pair apart only by parameter count, since every parameter is a String, so
     * the counts must stay different: four here, five in the healthDetect rptStepNum. The key
     * stepNuM is spelled as shown on both paths.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptStepNum")
    Observable<DataValue<String>> rptStepNum(@Field("tvboxId") String tvboxId,
                                             @Field("stepNuM") String stepNuM,
                                             @Field("expectedNum") String expectedNum,
                                             @Field("deviceId") String deviceId);

    /**
     * diastolicPress comes before systolicPress. Both are Strings, so passing readings such as 80
     * and 120 in the wrong order compiles and sends them under each other's keys.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptBloodPressure")
    Observable<DataValue<String>> rptBloodPressure(@Field("tvboxId") String tvboxId,
                                                   @Field("diastolicPress") String diastolicPress,
                                                   @Field("systolicPress") String systolicPress,
                                                   @Field("pulse") String pulse,
                                                   @Field("deviceId") String deviceId);

    /**
     * isAfterMeal is a string token, not a Boolean. This form has four Strings, and its
     * healthDetect overload has five.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptBloodSugar")
    Observable<DataValue<String>> rptBloodSugar(@Field("tvboxId") String tvboxId,
                                                @Field("bloodSugar") String bloodSugar,
                                                @Field("isAfterMeal") String isAfterMeal,
                                                @Field("deviceId") String deviceId);

    /**
     * Takes three Strings. The only reading is temperature, formatted by the caller.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptBodyTemp")
    Observable<DataValue<String>> rptBodyTemp(@Field("tvboxId") String tvboxId,
                                              @Field("temperature") String temperature,
                                              @Field("deviceId") String deviceId);

    /**
     * oxygenSaturation precedes pulseRate, and both are text.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptBloodOxygen")
    Observable<DataValue<String>> rptBloodOxygen(@Field("tvboxId") String tvboxId,
                                                 @Field("oxygenSaturation") String oxygenSaturation,
                                                 @Field("pulseRate") String pulseRate,
                                                 @Field("deviceId") String deviceId);

    /**
     * Takes max, average and real-time heart rate in that order, all as Strings, so their
     * positions must match.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptHeartRate")
    Observable<DataValue<String>> rptHeartRate(@Field("tvboxId") String tvboxId,
                                               @Field("maxHeartRate") String maxHeartRate,
                                               @Field("avgHeartRate") String avgHeartRate,
                                               @Field("realHeartRate") String realHeartRate,
                                               @Field("deviceId") String deviceId);

    /**
     * Takes four body-composition values as text between tvboxId and deviceId, six Strings in all
     * against seven in the healthDetect overload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptFat")
    Observable<DataValue<String>> rptFat(@Field("tvboxId") String tvboxId,
                                         @Field("fatPercent") String fatPercent,
                                         @Field("waterPercent") String waterPercent,
                                         @Field("musclePercent") String musclePercent,
                                         @Field("viscusFatLevel") String viscusFatLevel,
                                         @Field("deviceId") String deviceId);

    /**
     * weight is text, so the caller chooses its formatting, such as 65.5. In perfectCustomerInfo,
     * by contrast, a Double weight is printed by the library.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptWeight")
    Observable<DataValue<String>> rptWeight(@Field("tvboxId") String tvboxId,
                                            @Field("weight") String weight,
                                            @Field("deviceId") String deviceId);

    /**
     * Takes three Strings, with uricAcid between tvboxId and deviceId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptUricAcid")
    Observable<DataValue<String>> rptUricAcid(@Field("tvboxId") String tvboxId,
                                              @Field("uricAcid") String uricAcid,
                                              @Field("deviceId") String deviceId);

    /**
     * Unlike every other healthDetectRpt call, the reading comes first and tvboxId second. A call
     * written in the usual tvboxId-first order compiles but swaps the two keys.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetectRpt/rptTotalCholesterol")
    Observable<DataValue<String>> rptTotalCholesterol(@Field("totalCholesterol") String totalCholesterol,
                                                      @Field("tvboxId") String tvboxId,
                                                      @Field("deviceId") String deviceId);

    /**
     * Each healthDetect report starts with userId and otherwise keeps the order of its
     * healthDetectRpt counterpart, so this five-String form cannot collide with the four-String
     * one above.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptStepNum")
    Observable<ReturnValue> rptStepNum(@Field("userId") String userId,
                                       @Field("tvboxId") String tvboxId,
                                       @Field("stepNuM") String stepNuM,
                                       @Field("expectedNum") String expectedNum,
                                       @Field("deviceId") String deviceId);

    /**
     * Six Strings: userId, then the same five as the healthDetectRpt blood-pressure call, in the
     * same order.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptBloodPressure")
    Observable<ReturnValue> rptBloodPressure(@Field("userId") String userId,
                                             @Field("tvboxId") String tvboxId,
                                             @Field("diastolicPress") String diastolicPress,
                                             @Field("systolicPress") String systolicPress,
                                             @Field("pulse") String pulse,
                                             @Field("deviceId") String deviceId);

    /**
     * Five Strings; isAfterMeal stays a string token, as in the other overload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptBloodSugar")
    Observable<ReturnValue> rptBloodSugar(@Field("userId") String userId,
                                          @Field("tvboxId") String tvboxId,
                                          @Field("bloodSugar") String bloodSugar,
                                          @Field("isAfterMeal") String isAfterMeal,
                                          @Field("deviceId") String deviceId);

    /**
     * Four Strings, one more than the healthDetectRpt body-temperature call.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptBodyTemp")
    Observable<ReturnValue> rptBodyTemp(@Field("userId") String userId,
                                        @Field("tvboxId") String tvboxId,
                                        @Field("temperature") String temperature,
                                        @Field("deviceId") String deviceId);

    /**
     * Five Strings; oxygenSaturation still precedes pulseRate.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptBloodOxygen")
    Observable<ReturnValue> rptBloodOxygen(@Field("userId") String userId,
                                           @Field("tvboxId") String tvboxId,
                                           @Field("oxygenSaturation") String oxygenSaturation,
                                           @Field("pulseRate") String pulseRate,
                                           @Field("deviceId") String deviceId);

    /**
     * Six Strings, keeping the max, average, real-time order of the heart-rate readings.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptHeartRate")
    Observable<ReturnValue> rptHeartRate(@Field("userId") String userId,
                                         @Field("tvboxId") String tvboxId,
                                         @Field("maxHeartRate") String maxHeartRate,
                                         @Field("avgHeartRate") String avgHeartRate,
                                         @Field("realHeartRate") String realHeartRate,
                                         @Field("deviceId") String deviceId);

    /**
     * Seven Strings, the longest of the health reports, with the four composition values between
     * tvboxId and deviceId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptFat")
    Observable<ReturnValue> rptFat(@Field("userId") String userId,
                                   @Field("tvboxId") String tvboxId,
                                   @Field("fatPercent") String fatPercent,
                                   @Field("waterPercent") String waterPercent,
                                   @Field("musclePercent") String musclePercent,
                                   @Field("viscusFatLevel") String viscusFatLevel,
                                   @Field("deviceId") String deviceId);

    /**
     * Four Strings, against three in the healthDetectRpt weight call.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptWeight")
    Observable<ReturnValue> rptWeight(@Field("userId") String userId,
                                      @Field("tvboxId") String tvboxId,
                                      @Field("weight") String weight,
                                      @Field("deviceId") String deviceId);

    /**
     * Four Strings, with uricAcid third.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptUricAcid")
    Observable<ReturnValue> rptUricAcid(@Field("userId") String userId,
                                        @Field("tvboxId") String tvboxId,
                                        @Field("uricAcid") String uricAcid,
                                        @Field("deviceId") String deviceId);

    /**
     * totalCholesterol sits between userId and tvboxId, so the order differs from both the
     * healthDetectRpt version and the other healthDetect reports.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/healthDetect/rptTotalCholesterol")
    Observable<ReturnValue> rptTotalCholesterol(@Field("userId") String userId,
                                                @Field("totalCholesterol") String totalCholesterol,
                                                @Field("tvboxId") String tvboxId,
                                                @Field("deviceId") String deviceId);

    /**
     * Keys the FamilyVideoVo list on sendFamilyId, the sending side's family.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/getLastSendVideoRecord")
    Observable<DataListValue<FamilyVideoVo>> getLastSendVideoRecord(@Field("sendFamilyId") String sendFamilyId);


    /**
     * Has exactly the same eight String parameters and ReturnValue result as requestCustGlobalId
     * below; only the path differs. requestFamilyId shares the parameters but decodes a
     * VideoStatusVo.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/send")
    Observable<ReturnValue> send(@Field("sender") String sender,
                               @Field("senderId") String senderId,
                               @Field("sendFamilyId") String sendFamilyId,
                               @Field("sendBoxGlobalId") String sendBoxGlobalId,
                               @Field("recipientsId") String recipientsId,
                               @Field("recipientsFamilyId") String recipientsFamilyId,
                               @Field("sn") String sn,
                               @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * busiType comes first, and agree and overTime are string tokens. videoRecordId is last, while
     * several later video calls take videoRecordId first.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/result")
    Observable<ReturnValue> result(@Field("busiType") String busiType,
                                 @Field("sender") String sender,
                                 @Field("senderId") String senderId,
                                 @Field("sendFamilyId") String sendFamilyId,
                                 @Field("sendBoxGlobalId") String sendBoxGlobalId,
                                 @Field("recipientsBoxGlobalId") String recipientsBoxGlobalId,
                                 @Field("agree") String agree,
                                 @Field("overTime") String overTime,
                                 @Field("sn") String sn,
                                 @Field("videoRecordId") String videoRecordId);

    /**
     * Sends the two family ids, sender first and recipient second.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/connect")
    Observable<ReturnValue> connect(@Field("sendFamilyId") String sendFamilyId,
                                  @Field("recipientsFamilyId") String recipientsFamilyId);

    /**
     * Uses the same parameters as send, so a call can be moved between the two without changing
     * its arguments.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/requestCustGlobalId")
    Observable<ReturnValue> requestCustGlobalId(@Field("sender") String sender,
                                              @Field("senderId") String senderId,
                                              @Field("sendFamilyId") String sendFamilyId,
                                              @Field("sendBoxGlobalId") String sendBoxGlobalId,
                                              @Field("recipientsId") String recipientsId,
                                              @Field("recipientsFamilyId") String recipientsFamilyId,
                                              @Field("sn") String sn,
                                              @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * Uses the same eight parameters as send but decodes a VideoStatusVo payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/requestFamilyId")
    Observable<DataValue<VideoStatusVo>> requestFamilyId(@Field("sender") String sender,
                                                    @Field("senderId") String senderId,
                                                    @Field("sendFamilyId") String sendFamilyId,
                                                    @Field("sendBoxGlobalId") String sendBoxGlobalId,
                                                    @Field("recipientsId") String recipientsId,
                                                    @Field("recipientsFamilyId") String recipientsFamilyId,
                                                    @Field("sn") String sn,
                                                    @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * Puts sendBoxGlobalId before sendFamilyId, the reverse of send and result, and names the
     * receiving side by box and family ids. All six are Strings, so the order must be copied
     * exactly.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/end")
    Observable<ReturnValue> end(@Field("sender") String sender,
                              @Field("senderId") String senderId,
                              @Field("sendBoxGlobalId") String sendBoxGlobalId,
                              @Field("sendFamilyId") String sendFamilyId,
                              @Field("recipientsBoxGlobalId") String recipientsBoxGlobalId,
                              @Field("recipientsFamilyId") String recipientsFamilyId);

    /**
     * content comes before action and title; all three are free strings sent as given.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/pingniu/sendMqttMsg2Box")
    Observable<ReturnValue> sendMqttMsg2Box(@Field("boxGlobalId") String boxGlobalId,
                              @Field("content") String content,
                              @Field("action") String action,
                              @Field("title") String title
    );

    /**
     * A GET, so deviceSn travels in the URL.
     */
    @GET("/api/tvbox/homeControl/sendGatewayUpgrade")
    Observable<ReturnValue> sendGatewayUpgrade(@Query("deviceSn") String deviceSn);

    /**
     * createTime is first and is text that the caller formats. deviceGlobalId is last, unlike most
     * calls here.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/deviceStatusLog")
    Observable<ReturnValue> deviceStatusLog(@Field("createTime") String createTime, @Field("runStatus") String runStatus, @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * alarmTime and alarmType are free strings sent after the device id.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/deviceAlarmRptLog")
    Observable<ReturnValue> deviceAlarmRptLog(@Field("deviceGlobalId") String deviceGlobalId,
                                              @Field("alarmTime") String alarmTime,
                                              @Field("alarmType") String alarmType);

    /**
     * sendTime is text and comes first. The device is named both by deviceGlobalId and by
     * deviceMacAddr.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/deviceBoxRptLog")
    Observable<ReturnValue> deviceBoxRptLog(@Field("sendTime") String sendTime,
                                            @Field("context") String context,
                                            @Field("action") String action,
                                            @Field("deviceGlobalId") String deviceGlobalId,
                                            @Field("deviceMacAddr") String deviceMacAddr);

    /**
     * Decodes a YingShiParmVo for one device.
     */
    @GET("/api/tvbox/video/getYingShiParm")
    Observable<DataValue<YingShiParmVo>> getYingShiParm(@Query("deviceGlobalId") String deviceGlobalId);

    /**
     * dataType and dataValue form a pair of strings, and gmtCreate is text that the caller
     * formats.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptDeviceData")
    Observable<ReturnValue> rptDeviceData(@Field("familyId") String familyId,
                                                              @Field("deviceGlobalId") String deviceGlobalId,
                                                              @Field("dataType") String dataType,
                                                              @Field("dataValue") String dataValue,
                                                              @Field("gmtCreate") String gmtCreate);

    /**
     * Lists DeviceRptDataVo entries for a family, the kind of data that rptDeviceData posts.
     */
    @GET("/api/tvbox/deviceRptData/deviceRptDataList")
    Observable<DataListValue<DeviceRptDataVo>> deviceRptDataList(@Query("familyId") String familyId);

    @POST("/api/tvbox/pingniu/cleanCmdCached")
    Observable<ReturnValue> cleanCmdCached();

    /**
     * Posts custGlobalId alone as a form body.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/pingniu/cleanData")
    Observable<ReturnValue> cleanData(@Field("custGlobalId") String custGlobalId);

    /**
     * Has the same parameterless, empty-body shape as cleanCmdCached.
     */
    @POST("/api/tvbox/pingniu/cleanMsgTplCached")
    Observable<ReturnValue> cleanMsgTplCached();

    /**
     * This call and triggerDoorLockAlarm below take the same two ids in the same order and differ
     * only in their path.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/pingniu/triggerInfraredAlarm")
    Observable<ReturnValue> triggerInfraredAlarm(@Field("tvboxGlobalId") String tvboxGlobalId, @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * Takes tvboxGlobalId then deviceGlobalId, like triggerInfraredAlarm.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/pingniu/triggerDoorLockAlarm")
    Observable<ReturnValue> triggerDoorLockAlarm(@Field("tvboxGlobalId") String tvboxGlobalId, @Field("deviceGlobalId") String deviceGlobalId);


    /**
     * Keys the update on userId. updateClientId4Box further down keys it on deviceId instead.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/user/updateClientId")
    Observable<ReturnValue> updateClientId(@Field("userId") String userId, @Field("clientId") String clientId);

    /**
     * Returns the PushMsgClientVo entries for a mobile and oemCode pair.
     */
    @GET("/api/tvbox/pingniu/listClientIdByMobile")
    Observable<DataListValue<PushMsgClientVo>> listClientIdByMobile(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * createTime is text that the caller formats, and opUserId follows opUserName.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/fingerprintBusiMarkRptLog")
    Observable<ReturnValue> fingerprintBusiMarkRptLog(
            @Field("deviceGlobalId") String deviceGlobalId,//指纹锁对应Globalid
            @Field("busiType") String busiType,//业务类型
            @Field("opStatus") String opStatus,//执行状态
            @Field("opUserName") String opUserName,//操作人名称
            @Field("opUserId") String opUserId,//操作人id
            @Field("createTime") String createTime);

    /**
     * A paged GET whose paging keys come last, pageSize then currentPage, the reverse of the
     * health queries. The time bounds are strings that the caller formats, and null filters are
     * dropped, so only the supplied bounds narrow the query.
     */
    @GET("/api/tvbox/deviceRptData/deviceBoxRptLogList")
    Observable<DataPageValue<DeviceBoxRptLogVo>> deviceBoxRptLogList(
            @Query("sendTimeBegin") String sendTimeBegin,
            @Query("sendTimeEnd") String sendTimeEnd,
            @Query("deviceGlobalId") String deviceGlobalId,
            @Query("deviceMacAddr") String deviceMacAddr,
            @Query("pageSize") Integer pageSize,
            @Query("currentPage") Integer currentPage);

    /**
     * Uses the currenPage spelling with pageSize first, as getDeviceFaultList does.
     */
    @GET("/api/tvbox/device/getFingerprintLockBusiMarkList")
    Observable<DataPageValue<FingerprintLockBusiMarkVo>> getFingerprintLockBusiMarkList(
            @Query("deviceGlobalId") String deviceGlobalId,
            @Query("familyId") String familyId,
            @Query("pageSize") Integer pageSize,
            @Query("currenPage") Integer currenPage);

    /**
     * Has exactly the same parameters as getDeviceGateWayAlarmList below and the same
     * DeviceAlarmVo page type; only the path differs.
     */
    @GET("/api/tvbox/device/getDeviceAlarmList")
    Observable<DataPageValue<DeviceAlarmVo>> getDeviceAlarmList(
            @Query("deviceGlobalId") String deviceGlobalId,
            @Query("familyId") String familyId,
            @Query("pageSize") Integer pageSize,//页面大小
            @Query("currenPage") Integer currenPage);//当前页

    /**
     * The status arrives as a plain String payload, so any structure inside it is left to the
     * caller.
     */
    @GET("/api/tvbox/device/getDeviceStatus")
    Observable<DataValue<String>> getDeviceStatus(
        @Query("globalId") String globalId,
        @Query("deviceType") String deviceType
    );

    /**
     * Returns SysDictVo entries for one family.
     */
    @GET("/api/tvbox/family/findDictByFamilyId")
    Observable<DataListValue<SysDictVo>> findDictByFamilyId(@Query("familyId") String familyId);//查询家庭字典值

    /**
     * Three query keys select a single AppPageInfoVo; any key left null is omitted.
     */
    @GET("/api/tvbox/appPage/getAppPage")
    Observable<DataValue<AppPageInfoVo>> getAppPage(
            @Query("appCode") String appCode,
            @Query("name") String name,
            @Query("category") String category
    );

    /**
     * Mirrors getDeviceAlarmList on a different path.
     */
    @GET("/api/tvbox/device/getDeviceGateWayAlarmList")
    Observable<DataPageValue<DeviceAlarmVo>> getDeviceGateWayAlarmList(
            @Query("deviceGlobalId") String deviceGlobalId,
            @Query("familyId") String familyId,
            @Query("pageSize") Integer pageSize,//页面大小
            @Query("currenPage") Integer currenPage//当前页
    );

    /**
     * 查询设备最新状态信息
     * @param deviceGlobalId  设备的GlobalId
     * @param familyId      家庭ID
     * @return
     */
    @GET("/api/tvbox/homeControl/getDeviceLastStatus")
    Observable<DataValue<HomeControlMsgVo>> getDeviceLastStatus(@Query("deviceGlobalId") String deviceGlobalId, @Query("familyId") String familyId);

    /**
     * cmdList is one string that the caller builds, and startTime and endTime are text bounds.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/rptRegisterCheck")
    Observable<ReturnValue> rptRegisterCheck(@Field("familyId") String familyId,
                                             @Field("cmdList") String cmdList,
                                             @Field("startTime") String startTime,
                                             @Field("endTime") String endTime);



    /******************************************养老健康检测专用接口************************************************************/



    @GET("/api/tvbox/healthDetect/getHealthes4Anormal")
    Observable<DataListValue<PensionHealthDetectMsgVo>> getHealthes4Anormal(@Query("custGlobalId") String custGlobalId);

    /**
     * Returns a single PensionHealthDetectMsgVo, whereas getHealthes4Anormal just above returns a
     * list of the same model for the same custGlobalId.
     */
    @GET("/api/tvbox/healthDetect/getVideoHealthRecord")
    Observable<DataValue<PensionHealthDetectMsgVo>> getVideoHealthRecord(@Query("custGlobalId") String custGlobalId);

    /**
     * type is a string token that selects which standard is returned for the customer.
     */
    @GET("/api/tvbox/healthDetect/getJudgmentStandard")
    Observable<DataValue<JudgmentStandardVo>> getJudgmentStandard(@Query("custGlobalId") String custGlobalId, @Query("type") String type);

    /**
     * A GET with eight query values, so both phone numbers and every id end up in the URL.
     */
    @GET("/api/tvbox/video/sendRemoteVideo")
    Observable<DataValue<RemoteVideoInfoVo>> sendRemoteVideo(@Query("remoteType") String remoteType,
                                                             @Query("sendMobile") String sendMobile,
                                                             @Query("recipientsMobile") String recipientsMobile,
                                                             @Query("sendFamilyId") String sendFamilyId,
                                                             @Query("recipientsFamilyId") String recipientsFamilyId,
                                                             @Query("deviceGlobalId") String deviceGlobalId,
                                                             @Query("boxGlobalId") String boxGlobalId,
                                                             @Query("custGlobalId") String custGlobalId);


    /**
     * Orders the sender and recipient as mobile, family, mobile, family, whereas sendRemoteVideo
     * lists both mobiles first and then both families. All five are Strings.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/sendTvRemoteVideo")
    Observable<DataValue<RemoteVideoResponseVo>> sendTvRemoteVideo(@Field("sendMobile") String sendMobile,
                                                                   @Field("sendFamilyId") String sendFamilyId,
                                                                   @Field("recipientsMobile") String recipientsMobile,
                                                                   @Field("recipientsFamilyId") String recipientsFamilyId,
                                                                   @Field("custGlobalId") String custGlobalId);

    /**
     * content comes first, then the family and customer ids.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/sendRemoteVideoMsg")
    Observable<ReturnValue> sendRemoteVideoMsg(@Field("content") String content,
                                               @Field("familyId") String familyId,
                                               @Field("custGlobalId") String custGlobalId);

    /**
     * Posts six Strings, with videoRecordId last; responseType and status are string tokens.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/rptRemoteVideoResponse")
    Observable<ReturnValue> rptRemoteVideoResponse(@Field("responseType") String responseType,
                                                   @Field("status") String status,
                                                   @Field("deviceGlobalId") String deviceGlobalId,
                                                   @Field("boxGlobalId") String boxGlobalId,
                                                   @Field("custGlobalId") String custGlobalId,
                                                   @Field("videoRecordId") String videoRecordId);

    /**
     * Takes videoRecordId first and busiType second, and decodes RemoteVideoInfoVo.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/updateEndTvVideo")
    Observable<DataValue<RemoteVideoInfoVo>> updateEndTvVideo(@Field("videoRecordId") String videoRecordId, @Field("busiType") String busiType);


    /**
     * Decodes the same RemoteVideoInfoVo as updateEndTvVideo but takes custGlobalId and remoteType
     * instead of busiType.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/updateEndRemoteVideo")
    Observable<DataValue<RemoteVideoInfoVo>> updateEndRemoteVideo(@Field("videoRecordId") String videoRecordId,
                                                                  @Field("custGlobalId") String custGlobalId,
                                                                  @Field("remoteType") String remoteType);

    /**
     * agreeStatus comes first and videoRecordId second; the reply decodes a RemoteVideoResponseVo.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/video/rptTvVideoResponse")
    Observable<DataValue<RemoteVideoResponseVo>> rptTvVideoResponse(@Field("agreeStatus") String agreeStatus,
                                                                    @Field("videoRecordId") String videoRecordId,
                                                                    @Field("busiType") String busiType,
                                                                    @Field("custGlobalId") String custGlobalId);

    /**
     * Posts familyId and channel as a two-field form.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/family/updateFamilyChannel")
    Observable<ReturnValue> updateFamilyChannel(
            @Field("familyId") String familyId,
            @Field("channel") String channel
    );

    /**
     * Each parameter acts as an optional filter. sortIndex is an Integer, and with every argument
     * null the call sends a bare GET with no query string.
     */
    @GET("/api/tvbox/device/getDeviceTypeList")
    Observable<DataListValue<DeviceTypeVo> > getDeviceTypeList(
            @Query("id") String id,
            @Query("parentCode") String parentCode,
            @Query("name") String name,
            @Query("code") String code,
            @Query("icon") String icon,
            @Query("sortIndex") Integer sortIndex
    );

    /**
     * type is a free string token, and the reply is full DeviceVo records.
     */
    @GET("/api/tvbox/device/getInfraredOrDoorLock")
    Observable<DataListValue<DeviceVo>> getInfraredOrDoorLock(@Query("familyId") String familyId, @Query("type") String type);

    /**
     * 新增设备联动接口
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptLinkageInfo")
    Observable<ReturnValue> rptLinkageInfo(
            @Field("familyId") String familyId,
            @Field("boxGlobalId") String boxGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId,
            @Field("linkageOper") String linkageOper,
            @Field("linkageGlobalId") String linkageGlobalId,
            @Field("oper") String oper
    );

    /**
     * Posts four ids: family, box, device and controlGlobalId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptRepeatInfo")
    Observable<ReturnValue> rptRepeatInfo(
            @Field("familyId") String familyId,
            @Field("boxGlobalId") String boxGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId,
            @Field("controlGlobalId") String controlGlobalId
    );

    /**
     * 开锁记录上报
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptLockOpenLog")
    Observable<ReturnValue> rptLockOpenLog(
            @Field("deviceGlobalId") String deviceGlobalId,
            @Field("custGlobalId") String custGlobalId,
            @Field("action") String action,
            @Field("openType") String openType,
            @Field("cardSn") String cardSn,
            @Field("opResult") String opResult,
            @Field("openTime") String openTime
    );

    /**
     * 家庭报警上报
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptLockWarn")
    Observable<ReturnValue> rptLockWarn(
            @Field("id") String id,
            @Field("deviceGlobalId") String deviceGlobalId,
            @Field("warnType") String warnType,
            @Field("warnTime") String warnTime,
            @Field("gmtCreate") String gmtCreate
    );

    /**
     * 设备联动执行日志上报
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/deviceLinkageRpt")
    Observable<ReturnValue> deviceLinkageRpt(
            @Field("mainDeviceGlobalId") String mainDeviceGlobalId,
            @Field("keyPostion") String keyPostion,
            @Field("detailDevicesStr") String detailDevicesStr
    );

    /**
     * number is an Integer sent as decimal text, so 3 gives number=3. testStr and type are free
     * strings, and the reply decodes a String payload.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/sendCommandToGateway")
    Observable<DataValue<String>> sendCommandToGateway(
            @Field("familyId") String familyId,
            @Field("type") String type,
            @Field("number") Integer number,
            @Field("custGlobalId") String custGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId,
            @Field("testStr") String testStr);

    /**
     * Goes in the form body rather than the URL, so a long logContent does not lengthen the
     * request line. crashTime is text that the caller formats.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptCrashLog")
    Observable<ReturnValue> rptCrashLog(
            @Field("terminalType") String terminalType,
            @Field("custGlobalId") String custGlobalId,
            @Field("boxGlobalId") String boxGlobalId,
            @Field("deviceModel") String deviceModel,
            @Field("osVersion") String osVersion,
            @Field("appVersion") String appVersion,
            @Field("logContent") String logContent,
            @Field("crashTime") String crashTime);


    /**
     * This call and deleteDeviceRepeater4Box below take the same three ids in the same order. The
     * two update and change calls take only custGlobalId and deviceGlobalId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRepeater/saveDeviceRepeater4Box")
    Observable<ReturnValue> saveDeviceRepeater4Box(
            @Field("custGlobalId") String custGlobalId,
            @Field("repeaterDeviceGlobalId") String repeaterDeviceGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * Takes two Strings, custGlobalId then deviceGlobalId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRepeater/updateDevice4DeleteRepeater4Box")
    Observable<ReturnValue> updateDevice4DeleteRepeater4Box(
            @Field("custGlobalId") String custGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * Has the same two-String signature as updateDevice4DeleteRepeater4Box; only the path differs.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRepeater/changeToDeviceRepeater4Box")
    Observable<ReturnValue> changeToDeviceRepeater4Box(
            @Field("custGlobalId") String custGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId);

    /**
     * Mirrors saveDeviceRepeater4Box argument for argument.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRepeater/deleteDeviceRepeater4Box")
    Observable<ReturnValue> deleteDeviceRepeater4Box(
            @Field("custGlobalId") String custGlobalId,
            @Field("repeaterDeviceGlobalId") String repeaterDeviceGlobalId,
            @Field("deviceGlobalId") String deviceGlobalId);


    /**
     * status sits between custGlobalId and deviceGlobalId as a string token.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRepeater/rptRepeaterRegister")
    Observable<ReturnValue> rptRepeaterRegister(
            @Field("custGlobalId") String custGlobalId,
            @Field("status") String status,
            @Field("deviceGlobalId") String deviceGlobalId);


    /**
     * Keys on the device's sn rather than a global id; registerStatus is a string token.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateRegisterStatus")
    Observable<ReturnValue> updateRegisterStatus(
            @Field("sn") String sn,
            @Field("registerStatus") String registerStatus);

    /**
     * Keys on deviceId, where updateClientId keys on userId.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/updateClientId4Box")
    Observable<ReturnValue> updateClientId4Box(
            @Field("deviceId") String deviceId,
            @Field("clientId") String clientId);


    /**
     * usbStatus is a string token sent with the family and box ids.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/sendHeartbeat")
    Observable<ReturnValue> sendHeartbeat(@Field("familyId") String familyId,
                                          @Field("tvboxGlobalId") String tvboxGlobalId,
                                          @Field("usbStatus") String usbStatus);

    /**
     * systemVersions, operInfo and freeSpace are all free text; freeSpace is not parsed as a
     * number.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/deviceRptData/rptDeviceInfo")
    Observable<ReturnValue> rptDeviceInfo(@Field("deviceGlobalId") String deviceGlobalId,
                                          @Field("systemVersions") String systemVersions,
                                          @Field("operInfo") String operInfo,
                                          @Field("freeSpace") String freeSpace);

    /**
     * A single-field form POST that returns a DevicePrivVo list for the box.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/synDevicePrivs2Box")
    Observable<DataListValue<DevicePrivVo>> synDevicePrivs2Box(@Field("tvboxGlobalId")String tvboxGlobalId);



    /**
     * busiId is a Long here, while registerDevice, create and receiveHealthDetectMsg send busiId
     * as a String. gmtCreate is text.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/homeControl/rptDeviceBusiMark")
    Observable<ReturnValue> rptDeviceBusiMark(
            @Field("busiId") Long busiId,
            @Field("busiType") String busiType,
            @Field("content") String content,
            @Field("gmtCreate") String gmtCreate,
            @Field("custGlobalId") String custGlobalId,//用户ID
            @Field("boxGlobalId") String boxGlobalId);//盒子ID

    /**
     * Posts the same four keys as the leading filters of getDeviceFaultList, in the same order,
     * but without status or paging.
     */
    @FormUrlEncoded
    @POST("/api/tvbox/device/rptDeviceFault")
    Observable<ReturnValue> rptDeviceFault(@Field("deviceGlobalId") String deviceGlobalId,
                                          @Field("reporterGlobalId") String reporterGlobalId,
                                          @Field("reason") String reason,
                                          @Field("remark") String remark);

}
