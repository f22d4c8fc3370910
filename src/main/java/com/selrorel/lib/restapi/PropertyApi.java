/*
 * Declares the HTTP endpoints under /api/finger that the app calls for login, messages, friends,
 * doors and cards, cameras, notices, fees, payment, questionnaires, visitors and check-in queues,
 * as one Retrofit service interface. Retrofit builds the implementation from the annotations, so
 * each method turns its arguments into either a url-encoded form body (@FormUrlEncoded with
 * @Field) or URL query parameters (@Query). Each call returns an RxJava 1 Observable over one of
 * four wrapper types: ReturnValue for status only, DataValue for one payload, DataListValue for a
 * list, and DataPageValue for a page. The interface holds no state, and it enforces no order
 * between calls.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.ActivityUserVo;
import com.selrorel.lib.restapi.vo.property.AppFriendVo;
import com.selrorel.lib.restapi.vo.property.AppHomeImageVo;
import com.selrorel.lib.restapi.vo.property.AppMsgSettingVo;
import com.selrorel.lib.restapi.vo.property.CardInfoListVo;
import com.selrorel.lib.restapi.vo.property.Charge;
import com.selrorel.lib.restapi.vo.property.CheckinQueueVo;
import com.selrorel.lib.restapi.vo.property.CurrNumVo;
import com.selrorel.lib.restapi.vo.property.CustomerVo;
import com.selrorel.lib.restapi.vo.property.DevicePasswordVo;
import com.selrorel.lib.restapi.vo.property.EventConsultVo;
import com.selrorel.lib.restapi.vo.property.EventReportVo;
import com.selrorel.lib.restapi.vo.property.EventTypeVo;
import com.selrorel.lib.restapi.vo.property.FamilyDeviceVo;
import com.selrorel.lib.restapi.vo.property.FeeNotPayVo;
import com.selrorel.lib.restapi.vo.property.GuardDeviceVo;
import com.selrorel.lib.restapi.vo.property.GuardOpenLogVo;
import com.selrorel.lib.restapi.vo.property.HomeAlarmVo;
import com.selrorel.lib.restapi.vo.property.HouseInfoVo;
import com.selrorel.lib.restapi.vo.property.KeyVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.LottoryVo;
import com.selrorel.lib.restapi.vo.property.MothFeeItemVo;
import com.selrorel.lib.restapi.vo.property.MothFeeVo;
import com.selrorel.lib.restapi.vo.property.MsgRecordVo;
import com.selrorel.lib.restapi.vo.property.NoticeVo;
import com.selrorel.lib.restapi.vo.property.PayAccountVo;
import com.selrorel.lib.restapi.vo.property.PrivilegeDeviceVo;
import com.selrorel.lib.restapi.vo.property.ProjectAdministratorOpenDoorRecord;
import com.selrorel.lib.restapi.vo.property.ProjectAndCameraNumberVo;
import com.selrorel.lib.restapi.vo.property.ProjectCardApplyVo;
import com.selrorel.lib.restapi.vo.property.ProjectNoticeVo;
import com.selrorel.lib.restapi.vo.property.ProjectVo;
import com.selrorel.lib.restapi.vo.property.PropertyStaffVo;
import com.selrorel.lib.restapi.vo.property.ProprietorSingleHouseVo;
import com.selrorel.lib.restapi.vo.property.PublicCameraGrantApplyVo;
import com.selrorel.lib.restapi.vo.property.PublicCameraVo;
import com.selrorel.lib.restapi.vo.property.PublicKey;
import com.selrorel.lib.restapi.vo.property.PushedMsgVo;
import com.selrorel.lib.restapi.vo.property.Questionnaire4AppVo;
import com.selrorel.lib.restapi.vo.property.QuestionnaireSubject4AppVo;
import com.selrorel.lib.restapi.vo.property.QuestionnaireSubjectVo;
import com.selrorel.lib.restapi.vo.property.ResidentVo;
import com.selrorel.lib.restapi.vo.property.UnreadNumberVo;
import com.selrorel.lib.restapi.vo.property.UserCardInfoVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.selrorel.lib.restapi.vo.property.UserVo;
import com.selrorel.lib.restapi.vo.property.VisitorVo;
import com.selrorel.lib.restapi.vo.property.WeiboSupportVo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Instances come from Retrofit.create, and need a call adapter that can return rx.Observable and a
 * converter for the wrapper types. Each path starts with a slash, so Retrofit resolves it from the
 * root of the base URL's host and drops any path the base URL carries.
 */
public interface PropertyApi {

    /**
     * Only the annotation keys reach the wire, and all seven go into one url-encoded body.
     * Retrofit leaves a null argument out of the body, so the server sees that key as absent
     * rather than empty.
     */
    @FormUrlEncoded
    @POST("/api/finger/auth/login")
    Observable<DataValue<LoginUserVo>> login(@Field("mobile") String mobile,@Field("password") String password,
                                             @Field("verifyCode") String verifyCode, @Field("mobileId") String mobileId,
                                             @Field("mobileModel") String mobileModel, @Field("appVersion") String appVersion,
                                             @Field("clientId") String clientId);

