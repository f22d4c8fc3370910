/*
 * Retrofit interface for the app's /api/finger endpoints, covering login and passwords, households
 * and residents, notices, event reports, visitors, health grants, friends and messages, plus one
 * /api/tvbox family-care call. Results come back wrapped in ReturnValue for plain outcomes,
 * DataValue for one item, DataListValue for lists and DataPageValue for paged lists.
 * @FormUrlEncoded methods send @Field values in the body, and GET methods put @Query values in the
 * URL. Retrofit drops null arguments in both cases. Wire names come from the annotations, not the
 * Java parameters: updateResident sends customerId as custGlobalId, and getUserList sends
 * condition as conditon.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.oldpeople.AppFriendVo;
import com.selrorel.lib.restapi.vo.oldpeople.AppHomeImageVo;
import com.selrorel.lib.restapi.vo.oldpeople.AppMsgSettingVo;
import com.selrorel.lib.restapi.vo.oldpeople.CheckinQueueVo;
import com.selrorel.lib.restapi.vo.oldpeople.CustomerVo;
import com.selrorel.lib.restapi.vo.oldpeople.DoctorSuggestVo;
import com.selrorel.lib.restapi.vo.oldpeople.EventConsultVo;
import com.selrorel.lib.restapi.vo.oldpeople.EventReportVo;
import com.selrorel.lib.restapi.vo.oldpeople.FamilyCareVo;
import com.selrorel.lib.restapi.vo.oldpeople.HealthGrantauthVo;
import com.selrorel.lib.restapi.vo.oldpeople.HouseInfoVo;
import com.selrorel.lib.restapi.vo.oldpeople.MsgRecordVo;
import com.selrorel.lib.restapi.vo.oldpeople.NoticeVo;
import com.selrorel.lib.restapi.vo.oldpeople.ProjectNoticeVo;
import com.selrorel.lib.restapi.vo.oldpeople.ProjectVo;
import com.selrorel.lib.restapi.vo.oldpeople.PropertyStaffVo;
import com.selrorel.lib.restapi.vo.oldpeople.ProprietorSingleHouseVo;
import com.selrorel.lib.restapi.vo.oldpeople.PushedMsgVo;
import com.selrorel.lib.restapi.vo.oldpeople.ResidentVo;
import com.selrorel.lib.restapi.vo.oldpeople.UnreadNumberVo;
import com.selrorel.lib.restapi.vo.oldpeople.User4HealthGrantVo;
import com.selrorel.lib.restapi.vo.oldpeople.UserVo;
import com.selrorel.lib.restapi.vo.oldpeople.VisitorVo;
import com.selrorel.lib.restapi.vo.oldpeople.WeiboSupportVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 养老相关api
 */

public interface OldpeopleApi {

    /**
     * 用户登录
     *
     * @param mobile     电话号码
     * @param password   密码
     * @param verifyCode 验证码
     * @param mobileId   手机硬件编码
     * @param mobileModel 手机型号
     * @param appVersion 客户端版本
     * @param clientId   客户端Id
     * @return 返回数据包含用户基础信息和业主信息
     *
     */
    @POST("/api/finger/auth/login")
    @FormUrlEncoded
    Observable<DataValue<com.selrorel.lib.restapi.vo.oldpeople.LoginUserVo>> login(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("verifyCode") String verifyCode,
                                             @Field("mobileId") String mobileId,
                                             @Field("mobileModel") String mobileModel,
                                             @Field("appVersion") String appVersion,
                                             @Field("clientId") String clientId);

    /**
     * 忘记密码
     *
     * @param mobile   电话号码
     * @param password 密码
     * @param code     验证码
     * @return
     */
    @POST("/api/finger/auth/updatePwdByForget")
    @FormUrlEncoded
    Observable<ReturnValue> updatePwdByForget(@Field("mobile") String mobile,
                                              @Field("password") String password,
                                              @Field("code") String code);

