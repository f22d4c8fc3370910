/*
 * Declares the client side of a work-side HTTP API for Retrofit, which builds the implementation
 * at runtime from these annotations; the interface holds no state and imposes no call order. Each
 * method maps to one endpoint. @GET methods put their arguments in the query string, and @POST
 * methods marked @FormUrlEncoded send them as a form body keyed by the @Field names. Arguments
 * passed as null are left out of the request. Results arrive as RxJava 1 Observables of
 * ReturnValue, DataValue, DataListValue or DataPageValue, and a request goes out only when
 * something subscribes. Every path starts with a slash, so Retrofit resolves it against the host
 * of the base URL and drops any path the base URL carries.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.work.ApprovalUserVo;
import com.selrorel.lib.restapi.vo.work.AttendanceDetailVo;
import com.selrorel.lib.restapi.vo.work.AttendanceRecordVo;
import com.selrorel.lib.restapi.vo.work.DirectorVo;
import com.selrorel.lib.restapi.vo.work.EmployeeRecordMsgVo;
import com.selrorel.lib.restapi.vo.work.EventConsultAmountVo;
import com.selrorel.lib.restapi.vo.work.EventConsultVo;
import com.selrorel.lib.restapi.vo.work.EventGroupByDateCountVo;
import com.selrorel.lib.restapi.vo.work.EventListVo;
import com.selrorel.lib.restapi.vo.work.EventReportCountVo;
import com.selrorel.lib.restapi.vo.work.EventReportVo;
import com.selrorel.lib.restapi.vo.work.EventRepostTypeVo;
import com.selrorel.lib.restapi.vo.work.EventRepostVo;
import com.selrorel.lib.restapi.vo.work.EventReprtStatusCountVo;
import com.selrorel.lib.restapi.vo.work.EventTypeVo;
import com.selrorel.lib.restapi.vo.work.FeeVo;
import com.selrorel.lib.restapi.vo.work.FieldModel;
import com.selrorel.lib.restapi.vo.work.GuardCardLogBo;
import com.selrorel.lib.restapi.vo.work.HeadCountVo;
import com.selrorel.lib.restapi.vo.work.HistoryTaskVo;
import com.selrorel.lib.restapi.vo.work.NoticeCountVo;
import com.selrorel.lib.restapi.vo.work.NoticeVo;
import com.selrorel.lib.restapi.vo.work.ProcessVo;
import com.selrorel.lib.restapi.vo.work.ProjectNoticeVo;
import com.selrorel.lib.restapi.vo.work.ProjectVo;
import com.selrorel.lib.restapi.vo.work.PropertyStaffVo;
import com.selrorel.lib.restapi.vo.work.ProprietorSingleHouseVo;
import com.selrorel.lib.restapi.vo.work.RecordNumberMsgVo;
import com.selrorel.lib.restapi.vo.work.ResidentVo;
import com.selrorel.lib.restapi.vo.work.SchedulingPlanWeekVo;
import com.selrorel.lib.restapi.vo.work.SchedulingVo;
import com.selrorel.lib.restapi.vo.work.SignRecordVo;
import com.selrorel.lib.restapi.vo.work.StaffArchiveVo;
import com.selrorel.lib.restapi.vo.work.StaffContactVo;
import com.selrorel.lib.restapi.vo.work.StaffInfoVo;
import com.selrorel.lib.restapi.vo.work.StaffSchedulingPlanVo;
import com.selrorel.lib.restapi.vo.work.SysMenuVo;
import com.selrorel.lib.restapi.vo.work.Task;
import com.selrorel.lib.restapi.vo.work.TaskCountVo;
import com.selrorel.lib.restapi.vo.work.TaskModelVo;
import com.selrorel.lib.restapi.vo.work.TaskVo;
import com.selrorel.lib.restapi.vo.work.WorkItem;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 物业工作圈
 *
 */
public interface WorkApi {

    /**
     * 校验手机号是否可用
     */
    @FormUrlEncoded
    @POST("/api/work/auth/checkMobileAvailable")
    Observable<ReturnValue> checkMobileAvailable(@Field("mobile") String mobile, @Field("account") String account);

