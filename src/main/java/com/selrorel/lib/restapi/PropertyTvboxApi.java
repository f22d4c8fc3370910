package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.basiccommon.HouseVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.AppHomeImageVo;
import com.selrorel.lib.restapi.vo.property.CurrNumVo;
import com.selrorel.lib.restapi.vo.property.FeeNotPayVo;
import com.selrorel.lib.restapi.vo.property.MothFeeItemVo;
import com.selrorel.lib.restapi.vo.property.MothFeeVo;
import com.selrorel.lib.restapi.vo.property.NoticeVo;
import com.selrorel.lib.restapi.vo.property.Questionnaire4AppVo;
import com.selrorel.lib.restapi.vo.property.QuestionnaireSubject4AppVo;
import com.selrorel.lib.restapi.vo.property.QuestionnaireSubjectVo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 物业TVbox接口
 *
 */
public interface PropertyTvboxApi {

    /**
     * 住户投票内容查询
     *
     * @param projectId       项目id
     * @param questionnaireId 问卷id
     * @param custGlobalId    用户id
     * @return
     */
    @GET("/api/tvbox/questionnaire/listByUserId")
    Observable<DataListValue<QuestionnaireSubjectVo>> listByUserId(@Query("projectId") String projectId,
                                                                   @Query("questionnaireId") String questionnaireId,
                                                                   @Query("custGlobalId") String custGlobalId);

    /**
     * 获取问卷标题
     * @param questionnaireId 问卷id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/getQuestionnaireInfo")
    Observable<DataValue<Questionnaire4AppVo>> getQuestionnaireInfo(@Field("questionnaireId") String questionnaireId);

    /**
     * 查询问卷调查
     *
     * @param projectId   项目id
     * @param buildingId  楼栋id
     * @param custGlobalId 客户端id
     * @param type        1 投票 2 问卷
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/listQuestionnaires")
    Observable<DataListValue<Questionnaire4AppVo>> listQuestionnaires(@Field("projectId") String projectId,
                                                                      @Field("buildingId") String buildingId,
                                                                      @Field("custGlobalId") String custGlobalId,
                                                                      @Field("type") String type);

    /**
     * 客户端提交问卷调查
     *
     * @param projectId       项目id
     * @param custGlobalId    客户端id
     * @param questionnaireId 问卷id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/commitQuestionnaire")
    Observable<ReturnValue> commitQuestionnaire(@Field("projectId") String projectId,
                                                @Field("questionnaireId") String questionnaireId,
                                                @Field("custGlobalId") String custGlobalId);

    /**
     * 外部网页问卷调查提交
     *
     * @param projectCode     //项目编号
     * @param questionnaireId //问卷id
     * @param custGlobalId    //客户端id
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/commitQuestionnaireByProjectCode")
    Observable<ReturnValue> commitQuestionnaireByProjectCode(@Field("projectCode") String projectCode,
                                                             @Field("questionnaireId") String questionnaireId,
                                                             @Field("custGlobalId") String custGlobalId);

    /**
     * 获取未读取问卷调查数据
     *
     * @param projectId    项目id
     * @param buildingId   楼栋id
     * @param custGlobalId 客户端id
     * @param type         1 投票,2 问卷
     */
    @GET("/api/tvbox/questionnaire/getUnreadCountOfQuestionnaire")
    Observable<DataValue<Long>> getUnreadCountOfQuestionnaire(@Query("projectId") String projectId,
                                                              @Query("buildingId") String buildingId,
                                                              @Query("custGlobalId") String custGlobalId,
                                                              @Query("type") String type);