    /**
     * 登录后修改密码
     *
     * @param userId      业主id
     * @param oldpassword 旧密码
     * @param newpassword 新密码
     */
    @POST("/api/finger/auth/updatePwdAfterLogin")
    @FormUrlEncoded
    Observable<ReturnValue> updatePwdAfterLogin(@Field("userId") String userId,
                                                @Field("oldpassword") String oldpassword,
                                                @Field("newpassword") String newpassword);

    /**
     * 登录后修改clientid
     *
     * @param userId     业主id
     * @param clientId   客户端id
     * @param appVersion app版本
     */
    @POST("/api/finger/auth/updateClientId")
    @FormUrlEncoded
    Observable<ReturnValue> updateClientId(@Field("userId") String userId,
                                           @Field("clientId") String clientId,
                                           @Field("appVersion") String appVersion);

    /**
     * 根据用户身份证查询业主
     *
     * @param idNum 用户身份证
     */
    @GET("/api/finger/household/getCustByIdNum")
    Observable<DataValue<CustomerVo>> getCustByIdNum(@Query("idNum") String idNum);

    /**
     * 业主是否可注册
     *
     * @param proprietorId 业主id
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getProprietorOfRegister")
    Observable<DataValue<ProprietorSingleHouseVo>> getProprietorOfRegister(@Field("proprietorId") String proprietorId);

    /**
     * 更新用户信息
     *
     * @param custGlobalId 全局id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/user/updateUser")
    Observable<ReturnValue> updateUser(@Field("custGlobalId") String custGlobalId,
                                       @Field("phone") String phone,
                                       @Field("nickName") String nickName,
                                       @Field("avatarUrl") String avatarUrl,
                                       @Field("email") String email,
                                       @Field("sex") String sex,
                                       @Field("maritalStatus") String maritalStatus,
                                       @Field("height") Double height,
                                       @Field("step") Double step,
                                       @Field("weight") Double weight,
                                       @Field("birthday") String birthday);

    /**
     * @param custGlobalId 全局id
     * @return 用户所有房屋列表
     */
    @GET("/api/finger/household/getUserHouses")
    Observable<DataListValue<UserHouseVo>> getUserHouses(@Query("globalId") String custGlobalId);

    /**
     * 注册业主信息
     *
     * @param proprietorId     业主id
     * @param picUrl           业主头像
     * @param sex              业主性别
     * @param workUnit         业主工作单位
     * @param emergencyContact 业主紧急联系人
     * @param emergencyPhone   业主紧急联系电话
     */
    @FormUrlEncoded
    @POST("/api/finger/household/registerProprietor")
    Observable<ReturnValue> registerProprietor(@Field("proprietorId") String proprietorId,
                                               @Field("picUrl") String picUrl,
                                               @Field("sex") String sex,
                                               @Field("workUnit") String workUnit,
                                               @Field("emergencyContact") String emergencyContact,
                                               @Field("emergencyPhone") String emergencyPhone);

    /**
     * 注册家庭成员信息
     *
     * @param proprietorId     业主id
     * @param houseId          房屋id
     * @param pic              成员头像
     * @param name             成员昵称
     * @param sex              成员性别
     * @param idNum            成员身份证号
     * @param mobile           成员电话
     * @param residentRelation 成员与业主关系
     * @param workUnit         成员工作单位
     * @param nativePlace      成员籍贯
     */
    @FormUrlEncoded
    @POST("/api/finger/household/registerResident")
    Observable<ReturnValue> registerResident(@Field("proprietorId") String proprietorId,
                                             @Field("houseId") String houseId,
                                             @Field("pic") String pic,
                                             @Field("name") String name,
                                             @Field("sex") String sex,
                                             @Field("idNum") String idNum,
                                             @Field("mobile") String mobile,
                                             @Field("residentRelation") String residentRelation,
                                             @Field("workUnit") String workUnit,
                                             @Field("nativePlace") String nativePlace,
                                             @Field("projectId") String projectId);