    /**
     * Versioned path (v2). Five form fields identify the login, household type, house, code and
     * mobile, and the reply is the same LoginUserVo shape that login returns.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/v2/getLoginUser")
    Observable<DataValue<LoginUserVo>> getLoginUser(@Field("loginId") String loginId, @Field("householdType") String householdType, @Field("houseId") String houseId, @Field("oemCode") String oemCode,@Field("mobile") String mobile);

    /**
     * The keys are the lower-case "oldpassword" and "newpassword", sent exactly as written. Only
     * the status wrapper comes back, so success has to be read from the ReturnValue.
     */
    @FormUrlEncoded
    @POST("/api/finger/auth/updatePwdAfterLogin")
    Observable<ReturnValue> updatePwdAfterLogin(@Field("userId") String userId, @Field("oldpassword") String oldpassword,
                                             @Field("newpassword") String newpassword);

    /**
     * Identifies the account by mobile plus a code rather than by userId, and returns status only.
     */
    @FormUrlEncoded
    @POST("/api/finger/auth/updatePwdByForget")
    Observable<ReturnValue> updatePwdByForget(@Field("mobile") String mobile, @Field("password") String password,
                                             @Field("code") String code);

    /**
     * Sends the client id and the app version for a user. Status only.
     */
    @FormUrlEncoded
    @POST("/api/finger/auth/updateClientId")
    Observable<ReturnValue> updateClientId(@Field("userId") String userId, @Field("clientId") String clientId,
                                           @Field("appVersion") String appVersion);


    /**
     * Paging uses the page and pageSize keys. Retrofit turns Integer values into strings with
     * String.valueOf, so page 2 becomes "2", and a null page is left out entirely. The type key
     * here is lower-case "businesstype".
     */
    @FormUrlEncoded
    @POST("/api/finger/msg/getMsgRecordPage")
    Observable<DataPageValue<MsgRecordVo>> getMsgRecordPage(
            @Field("userId") String userId, @Field("businesstype") String businesstype,
            @Field("projectId") String projectId, @Field("houseNum") String houseNum,
            @Field("page") Integer page, @Field("pageSize") Integer pageSize);



    /**
     * Marks message records that match one business id for the user. Status only.
     */
    @FormUrlEncoded
    @POST("/api/finger/msg/updateMsgRecordOfBusinessId")
    Observable<ReturnValue> updateMsgRecordOfBusinessId(@Field("userId") String userId,
                                               @Field("businessId") String businessId);

    /**
     * Marks message records by business type. The key here is camel-case "businessType", unlike
     * the paging call above.
     */
    @FormUrlEncoded
    @POST("/api/finger/msg/updateMsgRecordOfBusinessType")
    Observable<ReturnValue> updateMsgRecordOfBusinessType(@Field("userId") String userId,
                                                          @Field("businessType") String businessType);

    /**
     * A GET, so userId is appended to the URL as a query parameter instead of going in a body.
     */
    @GET("/api/finger/msg/getUnreadCountOfMsgRecord")
    Observable<DataListValue<UnreadNumberVo>> getUnreadCountOfMsgRecord(@Query("userId") String userId);

    @GET("/api/finger/third/sns/getWeiBoSupport")
    Observable<DataListValue<WeiboSupportVo>> getWeiBoSupport(
            @Query("projectId") String userId, @Query("content") String content);

    /**
     * Takes no arguments and returns a single Integer in DataValue.
     */
    @GET("/api/finger/third/sns/getWeiBoMaxID")
    Observable<DataValue<Integer>> getWeiBoMaxID();


    /**
     * DataValue has no type argument here, so the converter picks the payload's runtime type and
     * callers must cast it themselves.
     */
    @FormUrlEncoded
    @POST("/api/finger/event/getUnReadByCount")
    Observable<DataValue> getUnReadByCount(@Field("phone") String phone);

    /**
     * Five form fields scope the count, and the count comes back as a String, not a number.
     */
    @FormUrlEncoded
    @POST("/api/finger/project/getOverAllUnreadCount")
    Observable<DataValue<String>> getOverAllUnreadCount(@Field("projectId") String projectId,@Field("phone") String phone,
                                                        @Field("groupId") String groupId, @Field("houseNum") String houseNum,
                                                        @Field("userId") String userId);

    /**
     * Mapping is by position. The first argument is sent as noticeType, the second as projectId,
     * the third as groupId and the fourth as userId, so callers must pass values in that order
     * regardless of the parameter names.
     */
    @GET("/api/finger/project/getNoticeUnreadCount")
    Observable<DataValue<Integer>> getNoticeUnreadCount(
            @Query("noticeType") String username, @Query("projectId") String password,
            @Query("groupId") String projectId, @Query("userId") String userId);

