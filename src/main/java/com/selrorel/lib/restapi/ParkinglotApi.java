package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.parkinglot.AccessRecordVo;
import com.selrorel.lib.restapi.vo.parkinglot.Charge;
import com.selrorel.lib.restapi.vo.parkinglot.FeePayVo;
import com.selrorel.lib.restapi.vo.parkinglot.FindPaymentByCarNoVo;
import com.selrorel.lib.restapi.vo.parkinglot.LicenseCheckVo;
import com.selrorel.lib.restapi.vo.parkinglot.LicenseLockVo;
import com.selrorel.lib.restapi.vo.parkinglot.ParkingBookVo;
import com.selrorel.lib.restapi.vo.parkinglot.ParkingRentalApplyVo;
import com.selrorel.lib.restapi.vo.parkinglot.ParkingRentalVo;
import com.selrorel.lib.restapi.vo.parkinglot.ParkingVo;
import com.selrorel.lib.restapi.vo.parkinglot.UnBookNumberVo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 停车场API
 */
public interface ParkinglotApi {

    /**
     * 获取停车卡开卡编号
     * @param custGlobalId 客户id
     * @return
     */
    @GET("/api/finger/parking/getParkingBookNumber")
    Observable<DataListValue<UnBookNumberVo>> getParkingBookNumber(@Query("custGlobalId") String custGlobalId);

    /**
     * 记录车牌识别信息
     *
     * @param parkinglotId 停车场id
     * @param position     识别位置
     * @param license      车牌
     * @param accessType   "out": 进入停车场，"in":出停车场
     * @param imgUrl       车牌图片url
     * @param channel      通道号
     * @param recotime     车牌识别时间
     * @param deviceSn     设备id
     * @param cardType     车辆类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/accessRecord/saveAccessRecord")
    Observable<ReturnValue> saveAccessRecord(
            @Field("parkinglotId") String parkinglotId,
            @Field("position") String position,
            @Field("license") String license,
            @Field("accessType") String accessType,
            @Field("imgUrl") String imgUrl,
            @Field("channel") String channel,
            @Field("recotime") String recotime,
            @Field("deviceSn") String deviceSn,
            @Field("cardType") String cardType);

    /**
     * 车牌识别存库与检查月卡,用于室内机识别车牌不开杆
     *
     * @param parkinglotId 停车场id
     * @param license      车牌
     * @param recotime     车牌识别时间
     * @param channel      通道号
     * @param position     识别位置
     * @param imgUrl       车牌图片url
     * @param deviceSn     设备id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/accessRecord/saveAccessRecognition")
    Observable<DataValue<LicenseCheckVo>> saveAccessRecognition(
            @Field("parkinglotId") String parkinglotId,
            @Field("license") String license,
            @Field("recotime") String recotime,
            @Field("channel") String channel,
            @Field("position") String position,
            @Field("imgUrl") String imgUrl,
            @Field("deviceSn") String deviceSn);

    /**
     * 创建停车卡开卡
     *
     * @param parkinglotCode 停车场编号
     * @param license        车牌
     * @param custGlobalId   客户id
     * @param intoTime       进入时间
     * @param outTime        离开时间
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/parking/createParkingBook")
    Observable<ReturnValue> createParkingBook(
            @Field("parkinglotCode") String parkinglotCode,
            @Field("license") String license,
            @Field("custGlobalId") String custGlobalId,
            @Field("intoTime") String intoTime,
            @Field("outTime") String outTime);

    /**
     * 获取客户收费项列表
     *
     * @param payer     缴费人
     * @param status    状态 1 已缴费 2 待缴费  3 已手动结算  4 已逃费
     * @param feeType   水费 ，电费 ,停车费,物业费
     * @param currentPage 起始页
     * @param pageSize  每页条数
     * @return
     */
    @GET("/api/finger/fee/getPaymentList")
    Observable<DataListValue<FeePayVo>> getPaymentList(
            @Query("payer") String payer,
            @Query("status") String status,
            @Query("feeType") String feeType,
            @Query("currentPage")Integer currentPage,
            @Query("pageSize")Integer pageSize);

    /**
     * 开卡记录
     *
     * @param custGlobalId 客户id
     * @return
     */
    @GET("/api/finger/parking/listParkingBook4NotUsedByCustGLobalId")
    Observable<DataListValue<ParkingBookVo>> listParkingBook4NotUsedByCustGLobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * 开卡记录
     *
     * @param custGlobalId 客户id
     * @return
     */
    @GET("/api/finger/parking/listParkingBook4PageByCustGlobalId")
    Observable<DataPageValue<ParkingBookVo>> listParkingBook4PageByCustGlobalId(@Query("custGlobalId") String custGlobalId,
                                                                                @Query("page")Integer page,
                                                                                @Query("pageSize")Integer pageSize);

    /**
     * 获取停车位租用申请记录
     *
     * @param custGlobalId 客户id
     * @return
     */
    @GET("/api/finger/parking/listParkingRentalApplyByCustGlobalId")
    Observable<DataPageValue<ParkingRentalApplyVo>> listParkingRentalApplyByCustGlobalId(@Query("custGlobalId") String custGlobalId,
                                                                                         @Query("page")Integer page,
                                                                                         @Query("pageSize")Integer pageSize);