    /**
     * 账户注册，查看房间状态
     *
     * @param proprietorId
     * @param userId
     * @param projectId
     * @param houseId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/household/checkProrietorStatus")
    Observable<ReturnValue> checkProrietorStatus(@Field("proprietorId") String proprietorId,
                                                 @Field("userId") String userId,
                                                 @Field("projectId") String projectId,
                                                 @Field("houseId") String houseId);

    /**
     * 获取家庭成员列表
     *
     * @param houseId 房屋id
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getResidentList")
    Observable<DataListValue<ResidentVo>> getResidentList(@Field("houseId") String houseId);

    /**
     * 获取家庭成员信息
     *
     * @param houseId    房屋id
     * @param residentId 成员id
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getResident")
    Observable<DataValue<ResidentVo>> getResident(@Field("houseId") String houseId,
                                                  @Field("residentId") String residentId);

    /**
     * 更新家庭成员信息
     *
     * @param residentId       成员id
     * @param customerId       客户id
     * @param houseId          房屋id
     * @param pic              成员头像
     * @param name             成员昵称
     * @param sex              成员性别
     * @param idNum            成员身份证号
     * @param mobile           成员电话
     * @param residentRelation 成员与业主关系
     * @param workUnit         成员工作单位
     * @param nativePlace      成员籍贯
     */
    @FormUrlEncoded
    @POST("/api/finger/household/updateResident")
    Observable<ReturnValue> updateResident(@Field("residentId") String residentId,
                                           @Field("custGlobalId") String customerId,
                                           @Field("houseId") String houseId,
                                           @Field("pic") String pic,
                                           @Field("name") String name,
                                           @Field("sex") String sex,
                                           @Field("idNum") String idNum,
                                           @Field("mobile") String mobile,
                                           @Field("residentRelation") String residentRelation,
                                           @Field("workUnit") String workUnit,
                                           @Field("nativePlace") String nativePlace);

    /**
     * 获取房屋信息
     *
     * @param houseId 房屋id
     */
    @GET("/api/finger/household/getHouseInfo")
    Observable<DataValue<HouseInfoVo>> getHouseInfo(@Query("houseId") String houseId);

    /**
     * 获取当前项目公告
     */
    @GET("/api/finger/project/getProjectNoticeList")
    Observable<DataPageValue<ProjectNoticeVo>> getProjectNoticeList(@Query("projectId") String projectId,
                                                                    @Query("page") Integer page,
                                                                    @Query("size") Integer size);

    /**
     * 常见问题
     *
     * @param id 问题id
     */
    @GET("/api/finger/project/getProjectNotice")
    Observable<DataValue<ProjectNoticeVo>> getProjectNotice(@Query("id") String id);

    /**
     * 得到项目信息
     *
     * @param projectId 项目id
     */
    @GET("/api/finger/project/getProject")
    Observable<DataValue<ProjectVo>> getProject(@Query("projectId") String projectId);

    /**
     * 保存公告浏览记录
     *
     * @param userType  用户类型
     * @param userId    业主id
     * @param noticeId  公告id
     */
    @FormUrlEncoded
    @POST("/api/finger/project/saveNoticeBrowse")
    Observable<ReturnValue> saveNoticeBrowse(@Field("userType") String userType,
                                             @Field("userId") String userId,
                                             @Field("noticeId") String noticeId);

    /**
     * 获取项目公告列表
     *
     * @param noticeType 公告类型 1-项目（目前） 2-组织架构
     * @param groupId    组织id
     * @param page       页码
     * @param pageSize   每页条数
     * @return
     */
    @GET("/api/finger/project/getNoticesList")
    Observable<DataPageValue<NoticeVo>> getNoticesList(@Query("noticeType") String noticeType,
                                                       @Query("projectId") String projectId,
                                                       @Query("groupId") String groupId,
                                                       @Query("userId") String userId,
                                                       @Query("page") Integer page,
                                                       @Query("pageSize") Integer pageSize);

    /**
     * 获取公告信息
     *
     * @param noticeId 公告id
     * @return
     */
    @GET("/api/finger/project/getNotice")
    Observable<DataValue<NoticeVo>> getNotice(@Query("noticeId") String noticeId);