    /**
     * 忘记密码修改密码
     */
    @FormUrlEncoded
    @POST("/api/work/auth/updatePwdByForget")
    Observable<ReturnValue> updatePwdByForget(@Field("account") String account, @Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/api/work/auth/updatePwdAfterLogin")
    Observable<ReturnValue> updatePwdAfterLogin(@Field("staffId") String staffId, @Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);

    /**
     * 修改clientId
     */
    @FormUrlEncoded
    @POST("/api/work/auth/updateClientId")
    Observable<ReturnValue> updateClientId(@Field("staffId") String staffId, @Field("clientId") String clientId, @Field("oemCode") String oemCode, @Field("appVersion") String appVersion);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/work/auth/login")
    Observable<DataValue<PropertyStaffVo>> login(@Field("account") String account, @Field("password") String password, @Field("clientId") String clientId, @Field("appVersion") String appVersion);

    /**
     * 获取员工信息
     */
    @FormUrlEncoded
    @POST("/api/work/staff/getStaff")
    Observable<DataValue<StaffInfoVo>> getStaff(@Field("staffId") String staffId);

    /**
     * 修改员工信息
     */
    @FormUrlEncoded
    @POST("/api/work/staff/updateStaff")
    Observable<ReturnValue> updateStaff(@Field("staffId") String staffId, @Field("portraitUrl") String portraitUrl, @Field("name") String name, @Field("sex") String sex, @Field("birthday") String birthday, @Field("phone") String phone);


    /**
     * 获取系统模块权限
     */
    @FormUrlEncoded
    @POST("/api/work/auth/getSysMenuList")
    Observable<DataListValue<SysMenuVo>> getSysMenuList(@Field("staffId") String staffId, @Field("sysMenuId") Long sysMenuId);


    /**
     * 获取员工通讯录
     */
    @GET("/api/work/staff/getStaffContact")
    Observable<DataListValue<StaffContactVo>> getStaffContact(@Query("staffId") String staffId);

    /**
     * 获取物业负责人
     */
    @FormUrlEncoded
    @POST("/api/work/staff/getLeaderOfServiceByProjectId")
    Observable<DataListValue<PropertyStaffVo>> getLeaderOfServiceByProjectId(@Field("projectId") String projectId);

    /**
     * 事件报修获取项目类型
     */
    @GET("/api/work/event/getEventTypeList")
    Observable<DataListValue<EventTypeVo>> getEventTypeList(@Query("projectId") String projectId);

    /**
     * 根据项目获取分管领导列表
     */
    @GET("/api/work/event/getDepartmentDirectorList")
    Observable<DataListValue<StaffContactVo>> getDepartmentDirectorList(@Query("projectId") String projectId);

    /**
     * 根据项目获取派单人员列表
     */
    @GET("/api/work/event/getDispatchingWorker")
    Observable<DataListValue<StaffContactVo>> getDispatchingWorker(@Query("projectId") String projectId, @Query("staffId") String staffId);

    /**
     * 根据事件和任务节点获取处事部门人员列表
     */
    @GET("/api/work/event/getDepartmentWorker")
    Observable<DataListValue<StaffContactVo>> getDepartmentWorker(@Query("eventId") String eventId, @Query("taskName") String taskName);

    /**
     * 获取事件任务节点的默认接单人
     */
    @GET("/api/work/event/getDefaultAcceptor")
    Observable<PropertyStaffVo> getDefaultAcceptor(@Query("eventId") String eventId, @Query("taskName") String taskName);

    /**
     * 事件报修获取人员列表
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventStaffList")
    Observable<DataListValue<PropertyStaffVo>> getEventStaffList(@Field("eventId") String eventId);

    /**
     * 新未知上报
     */
    @FormUrlEncoded
    @POST("/api/work/event/createEventReport")
    Observable<ReturnValue> createEventReport(@Field("projectId") String projectId, @Field("location") String location, @Field("content") String content, @Field("phone") String phone, @Field("picUrl") String picUrl, @Field("reporterName") String reporterName, @Field("staffId") String staffId, @Field("voiceUrl") String voiceUrl);

    /**
     * 更新事件处理流程
     */
    @FormUrlEncoded
    @POST("/api/work/event/updateEventProcessOrder")
    Observable<ReturnValue> updateEventProcessOrder(@Field("orderId") String orderId, @Field("staffId") String staffId, @Field("nextAccepterId") String nextAccepterId, @Field("result") String result);

    /**
     * 获取事件服务列表
     */
    @GET("/api/work/event/listEventReport")
    Observable<DataPageValue<EventListVo>> listEventReport(@Query("staffId") String staffId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 上报选择相应的接单者
     */
    @FormUrlEncoded
    @POST("/api/work/event/updateEventReportByOrder")
    Observable<ReturnValue> updateEventReportByOrder(@Field("eventId") String eventId, @Field("eventProcessResult") String eventProcessResult, @Field("nextAccepterId") String nextAccepterId, @Field("accepterId") String accepterId, @Field("location") String location, @Field("content") String content, @Field("eventType") String eventType, @Field("category") String category, @Field("appointmentTime") String appointmentTime, @Field("important") String important, @Field("emergency") String emergency, @Field("serviceType") String serviceType);

    /**
     * 反馈界面确认Or重提事件
     */
    @FormUrlEncoded
    @POST("/api/work/event/updateEventReportByFeedback")
    Observable<ReturnValue> updateEventReportByFeedback(@Field("eventId") String eventId, @Field("result") String result, @Field("accepterId") String accepterId, @Field("location") String location, @Field("content") String content, @Field("eventType") String eventType, @Field("category") String category, @Field("appointmentTime") String appointmentTime, @Field("important") String important, @Field("emergency") String emergency, @Field("serviceType") String serviceType);

    /**
     * 反馈界面我的已办列表
     */
    @GET("/api/work/event/getEventReportList")
    Observable<DataPageValue<EventReportVo>> getEventReportList(@Query("phone") String phone, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 事件服务详情
     */
    @GET("/api/work/event/getEventReportDetail")
    Observable<DataValue<EventReportVo>> getEventReportDetail(@Query("orderId") String orderId, @Query("staffId") String staffId);

    /**
     * 按业务类型更新消息记录
     */
    @FormUrlEncoded
    @POST("/api/work/msg/updateMsgRecordOfBusinessType")
    Observable<ReturnValue> updateMsgRecordOfBusinessType(@Field("userId") String userId, @Field("businessType") String businessType);

    /**
     * 按业务ID更新消息记录
     */
    @FormUrlEncoded
    @POST("/api/work/msg/updateMsgRecordOfBusinessId")
    Observable<ReturnValue> updateMsgRecordOfBusinessId(@Field("userId") String userId, @Field("businessId") String businessId);

    /**
     * 获取消息中心所有消息未读条数
     */
    @GET("/api/work/msg/getUnreadCountOfMsgRecord")
    Observable<DataValue<Map<String, Integer>>> getUnreadCountOfMsgRecord(@Query("staffId") String staffId);

    /**
     * 获取我的工作列表
     */
    @GET("/api/work/workFlow/getListData")
    Observable<DataPageValue<WorkItem>> getListData(@Query("type") String type, @Query("staffId") String staffId, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 获取流程实例表流程任务列表
     */
    @GET("/api/work/workFlow/getHistTask")
    Observable<DataListValue<HistoryTaskVo>> getHistTask(@Query("orderId") String orderId);

    /**
     * 获取所有流程
     */
    @GET("/api/work/workFlow/getProcessList")
    Observable<DataListValue<ProcessVo>> getProcessList();

    /**
     * 获取流程当前活动任务
     */
    @GET("/api/work/workFlow/getActiveTask")
    Observable<DataValue<Task>> getActiveTask(@Query("orderId") String orderId, @Query("staffId") String staffId);

    /**
     * 流程获取自己任务的流程变量
     */
    @GET("/api/work/workFlow/getValue")
    Observable<DataValue<Map<String, Object>>> getValue(@Query("orderId") String orderId);

    /**
     * 流程获取下个任务的节点名称
     */
    @GET("/api/work/workFlow/getNextTask")
    Observable<DataListValue<TaskModelVo>> getNextTask(@Query("processId") String processId, @Query("taskName") String taskName, @Query("staffId") String staffId);

    /**
     * 流程获取审批人列表
     */
    @GET("/api/work/workFlow/getUser")
    Observable<DataListValue<ApprovalUserVo>> getUser(@Query("assignee") String assignee, @Query("staffId") String staffId, @Query("orderId") String orderId, @Query("taskName") String taskName);

    /**
     * 流程批量初始化工作列表
     */
    @POST("/api/work/workFlow/initAllFlows")
    Observable<ReturnValue> initAllFlows();

    /**
     * 开始或执行流程
     */
    @FormUrlEncoded
    @POST("/api/work/workFlow/startOrExecute")
    Observable<ReturnValue> startOrExecute(@Field("processId") String processId, @Field("orderId") String orderId,
                                           @Field("taskId") String taskId, @Field("taskName") String taskName,
                                           @Field("assignee") String assignee, @Field("staffId") String staffId,
                                           @Field("nextOperator") String nextOperator, @Field("params") String params,
                                           @Field("copyToPeopleId") String copyToPeopleId);

    /**
     * 获取流程任务节点的表单字段
     */
    @GET("/api/work/workFlow/getFields")
    Observable<DataListValue<FieldModel>> getFields(@Query("processId") String processId, @Query("taskName") String taskName, @Query("staffId") String staffId);

    /**
     * 根据流程名称,order_id删除工作流程
     */
    @FormUrlEncoded
    @POST("/api/work/workFlow/deleteOrder")
    Observable<ReturnValue> deleteOrder(@Field("processId") String processId, @Field("orderId") String orderId, @Field("staffId") String staffId);

    /**
     * 退件
     */
    @FormUrlEncoded
    @POST("/api/work/workFlow/backTask")
    Observable<ReturnValue> backTask(@Field("taskId") String taskId, @Field("staffId") String staffId);

    /**
     * 上报->确认/签收/撤回
     */
    @FormUrlEncoded
    @POST("/api/work/event/executeEventReportFlow")
    Observable<ReturnValue> executeEventReportFlow(@Field("id") String id,
                                                   @Field("eventId") String eventId,
                                                   @Field("wfTaskId") String wfTaskId,
                                                   @Field("currAccepterId") String currAccepterId,
                                                   @Field("nextAccepterId") String nextAccepterId,
                                                   @Field("assistAccepterIds") String assistAccepterIds,
                                                   @Field("auditStatus") String auditStatus,
                                                   @Field("result") String result,
                                                   @Field("grab") String grab,
                                                   @Field("consumptions") String consumptions,
                                                   @Field("timeliness") String timeliness,
                                                   @Field("level") String level,
                                                   @Field("attitude") String attitude,
                                                   @Field("revisitMode") String revisitMode,
                                                   @Field("picUrls") String picUrls);

    /**
     * 撤回上报
     */
    @FormUrlEncoded
    @POST("/api/work/event/withdrawEventReport")
    Observable<ReturnValue> withdrawEventReport(@Field("wfTaskId") String wfTaskId, @Field("staffid") String staffId);

    /**
     * 签收上报
     */
    @FormUrlEncoded
    @POST("/api/work/event/signforEventReport")
    Observable<ReturnValue> signforEventReport(@Field("wfTaskId") String wfTaskId, @Field("staffid") String staffId);

    /**
     * 获取抢单列表
     */
    @GET("/api/work/event/getGrabEventReportList")
    Observable<DataPageValue<EventReportVo>> getGrabEventReportList(@Query("actor") String actor, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 获取签收列表
     */
    @GET("/api/work/event/getSignForEventReportList")
    Observable<DataPageValue<EventReportVo>> getSignForEventReportList(@Query("actor") String actor, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 退件
     */
    @FormUrlEncoded
    @POST("/api/work/event/sendBackEventReport")
    Observable<ReturnValue> sendBackEventReport(@Field("wfTaskId") String wfTaskId, @Field("staffid") String staffId);

    /**
     * 根据上报类型获取列表
     */
    @GET("/api/work/event/getEventReportListByType")
    Observable<DataPageValue<EventReportVo>> getEventReportListByType(@Query("type") String type, @Query("actor") String actor, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 获取上报详情
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventReport")
    Observable<DataValue<EventReportVo>> getEventReport(@Field("eventId") String eventId);

    /**
     * 扫码开门
     */
    @FormUrlEncoded
    @POST("/api/work/guard/openDoor")
    Observable<ReturnValue> openDoor(@Field("guardDeviceId") String guardDeviceId, @Field("staffId") String staffId);

    /**
     * 门禁设备进度
     */
    @GET("/api/work/guard/progress")
    Observable<ReturnValue> progress(@Query("value") String guardDeviceId);

    /**
     * 梯控设备状态
     */
    @GET("/api/work/guard/connect")
    Observable<DataValue<Boolean>> connect(@Query("guardDeviceId") String guardDeviceId);


    /**
     * 删除任务工作台
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/deleteTask")
    Observable<ReturnValue> deleteTask(@Field("taskId") String taskId);

    /**
     * 更新任务工作台
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/updateTask")
    Observable<ReturnValue> updateTask(@Field("taskId") String taskId, @Field("status") String status, @Field("staffId") String staffId, @Field("content") String content, @Field("statusReview") String statusReview, @Field("imgMessage") String imgMessage);

    /**
     * 获取任务详情
     */
    @GET("/api/work/workbench/getTask")
    Observable<DataValue<TaskVo>> getTask(@Query("taskId") String taskId, @Query("staffId") String staffId);

    /**
     * 获取任务列表工作台
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/getTaskList")
    Observable<DataPageValue<TaskVo>> getTaskList(@Field("staffId") String staffId, @Field("taskType") String taskType, @Field("monthType") String monthType, @Field("page") Integer page, @Field("pageSize") Integer pageSize);

    /**
     * 创建任务
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/createTask")
    Observable<ReturnValue> createTask(@Field("creatorId") String creatorId,
                                       @Field("content") String content,
                                       @Field("endTime") String endTime,
                                       @Field("priority") String priority,
                                       @Field("sponsorId") String sponsorId,
                                       @Field("helperId") String helperId,
                                       @Field("senderId") String senderId,
                                       @Field("imgMessage") String imgMessage);

    /**
     * 获取任务统计
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/getTaskCount")
    Observable<DataValue<TaskCountVo>> getTaskCount(@Field("staffId") String staffId);

    /**
     * 获取通知栏总条目
     */
    @GET("/api/work/workbench/getNoticeNumber")
    Observable<DataListValue<NoticeCountVo>> getNoticeNumber(@Query("staffId") String staffId, @Query("deptId") String deptId);

    /**
     * 根据日期获取任务数目
     */
    @GET("/api/work/workbench/getTaskByDateCount")
    Observable<DataValue<EventGroupByDateCountVo>> getTaskByDateCount(@Query("staffId") String staffId, @Query("taskType") String taskType);

    /**
     * 获取通知列表
     */
    @GET("/api/work/workbench/getNoticesList")
    Observable<DataPageValue<NoticeVo>> getNoticesList(@Query("staffId") String staffId, @Query("deptId") String deptId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 校验通知不通过
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/noticeCheckRefuse")
    Observable<ReturnValue> noticeCheckRefuse(@Field("noticeId") String noticeId, @Field("staffId") String staffId, @Field("reason") String reason);

    /**
     * 发布通知
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/noticePublish")
    Observable<ReturnValue> noticePublish(@Field("noticeId") String noticeId, @Field("staffId") String staffId);

    /**
     * 校验通知通过
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/noticeCheckPass")
    Observable<ReturnValue> noticeCheckPass(@Field("noticeId") String noticeId, @Field("staffId") String staffId);

    /**
     * 获取待校验通知
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/getNoticeForCheckList")
    Observable<DataPageValue<NoticeVo>> getNoticeForCheckList(@Field("staffId") String staffId, @Field("page") Integer page, @Field("pageSize") Integer pageSize);

    /**
     * 获取待审核通知
     */
    @FormUrlEncoded
    @POST("/api/work/workbench/getNoticeForPublishList")
    Observable<DataPageValue<NoticeVo>> getNoticeForPublishList(@Field("staffId") String staffId, @Field("page") Integer page, @Field("pageSize") Integer pageSize);

    /**
     * 发送签到记录
     */
    @POST("/api/work/attendance/sendSignRecord")
    Observable<ReturnValue> sendSignRecord();

    /**
     * 统计考勤记录
     */
    @GET("/api/work/attendance/getAttendanceRecordNumber")
    Observable<DataValue<RecordNumberMsgVo>> getAttendanceRecordNumber(@Query("staffId") String staffId, @Query("recordDate") String recordDate);

    /**
     * 获取员工的考勤记录
     */
    @GET("/api/work/attendance/getAttendanceRecord4Employee")
    Observable<DataValue<EmployeeRecordMsgVo>> getAttendanceRecord4Employee(@Query("staffId") String staffId, @Query("recordDate") String recordDate);

    /**
     * 获取排班列表
     */
    @GET("/api/work/attendance/getSchedulingList")
    Observable<DataListValue<SchedulingVo>> getSchedulingList();

    /**
     * 获取排班计划
     */
    @GET("/api/work/attendance/getSchedulingPlanList")
    Observable<DataListValue<SchedulingPlanWeekVo>> getSchedulingPlanList(@Query("staffId") String staffId, @Query("month") String month);

    /**
     * Sends the same staffId and month pair as getSchedulingPlanList, but to the 4Month endpoint,
     * and decodes the list as StaffSchedulingPlanVo elements instead of SchedulingPlanWeekVo. The
     * two calls are therefore not interchangeable even with identical arguments. Both go out as
     * GET query parameters. The month string is forwarded exactly as given, with no formatting
     * here, so callers must already hold it in whatever form the server accepts. A null staffId or
     * month removes that parameter from the URL rather than sending an empty value.
     */
    @GET("/api/work/attendance/getSchedulingPlanList4Month")
    Observable<DataListValue<StaffSchedulingPlanVo>> getSchedulingPlanList4Month(@Query("staffId") String staffId, @Query("month") String month);

    /**
     * 获取考勤记录列表
     */
    @GET("/api/work/attendance/findEmployeeList4Record")
    Observable<DataListValue<AttendanceRecordVo>> findEmployeeList4Record(@Query("staffId") String staffId, @Query("recordDate") String recordDate, @Query("status") String status, @Query("statusLate") String statusLate, @Query("statusLeft") String statusLeft, @Query("statusAbsence") String statusAbsence, @Query("statusRecord") String statusRecord);

    /**
     * 获取员工月考勤记录列表
     */
    @GET("/api/work/attendance/findAttendanceRecordList")
    Observable<DataListValue<AttendanceRecordVo>> findAttendanceRecordList(@Query("staffId") String staffId, @Query("month") String month);

    /**
     * 获取签到记录
     */
    @FormUrlEncoded
    @POST("/api/work/attendance/findSignRecord")
    Observable<DataValue<SignRecordVo>> findSignRecord(@Field("staffId") String staffId);

    /**
     * 签到打卡
     */
    @FormUrlEncoded
    @POST("/api/work/attendance/create")
    Observable<ReturnValue> create(@Field("staffId") String staffId,
                                   @Field("busiType") String busiType,
                                   @Field("mobileId") String mobileId,
                                   @Field("uuid") String uuid,
                                   @Field("major") String major,
                                   @Field("minor") String minor);

    /**
     * Pages through attendance detail entries with a GET whose seven arguments all become query
     * parameters. Each argument is a String or a boxed Integer, so any of them can be passed as
     * null and Retrofit then leaves it out of the URL. For example, list(id, null, null, start,
     * end, 1, 20) sends only staffId, startTime, endTime, page and pageSize. The times are plain
     * strings forwarded without parsing, so any check on their format or order between startTime
     * and endTime is not done here. The reply is decoded as a DataPageValue of AttendanceDetailVo.
     */
    @GET("/api/work/attendance/list")
    Observable<DataPageValue<AttendanceDetailVo>> list(@Query("staffId") String staffId,
                                                       @Query("mobileId") String mobileId,
                                                       @Query("currentAddr") String currentAddr,
                                                       @Query("startTime") String startTime,
                                                       @Query("endTime") String endTime,
                                                       @Query("page") Integer page,
                                                       @Query("pageSize") Integer pageSize);


    /**
     * 根据事件状态获取列表
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventReportListByStatus")
    Observable<DataPageValue<EventListVo>> getEventReportListByStatus(@Field("staffId") String staffId,
                                                                      @Field("eventReportType") String eventReportType,
                                                                      @Field("timeType") String timeType,
                                                                      @Field("page") Integer page,
                                                                      @Field("pageSize") Integer pageSize);

    /**
     * 根据事件状态、选择的时间段获得时间段和数目
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventGroupByDateCount")
    Observable<DataValue<EventGroupByDateCountVo>> getEventGroupByDateCount(@Field("staffId") String staffId,
                                                                            @Field("eventReportType") String eventReportType,
                                                                            @Field("timeType") String timeType);


    /**
     * 获取事件咨询数量
     */
    @GET("/api/work/event/getEventConsultAmount")
    Observable<DataValue<EventConsultAmountVo>> getEventConsultAmount(@Query("staffId") String staffId);

    /**
     * 分页获取事件咨询列表
     */
    @GET("/api/work/event/findEventConsultList")
    Observable<DataPageValue<EventConsultVo>> findEventConsultList(@Query("staffId") String staffId, @Query("type") String type, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 获取待检查的事件咨询记录
     */
    @GET("/api/work/event/getEventConsultDetail4Check")
    Observable<DataListValue<EventConsultVo>> getEventConsultDetail4Check(@Query("eventId") String eventId);

    /**
     * 获取点赞总数
     */
    @GET("/api/work/event/getAllLikes")
    Observable<DataValue<Long>> getAllLikes(@Query("staffId") String staffId);

    /**
     * 获取今日点赞数
     */
    @GET("/api/work/event/getLikesOfToday")
    Observable<DataValue<Long>> getLikesOfToday(@Query("staffId") String staffId);

    /**
     * 创建事件咨询记录
     */
    @FormUrlEncoded
    @POST("/api/work/event/createEventConsult")
    Observable<ReturnValue> createEventConsult(@Field("eventId") String eventId, @Field("content") String content, @Field("creatorName") String creatorName);

    /**
     * 创建事件回复记录
     */
    @FormUrlEncoded
    @POST("/api/work/event/createEventConsultReply")
    Observable<ReturnValue> createEventConsultReply(@Field("eventId") String eventId, @Field("content") String content, @Field("creatorName") String creatorName);

    /**
     * 获得事件回复记录
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventConsultList")
    Observable<DataListValue<EventConsultVo>> getEventConsultList(@Field("eventId") String eventId);

    /**
     * 获取通知公告栏列表
     */
    @GET("/api/work/project/getNoticesList")
    Observable<DataPageValue<NoticeVo>> getNoticesList(@Query("noticeType") String noticeType, @Query("groupId") String groupId, @Query("staffId") String staffId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 具体通知公告
     */
    @GET("/api/work/project/getNotice")
    Observable<DataValue<NoticeVo>> getNotice(@Query("noticeId") String noticeId);

    /**
     * 保存通知浏览记录
     */
    @FormUrlEncoded
    @POST("/api/work/project/saveNoticeBrowse")
    Observable<ReturnValue> saveNoticeBrowse(@Field("staffId") String staffId, @Field("noticeId") String noticeId);

    /**
     * 获取推送消息的员工列表
     */
    @GET("/api/work/workbench/getStaffList")
    Observable<DataListValue<StaffContactVo>> getStaffList(@Query("staffId") String staffId, @Query("userType") String userType);

    /**
     * 获取维修类型的排行榜 --大屏-数据统计
     */
    @GET("/api/work/bigScreen/getEventRepostStatus")
    Observable<DataValue<EventRepostVo>> getEventRepostStatus(@Query("eventType") String eventType, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("projectId") String projectId);

    /**
     * 获取维修数据分析列表 --大屏-数据统计
     */
    @GET("/api/work/bigScreen/getEventRepostType")
    Observable<DataListValue<EventRepostTypeVo>> getEventRepostType();

    /**
     * 获取费用详情列表类型 --大屏-物业费
     */
    @GET("/api/work/bigScreen/getFeeData")
    Observable<DataValue<FeeVo>> getFeeData(@Query("startTime") String startTime, @Query("projectId") String projectId);


    /**
     * 获取开门记录 --大屏-单元门门况实况
     */
    @GET("/api/work/bigScreen/getGuardCardOpen")
    Observable<DataValue<GuardCardLogBo>> getGuardCardOpen(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("projectId") String projectId);

    /**
     * 查询项目
     */
    @GET("/api/work/project/getProjectByStaff")
    Observable<DataListValue<ProjectVo>> getProjectByStaff(@Query("staffId") String staffId);

    /**
     * 查询项目简报
     */
    @GET("/api/work/project/getProjectNotice")
    Observable<DataValue<ProjectNoticeVo>> getProjectNotice(@Query("id") String id);

    /**
     * 查询项目简报列表
     */
    @GET("/api/work/project/getProjectNoticeList")
    Observable<DataPageValue<ProjectNoticeVo>> getProjectNoticeList(@Query("projectId") String projectId, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 查询业主信息
     */
    @GET("/api/work/household/getProprietor")
    Observable<DataValue<ProprietorSingleHouseVo>> getProprietor(@Query("projectId") String projectId, @Query("houseNum") String houseNum);

    /**
     * 查询家庭成员
     */
    @GET("/api/work/household/getResidentList")
    Observable<DataListValue<ResidentVo>> getResidentList(@Query("projectId") String projectId, @Query("houseNum") String houseNum);

    /**
     * 检查是否有咨询
     */
    @GET("/api/work/event/checkEventConsult")
    Observable<ReturnValue> checkEventConsult(@Query("eventConsultId") String eventConsultId, @Query("eventId") String eventId, @Query("content") String content);

    /**
     * 回复事件咨询
     */
    @GET("/api/work/event/replyEventConsult")
    Observable<ReturnValue> replyEventConsult(@Query("eventId") String eventId, @Query("content") String content, @Query("staffId") String staffId, @Query("reviewStaffid") String reviewStaffid);
    /**
     * 登录提醒榜总数
     */
    @GET("/api/work/event/getCountsToHead")
    Observable<DataValue<HeadCountVo>> getCountsToHead(@Query("actor") String actor);

    /**
     * 创建事件评价
     */
    @FormUrlEncoded
    @POST("/api/work/event/createEventAccepterEval")
    Observable<ReturnValue> createEventAccepterEval(@Field("eventId") String eventId, @Field("accepterLikes") String accepterLikes,
                                                    @Field("timeliness") String timeliness, @Field("level") String level,
                                                    @Field("attitude") String attitude, @Field("result") String result);


    /**
     * Fetches a HeadCountVo from the workFlow path keyed by staffId, whereas getCountsToHead above
     * calls the event path keyed by actor. The Java name has to differ because both methods take a
     * single String, and an interface cannot declare two methods with the same name and parameter
     * types. The final path segment is still getCountsToHead. Callers that need both results must
     * subscribe to each Observable separately, because nothing here combines them.
     */
    @GET("/api/work/workFlow/getCountsToHead")
    Observable<DataValue<HeadCountVo>> getCountsToHeadByStaffId(@Query("staffId") String staffId);
    /**
     * 获得事件统计状态
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventReportCountNumber")
    Observable<DataListValue<EventReprtStatusCountVo>> getEventReportCountNumber(@Field("staffId") String staffId);


    /**
     * Posts staffId as its only form field and decodes the reply as one EventReportCountVo.
     * getEventReportCountNumber above takes the same single field on a sibling path but returns a
     * list of EventReprtStatusCountVo. The two differ only in path and response type, so replacing
     * one with the other forces the caller's result handling to change as well. A null staffId
     * leaves the form without that field.
     */
    @FormUrlEncoded
    @POST("/api/work/event/getEventReportCount")
    Observable<DataValue<EventReportCountVo>> getEventReportCount(@Field("staffId") String staffId);

    /**
     * 根据任务节点获取默认处理人
     */
    @GET("/api/work/workFlow/getDefaultUser")
    Observable<DataValue<PropertyStaffVo>> getDefaultUser(@Query("orderId") String orderId, @Query("taskName") String taskName);


    /**
     * 获取员工的管辖项目
     */
    @GET("/api/work/event/getDirectorsByStaffId")
    Observable<DataListValue<DirectorVo>> getDirectorsByStaffId(@Query("staffId") String staffId);


    /**
     * Post to the attendance data initialisation endpoint with no declared parameters. The
     * call carries no staff or date scope, so whatever it initialises is decided entirely by the
     * server. Calling it repeatedly repeats the request each time, because nothing on this side
     * deduplicates calls.
     */
    @POST("/api/work/attendance/initAttendanceData")
    Observable<ReturnValue> initAttendanceData();

    /**
     * Post to the sign record initialisation endpoint, with no declared parameters, like
     * initAttendanceData. It is a separate path, so initialising attendance data does not imply
     * that sign records were initialised too.
     */
    @POST("/api/work/attendance/initSignRecordData")
    Observable<ReturnValue> initSignRecordData();

    @FormUrlEncoded
    @POST("/api/work/guard/createGuardDeviceAlarm")
    Observable<ReturnValue> createGuardDeviceAlarm(@Field("guardNum") String guardNum);

    /**
     * Has exactly the same signature and form body as createGuardDeviceAlarm; the two requests
     * differ only in their path. Choosing the method is therefore the only thing that decides
     * which endpoint receives the value. Retrofit skips null field values, so a null guardNum
     * produces a form with no fields at all rather than an empty guardNum entry.
     */
    @FormUrlEncoded
    @POST("/api/work/guard/createGuardOpenAlarm")
    Observable<ReturnValue> createGuardOpenAlarm(@Field("guardNum") String guardNum);
    /**
     * Looks up a StaffArchiveVo with a GET under the auth group. It is the only call in this
     * interface keyed by custGlobalId rather than by staffId or account. Retrofit URL-encodes the
     * value before placing it in the query string, so spaces or ampersands in the argument do not
     * break the URL. A null argument removes the parameter, and the request then carries no key at
     * all.
     */
    @GET("/api/work/auth/findByCustGlobalId")
    Observable<DataValue<StaffArchiveVo>> findByCustGlobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * Posts processName and oemCode as form fields to initialise a flow chosen by name.
     * initAllFlows, by contrast, takes no arguments and leaves the scope entirely to the server.
     * oemCode is sent under the same key that updateClientId uses. Each subscription sends the
     * request again, and nothing here tracks which flows have already been initialised, so
     * repeated calls reach the server each time.
     */
    @FormUrlEncoded
    @POST("/api/work/workFlow/initFlowByName")
    Observable<ReturnValue> initFlowByName(@Field("processName") String processName, @Field("oemCode") String oemCode);

    /**
     * Posts action, account and id as form fields to a path outside the msg group that the other
     * message calls use. All three are plain strings forwarded without checks. account goes under
     * the same key that login and the password calls use, and id goes under the bare key id.
     * Nothing in the signature ties the three values together, so only the caller ensures they
     * form a consistent combination. A null in any of them drops that key from the form.
     */
    @FormUrlEncoded
    @POST("/api/work/zentao/pushMsgToStaff")
    Observable<ReturnValue> pushMsgToStaff(@Field("action") String action, @Field("account") String account,
                                           @Field("id") String id);
}