    /**
     * 创建投票
     *
     * @param projectId      //项目id
     * @param custGlobalId   //客户端id
     * @param subjectId      //问卷id
     * @param subjectItemid  //题目id
     * @param result         //答案信息
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/createVotes")
    Observable<ReturnValue> createVotes(@Field("projectId") String projectId,
                                        @Field("custGlobalId") String custGlobalId,
                                        @Field("subjectId") String subjectId,
                                        @Field("subjectItemid") String subjectItemid,
                                        @Field("result") String result);

    /**
     * 外部网页创建投票
     *
     * @param projectCode     //项目编号
     * @param custGlobalId    //客户端id
     * @param subjectId       //问卷id
     * @param subjectItemid   //题目id
     * @param result          //结果
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/createVotesByProjectCode")
    Observable<ReturnValue> createVotesByProjectCode(@Field("projectCode") String projectCode,
                                                     @Field("custGlobalId") String custGlobalId,
                                                     @Field("subjectId") String subjectId,
                                                     @Field("subjectItemid") String subjectItemid,
                                                     @Field("result") String result);

    /**
     * 获取问卷调查答案
     *
     * @param questionnaireId 问卷调查id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/questionnaire/getSubjectsAndItems")
    Observable<DataListValue<QuestionnaireSubject4AppVo>> getSubjectsAndItems(@Field("questionnaireId") String questionnaireId);

    /**
     * 获取欠费月份信息
     *
     * @param projectId 项目id
     * @param houseNum  房号
     * @param meterType "30oil","10drink"
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/fee/getMonthFeeSumList")
    Observable<DataListValue<MothFeeVo>> getMonthFeeSumList(@Field("projectId") String projectId,
                                                            @Field("houseNum") String houseNum,
                                                            @Field("meterType") String meterType);

    /**
     * 根据唯一项目编号获取欠费月份信息
     *
     * @param projectCode 项目编号
     * @param houseNum    房号
     * @param meterType   "30oil","10drink"
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/fee/getMonthFeeSumListByProjectCode")
    Observable<DataListValue<MothFeeVo>> getMonthFeeSumListByProjectCode(@Field("projectCode") String projectCode,
                                                                         @Field("houseNum") String houseNum,
                                                                         @Field("meterType") String meterType);


    /**
     * 获取当前表读取信息
     *
     * @param projectId 项目id
     * @param houseNum  房间信息
     * @param meterType "30oil","10drink"
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/fee/getCurrNumList")
    Observable<DataListValue<CurrNumVo>> getCurrNumList(@Field("projectId") String projectId,
                                                        @Field("houseNum") String houseNum,
                                                        @Field("meterType") String meterType);


    /**
     * 提交开门信息
     *
     * @param guardDeviceId 智能设备id
     * @param familyId      住户id
     * @param openType      open_callResident (主动呼叫) close_homeResident(关闭) close_centerGuard(通过管理中心) open_homeResident (通过visitor开门)
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/guard/openDoor")
    Observable<ReturnValue> openDoor(@Field("guardDeviceId") String guardDeviceId,
                                     @Field("familyId") String familyId,
                                     @Field("openType") String openType);


    /**
     * 提交通知已读信息
     *
     * @param custGlobalId 客户id
     * @param noticeId     通知id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tvbox/notice/saveNoticeBrowse")
    Observable<ReturnValue> saveNoticeBrowse(@Field("custGlobalId") String custGlobalId,
                                             @Field("noticeId") String noticeId);

    /**
     * 创建微博悬浮窗
     *
     * @param scrollMessageIds 广播信息
     * @param projectId        项目id
     * @param houseNum         房号
     * @param custGlobalId     客户id
     * @return
     */
    @GET("/api/tvbox/ad/createScrollMessagePlay")
    Observable<ReturnValue> createScrollMessagePlay(@Query("scrollMessageIds") String scrollMessageIds,
                                                    @Query("projectId") String projectId,
                                                    @Query("houseNum") String houseNum,
                                                    @Query("custGlobalId") String custGlobalId);

    /**
     * 获取并更新微博id
     *
     * @return
     */
    @GET("/api/tvbox/third/sns/getWeiBoMaxID")
    Observable<DataValue<Integer>> getWeiBoMaxID();

    /**
     * 根据项目id获取首页广告列表
     *
     * @param projectId 项目id
     * @return
     */
    @GET("/api/tvbox/ad/getHomeImages")
    Observable<DataListValue<AppHomeImageVo>> getHomeImages(@Query("projectId") String projectId);

    /**
     * 根据项目id获取首页广告列表
     *
     * @param projectCode 项目编号
     * @param projectId   项目id
     * @return
     */
    @GET("/api/tvbox/ad/getHomeImagesOrProjectCode")
    Observable<DataListValue<AppHomeImageVo>> getHomeImagesOrProjectCode(@Query("projectCode") String projectCode,
                                                                         @Query("projectId") String projectId);

