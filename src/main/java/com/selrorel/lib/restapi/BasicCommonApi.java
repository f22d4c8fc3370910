/*
 * Declares the HTTP calls that the client library makes to one backend, for use through Retrofit,
 * which builds the implementation from the annotations at runtime. The calls cover login and
 * verification codes, customer and user records, SMS, voice messages, alarm-style schedules and
 * shortcuts. They also cover device registration and permissions, wristband data, health readings,
 * box status and payment. Most write calls are form-encoded POSTs whose parameters become body
 * fields, while read calls are GETs whose parameters become query-string entries. Every call
 * returns an RxJava 1 Observable of a core wrapper type parameterised with the payload value
 * object.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.basiccommon.AppMsgSettingVo;
import com.selrorel.lib.restapi.vo.basiccommon.AppReleaseVo;
import com.selrorel.lib.restapi.vo.basiccommon.AppShortcutVo;
import com.selrorel.lib.restapi.vo.basiccommon.BoxRunStatusVo;
import com.selrorel.lib.restapi.vo.basiccommon.Charge;
import com.selrorel.lib.restapi.vo.basiccommon.CustCertificateVo;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.basiccommon.CustomerVo;
import com.selrorel.lib.restapi.vo.basiccommon.DetectItemResultVo;
import com.selrorel.lib.restapi.vo.basiccommon.DetectResultVo;
import com.selrorel.lib.restapi.vo.basiccommon.DevicePrivMsgVo;
import com.selrorel.lib.restapi.vo.basiccommon.DeviceVo;
import com.selrorel.lib.restapi.vo.basiccommon.FamilyDeviceVo;
import com.selrorel.lib.restapi.vo.basiccommon.HealthDetectDataVo;
import com.selrorel.lib.restapi.vo.basiccommon.HealthDetectMsgVo;
import com.selrorel.lib.restapi.vo.basiccommon.HealthDetectOnBsVo;
import com.selrorel.lib.restapi.vo.basiccommon.HealthDetectOnTcVo;
import com.selrorel.lib.restapi.vo.basiccommon.HealthDetectOnUaVo;
import com.selrorel.lib.restapi.vo.basiccommon.JudgmentStandardVo;
import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.selrorel.lib.restapi.vo.basiccommon.PositionVo;
import com.selrorel.lib.restapi.vo.basiccommon.RegisterDeviceCodeVo;
import com.selrorel.lib.restapi.vo.basiccommon.RoomLabelVo;
import com.selrorel.lib.restapi.vo.basiccommon.SmsTemplateVo;
import com.selrorel.lib.restapi.vo.basiccommon.StickDataVo;
import com.selrorel.lib.restapi.vo.basiccommon.StickDetectDataVo;
import com.selrorel.lib.restapi.vo.basiccommon.StickVo;
import com.selrorel.lib.restapi.vo.basiccommon.SysDictVo;
import com.selrorel.lib.restapi.vo.basiccommon.UserVo;
import com.selrorel.lib.restapi.vo.basiccommon.VoiceMessageVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds no state and no default methods, so each call on the Retrofit-made proxy only describes
 * one request. With the RxJava 1 call adapter the returned Observable is cold: nothing goes over
 * the network until it is subscribed, and each further subscription sends the request again.
 * Because every path starts with a slash, Retrofit resolves it against the host of the base URL
 * and drops any path on that base URL. Null arguments for Query or Field parameters are left out
 * of the request rather than sent empty. The two obtainPaymentCredentials overloads share one path
 * and differ in arity, eight parameters against eleven, so the argument count picks which one Java
 * calls.
 */
public interface BasicCommonApi {

    /**
     * 指静脉登录
     *
     * @param mobile
     * @param password
     * @param verifyCode
     * @param mobileId
     * @param mobileModel
     * @param appVersion
     * @param oemCode
     * @return
     */
    @POST("/api/base/uc/indepRegisterFinger")
    @FormUrlEncoded
    Observable<DataValue<CustomerVo>> indepRegisterFinger(@Field("mobile") String mobile,
                                                          @Field("password") String password,
                                                          @Field("verifyCode") String verifyCode,
                                                          @Field("mobileId") String mobileId,
                                                          @Field("mobileModel") String mobileModel,
                                                          @Field("appVersion") String appVersion,
                                                          @Field("oemCode") String oemCode
    );