    /**
     * This family of camera endpoints pages with currentPage and pageSize, not page. Results
     * arrive in DataPageValue.
     */
    @GET("/api/finger/publicCamera/listUnGrantPublicCamera")
    Observable<DataPageValue<PublicCameraVo>> listUnGrantPublicCamera(
            @Query("projectId") String projectId, @Query("custGlobalId") String custGlobalId,
            @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Same paging keys. Lists the grant applications that one customer has made within a project.
     */
    @GET("/api/finger/publicCamera/listPublicCameraGrantApply4User")
    Observable<DataPageValue<PublicCameraGrantApplyVo>> listPublicCameraGrantApply4User(
            @Query("projectId") String projectId, @Query("custGlobalId") String custGlobalId,
            @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Same scope and paging as the ungranted list, but returns the cameras already granted.
     */
    @GET("/api/finger/publicCamera/listGrantedPublicCamera")
    Observable<DataPageValue<PublicCameraVo>> listGrantedPublicCamera(
            @Query("projectId") String projectId, @Query("custGlobalId") String custGlobalId,
            @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Returns one entry per project for the customer, without paging.
     */
    @GET("/api/finger/publicCamera/getProjectAndCameraNumber")
    Observable<DataListValue<ProjectAndCameraNumberVo>> getProjectAndCameraNumber(
            @Query("custGlobalId") String custGlobalId);

    /**
     * Scoped by project alone, with currentPage and pageSize paging.
     */
    @GET("/api/finger/publicCamera/getProjectPublicCameraList")
    Observable<DataPageValue<PublicCameraVo>> getProjectPublicCameraList(
            @Query("projectId") String projectId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * startDate and endDate are sent as the caller's strings unchanged, so any formatting has to
     * happen before this call.
     */
    @FormUrlEncoded
    @POST("/api/finger/publicCamera/createPublicCameraGrantApply")
    Observable<ReturnValue> createPublicCameraGrantApply(
            @Field("cameraId") String cameraId, @Field("custGlobalId") String custGlobalId,
            @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * POST with a single form field, even though it only reads data.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/getAppFriendList")
    Observable<DataListValue<AppFriendVo>> getAppFriendList(@Field("userId") String userId);

    /**
     * Same form shape as the current friend list, on the history path.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/getAppFriendHistoryList")
    Observable<DataListValue<AppFriendVo>> getAppFriendHistoryList(@Field("userId") String userId);

    /**
     * Returns a single settings object, which saveAppMsgSetting writes back field by field.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/getAppMsgSetting")
    Observable<DataValue<AppMsgSettingVo>> getAppMsgSetting(@Field("userId") String userId);

    /**
     * Returns the user record for one id.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/getUserById")
    Observable<DataValue<UserVo>> getUserById(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/api/finger/user/getUserList")
    Observable<DataListValue<AppFriendVo>> getUserList(@Field("userId") String userId, @Field("conditon") String conditon);

    /**
     * Sends the pair of user and friend ids. Status only.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/createAppFriend")
    Observable<ReturnValue> createAppFriend(@Field("userId") String userId,
                                            @Field("friendId") String friendId);

    /**
     * Uses the same two keys as createAppFriend on the delete path.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/deleteAppFriend")
    Observable<ReturnValue> deleteAppFriend(@Field("userId") String userId,
                                            @Field("friendId") String friendId);

    /**
     * The first argument goes out under the key "id", not userId, together with the response
     * status string.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/respondAppFriendApply")
    Observable<ReturnValue> respondAppFriendApply(@Field("id") String userId,
                                            @Field("status") String status);

    /**
     * The four setting flags are plain strings. What values they take is defined by the caller and
     * the server, not here.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/saveAppMsgSetting")
    Observable<ReturnValue> saveAppMsgSetting(@Field("userId") String userId, @Field("sound") String sound,
                                              @Field("popFlag") String popFlag, @Field("floatFlag") String floatFlag,
                                              @Field("lockFlag") String lockFlag);

    /**
     * isProprietor is a String field, so a boolean has to be converted by the caller before
     * sending.
     */
    @FormUrlEncoded
    @POST("/api/finger/user/createResidentFeedback")
    Observable<ReturnValue> createResidentFeedback(@Field("houseId") String houseId,@Field("residentId") String residentId,
                                                   @Field("isProprietor") String isProprietor,@Field("content") String content);

    /**
     * Four ids go in the form body, and the outcome comes back only as a ReturnValue status.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/checkProrietorStatus")
    Observable<ReturnValue> checkProrietorStatus(@Field("proprietorId") String proprietorId, @Field("userId") String userId,
                                                 @Field("projectId") String projectId, @Field("houseId") String houseId);


    /**
     * content is passed through verbatim as one form value, so any structure inside it is built by
     * the caller.
     */
    @FormUrlEncoded
    @POST("/api/finger/device/sendMQ2Box")
    Observable<ReturnValue> sendMQ2Box(@Field("deviceGlobalId") String deviceGlobalId, @Field("content") String content);

    /**
     * Three query parameters scope the device list to a project, house and customer.
     */
    @GET("/api/finger/device/listFamilyDevices")
    Observable<DataListValue<FamilyDeviceVo>> listFamilyDevices(
            @Query("projectId") String projectId, @Query("houseNum") String houseNum,
            @Query("custGlobalId") String custGlobalId);

    /**
     * Query keyed by custGlobalId. The path spelling "listBuletoothPassword" is part of the URL,
     * so it must stay as written.
     */
    @GET("/api/finger/guard/listBuletoothPassword")
    Observable<DataListValue<DevicePasswordVo>> listBuletoothPassword(@Query("custGlobalId") String custGlobalId);

    /**
     * Marks a single event as read by its id.
     */
    @FormUrlEncoded
    @POST("/api/finger/event/updateToRead")
    Observable<ReturnValue> updateToRead(
            @Field("eventId") String eventId);

    /**
     * Sends paging parameters but returns DataListValue, so no page metadata comes back, only the
     * list.
     */
    @GET("/api/finger/guard/getProjectOpenLogList")
    Observable<DataListValue<GuardOpenLogVo>> getProjectOpenLogList(
            @Query("projectId") String projectId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Same paging and list shape, scoped to one customer.
     */
    @GET("/api/finger/guard/listMyOpenLog")
    Observable<DataListValue<GuardOpenLogVo>> listMyOpenLog(
            @Query("custGlobalId") String custGlobalId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Sends two strings under the "vender" and "type" keys.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/psUpNotice")
    Observable<ReturnValue> psUpNotice(@Field("vender") String vender, @Field("type") String type);

    /**
     * Mapping is by position: the first argument goes out as householderId, the second as
     * householdType, and the third as guardType.
     */
    @GET("/api/finger/guard/getPrivilegeDeviceList")
    Observable<DataListValue<PrivilegeDeviceVo>> getPrivilegeDeviceList(
            @Query("householderId") String auth, @Query("householdType") String custGlobalId,
            @Query("guardType") String guardType);

    /**
     * The first argument is sent as custGlobalId and the second as guardType.
     */
    @GET("/api/finger/guard/findPrivilegeDeviceList")
    Observable<DataListValue<PrivilegeDeviceVo>> findPrivilegeDeviceList(
            @Query("custGlobalId") String auth, @Query("guardType") String custGlobalId);


    /**
     * Returns the single default device for a householder and type, which setPrivilegeDefDevice
     * changes.
     */
    @GET("/api/finger/guard/getPrivilegeDefDevice")
    Observable<DataValue<PrivilegeDeviceVo>> getPrivilegeDefDevice(
            @Query("householderId") String householderId, @Query("householdType") String householdType);

    /**
     * The answer is a Boolean inside DataValue, not the status-only wrapper.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/setPrivilegeDefDevice")
    Observable<DataValue<Boolean>> setPrivilegeDefDevice(
            @Field("privilegeId") String privilegeId);

    /**
     * Mapping is by position to projectId, houseNum, householderId and householdType. The password
     * comes back as a String payload.
     */
    @GET("/api/finger/guard/getGuardPassword")
    Observable<DataValue<String>> getGuardPassword(
            @Query("projectId") String userId, @Query("houseNum") String password,
            @Query("householderId") String projectId, @Query("householdType") String custGlobalId);

    /**
     * Looks up one guard device by its serial number.
     */
    @GET("/api/finger/guard/getGuardDevice")
    Observable<DataValue<GuardDeviceVo>> getGuardDevice(
            @Query("guardDeviceSn") String guardDeviceSn);

    /**
     * The whole record travels as one form field holding caller-built JSON. Form encoding
     * percent-escapes its braces and quotes in the body.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/saveOpenDoorRecord")
    Observable<ReturnValue> saveOpenDoorRecord( @Field("jsonData") String jsonData);

    /**
     * Three ids go in the form body: the customer, the project and the customer being applied for.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/rptCardApply")
    Observable<ReturnValue> rptCardApply(
            @Field("custGlobalId") String custGlobalId, @Field("projectId") String projectId,
            @Field("applyCustGlobalId") String applyCustGlobalId);

    /**
     * Assigns a card by userId, userType and cardId. Status only.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/giveCardByResident")
    Observable<ReturnValue> giveCardByResident(
            @Field("userId") String userId, @Field("userType") String userType,
            @Field("cardId") String cardId);

    /**
     * Changes one card's status for a customer. status is a free string.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/updateCardInfo")
    Observable<ReturnValue> updateCardInfo(
            @Field("cardId") String cardId, @Field("custGlobalId") String custGlobalId,
            @Field("status") String status);

    /**
     * Records that one notice was viewed by a user of the given type.
     */
    @FormUrlEncoded
    @POST("/api/finger/project/saveNoticeBrowse")
    Observable<ReturnValue> saveNoticeBrowse(
            @Field("userType") String userType, @Field("userId") String userId,
            @Field("noticeId") String noticeId);

    /**
     * Pages with page and pageSize, and returns a DataPageValue of notices filtered by type,
     * project, group and user.
     */
    @GET("/api/finger/project/getNoticesList")
    Observable<DataPageValue<NoticeVo>> getNoticesList(
            @Query("noticeType") String noticeType, @Query("projectId") String projectId,
            @Query("groupId") String groupId, @Query("userId") String userId,
            @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Fetches one notice by id.
     */
    @GET("/api/finger/project/getNotice")
    Observable<DataValue<NoticeVo>> getNotice(
            @Query("noticeId") String noticeId);

    /**
     * Sends a device serial and a house number to the call endpoint.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/callMgOffice")
    Observable<ReturnValue> callMgOffice(
            @Field("deviceSn") String deviceSn, @Field("houseNum") String houseNum);

    /**
     * The single argument is sent under the guardDeviceId key. The reply is a Boolean.
     */
    @GET("/api/finger/guard/connect")
    Observable<DataValue<Boolean>> connect(@Query("guardDeviceId") String projectId);

    /**
     * Sends content and receives an Integer count.
     */
    @FormUrlEncoded
    @POST("/api/finger/fee/countMsg")
    Observable<DataValue<Integer>> countMsg(@Field("content") String content);

    /**
     * No parameters, and returns every project the endpoint lists.
     */
    @GET("/api/finger/project/getAllProject")
    Observable<DataListValue<ProjectVo>> getAllProject();

    /**
     * Returns the list of home images for one project.
     */
    @GET("/api/finger/project/getHomeImages")
    Observable<DataListValue<AppHomeImageVo>> getHomeImages(@Query("projectId") String projectId);

    /**
     * Returns one project by its id.
     */
    @GET("/api/finger/project/getProject")
    Observable<DataValue<ProjectVo>> getProject(@Query("projectId") String projectId);

    /**
     * The id is an Integer, converted with String.valueOf, so 15 becomes "15". A null id leaves
     * the parameter out.
     */
    @GET("/api/finger/homeAlarm/getHomeAlarm")
    Observable<DataValue<HomeAlarmVo>> getHomeAlarm(@Query("homeAlarmId") Integer homeAlarmId);

    /**
     * Eight form fields. picUrl is a string reference, so the picture is not uploaded by this
     * call.
     */
    @FormUrlEncoded
    @POST("/api/finger/event/createEventReport")
    Observable<ReturnValue> createEventReport(@Field("projectId") String projectId, @Field("location") String location,
                                              @Field("houseNum") String houseNum, @Field("content") String content,
                                              @Field("phone") String phone, @Field("picUrl") String picUrl,
                                              @Field("reporterName") String reporterName, @Field("proprietorName") String proprietorName);

    /**
     * The Java parameter pageNo goes out as "page", paired with pageSize.
     */
    @GET("/api/finger/event/getEventReportList")
    Observable<DataPageValue<EventReportVo>> getEventReportList(@Query("projectId") String projectId, @Query("houseNum") String houseNum,
                                                                @Query("phone") String phone, @Query("page") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Adds one consult entry to an event.
     */
    @FormUrlEncoded
    @POST("/api/finger/event/createEventConsult")
    Observable<ReturnValue> createEventConsult(@Field("eventId") String eventId, @Field("content") String content,
                                               @Field("creatorName") String creatorName);

    /**
     * Lists the consult entries of one event without paging.
     */
    @GET("/api/finger/event/getEventConsultList")
    Observable<DataListValue<EventConsultVo>> getEventConsultList(@Query("eventId") String eventId);

    /**
     * POST with one form field. Returns the staff list for an event.
     */
    @FormUrlEncoded
    @POST("/api/finger/event/getEventStaffList")
    Observable<DataListValue<PropertyStaffVo>> getEventStaffList(@Field("eventId") String eventId);

    /**
     * All six rating values are strings, so numeric scores must be stringified by the caller.
     */
    @FormUrlEncoded
    @POST("/api/finger/event/createEventAccepterEval")
    Observable<ReturnValue> createEventAccepterEval(@Field("eventId") String eventId, @Field("accepterLikes") String accepterLikes,
                                                    @Field("timeliness") String timeliness, @Field("level") String level,
                                                    @Field("attitude") String attitude, @Field("result") String result);

    /**
     * Returns the event types configured for a project.
     */
    @GET("/api/finger/event/getEventTypeList")
    Observable<DataListValue<EventTypeVo>> getEventTypeList(@Query("projectId") String projectId);
    /*
    查询业主人员信息
     */
    @GET("/api/finger/household/getProprietor")
    Observable<DataValue<ProprietorSingleHouseVo>> getProprietor(
            @Query("projectId") String projectId,@Query("houseNum") String houseNum);

    /**
     * The single argument is sent under the proprietorId key.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getProprietorOfRegister")
    Observable<DataValue<ProprietorSingleHouseVo>> getProprietorOfRegister(
            @Field("proprietorId") String projectId);

    /**
     * Six form fields, with the picture given as a URL string.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/registerProprietor")
    Observable<ReturnValue> registerProprietor(
            @Field("proprietorId") String proprietorId,@Field("picUrl") String picUrl,
            @Field("sex") String sex,@Field("workUnit") String workUnit,@Field("emergencyContact") String emergencyContact,
            @Field("emergencyPhone") String emergencyPhone);

    /**
     * Eleven fields. mobile, idNum and the other values are sent as given, with no checks here.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/registerResident")
    Observable<ReturnValue> registerResident(
            @Field("proprietorId") String proprietorId,@Field("houseId") String houseId,
            @Field("pic") String pic,@Field("name") String name,
            @Field("sex") String sex,@Field("idNum") String idNum,@Field("mobile") String mobile,
            @Field("residentRelation") String residentRelation,@Field("workUnit") String workUnit,
            @Field("nativePlace") String nativePlace,@Field("projectId") String projectId );

    /**
     * Identifies the resident by residentId plus custGlobalId, with the rest of the fields
     * mirroring registerResident apart from proprietorId and projectId.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/updateResident")
    Observable<ReturnValue> updateResident(
            @Field("residentId") String residentId,@Field("custGlobalId") String custGlobalId,
            @Field("houseId") String houseId,@Field("pic") String pic,@Field("name") String name,
            @Field("sex") String sex,@Field("idNum") String idNum,@Field("mobile") String mobile,
            @Field("residentRelation") String residentRelation,@Field("workUnit") String workUnit,
            @Field("nativePlace") String nativePlace);

    /**
     * Fetches one resident, scoped by house and resident id.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getResident")
    Observable<DataValue<ResidentVo>> getResident(@Field("houseId") String houseId, @Field("residentId") String residentId);

    /**
     * Overloaded with the next method, which has the same name and path. This one takes one
     * argument and POSTs houseId in a form body.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getResidentList")
    Observable<DataListValue<ResidentVo>> getResidentList(@Field("houseId") String houseId);

    /**
     * The two-argument overload sends a GET with projectId and houseNum as query parameters. Java
     * picks the overload by argument count.
     */
    @GET("/api/finger/household/getResidentList")
    Observable<DataListValue<ResidentVo>> getResidentList(@Query("projectId") String projectId,@Query("houseNum") String houseNum);

    /**
     * Looks up a customer by identity number in the query string, where it appears in the URL.
     */
    @GET("/api/finger/household/getCustByIdNum")
    Observable<DataValue<CustomerVo>> getCustByIdNum(@Query("idNum") String idNum);

    /**
     * Returns one house record by its id.
     */
    @GET("/api/finger/household/getHouseInfo")
    Observable<DataValue<HouseInfoVo>> getHouseInfo(@Query("houseId") String houseId);

    /**
     * The key is "globalId", not custGlobalId.
     */
    @GET("/api/finger/household/getUserHouses")
    Observable<DataListValue<UserHouseVo>> getUserHouses(@Query("globalId") String globalId);

    /**
     * meterType narrows the monthly sums. It is sent as a free string.
     */
    @FormUrlEncoded
    @POST("/api/finger/fee/getMonthFeeSumList")
    Observable<DataListValue<MothFeeVo>> getMonthFeeSumList(@Field("projectId") String projectId,
                                                            @Field("houseNum") String houseNum, @Field("meterType") String meterType);

    /**
     * The month is sent under "yearofmonth" in whatever text form the caller passes.
     */
    @FormUrlEncoded
    @POST("/api/finger/fee/getMonthFeeItemList")
    Observable<DataListValue<MothFeeItemVo>> getMonthFeeItemList(@Field("projectId") String projectId, @Field("houseNum") String houseNum,
                                                                 @Field("yearofmonth") String yearofmonth);

    /**
     * Returns one FeeNotPayVo for the house and meter type.
     */
    @FormUrlEncoded
    @POST("/api/finger/fee/getBalanceAndNotPay")
    Observable<DataValue<FeeNotPayVo>> getBalanceAndNotPay(@Field("projectId") String projectId, @Field("houseNum") String houseNum,
                                                           @Field("meterType") String meterType);

    /**
     * Same three keys as the monthly sums, returning a list of CurrNumVo.
     */
    @FormUrlEncoded
    @POST("/api/finger/fee/getCurrNumList")
    Observable<DataListValue<CurrNumVo>> getCurrNumList(@Field("projectId") String projectId,
                                                        @Field("houseNum") String houseNum, @Field("meterType") String meterType);

    /**
     * The argument is sent under "feeNoticeDetailId" whatever the parameter is called.
     */
    @FormUrlEncoded
    @POST("/api/finger/fee/updateBrowseNumAndBowseTime")
    Observable<ReturnValue> updateBrowseNumAndBowseTime(
            @Field("feeNoticeDetailId") String proprietorId);

    /**
     * Mapping is by position: guardDeviceId, householderId, householdType, openType. The reply is
     * a String payload.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/openDoor")
    Observable<DataValue<String>> openDoor(
            @Field("guardDeviceId") String projectId,@Field("householderId") String houseId,
            @Field("householdType") String pic,@Field("openType") String name);

    /**
     * photoFile is an ordinary form value, not a multipart part, so the caller's string travels
     * url-encoded in the body.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/lqhUpload")
    Observable<DataValue<String>> lqhUpload(
            @Field("deviceId") String deviceId,@Field("houseNum") String houseNum,
            @Field("photoFile") String photoFile);

    /**
     * Lists the card info for one customer.
     */
    @GET("/api/finger/guard/getCardListBycustGlobalId")
    Observable<DataListValue<CardInfoListVo>> getCardListBycustGlobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * Returns ProjectCardApplyVo entries for one customer.
     */
    @GET("/api/finger/guard/getCardResident")
    Observable<DataListValue<ProjectCardApplyVo>> getCardResident(@Query("custGlobalId") String custGlobalId);

    /**
     * Same shape and key as getCardResident, on a separate path.
     */
    @GET("/api/finger/guard/getNoneCardList")
    Observable<DataListValue<ProjectCardApplyVo>> getNoneCardList(@Query("custGlobalId") String custGlobalId);

    /**
     * Three query keys, returning UserCardInfoVo entries.
     */
    @GET("/api/finger/guard/getHouseUserList")
    Observable<DataListValue<UserCardInfoVo>> getHouseUserList(@Query("projectId") String projectId, @Query("custGlobalId") String custGlobalId,
                                                               @Query("userId") String userId);

    /**
     * page and pageSize are Strings here, sent verbatim, and the result is a plain list with no
     * page metadata.
     */
    @GET("/api/finger/guard/findProjectAdministratorOpenDoorRecord")
    Observable<DataListValue<ProjectAdministratorOpenDoorRecord>> findProjectAdministratorOpenDoorRecord(@Query("staffId") String staffId, @Query("page") String page,@Query("pageSize") String pageSize);

    /**
     * 保存物业人员打开大门的日志
     * @param deviceSn
     * @param staffId
     * @param createTime
     * @return
     */

    @FormUrlEncoded
    @POST("/api/finger/guard/saveAdministratorOpenDoorRecord")
    Observable<ReturnValue> saveAdministratorOpenDoorRecord(@Field("deviceSn") String deviceSn, @Field("staffId") String staffId, @Field("createTime") String createTime);


    /**
     * The device serial, the card serial and createTime, each sent as the caller's string.
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/saveRptOpenDoorRecord")
    Observable<ReturnValue> saveRptOpenDoorRecord( @Field("deviceSn") String deviceSn, @Field("cardSn") String cardSn,@Field("createTime") String createTime);

    /**
     * The new ordering travels as one JSON string under "strJson".
     */
    @FormUrlEncoded
    @POST("/api/finger/guard/updateSort")
    Observable<ReturnValue> updateSort(
            @Field("strJson") String strJson);


    /**
     * Twelve form fields. amount is a Double converted with Double.toString, so 12.5 becomes
     * "12.5" but 10000000.0 becomes "1.0E7", because large and very small values take exponent
     * form.
     */
    @FormUrlEncoded
    @POST("/api/finger/pay/obtainPaymentCredentials")
    Observable<DataValue<Charge>> obtainPaymentCredentials(
            @Field("channel") String channel,@Field("orderNo") String orderNo,
            @Field("amount") Double amount,@Field("goodsTitle") String goodsTitle,
            @Field("goodsDescribe") String goodsDescribe,@Field("clientIp") String clientIp,
            @Field("productId") String productId,@Field("projectId") String projectId,
            @Field("houseNum") String houseNum,@Field("yearofmonth") String yearofmonth,
            @Field("custGlobalId") String custGlobalId,@Field("boxGlobalId") String boxGlobalId);
    /**
     * 解密支付密钥
     * @param key
     * @return
     */
    @GET("/api/finger/pay/decryptPingKey")
    Observable<DataValue<KeyVo>> decryptPingKey(@Query("pingKey") String key);

    /**
     * 保存支付后交易结果
     * @param chargeId
     */
    @FormUrlEncoded
    @POST("/api/finger/pay/saveChargeRecord")
    Observable<ReturnValue> saveChargeRecord(
            @Field("chargeId") String chargeId);

    /**
     * Raw DataValue, so the payload type is left to the converter. The raw body and the signature
     * are both forwarded as form fields under the exact keys shown.
     */
    @FormUrlEncoded
    @POST("/api/finger/pay/chargeSucceededWebhooks")
    Observable<DataValue> chargeSucceededWebhooks(
            @Field("webhooksRawPostData") String webhooksRawPostData,
            @Field("x-pingplusplus-signature") String xPingplusplusSignature);

    /**
     * Takes no arguments and returns one PublicKey payload.
     */
    @GET("/api/finger/pay/getPublicKey")
    Observable<DataValue<PublicKey>> getPublicKey();

    /**
     * Keyed by projectCode rather than projectId.
     */
    @GET("/api/finger/project/listPaymentAccount")
    Observable<DataListValue<PayAccountVo>> listPaymentAccount(@Query("projectCode") String projectCode);

    /**
     * Paging keys here are currPage and pageSize, and the result is a plain list.
     */
    @FormUrlEncoded
    @POST("/api/finger/activity/getActivityResultList")
    Observable<DataListValue<ActivityUserVo>> getActivityResultList(@Field("currPage") Integer currPage, @Field("pageSize") Integer pageSize);

    /**
     * Returns one LottoryVo for a user, house and project.
     */
    @FormUrlEncoded
    @POST("/api/finger/activity/getLottoryResult")
    Observable<DataValue<LottoryVo>> getLottoryResult(@Field("userId") String userId, @Field("houseNum") String houseNum,
                                                      @Field("projectId") String projectId);

    /**
     * Keyed by userId only, and returns ActivityUserVo entries like getActivityResultList.
     */
    @FormUrlEncoded
    @POST("/api/finger/activity/getLottoryResultList")
    Observable<DataListValue<ActivityUserVo>> getLottoryResultList(@Field("userId") String userId);


    /**
     * Returns the subjects of one questionnaire with their items.
     */
    @FormUrlEncoded
    @POST("/api/finger/questionnaire/getSubjectsAndItems")
    Observable<DataListValue<QuestionnaireSubject4AppVo>> getSubjectsAndItems(
            @Field("questionnaireId") String questionnaireId);

    /**
     * Sends the questionnaire id and user id. Status only.
     */
    @FormUrlEncoded
    @POST("/api/finger/questionnaire/commitQuestionnaire")
    Observable<ReturnValue> commitQuestionnaire(
            @Field("questionnaireId") String questionnaireId,@Field("userId") String userId);

    /**
     * GET with the questionnaire id and user id in the query.
     */
    @GET("/api/finger/questionnaire/listByUserId")
    Observable<DataListValue<QuestionnaireSubjectVo>> listByUserId(@Query("questionnaireId") String questionnaireId, @Query("userId") String userId);

    /**
     * The count is a Long, unlike the Integer counts elsewhere. The four values go in the query.
     */
    @GET("/api/finger/questionnaire/getUnreadCountOfQuestionnaire")
    Observable<DataValue<Long>> getUnreadCountOfQuestionnaire(
            @Query("projectId") String projectId, @Query("buildingId") String buildingId,
            @Query("userId") String userId,@Query("type") String type);

    /**
     * The same four keys as the unread count, sent in a form body instead of the query.
     */
    @FormUrlEncoded
    @POST("/api/finger/questionnaire/listQuestionnaires")
    Observable<DataListValue<Questionnaire4AppVo>> listQuestionnaires(
            @Field("projectId") String projectId,@Field("buildingId") String buildingId,
            @Field("userId") String userId,@Field("type") String type);

    /**
     * One vote per call. The item key is "subjectItemid", with a lower-case "id".
     */
    @FormUrlEncoded
    @POST("/api/finger/questionnaire/createVotes")
    Observable<ReturnValue> createVotes(
            @Field("projectId") String projectId,@Field("userId") String userId,
            @Field("subjectId") String subjectId,@Field("subjectItemid") String subjectItemid,
            @Field("result") String result);

    /**
     * Returns one Questionnaire4AppVo by its id.
     */
    @FormUrlEncoded
    @POST("/api/finger/questionnaire/getQuestionnaireInfo")
    Observable<DataValue<Questionnaire4AppVo>> getQuestionnaireInfo(
            @Field("questionnaireId") String questionnaireId);


    /**
     * Paging keys here are page and size, not pageSize.
     */
    @GET("/api/finger/project/getProjectNoticeList")
    Observable<DataPageValue<ProjectNoticeVo>> getProjectNoticeList(
            @Query("projectId") String projectId, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * The id goes under the plain "id" key.
     */
    @GET("/api/finger/project/getProjectNotice")
    Observable<DataValue<ProjectNoticeVo>> getProjectNotice(
            @Query("id") String id);

    /**
     * Paged with page and size, and filtered by user, message type and house.
     */
    @GET("/api/finger/msg/getMsgHistory")
    Observable<DataPageValue<PushedMsgVo>> getMsgHistory(
            @Query("userId") String userId, @Query("msgType") String msgType,
            @Query("houseId") String houseId, @Query("page") Integer page, @Query("size") Integer size);


    /**
     * Keyed by phone alone, returning VisitorVo entries.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getVisitorHistory")
    Observable<DataListValue<VisitorVo>> getVisitorHistory(@Field("phone") String phone);


    /**
     * The Java parameter IDCardNo goes out as "idNum". The reply's String payload is whatever the
     * server returns for the new visitor.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/addVisitor")
    Observable<DataValue<String>> addVisitor(@Field("name")String name,
                                             @Field("idNum")String IDCardNo,
                                             @Field("phone")String phone,
                                             @Field("projectId")String projectId,
                                             @Field("interviewee")String interviewee,
                                             @Field("houseNum")String houseNum,
                                             @Field("plateNum")String plateNum,
                                             @Field("applicantId")String applicantId,
                                             @Field("visitDate")String visitDate,
                                             @Field("remark")String remark);

    /**
     * Lists the visitors of one user, without paging.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getVisitorList")
    Observable<DataListValue<VisitorVo>> getVisitorList(@Field("userId")String userId);

    /**
     * Fetches one visitor by visitorId.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getVisitor")
    Observable<DataValue<VisitorVo>> getVisitor(@Field("visitorId")String visitorId);

    /**
     * Creates a queue entry for the project, house and user, and returns it as a CheckinQueueVo.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/createCheckinQueue")
    Observable<DataValue<CheckinQueueVo>> createCheckinQueue(@Field("projectId")String projectId,
                                                             @Field("houseId")String houseId,
                                                             @Field("userId")String userId);

    /**
     * Same three keys as createCheckinQueue, returning the existing entry.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getCheckinQueue")
    Observable<DataValue<CheckinQueueVo>> getCheckinQueue(@Field("projectId")String projectId,
                                                          @Field("houseId")String houseId,
                                                          @Field("userId")String userId);

    /**
     * pageNo goes out as "page" and pageSize as "size", and results come back in DataPageValue.
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getCheckinQueueList")
    Observable<DataPageValue<CheckinQueueVo>> getCheckinQueueList(@Field("projectId")String projectId,
                                                                  @Field("page")Integer pageNo,
                                                                  @Field("size")Integer pageSize);

}