    /**
     * 获取停车位租用列表
     *
     * @param custGlobalId 客户id
     * @return
     */
    @GET("/api/finger/parking/getParkingByCustGlobalId")
    Observable<DataListValue<ParkingRentalVo>> getParkingByCustGlobalId(@Query("custGlobalId") String custGlobalId);

    /**
     * 取消订单
     *
     * @param parkingBookId 订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/parking/cancelParkingBook")
    Observable<ReturnValue> cancelParkingBook(@Field("parkingBookId") String parkingBookId);

    /**
     * 获取客户白名单车牌列表
     *
     * @param custGlobalId 客户id
     * @return
     */
    @GET("/api/finger/fee/getCarNoListByCharge")
    Observable<DataListValue<LicenseLockVo>> getCarNoListByCharge(@Query("custGlobalId") String custGlobalId);

    /**
     * 根据车牌号查询停车记录
     *
     * @param carNo 车牌号
     * @return
     */
    @GET("/api/finger/fee/findPaymentByCarNo")
    Observable<DataValue<FindPaymentByCarNoVo>> findPaymentByCarNo(@Query("carNo") String carNo);

    /**
     * 获取支付凭证
     *
     * @param channel       //ali_app(支付宝app支付),ali_wap(支付宝手机网页支付),wx_app(微信app支付),wx_pub(微信公众账号支付),upacp(银联支付),upacp_pc(银联电脑网站支付)
     * @param orderNo       //商户订单号
     * @param amount        //总金额，单位为分
     * @param goodsTitle    //商品标题
     * @param goodsDescribe //商品描述信息
     * @param clientIp      //客户端的 IP 地址
     * @param productId     //商品ID
     * @param feeType       //费用类型(1,水,2电,4停车费)
     * @param custGlobalId  //铃铛id
     * @param businessId    //商家id
     * @param parkinglotCode    //项目id
     * @return 支付凭证
     */
    @FormUrlEncoded
    @POST("/api/finger/pay/obtainPaymentCredentials")
    Observable<DataValue<Charge>> obtainPaymentCredentials(@Field("channel")String channel,
                                                           @Field("orderNo")String orderNo,
                                                           @Field("amount")Double amount,
                                                           @Field("goodsTitle")String goodsTitle,
                                                           @Field("goodsDescribe")String goodsDescribe,
                                                           @Field("clientIp")String clientIp,
                                                           @Field("productId")String productId,
                                                           @Field("feeType")Integer feeType,
                                                           @Field("custGlobalId")String custGlobalId,
                                                           @Field("businessId")String businessId,
                                                           @Field("parkinglotCode")String parkinglotCode);

    /**
     * 保存道闸信息
     * @param operatorId    变更者id
     * @param license       车牌id
     * @param status        oprn 出入限制, close 出入自由
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/accessLock/saveAccessLock")
    Observable<ReturnValue> saveAccessLock(@Field("operatorId")String operatorId,
                                           @Field("license")String license,
                                           @Field("status")String status);

    /**
     * 检查订单是否超期,已发起方式行展期申请
     * @param parkingId       //停车位
     * @param parkingRentalId //租用记录id
     * @param dealType        //展期方式
     * @param custGlobalId    //客户id
     * @param startDate       //开始时间
     * @param endDate         //结束时间
     * @param applyDate       //申请日期
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/parking/createParkingRentalApply")
    Observable<ReturnValue> createParkingRentalApply(@Field("parkingId")String parkingId,
                                                     @Field("parkingRentalId")String parkingRentalId,
                                                     @Field("dealType")String dealType,
                                                     @Field("custGlobalId")String custGlobalId,
                                                     @Field("startDate")String startDate,
                                                     @Field("endDate")String endDate,
                                                     @Field("applyDate")String applyDate);

    /**
     * 推动进入通道测试
     * @param custGlobalId  //客户id
     * @param license       //车牌
     * @return
     */
    @FormUrlEncoded
    @POST("/api/finger/accessLock/pushTest")
    Observable<ReturnValue> pushTest(@Field("custGlobalId")String custGlobalId,
                                     @Field("license")String license);

    /**
     * 获取停车场详情
     */
    @GET("/api/finger/parking/getParkingById")
    Observable<DataValue<ParkingVo>> getParkingById(@Query("id")String id);

    /**
     * 获取客户锁定车牌列表
     */
    @GET("/api/finger/accessLock/listLicenseByCustGlobalId")
    Observable<DataListValue<LicenseLockVo>> listLicenseByCustGlobalId(@Query("custGlobalId")String custGlobalId);

    /*
     * 获取车牌出入记录
     */
    @GET("/api/finger/accessRecord/listAccessRecordByCustGlobalId")
    Observable<DataPageValue<AccessRecordVo>> listAccessRecordByCustGlobalId(@Query("custGlobalId")String custGlobalId,
                                                                             @Query("page")Integer page,
                                                                             @Query("pageSize")Integer pageSize);
}