    /**
     * 获取未读数量
     *
     * @param noticeType 公告类型 1-项目（目前） 2-组织架构
     * @param groupId    组织id
     * @param userId     用户id
     * @return
     */
    @GET("/api/finger/project/getNoticeUnreadCount")
    Observable<DataValue<Integer>> getNoticeUnreadCount(@Query("noticeType") String noticeType,
                                                        @Query("projectId") String projectId,
                                                        @Query("groupId") String groupId,
                                                        @Query("userId") String userId);
    /**
     * 获取未处理投诉
     *
     * @param
     * @param houseNum 业主门牌号
     * @param phone    业主电话号码
     * @param page     页号
     * @param pageSize 页面条数
     * @return
     */
    @GET("/api/finger/event/getEventReportList")
    Observable<DataPageValue<EventReportVo>> getEventReportList(@Query("projectId") String projectId,
                                                                @Query("houseNum") String houseNum,
                                                                @Query("phone") String phone,
                                                                @Query("page") Integer page,
                                                                @Query("pageSize") Integer pageSize);

    /**
     * 通过分组获取用户列表
     *
     * @param eventId 事件id
     */
    @FormUrlEncoded
    @POST("/api/finger/event/getEventStaffList")
    Observable<DataListValue<PropertyStaffVo>> getEventStaffList(@Field("eventId") String eventId);

    /**
     * 上报事件
     *
     * @param projectId      项目id
     * @param location       位置
     * @param houseNum       门牌号
     * @param content        事件描述
     * @param phone          业主电话号码
     * @param picUrl         上传照片（多张照片url地址，用;分隔）
     * @param reporterName   上报人真实姓名
     * @param proprietorName 业主真实姓名
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/event/createEventReport")
    Observable<ReturnValue> createEventReport(@Field("projectId") String projectId,
                                              @Field("location") String location,
                                              @Field("houseNum") String houseNum,
                                              @Field("content") String content,
                                              @Field("phone") String phone,
                                              @Field("picUrl") String picUrl,
                                              @Field("reporterName") String reporterName,
                                              @Field("proprietorName") String proprietorName);
    /**
     * 保存投诉反馈信息
     *
     * @param eventId     事件id
     * @param content     反馈信息
     * @param creatorName 上报人的nickname
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/event/createEventConsult")
    Observable<ReturnValue> createEventConsult(@Field("eventId") String eventId,
                                               @Field("content") String content,
                                               @Field("creatorName") String creatorName);
    /**
     * 根据投诉事件id获取事件反馈列表
     *
     * @param eventId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/event/getEventConsultList")
    Observable<DataListValue<EventConsultVo>> getEventConsultList(@Field("eventId") String eventId);

    /**
     * 根据门牌号获取物业公司，分公司信息
     *
     * @param houseNum
     * @return
     */
    @GET("/api/finger/household/getProprietor")
    Observable<DataValue<ProprietorSingleHouseVo>> getProprietor(@Query("projectId") String projecId,
                                                                 @Query("houseNum") String houseNum);
    /**
     * 获取访客列表
     *
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getVisitorList")
    Observable<DataListValue<VisitorVo>> getVisitorList(@Field("userId") String userId);

    /**
     * 根据手机号获得访客历史
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getVisitorHistory")
    Observable<DataListValue<VisitorVo>> getVisitorHistory(@Field("phone") String phone);
    /**
     * 获取访客单
     *
     * @param visitorId: 访客id
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getVisitor")
    Observable<DataValue<VisitorVo>> getVisitor(@Field("visitorId") String visitorId);
    /**
     * app添加访客
     *
     * @param name          访客姓名
     * @param idNum         访客身份证号
     * @param phone         访客电话号码
     * @param projectId     项目id
     * @param interviewee   被访人
     * @param houseNum      被访人房屋号码
     * @param plateNum      车牌号
     * @param applicantId   申请人id
     * @param visitDate     来访时间
     * @param remark        备注
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/household/addVisitor")
    Observable<DataValue<String>> addVisitor(@Field("name") String name,
                                             @Field("idNum") String idNum,
                                             @Field("phone") String phone,
                                             @Field("projectId") String projectId,
                                             @Field("interviewee") String interviewee,
                                             @Field("houseNum") String houseNum,
                                             @Field("plateNum") String plateNum,
                                             @Field("applicantId") String applicantId,
                                             @Field("visitDate") String visitDate,
                                             @Field("remark") String remark);
    /**
     * 获取微薄数据
     *
     * @param projectId 项目id
     * @param content   内容
     * @return
     */
    @GET("/api/finger/third/sns/getWeiBoSupport")
    Observable<DataListValue<WeiboSupportVo>> getWeiBoSupport(@Query("projectId") String projectId,
                                                              @Query("content") String content);
    /**
     * 获取项目下最新微薄的id
     *
     * @return
     */
    @GET("/api/finger/third/sns/getWeiBoMaxID")
    Observable<DataValue<Integer>> getWeiBoMaxID();