    /**
     * 发送验证码
     *
     * @param phoneNum
     * @param action
     * @param oemCode
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/sms/getVerifyCode")
    Observable<DataValue<String>> getVerifyCode(@Field("phoneNum") String phoneNum,
                                                @Field("action") String action,
                                                @Field("oemCode") String oemCode
    );


    /**
     * 验证验证码
     *
     * @param phoneNum
     * @param code
     * @param action
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/sms/verifySmsCode")
    Observable<ReturnValue> verifySmsCode(@Field("phoneNum") String phoneNum,
                                          @Field("action") String action,
                                          @Field("code") String code
    );


    /**
     * 统一登录
     *
     * @param mobile
     * @param password
     * @param verifyCode
     * @param mobileId
     * @param mobileModel
     * @param appVersion
     * @param clientId
     * @param appCode
     * @param oemCode
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/unifyAuth")
    Observable<DataValue<CustLoginVo>> unifyAuth(@Field("mobile") String mobile, @Field("password") String password,
                                                 @Field("verifyCode") String verifyCode, @Field("mobileId") String mobileId,
                                                 @Field("mobileModel") String mobileModel, @Field("appVersion") String appVersion,
                                                 @Field("clientId") String clientId, @Field("appCode") String appCode,
                                                 @Field("oemCode") String oemCode
    );


    /**
     * 第三方登录接口
     *
     * @param code
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/thirdPartyLogin")
    Observable<DataValue<CustLoginVo>> thirdPartyLogin(@Field("code") String code,
                                                       @Field("type") String type
    );

    /**
     * @param newMobile
     * @param oldMobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/modifyMobile")
    Observable<ReturnValue> modifyMobile(@Field("newMobile") String newMobile,
                                         @Field("oldMobile") String oldMobile
    );


    /**
     * 根据手机号修改密码
     *
     * @param mobile
     * @param password
     * @param code
     * @return
     */
    /**
     * 手机号在该 OEM 下是否已注册
     */
    @GET("/api/base/uc/isUserExist")
    Observable<DataValue<Boolean>> isUserExist(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * Sends mobile, password and code as form fields in the POST body, so the new password stays
     * out of the URL. checkPassword is different: it sends its password as a query parameter. The
     * code value goes under the key "code". That is the same key that verifySmsCode uses for its
     * code, but this call sends no action field. Any of the three arguments may be null, and
     * Retrofit then leaves that field out of the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("/api/base/uc/forgetPwd")
    Observable<ReturnValue> forgetPwd(@Field("mobile") String mobile,
                                      @Field("password") String password,
                                      @Field("code") String code
    );


    /**
     * 验证密码
     *
     * @param mobile
     * @param password
     * @return
     */
    @GET("/api/base/uc/checkPassword")
    Observable<ReturnValue> checkPassword(@Query("mobile") String mobile,
                                          @Query("password") String password
    );


    /**
     * 修改密码
     *
     * @param mobile
     * @param oldpassword
     * @param newpassword
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/changePwd")
    Observable<ReturnValue> changePwd(@Field("mobile") String mobile,
                                      @Field("oldpassword") String oldpassword,
                                      @Field("newpassword") String newpassword
    );

    /**
     * @param custGlobalId
     * @param nickName
     * @param avatarUrl
     * @param email
     * @param sex
     * @param maritalStatus
     * @param height
     * @param weight
     * @param step
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/modifyCust")
    Observable<ReturnValue> modifyCust(@Field("custGlobalId") String custGlobalId,
                                       @Field("nickName") String nickName,
                                       @Field("avatarUrl") String avatarUrl,
                                       @Field("email") String email,
                                       @Field("sex") String sex,
                                       @Field("maritalStatus") String maritalStatus,
                                       @Field("height") Double height,
                                       @Field("weight") Double weight,
                                       @Field("step") Double step
    );

    /**
     * Looks up a customer by global id with a plain GET, with the id in the custGlobalId query
     * parameter. It yields the same CustomerVo payload as indepRegisterFinger and
     * getCustomerByMobile. getCustomerByMobile, however, is a form POST keyed on the mobile
     * number. A null id omits the parameter altogether, so the request goes out with no filter at
     * all.
     */
    @GET("/api/base/uc/getCustByGlobalId")
    Observable<DataValue<CustomerVo>> getCustByGlobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * Returns a UserVo rather than a CustomerVo, with the lookup key sent as the userId query
     * parameter. The health-detect queries also take a String userId, so a value used for those
     * calls can be passed here unchanged.
     */
    @GET("/api/base/uc/getUserById")
    Observable<DataValue<UserVo>> getUserById(@Query("userId") String userId);

    /**
     * Sends both mobile and oemCode as query parameters, the same pair that isUserExist uses. A
     * mobile number can therefore be checked for existence and then fetched under the same OEM
     * code. If oemCode is null it is omitted, and the lookup is then sent with the mobile number
     * alone.
     */
    @GET("/api/base/uc/getUserByMobile")
    Observable<DataValue<UserVo>> getUserByMobile(@Query("mobile") String mobile, @Query("oemCode") String oemCode);

    /**
     * @param mobile
     * @param longitude
     * @param latitude
     * @return
     */
    /**
     * Registers the push client id of a phone for the user of that mobile number.
     */
    @FormUrlEncoded
    @POST("/api/base/uc/updateFingerClientId")
    Observable<ReturnValue> updateFingerClientId(@Field("mobile") String mobile, @Field("clientId") String clientId,
                                                 @Field("channel") String channel, @Field("appCode") String appCode,
                                                 @Field("oemCode") String oemCode);

    /**
     * Posts a location for the user identified by mobile. Longitude and latitude are typed as
     * String, so the caller picks the number format and precision. Form encoding then
     * percent-encodes any sign or decimal characters. Nothing returns a payload beyond
     * ReturnValue, so success can only be read from that wrapper or from the Observable completing
     * without an error.
     */
    @FormUrlEncoded
    @POST("/api/base/uc/saveLocation")
    Observable<ReturnValue> saveLocation(@Field("mobile") String mobile,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude);

    /**
     * 发送短信
     *
     * @param phoneNum
     * @param paramString
     * @param action
     * @param oemCode
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/sms/send")
    Observable<ReturnValue> send(@Field("phoneNum") String phoneNum, @Field("action") String action,
                                 @Field("paramString") String paramString, @Field("oemCode") String oemCode
    );

    /**
     * 创建用户留言
     *
     * @param projectCode
     * @param houseNum
     * @param userName
     * @param mobile
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/createUserFeedback")
    Observable<ReturnValue> createUserFeedback(@Field("projectCode") String projectCode,
                                               @Field("houseNum") String houseNum,
                                               @Field("userName") String userName,
                                               @Field("mobile") String mobile,
                                               @Field("content") String content
    );

    /**
     * 上报语音留言
     *
     * @param busiType
     * @param senderId
     * @param receiveId
     * @param messageFile
     * @param content
     * @param recFamilyId
     * @param msgLength
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/common/rptVoiceMessage")
    Observable<DataValue<String>> rptVoiceMessage(@Field("busiType") String busiType,
                                                  @Field("senderId") String senderId,
                                                  @Field("receiveId") String receiveId,
                                                  @Field("messageFile") String messageFile,
                                                  @Field("content") String content,
                                                  @Field("recFamilyId") String recFamilyId,
                                                  @Field("msgLength") Integer msgLength
    );

    /**
     * 获取离线语音
     *
     * @param recFamilyId
     * @param senderId
     * @param receiveId
     * @param busiType
     * @return
     */
    @GET("/api/base/common/getVoiceMessageList")
    Observable<DataListValue<VoiceMessageVo>> getVoiceMessageList(@Query("recFamilyId") String recFamilyId,
                                                                  @Query("senderId") String senderId,
                                                                  @Query("receiveId") String receiveId,
                                                                  @Query("busiType") String busiType
    );


    /**
     * 创建客户证书
     *
     * @param custGlobalId
     * @param openId
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/createCustCertificate")
    Observable<ReturnValue> createCustCertificate(@Field("custGlobalId") String custGlobalId,
                                                  @Field("openId") String openId,
                                                  @Field("mobile") String mobile,
                                                  @Field("type") String type
    );

    /**
     * 查詢客戶证书
     *
     * @param custGlobalId
     * @param type
     * @return
     */
    @GET("/api/base/uc/findCustCertificate")
    Observable<DataValue<CustCertificateVo>> findCustCertificate(@Query("custGlobalId") String custGlobalId,
                                                                 @Query("type") String type
    );

    /**
     * 保存推送设置
     *
     * @param mobile
     * @param sound
     * @param popFlag
     * @param floatFlag
     * @param lockFlag
     * @param appType
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/saveAppMsgSetting")
    Observable<ReturnValue> saveAppMsgSetting(@Field("mobile") String mobile,
                                              @Field("sound") String sound,
                                              @Field("popFlag") String popFlag,
                                              @Field("floatFlag") String floatFlag,
                                              @Field("lockFlag") String lockFlag,
                                              @Field("appType") String appType
    );

    /**
     * 获取推送设置
     *
     * @param mobile
     * @param appType
     * @return
     */
    @GET("/api/base/uc/getAppMsgSetting")
    Observable<DataValue<AppMsgSettingVo>> getAppMsgSetting(@Query("mobile") String mobile,
                                                            @Query("appType") String appType
    );

    /**
     * 创建晨起
     *
     * @param id
     * @param title
     * @param timing
     * @param weekTime
     * @param terminalType
     * @param familyId
     * @param musicName
     * @param musicUrl
     * @param sceneId
     * @param showName
     * @param showUrl
     * @param custGlobalId
     * @param trackRouteStart
     * @param trackRouteEnd
     * @param healthTip
     * @param memo
     * @param weather
     * @param temperatureInfo
     * @param status
     * @param voiceIdList
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/saveMorningCall")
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
     * 查询晨起
     *
     * @return
     */
    @GET("/api/base/uc/getMorningCallById")
    Observable<DataValue<MorningCallVo>> getMorningCallById(@Query("id") String id);

    /**
     * 查询晨起列表
     *
     * @return
     */
    @GET("/api/base/uc/getMorningCallList")
    Observable<DataListValue<MorningCallVo>> getMorningCallList(@Query("custGlobalId") String custGlobalId,
                                                                @Query("pageSize") Integer pageSize,
                                                                @Query("currPage") Integer currPage
    );

    /**
     * 查询晨起列表
     *
     * @return
     */
    @GET("/api/base/uc/getMorningCallListByfamilyId")
    Observable<DataListValue<MorningCallVo>> getMorningCallListByfamilyId(@Query("familyId") String familyId,
                                                                          @Query("pageSize") Integer pageSize,
                                                                          @Query("currPage") Integer currPage
    );

    /**
     * 删除晨起
     *
     * @param morningCallId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/deleteMorningCall")
    Observable<ReturnValue> deleteMorningCall(@Field("morningCallId") String morningCallId);

    /**
     * 根据昵称或手机号查询
     *
     * @param mobileOrNickname
     * @return
     */
    @GET("/api/base/uc/getByMobileOrNickname")
    Observable<DataListValue<CustomerVo>> getByMobileOrNickname(@Query("mobileOrNickname") String mobileOrNickname);

    /**
     * 手机号查找客户
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/uc/getCustomerByMobile")
    Observable<DataValue<CustomerVo>> getCustomerByMobile(@Field("mobile") String mobile);

    /**
     * Registers a device under a family with ten form fields and yields a RegisterDeviceCodeVo.
     * activateDevice yields that same type, taking familyId and globalId plus the user sent as
     * custGlobalId. subDeviceNum is a boxed Integer, so null leaves the field out, whereas zero is
     * sent as "0". subDeviceJson is an ordinary string field, so the caller must serialise the
     * sub-device list to JSON beforehand; form encoding only escapes characters such as braces and
     * quotes, for example {"a":1} becomes %7B%22a%22%3A1%7D.
     */
    @FormUrlEncoded
    @POST("/api/base/finger/deviceRegister/registerDevice")
    Observable<DataValue<RegisterDeviceCodeVo>> registerDevice(@Field("familyId") String familyId,
                                                               @Field("regUser") String regUser,
                                                               @Field("name") String name,
                                                               @Field("roomLabel") String roomLabel,
                                                               @Field("type") String type,
                                                               @Field("subType") String subType,
                                                               @Field("subDeviceNum") Integer subDeviceNum,
                                                               @Field("subDeviceJson") String subDeviceJson,
                                                               @Field("manufacturer") String manufacturer,
                                                               @Field("brandId") String brandId
    );

    /**
     * @param familyId
     * @param regUser
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/finger/deviceRegister/activateDevice")
    Observable<DataValue<RegisterDeviceCodeVo>> activateDevice(@Field("familyId") String familyId,
                                                               @Field("custGlobalId") String regUser,
                                                               @Field("globalId") String globalId
    );

    /**
     * 根据设备全局Id查询
     *
     * @param globalId
     * @return
     */
    @GET("/api/base/finger/devicePriv/getDeviceByGlobalId")
    Observable<DataValue<DeviceVo>> getDeviceByGlobalId(@Query("deviceGlobalId") String globalId);

    /**
     * 根据设备全局Ids删除权限
     *
     * @param deviceGlobalIdList
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/finger/devicePriv/deleteDevicePriv")
    Observable<ReturnValue> deleteDevicePriv(@Field("userGlobalId") String userGlobalId,
                                             @Field("deviceGlobalIds") String deviceGlobalIdList
    );

    /**
     * 添加设备权限
     *
     * @param userGlobalId
     * @param deviceGlobalId
     * @param authUserGlobalId
     * @param validTime
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/finger/devicePriv/addDevicePriv")
    Observable<ReturnValue> addDevicePriv(@Field("userGlobalId") String userGlobalId,
                                          @Field("deviceGlobalId") String deviceGlobalId,
                                          @Field("authUserGlobalId") String authUserGlobalId,
                                          @Field("validTime") String validTime
    );


    /**
     * 申请设备权限
     *
     * @param applicantId
     * @param applicantInfo
     * @param deviceGlobalId
     * @param recipientId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/finger/devicePriv/applyDevicePriv")
    Observable<ReturnValue> applyDevicePriv(@Field("applicantId") String applicantId,
                                            @Field("applicantInfo") String applicantInfo,
                                            @Field("deviceGlobalId") String deviceGlobalId,
                                            @Field("recipientId") String recipientId
    );


    /**
     * 获取已被授权的用户
     *
     * @param deviceGlobalId
     * @param applicantId
     * @return
     */
    @GET("/api/base/finger/devicePriv/listAllDevice")
    Observable<DataListValue<DevicePrivMsgVo>> listAllDevice(@Query("familyId") String deviceGlobalId,
                                                             @Query("userGlobalId") String applicantId
    );

    /**
     * 拥有的权限(查询的是我的设备权限信息)
     *
     * @param deviceGlobalId
     * @param applicantId
     * @return
     */
    @GET("/api/base/finger/devicePriv/listDeviceActivate")
    Observable<DataListValue<DevicePrivMsgVo>> listDeviceActivate(@Query("familyId") String deviceGlobalId,
                                                                  @Query("userGlobalId") String applicantId
    );

    /**
     * Takes no arguments, so the GET carries no query string and fetches the whole SmsTemplateVo
     * list in one call. There is no paging parameter here, unlike getMorningCallList, which passes
     * pageSize and currPage.
     */
    @GET("/api/base/sms/getTemplates")
    Observable<DataListValue<SmsTemplateVo>> getTemplates();

    /**
     * 查询应用升级包
     *
     * @return
     */
    @GET("/api/base/common/getAppRelease")
    Observable<DataValue<AppReleaseVo>> getAppRelease(@Query("packageName") String packageName);

    /**
     * 增加应用下载次数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/common/incrAppDownloadNum")
    Observable<ReturnValue> incrAppDownloadNum(@Field("releaseId") Long releaseId);

    /**
     * 查询系统字典
     *
     * @param groupCode
     * @return
     */
    @GET("/api/base/common/listSysDict")
    Observable<DataListValue<SysDictVo>> listSysDict(@Query("groupCode") String groupCode);

    /**
     * 查询会员相关设备列表
     *
     * @param familyId
     * @param custGlobalId
     * @param emptyParent
     * @param isCmd
     * @param isPriv
     * @param isActivate
     * @return
     */
    @GET("/api/base/finger/userDevice/listUserDevice")
    Observable<DataListValue<FamilyDeviceVo>> listUserDevice(@Query("familyId") String familyId,
                                                             @Query("custGlobalId") String custGlobalId,
                                                             @Query("emptyParent") String emptyParent,
                                                             @Query("isCmd") String isCmd,
                                                             @Query("isPriv") String isPriv,
                                                             @Query("isActivate") String isActivate

    );

    /**
     * 上报CrashLog
     *
     * @param terminalType
     * @param custGlobalId
     * @param boxGlobalId
     * @param deviceModel
     * @param osVersion
     * @param appVersion
     * @param logContent
     * @param crashTime
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/finger/deviceStatus/rptCrashLog")
    Observable<ReturnValue> rptCrashLog(@Field("terminalType") String terminalType,
                                        @Field("custGlobalId") String custGlobalId,
                                        @Field("boxGlobalId") String boxGlobalId,
                                        @Field("deviceModel") String deviceModel,
                                        @Field("osVersion") String osVersion,
                                        @Field("appVersion") String appVersion,
                                        @Field("logContent") String logContent,
                                        @Field("crashTime") String crashTime
    );

    /**
     * 绑定手环
     *
     * @param custGlobalId
     * @param mac
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/stick/stickBind2User")
    Observable<ReturnValue> stickBind2User(@Field("custGlobalId") String custGlobalId,
                                           @Field("mac") String mac,
                                           @Field("mobile") String mobile
    );

    /**
     * 根据用户id查询手环
     *
     * @return
     */
    @GET("/api/base/stick/stickGetByCustId")
    Observable<DataValue<StickVo>> stickGetByCustId(@Query("custId") String custId);


    /**
     * 获取最新位置数据
     *
     * @param id
     * @return
     */
    @GET("/api/base/stick/stickGetLatestData")
    Observable<DataValue<StickDataVo>> stickGetLatestData(@Query("id") String id);

    /**
     * 获取轨迹数据
     *
     * @param custGlobalId
     * @return
     */
    @GET("/api/base/stick/stickGetTrail")
    Observable<DataListValue<PositionVo>> stickGetTrail(@Query("id") String custGlobalId,
                                                        @Query("startTime") String startTime,
                                                        @Query("endTime") String endTime
    );


    /**
     * 获取最新手环数据
     *
     * @param custGlobalId
     * @return
     */
    @GET("/api/base/stick/stickGetLatestDetectData")
    Observable<DataValue<StickDetectDataVo>> stickGetLatestDetectData(@Query("id") String custGlobalId);


    /**
     * 设置手环号码
     *
     * @param id
     * @param stickNumber
     * @return
     */
    @PUT("/api/base/stick/stickSetNumber")
    Observable<ReturnValue> stickSetNumber(@Query("id") String id,
                                           @Query("stickNumber") String stickNumber
    );

    /**
     * 设置紧急联系人
     *
     * @param id
     * @param sosPhone
     * @return
     */
    @PUT("/api/base/stick/stickSetSosPhone")
    Observable<ReturnValue> stickSetSosPhone(@Query("id") String id,
                                             @Query("sosPhone") String sosPhone
    );

    /**
     * 查询手环检测历史数据
     *
     * @param id
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/api/base/stick/stickGetDetectList")
    Observable<DataListValue<StickDetectDataVo>> stickGetDetectList(@Query("id") String id,
                                                                    @Query("startTime") String startTime,
                                                                    @Query("endTime") String endTime
    );

    /**
     * 查询判断标准
     *
     * @param userId
     * @param type
     * @return
     */
    @GET("/api/base/healthDetect/getJudgmentStandard")
    Observable<DataValue<JudgmentStandardVo>> getJudgmentStandard(@Query("userId") String userId,
                                                                  @Query("type") String type
    );


    /**
     * 上报总胆固醇数据
     *
     * @param custGlobalId
     * @param totalCholesterol
     * @param unit
     * @param deviceId
     * @return
     */
    @POST("/api/base/healthDetect/rptTotalCholesterol")
    @FormUrlEncoded
    Observable<DataValue<String>> rptTotalCholesterol(@Field("custGlobalId") String custGlobalId,
                                                      @Field("totalCholesterol") String totalCholesterol,
                                                      @Field("unit") String unit,
                                                      @Field("deviceId") String deviceId
    );


    /**
     * 查询总胆固醇数据
     *
     * @param custGlobalId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/api/base/healthDetect/queryTotalCholesterol")
    Observable<DataPageValue<HealthDetectOnTcVo>> queryTotalCholesterol(@Query("custGlobalId") String custGlobalId,
                                                                        @Query("currentPage") Integer pageNo,
                                                                        @Query("pageSize") Integer pageSize
    );


    /**
     * 上报血糖数据
     *
     * @param custGlobalId
     * @param bloodSugar
     * @param isAfterMeal
     * @param deviceId
     * @param unit
     * @return
     */
    @POST("/api/base/healthDetect/rptBloodSugar")
    @FormUrlEncoded
    Observable<DataValue<String>> rptBloodSugar(@Field("custGlobalId") String custGlobalId,
                                                @Field("bloodSugar") String bloodSugar,
                                                @Field("isAfterMeal") String isAfterMeal,
                                                @Field("deviceId") String deviceId,
                                                @Field("unit") String unit
    );


    /**
     * 查询血糖数据
     *
     * @param custGlobalId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/api/base/healthDetect/queryBloodSugars")
    Observable<DataPageValue<HealthDetectOnBsVo>> queryBloodSugars(@Query("custGlobalId") String custGlobalId,
                                                                   @Query("currentPage") Integer pageNo,
                                                                   @Query("pageSize") Integer pageSize
    );


    /**
     * 上报尿酸数据
     *
     * @param custGlobalId
     * @param uricAcid
     * @param unit
     * @param deviceId
     * @return
     */
    @POST("/api/base/healthDetect/rptUricAcid")
    @FormUrlEncoded
    Observable<DataValue<String>> rptUricAcid(@Field("custGlobalId") String custGlobalId,
                                              @Field("uricAcid") String uricAcid,
                                              @Field("unit") String unit,
                                              @Field("deviceId") String deviceId
    );


    /**
     * 查询尿酸数据
     *
     * @param custGlobalId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/api/base/healthDetect/queryUricAcid")
    Observable<DataPageValue<HealthDetectOnUaVo>> queryUricAcid(@Query("custGlobalId") String custGlobalId,
                                                                @Query("currentPage") Integer pageNo,
                                                                @Query("pageSize") Integer pageSize
    );


    /**
     * 查询本年数据
     *
     * @param userId
     * @param type
     * @return
     */
    @GET("/api/base/healthDetect/queryThisYearDetect")
    Observable<DataListValue<HealthDetectDataVo>> queryThisYearDetect(@Query("userId") String userId,
                                                                      @Query("type") String type
    );


    /**
     * 查询本月日数据
     *
     * @param userId
     * @param type
     * @return
     */
    @GET("/api/base/healthDetect/queryThisMonthDetect")
    Observable<DataListValue<HealthDetectDataVo>> queryThisMonthDetect(@Query("userId") String userId,
                                                                       @Query("type") String type
    );

    /**
     * 查询部分指标
     *
     * @param userId
     * @param type
     * @return
     */
    @GET("/api/base/healthDetect/queryLatestPartDetect")
    Observable<DataListValue<HealthDetectDataVo>> queryLatestPartDetect(@Query("userId") String userId, @Query("type") String type
    );


    /**
     * 查询最新检测结果
     *
     * @param userId
     * @return
     */
    @GET("/api/base/healthDetect/queryUserDetectResult")
    Observable<DataValue<DetectResultVo>> queryUserDetectResult(@Query("userId") String userId);


    /**
     * 查询详细检测结果
     *
     * @param userId
     * @return
     */
    @GET("/api/base/healthDetect/queryDetectResultDetail")
    Observable<DataListValue<DetectItemResultVo>> queryDetectResultDetail(@Query("userId") String userId);


    /**
     * 查询用户最终检测结果
     *
     * @param userId
     * @return
     */
    @GET("/api/base/healthDetect/queryFinallHealthDetect")
    Observable<DataValue<HealthDetectMsgVo>> queryFinallHealthDetect(@Query("userId") String userId);


    /**
     * 查询家人最新数据检测结果
     *
     * @param familyId
     * @return
     */
    @GET("/api/base/healthDetect/queryMembersDetectResult")
    Observable<DataListValue<DetectResultVo>> queryMembersDetectResult(@Query("familyId") String familyId);


    /**
     * 查询家庭盒子运行状态
     *
     * @param familyId
     * @return
     */
    @GET("/api/base/finger/deviceStatus/listBoxRunStatusByFamilyId")
    Observable<DataListValue<BoxRunStatusVo>> listBoxRunStatusByFamilyId(@Query("familyId") String familyId);

    /**
     * 查询盒子运行状态
     *
     * @param deviceGlobalId
     * @return
     */
    @GET("/api/base/finger/deviceStatus/getBoxRunStatus")
    Observable<DataValue<BoxRunStatusVo>> getBoxRunStatus(@Query("deviceGlobalId") String deviceGlobalId);


    /**
     * 推送盒子运行状态
     *
     * @param deviceGlobalId
     * @return
     */
    @GET("/api/base/finger/deviceStatus/pushBoxRunStatus")
    Observable<ReturnValue> pushBoxRunStatus(@Query("deviceGlobalId") String deviceGlobalId);


    /**
     * 查询快捷方式列表
     *
     * @param id
     * @param userGlobalId
     * @param shortcutId
     * @param type
     * @param seq
     * @return
     */
    @GET("/api/base/common/listAppShortcutByUserGlobalId")
    Observable<DataListValue<AppShortcutVo>> listAppShortcutByUserGlobalId(@Query("id") Long id,
                                                                           @Query("userGlobalId") String userGlobalId,
                                                                           @Query("shortcutId") String shortcutId,
                                                                           @Query("type") String type,
                                                                           @Query("seq") Integer seq
    );

    /**
     * 添加快捷方式
     *
     * @param id
     * @param userGlobalId
     * @param shortcutId
     * @param type
     * @param seq
     * @return
     */
    @POST("/api/base/common/addAppShortcut")
    @FormUrlEncoded
    Observable<ReturnValue> addAppShortcut(@Field("id") Long id,
                                           @Field("userGlobalId") String userGlobalId,
                                           @Field("shortcutId") String shortcutId,
                                           @Field("type") String type,
                                           @Field("seq") Integer seq
    );

    /**
     * 删除快捷方式
     *
     * @param id
     * @param userGlobalId
     * @param shortcutId
     * @param type
     * @param seq
     * @return
     */
    @POST("/api/base/common/deleteAppShortcut")
    @FormUrlEncoded
    Observable<ReturnValue> deleteAppShortcut(@Field("id") Long id,
                                              @Field("userGlobalId") String userGlobalId,
                                              @Field("shortcutId") String shortcutId,
                                              @Field("type") String type,
                                              @Field("seq") Integer seq
    );

    /**
     * 支付
     *
     * @param channel
     * @param amount
     * @param clientIp
     * @param productId
     * @param oemCode
     * @param orderInfo
     * @param payTime
     * @param boxGlobalId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/pay/obtainPaymentCredentials")
    Observable<DataValue<Charge>> obtainPaymentCredentials(@Field("channel") String channel,
                                                           @Field("amount") String amount,
                                                           @Field("clientIp") String clientIp,
                                                           @Field("productId") String productId,
                                                           @Field("oemCode") String oemCode,
                                                           @Field("orderInfo") String orderInfo,
                                                           @Field("payTime") String payTime,
                                                           @Field("boxGlobalId") String boxGlobalId

    );


    /**
     * 支付
     *
     * @param channel
     * @param orderNo
     * @param amount
     * @param goodsTitle
     * @param goodsDescribe
     * @param clientIp
     * @param productId
     * @param oemCode
     * @param orderId
     * @param payTime
     * @param boxGlobalId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/base/pay/obtainPaymentCredentials")
    Observable<DataValue<Charge>> obtainPaymentCredentials(@Field("channel") String channel,
                                                           @Field("orderNo") String orderNo,
                                                           @Field("amount") Double amount,
                                                           @Field("goodsTitle") String goodsTitle,
                                                           @Field("goodsDescribe") String goodsDescribe,
                                                           @Field("clientIp") String clientIp,
                                                           @Field("productId") String productId,
                                                           @Field("oemCode") String oemCode,
                                                           @Field("orderId") String orderId,
                                                           @Field("payTime") String payTime,
                                                           @Field("boxGlobalId") String boxGlobalId
    );
}