    /**
     * 获取余额及未缴费用
     *
     * @param projectId 项目ID
     * @param houseNum  房号
     * @param meterType 表位类型 30oil,10drink
     */
    @FormUrlEncoded
    @POST("/api/tvbox/fee/getBalanceAndNotPay")
    Observable<DataValue<FeeNotPayVo>> getBalanceAndNotPay(@Field("projectId") String projectId,
                                                           @Field("houseNum") String houseNum,
                                                           @Field("meterType") String meterType);

    /**
     * 获取物业公告消息
     *
     * @param projectId    //项目id
     * @param houseNum     //房间
     * @param noticeId     //公告id
     */
    @GET("/api/tvbox/notice/getNotice")
    Observable<DataValue<NoticeVo>> getNotice(@Query("noticeId") String noticeId,
                                              @Query("projectId") String projectId,
                                              @Query("houseNum") String houseNum);

    /**
     * 获取公告信息列表
     *
     * @param noticeType   //"property"公告, "charge"账单,'rescue' 救援，'heatalarm' 消防报警,repair 报修
     * @param projectCode  //项目code
     * @param houseNum     //房间
     * @param custGlobalId //铃铛id
     * @param page         //页码
     * @param pageSize     //页数
     */
    @GET("/api/tvbox/notice/getNoticeList")
    Observable<DataPageValue<NoticeVo>> getNoticeList(@Query("noticeType") String noticeType,
                                                      @Query("projectCode") String projectCode,
                                                      @Query("houseNum") String houseNum,
                                                      @Query("custGlobalId") String custGlobalId,
                                                      @Query("page") Integer page,
                                                      @Query("pageSize") Integer pageSize);

    /**
     * 获取公告信息未读条目数
     *
     * @param noticeType   //"property"公告, "charge"账单,'rescue' 救援，'heatalarm' 消防报警,repair 报修
     * @param projectCode  //项目code
     * @param houseNum     //房间
     * @param custGlobalId //铃铛id
     */
    @GET("/api/tvbox/notice/getNoticeUnreadCount")
    Observable<DataValue<Integer>> getNoticeUnreadCount(@Query("noticeType") String noticeType,
                                                        @Query("projectCode") String projectCode,
                                                        @Query("houseNum") String houseNum,
                                                        @Query("custGlobalId") String custGlobalId);

    /**
     * 获取运营代码
     *
     * @param custGlobalId //铃铛id
     * @param projectId    //项目id
     */
    @GET("/api/tvbox/user/getOemCode")
    Observable<DataValue<String>> getOemCode(@Query("custGlobalId") String custGlobalId,
                                             @Query("projectId") String projectId);

    /**
     * 更新账单浏览时间
     *
     * @param feeNoticeDetailId 费用通告ID
     */
    @FormUrlEncoded
    @POST("/api/tvbox/fee/updateBrowseNumAndBowseTime")
    Observable<ReturnValue> updateBrowseNumAndBowseTime(@Field("feeNoticeDetailId") String feeNoticeDetailId);

    /**
     * 获取用户openId
     *
     * @param custGlobalId //铃铛id
     * @param projectId    //项目id
     * @param projectCode  //项目编码
     */
    @GET("/api/tvbox/user/getOpenId")
    Observable<DataValue<String>> getOpenId(@Query("custGlobalId") String custGlobalId,
                                            @Query("projectId") String projectId,
                                            @Query("projectCode") String projectCode);

    /**
     * 根据项目编号和房号获取房间信息
     *
     * @param projectCode //项目编号
     * @param houseNum    //房号
     */
    @GET("/api/tvbox/property/house/getHouseByHouseNumAndProjectCode")
    Observable<DataValue<HouseVo>> getHouseByHouseNumAndProjectCode(@Query("projectCode") String projectCode,
                                                                    @Query("houseNum") String houseNum);

    /**
     * 根据项目id和房号获取用户月份费用信息项
     *
     * @param projectId 项目id
     * @param houseNum  房号
     * @param yearofmonth //付费YYYY--MM
     */
    @FormUrlEncoded
    @POST("/api/tvbox/fee/getMonthFeeItemList")
    Observable<DataListValue<MothFeeItemVo>> getMonthFeeItemList(@Field("projectId") String projectId,
                                                                 @Field("houseNum") String houseNum,
                                                                 @Field("yearofmonth") String yearofmonth);

}