    /**
     * 根据手机号获取医生建议
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/getSuggestsByMobile")
    Observable<DataPageValue<DoctorSuggestVo>> getSuggestsByMobile(@Field("phone") String phone,
                                                                   @Field("page") Integer page,
                                                                   @Field("pageSize") Integer size);
    /**
     * 获取被别人授权健康列表
     *
     * @param useridGrant 授权方id
     * @param page
     * @param size        单页大小
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/getRecipientsByGrantId")
    Observable<DataPageValue<HealthGrantauthVo>> getRecipientsByGrantId(@Field("useridGrant") String useridGrant,
                                                                        @Field("page") Integer page,
                                                                        @Field("pageSize") Integer pageSize);

    /**
     * 根据全局id获取用户家庭多方护理列表
     *
     * @param custBlobalId 全局id
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/health/listFamilyCareByCustGlobalId")
    Observable<DataPageValue<FamilyCareVo>> listFamilyCareByCustGlobalId(@Field("custGlobalId") String custBlobalId,
                                                                         @Field("page") Integer page,
                                                                         @Field("pageSize") Integer pageSize);
    /**
     * 授权家庭成员
     *
     * @param userIdGrant     授权方id（长者）
     * @param userIdRecipient 被授权方id（子女）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/grantHealth")
    Observable<ReturnValue> grantHealth(@Field("useridGrant") String useridGrant,
                                        @Field("useridRecipient") String useridRecipient,
                                        @Field("recipientType") String recipientType);
    /**
     * @param mobileSend 健康教师手机号
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/findByMobileSend")
    Observable<DataPageValue<FamilyCareVo>> findByMobileSend(@Field("phone") String mobileSend,
                                                             @Field("page") Integer page,
                                                             @Field("pageSize") Integer pageSize);

    /**
     * @param mobileRecipient 长者手机号
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/findByMobileRecipient")
    Observable<DataPageValue<FamilyCareVo>> findByMobileRecipient(@Field("phone") String mobileRecipient,
                                                                  @Field("page") Integer page,
                                                                  @Field("pageSize") Integer pageSize);
    /**
     * 创建家庭关怀留言
     *
     * @param content         留言内容
     * @param mobileSend      手机号
     * @param mobileRecipient 长者手机号
     * @param custGlobalId    子女全局id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/createFamilyCare")
    Observable<ReturnValue> createFamilyCare(@Field("content") String content,
                                             @Field("mobileSend") String mobileSend,
                                             @Field("mobileRecipient") String mobileRecipient,
                                             @Field("custGlobalId") String custGlobalId);

    /**
     * 取消授权
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/health/cancelHealthGrant")
    Observable<ReturnValue> cancelHealthGrant(@Field("healthGrantauthId") String healthGrantauthId);

    /**
     * 获取模块封面
     *
     * @param projectId 项目id
     * @return
     */
    @GET("/api/finger/project/getHomeImages")
    Observable<DataListValue<AppHomeImageVo>> getHomeImages(@Query("projectId") String projectId);

    /**
     * 获取排队完成和在某个状态的队列列表
     *
     * @param projectId
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getCheckinQueueList")
    Observable<DataPageValue<CheckinQueueVo>> getCheckinQueueList(@Field("projectId") String projectId,
                                                                  @Field("page") Integer page,
                                                                  @Field("size") Integer size);

    /**
     * 获取排队记录
     *
     * @param projectId
     * @param houseId
     * @param ownerId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/household/getCheckinQueue")
    Observable<DataValue<CheckinQueueVo>> getCheckinQueue(@Field("projectId") String projectId,
                                                          @Field("houseId") String houseId,
                                                          @Field("userId") String ownerId);

    /**
     * 添加排队记录
     *
     * @param projectId
     * @param houseId
     * @param ownerId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/household/createCheckinQueue")
    Observable<DataValue<CheckinQueueVo>> createCheckinQueue(@Field("projectId") String projectId,
                                                             @Field("houseId") String houseId,
                                                             @Field("userId") String ownerId);

    /**
     * 获取openId
     *
     * @param custGlobalId 全局id
     */
    @GET("/api/finger/user/getOpenId")
    Observable<DataValue<String>> getOpenId(@Query("custGlobalId") String custGlobalId,
                                            @Query("projectId") String projectId,
                                            @Query("projectCode") String projectCode);

    /**
     * 根据用户手机号和指定用户id获取用户信息
     *
     * @param phone
     * @param staffId
     * @return
     */
    @GET("/api/finger/health/getUsersByMobile")
    Observable<DataListValue<User4HealthGrantVo>> getUsersByMobile(@Query("phone") String phone,
                                                                   @Query("staffId") String staffId);

    /**
     * 得到登陆用户
     *
     * @param loginId       终端
     * @param householdType 类型
     * @param houseId       房屋id
     * @return
     */
    @GET("/api/finger/user/v2/getLoginUser")
    Observable<DataValue<LoginUserVo>> getLoginUser(@Query("loginId") String loginId,
                                                    @Query("householdType") String householdType,
                                                    @Query("houseId") String houseId,
                                                    @Query("oemCode") String oemCode);

    /**
     * 获取用户列表
     *
     * @param userId
     * @return
     */
    @GET("/api/finger/user/getAppFriendList")
    Observable<DataListValue<AppFriendVo>> getAppFriendList(@Query("userId") String userId);

    /**
     * 添加app联系人
     *
     * @param userId
     * @param friendId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/user/createAppFriend")
    Observable<ReturnValue> createAppFriend(@Field("userId") String userId, @Field("friendId") String friendId);

    /**
     * 删除联系人
     *
     * @param userId
     * @param friendId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/user/deleteAppFriend")
    Observable<ReturnValue> deleteAppFriend(@Field("userId") String userId, @Field("friendId") String friendId);


    /**
     * 获取联系人申请列表
     *
     * @param userId
     * @return
     */
    @GET("/api/finger/user/getAppFriendHistoryList")
    Observable<DataListValue<AppFriendVo>> getAppFriendHistoryList(@Query("userId") String userId);
    /**
     * 回复好友请求
     *
     * @param id
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/user/respondAppFriendApply")
    Observable<ReturnValue> respondAppFriendApply(@Field("id") String id, @Field("status") String status);
    /**
     * 获取消息设置
     *
     * @param userId
     * @return
     */
    @GET("/api/finger/user/getAppMsgSetting")
    Observable<DataValue<AppMsgSettingVo>> getAppMsgSetting(@Query("userId") String userId);
    /**
     * 保存设置信息
     *
     * @param userId
     * @param sound
     * @param popFlag
     * @param floatFlag
     * @param lockFlag
     * @return
     */
    @GET("/api/finger/user/saveAppMsgSetting")
    Observable<ReturnValue> saveAppMsgSetting(@Query("userId") String userId,
                                              @Query("sound") String sound,
                                              @Query("popFlag") String popFlag,
                                              @Query("floatFlag") String floatFlag,
                                              @Query("lockFlag") String lockFlag);
    /**
     * 获取用户 联系人
     *
     * @param userId
     * @param condition 条件
     * @return
     */
    @GET("/api/finger/user/getUserList")
    Observable<DataListValue<AppFriendVo>> getUserList(@Query("userId") String userId,
                                                       @Query("conditon") String condition);
    /**
     * 获取用户信息
     *
     * @param phone
     * @return
     */
    @GET("/api/finger/user/getUserByPhone")
    Observable<DataValue<UserVo>> getUserByPhone(@Query("phone") String phone);

    /**
     * @param userId
     * @return
     */
    @GET("/api/finger/user/getUserById")
    Observable<DataValue<UserVo>> getUserById(@Query("userId") String userId);

    /**
     * 通过全局id获取oemCode
     *
     * @param
     * @return
     */
    @GET("/api/finger/user/getOemCodeByCustGlobalId")
    Observable<DataValue<String>> getOemCodeByCustGlobalId(@Query("custGlobalId") String id);
    /**
     * GET with page and size as query parameters. Passing null for either Integer leaves it out of
     * the URL, and the same holds for a null msgType or houseId. The page size is named size here,
     * while getMsgRecordPage posts it as pageSize.
     */
    @GET("/api/finger/msg/getMsgHistory")
    Observable<DataPageValue<PushedMsgVo>> getMsgHistory(@Query("userId") String userId,
                                                         @Query("msgType") String msgType,
                                                         @Query("houseId") String houseId,
                                                         @Query("page") Integer page,
                                                         @Query("size") Integer size);


    /**
     * 更新消息记录的状态
     *
     * @param userId  用户id
     * @param msgType 消息类型 ，不传更新所有
     */
    @FormUrlEncoded
    @POST("/api/finger/msg/updateMsgRecordOfBusinessType")
    Observable<ReturnValue> updateMsgRecordOfBusinessType(@Field("userId") String userId,
                                                          @Field("businessType") String msgType);

    /**
     * 更新消息记录的状态
     *
     * @param userId    用户id
     * @param extraData 门牌号
     */
    @FormUrlEncoded
    @POST("/api/finger/msg/updateMsgRecordOfBusinessId")
    Observable<ReturnValue> updateMsgRecordOfBusinessId(@Field("userId") String userId,
                                                        @Field("businessId") String extraData);

    /**
     * The message type goes out under the all-lowercase field businesstype, while
     * updateMsgRecordOfBusinessType sends businessType. Retrofit sends these names verbatim, so
     * changing either spelling changes the request. Paging uses the page and pageSize form fields,
     * and the reply is a DataPageValue of MsgRecordVo.
     */
    @FormUrlEncoded
    @POST("/api/finger/msg/getMsgRecordPage")
    Observable<DataPageValue<MsgRecordVo>> getMsgRecordPage(@Field("userId") String userId,
                                                            @Field("businesstype") String msgType,
                                                            @Field("projectId") String projectId,
                                                            @Field("houseNum") String houseNum,
                                                            @Field("page") Integer page,
                                                            @Field("pageSize") Integer pageSize);

    /**
     * 各类型未读消息数
     *
     * @param userId 业主id
     */
    @GET("/api/finger/msg/getUnreadCountOfMsgRecord")
    Observable<DataListValue<UnreadNumberVo>> getUnreadCountOfMsgRecord(@Query("userId") String userId);

    /**
     * 创建业主意见反馈
     * @param houseId : 房屋Id
     * @param residentId : 家庭成员Id
     * @param isProprietor : 是否是业主本人
     * @param content : 反馈内容
     */
    @FormUrlEncoded
    @POST("/api/finger/user/createResidentFeedback")
    Observable<ReturnValue> createResidentFeedback(@Field("houseId") String houseId, @Field("residentId")String residentId,
                                                   @Field("isProprietor")String isProprietor, @Field("content")String content);

    /**
     * 创建后评价
     * @param eventId : 事件Id
     * @param accepterLikes : 是否合作
     * @param timeliness : 及时性答案
     * @param level : 是否达到预期水平
     * @param attitude : 态度是否服务
     * @param result : 处理结果是否满意
     *
     */
    @FormUrlEncoded
    @POST("/api/finger/event/createEventAccepterEval")
    Observable<ReturnValue> createEventAccepterEval(@Field("eventId") String eventId, @Field("accepterLikes") String accepterLikes,
                                                    @Field("timeliness") String timeliness, @Field("level") String level,
                                                    @Field("attitude") String attitude, @Field("result") String result);
}
