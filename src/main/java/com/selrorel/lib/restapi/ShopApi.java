/*
 * Declares the client side of the shop's HTTP API as Retrofit method signatures, covering goods,
 * cart, orders, supplier administration, addresses, payment, refunds and push notices. GET methods
 * put every argument into the URL query string through @Query. POST methods send theirs as a
 * form-encoded body through @Field. Each call returns an RxJava Observable, and with Retrofit's
 * RxJava adapter the request runs only when that Observable is subscribed. Results come wrapped by
 * response shape: ReturnValue for status-only replies, DataValue for one item, DataListValue for a
 * plain list, and DataPageValue for the paged listings that take currPage and size.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.shop.CartGoodNumberVo;
import com.selrorel.lib.restapi.vo.shop.CartVo;
import com.selrorel.lib.restapi.vo.shop.CatFlashimgVo;
import com.selrorel.lib.restapi.vo.shop.Charge;
import com.selrorel.lib.restapi.vo.shop.GoodsAttrVo;
import com.selrorel.lib.restapi.vo.shop.GoodsBriefVo;
import com.selrorel.lib.restapi.vo.shop.GoodsCategoryCompVo;
import com.selrorel.lib.restapi.vo.shop.GoodsCollectVo;
import com.selrorel.lib.restapi.vo.shop.GoodsVo;
import com.selrorel.lib.restapi.vo.shop.OrderCountVo;
import com.selrorel.lib.restapi.vo.shop.OrderVo;
import com.selrorel.lib.restapi.vo.shop.Refund;
import com.selrorel.lib.restapi.vo.shop.RegionVo;
import com.selrorel.lib.restapi.vo.shop.StreetCategoryVo;
import com.selrorel.lib.restapi.vo.shop.SupplierCategoryVo;
import com.selrorel.lib.restapi.vo.shop.SupplierIncomeVo;
import com.selrorel.lib.restapi.vo.shop.SupplierOrderVo;
import com.selrorel.lib.restapi.vo.shop.SupplierVo;
import com.selrorel.lib.restapi.vo.shop.SuppliersCollectVo;
import com.selrorel.lib.restapi.vo.shop.UserAddressVo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopApi {


    /**
     * 商品 2 购物车
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/addGoods2Cart")
    Observable<ReturnValue> addGoods2Cart(@Field("custGlobalId") String custGlobalId, @Field("goodsId") Integer goodsId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/cancelOrder")
    Observable<ReturnValue> cancelOrder(@Field("orderId") Long orderId);

    /**
     * 修改默认地址
     */
    @FormUrlEncoded
    @POST("/api/o2o/user/changeDefaultAddress")
    Observable<ReturnValue> changeDefaultAddress(@Field("custGlobalId") String custGlobalId, @Field("addressId") Long addressId);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/confirmReceipt")
    Observable<ReturnValue> confirmReceipt(@Field("orderId") Long orderId);

    /**
     * 增加商品收藏
     */
    @FormUrlEncoded
    @POST("/api/o2o/goods/createGoodsCollect")
    Observable<DataValue<GoodsCollectVo>> createGoodsCollect(@Field("recId") Integer recId, @Field("userId") Integer userId, @Field("goodsId") Integer goodsId, @Field("addTime") Integer addTime, @Field("isAttention") Integer isAttention, @Field("custGlobalId") String custGlobalId);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/createOrder")
    Observable<DataValue<OrderVo>> createOrder(@Field("custGlobalId") String custGlobalId, @Field("mobile") String mobile, @Field("addressId") Long addressId, @Field("goodsIdAndNum") String goodsIdAndNum, @Field("isCart") String isCart, @Field("payId") Integer payId);

    /**
     * 创建拆单
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/createOrderList")
    Observable<DataListValue<OrderVo>> createOrderList(@Field("custGlobalId") String custGlobalId, @Field("mobile") String mobile, @Field("addressId") Long addressId, @Field("goodsIdAndNum") String goodsIdAndNum, @Field("isCart") String isCart, @Field("payId") Integer payId);

    /**
     * 增加商家收藏
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/createSuppliersCollect")
    Observable<DataValue<SuppliersCollectVo>> createSuppliersCollect(@Field("recId") Integer recId, @Field("userId") Integer userId, @Field("supplierId") Integer supplierId, @Field("addTime") Integer addTime, @Field("isAttention") Integer isAttention, @Field("custGlobalId") String custGlobalId);

    /**
     * 删除购物车产品
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/deleteCartGoods")
    Observable<ReturnValue> deleteCartGoods(@Field("cartId") Long cartId);

    /**
     * 删除商品
     */
    @FormUrlEncoded
    @POST("/api/o2o/goods/deleteGoods")
    Observable<ReturnValue> deleteGoods(@Field("goodsId") Integer goodsId);

    /**
     * 删除商品收藏
     */
    @FormUrlEncoded
    @POST("/api/o2o/goods/deleteGoodsCollect")
    Observable<ReturnValue> deleteGoodsCollect(@Field("recId") Integer recId);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/deleteOrder")
    Observable<ReturnValue> deleteOrder(@Field("orderId") Long orderId);

    /**
     * 删除商家收藏
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/deleteSuppliersCollect")
    Observable<ReturnValue> deleteSuppliersCollect(@Field("recId") Integer recId);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("/api/o2o/user/deleteUserAddress")
    Observable<ReturnValue> deleteUserAddress(@Field("addressId") Long addressId);

    /**
     * 减少购物车某产品数量
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/descCartGoodsNum")
    Observable<DataValue<CartGoodNumberVo>> descCartGoodsNum(@Field("cartId") Long cartId);

    /**
     * 商品分类
     */
    @GET("/api/o2o/goods/getCategory")
    Observable<DataValue<GoodsCategoryCompVo>> getCategory();

    /**
     * 根据商家id 获取待审核商品
     */
    @GET("/api/o2o/admin/getCheckGoodsDetail")
    Observable<DataPageValue<GoodsVo>> getCheckGoodsDetail(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size, @Query("supplierStatus") Integer supplierStatus);

    /**
     * get促销商品详情
     *
     * @param currPage
     * @param size
     */
    @GET("/api/o2o/goods/getEnjoyGoodsDetail")
    Observable<DataPageValue<GoodsVo>> getEnjoyGoodsDetail(@Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * get商品规格详情
     *
     * @param goodsId
     */
    @GET("/api/o2o/goods/getGoodsAttrDetail")
    Observable<DataListValue<GoodsAttrVo>> getGoodsAttrDetail(@Query("goodsId") Integer goodsId);

    /**
     * get用户喜欢的商品
     *
     * @param custGlobalId
     * @param currPage
     * @param size
     */
    @GET("/api/o2o/goods/getGoodsCollectBycustGlobalId")
    Observable<DataPageValue<GoodsVo>> getGoodsCollectBycustGlobalId(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * get商品详情
     *
     * @param goodsId
     */
    @GET("/api/o2o/goods/getGoodsDetail")
    Observable<DataValue<GoodsVo>> getGoodsDetail(@Query("goodsId") Integer goodsId);

    /**
     * 根据分类id和商家id获取商品
     */
    @GET("/api/o2o/goods/getGoodsDetailByCatIdAndSupplierId")
    Observable<DataPageValue<GoodsVo>> getGoodsDetailByCatIdAndSupplierId(@Query("supplierId") Integer supplierId, @Query("catId") Integer catId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * get商品详情历史足迹
     *
     * @param custGlobalId
     * @param currPage
     * @param size
     */
    @GET("/api/o2o/goods/getGoodsDetailHistoryByUserID")
    Observable<DataPageValue<GoodsVo>> getGoodsDetailHistoryByUserID(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 统计购物车有多少种商品
     */
    @GET("/api/o2o/order/getGoodsNum4Cart")
    Observable<DataValue<Integer>> getGoodsNum4Cart(@Query("custGlobalId") String custGlobalId);

    /**
     * 根据商家id 获取审核未通过商品
     */
    @GET("/api/o2o/admin/getNotPassGoodsDetail")
    Observable<DataPageValue<GoodsVo>> getNotPassGoodsDetail(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据分类id和商家id获取在售商品
     */
    @GET("/api/o2o/goods/getOnSaleGoodsDetailByCatIdAndSupplierId")
    Observable<DataPageValue<GoodsVo>> getOnSaleGoodsDetailByCatIdAndSupplierId(@Query("supplierId") Integer supplierId, @Query("catId") Integer catId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家id 获取在售商品
     */
    @GET("/api/o2o/admin/getSaleGoodsDetail")
    Observable<DataPageValue<GoodsVo>> getSaleGoodsDetail(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据custGlobalId商家信息
     */
    @GET("/api/o2o/admin/getSupplierByCustId")
    Observable<DataPageValue<SupplierVo>> getSupplierByCustId(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据id获取商家信息
     */
    @GET("/api/o2o/admin/getSupplierByID")
    Observable<DataValue<SupplierVo>> getSupplierByID(@Query("supplierId") Integer supplierId);

    /**
     * 根据id获取该商家的分类
     */
    @GET("/api/o2o/admin/getSupplierCategoryBySupplierId")
    Observable<DataPageValue<SupplierCategoryVo>> getSupplierCategoryBySupplierId(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据街道分类id获取该分类的商家信息
     */
    @GET("/api/o2o/admin/getSupplierDetailByStreetCategory")
    Observable<DataPageValue<SupplierVo>> getSupplierDetailByStreetCategory(@Query("typeId") Integer typeId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家id获取订单详情
     */
    @GET("/api/o2o/admin/getSupplierOrderDetail")
    Observable<DataValue<SupplierOrderVo>> getSupplierOrderDetail(@Query("supplierId") Integer supplierId);

    /**
     * 根据商家id 查询
     */
    @GET("/api/o2o/admin/getSupplierPaidBriefById")
    Observable<DataValue<SupplierIncomeVo>> getSupplierPaidBriefById(@Query("supplierId") Integer supplierId, @Query("inputDate") String inputDate);

    /**
     * get商家收藏信息
     *
     * @param custGlobalId
     * @param currPage
     * @param size
     */
    @GET("/api/o2o/admin/getSuppliersCollectBycustGlobalId")
    Observable<DataPageValue<SupplierVo>> getSuppliersCollectBycustGlobalId(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家id 获取下架商品
     */
    @GET("/api/o2o/admin/getUnsaleGoodsDetail")
    Observable<DataPageValue<GoodsVo>> getUnsaleGoodsDetail(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 增加购物车某产品数量
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/incrCartGoodsNum")
    Observable<DataValue<CartGoodNumberVo>> incrCartGoodsNum(@Field("cartId") Long cartId);

    /**
     * 获取所有订单
     */
    @GET("/api/o2o/order/listAllOrder")
    Observable<DataPageValue<OrderVo>> listAllOrder(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 查询商家全部订单
     */
    @GET("/api/o2o/admin/listAllOrderBySupplierID")
    Observable<DataPageValue<OrderVo>> listAllOrderBySupplierID(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 获取街道分类
     */
    @GET("/api/o2o/admin/listAllStreetCategory")
    Observable<DataListValue<StreetCategoryVo>> listAllStreetCategory();

    /**
     * 根据分类ID获取货品
     */
    @GET("/api/o2o/goods/listByCatId")
    Observable<DataPageValue<GoodsBriefVo>> listByCatId(@Query("categoryId") Integer categoryId, @Query("projectCode") String projectCode, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 购物车商品
     */
    @GET("/api/o2o/order/listCartGoods")
    Observable<DataPageValue<CartVo>> listCartGoods(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 获取待评价的订单
     */
    @GET("/api/o2o/order/listNotEvaluatedOrder")
    Observable<DataPageValue<OrderVo>> listNotEvaluatedOrder(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 查询待发货订单
     */
    @GET("/api/o2o/admin/listNotShippedOrder")
    Observable<DataPageValue<OrderVo>> listNotShippedOrder(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 待付款订单
     */
    @GET("/api/o2o/admin/listObligationOrder")
    Observable<DataPageValue<OrderVo>> listObligationOrder(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据时间段查询订单
     */
    @GET("/api/o2o/admin/listOrdersByTime")
    Observable<DataPageValue<OrderVo>> listOrdersByTime(@Query("supplierId") Integer supplierId, @Query("orderTimeFrom") String orderTimeFrom, @Query("orderTimeEnd") String orderTimeEnd, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家id 按照当天日期查询
     */
    @GET("/api/o2o/admin/listOrdersByToday")
    Observable<DataPageValue<OrderVo>> listOrdersByToday(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家id 按照时间段查询已付款订单
     */
    @GET("/api/o2o/admin/listPaidOrdersByTime")
    Observable<DataPageValue<OrderVo>> listPaidOrdersByTime(@Query("supplierId") Integer supplierId, @Query("orderTimeFrom") String orderTimeFrom, @Query("orderTimeEnd") String orderTimeEnd, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 查询已付款订单
     */
    @GET("/api/o2o/order/listPendingOrder")
    Observable<DataPageValue<OrderVo>> listPendingOrder(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 获取退款订单
     */
    @GET("/api/o2o/order/listRefundOrder")
    Observable<DataPageValue<OrderVo>> listRefundOrder(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 获取地址信息
     */
    @GET("/api/o2o/common/listRegionByParentId")
    Observable<DataListValue<RegionVo>> listRegionByParentId(@Query("parentId") Integer parentId);

    /**
     * 根据custGlobalId查找已发货订单
     */
    @GET("/api/o2o/order/listShippedOrder")
    Observable<DataPageValue<OrderVo>> listShippedOrder(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 查询退款订单
     */
    @GET("/api/o2o/admin/listSupplierRefundOrder")
    Observable<DataPageValue<OrderVo>> listSupplierRefundOrder(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家编码查询已发货订单
     */
    @GET("/api/o2o/admin/listSupplierShippedOrder")
    Observable<DataPageValue<OrderVo>> listSupplierShippedOrder(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 查询待发货订单
     */
    @GET("/api/o2o/order/listToBeShippOrder")
    Observable<DataPageValue<OrderVo>> listToBeShippOrder(@Query("custGlobalId") String custGlobalId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * 根据商家id 查询待确认收货订单
     */
    @GET("/api/o2o/admin/listUnConfirmedOrder")
    Observable<DataPageValue<OrderVo>> listUnConfirmedOrder(@Query("supplierId") Integer supplierId, @Query("currPage") Integer currPage, @Query("size") Integer size);

    /**
     * get地址列表
     *
     * @param custGlobalId
     */
    @GET("/api/o2o/user/listUserAddress")
    Observable<DataListValue<UserAddressVo>> listUserAddress(@Query("custGlobalId") String custGlobalId);

    /**
     * 商家修改商品库存
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/modifyGoodStock")
    Observable<ReturnValue> modifyGoodStock(@Field("goodsId") Integer goodsId, @Field("goodsNumber") Integer goodsNumber);

    /**
     * 修改商品
     *
     * @param goodsId
     * @param catId
     * @param goodsSn
     * @param goodsName
     * @param goodsNameStyle
     * @param keywords
     * @param clickCount
     * @param brandId
     * @param providerName
     * @param goodsNumber
     * @param goodsWeight
     * @param marketPrice
     * @param shopPrice
     * @param promotePrice
     * @param bonusTypeId
     * @param goodsBrief
     * @param goodsDesc
     * @param goodsImg
     * @param goodsThumb
     * @param originalImg
     * @param isReal
     * @param extensionCode
     * @param isOnSale
     * @param isAloneSale
     * @param isShipping
     * @param integral
     * @param addTime
     * @param sortOrder
     * @param isDelete
     * @param isBest
     * @param isNew
     * @param isHot
     * @param isPromote
     * @param giveIntegral
     * @param rankIntegral
     * @param lastUpdate
     * @param goodsType
     * @param suppliersId
     * @param sellerNote
     */
    @FormUrlEncoded
    @POST("/api/o2o/goods/modifyGoods")
    Observable<ReturnValue> modifyGoods(@Field("goodsId") Integer goodsId, @Field("catId") Integer catId, @Field("goodsSn") String goodsSn, @Field("goodsName") String goodsName, @Field("goodsNameStyle") String goodsNameStyle, @Field("clickCount") Integer clickCount, @Field("brandId") Integer brandId, @Field("providerName") String providerName, @Field("goodsNumber") Integer goodsNumber, @Field("goodsWeight") Double goodsWeight, @Field("marketPrice") Double marketPrice, @Field("shopPrice") Double shopPrice, @Field("promotePrice") Double promotePrice, @Field("promoteStartDate") Integer promoteStartDate, @Field("promoteEndDate") Integer promoteEndDate, @Field("warnNumber") Integer warnNumber, @Field("keywords") String keywords, @Field("goodsBrief") String goodsBrief, @Field("goodsDesc") String goodsDesc, @Field("goodsThumb") String goodsThumb, @Field("goodsImg") String goodsImg, @Field("originalImg") String originalImg, @Field("isReal") Integer isReal, @Field("extensionCode") String extensionCode, @Field("isOnSale") Integer isOnSale, @Field("isAloneSale") Integer isAloneSale, @Field("isShipping") Integer isShipping, @Field("integral") Integer integral, @Field("addTime") Integer addTime, @Field("sortOrder") Integer sortOrder, @Field("isDelete") Integer isDelete, @Field("isBest") Integer isBest, @Field("isNew") Integer isNew, @Field("isHot") Integer isHot, @Field("isPromote") Integer isPromote, @Field("bonusTypeId") Integer bonusTypeId, @Field("lastUpdate") Integer lastUpdate, @Field("goodsType") Integer goodsType, @Field("sellerNote") String sellerNote, @Field("giveIntegral") Integer giveIntegral, @Field("rankIntegral") Integer rankIntegral, @Field("suppliersId") Integer suppliersId, @Field("supplierId") Integer supplierId, @Field("totalOrder") String totalOrder, @Field("buyNum") Integer buyNum, @Field("supplierStatus") Integer supplierStatus);

    /**
     * 商家商品上架
     */
    @FormUrlEncoded
    @POST("/api/o2o/goods/modifyGoodsOnSaleBySupplierId")
    Observable<ReturnValue> modifyGoodsOnSaleBySupplierId(@Field("supplierId") Integer supplierId);

    /**
     * 商家商品下架
     */
    @FormUrlEncoded
    @POST("/api/o2o/goods/modifyGoodsUnSaleBySupplierId")
    Observable<ReturnValue> modifyGoodsUnSaleBySupplierId(@Field("supplierId") Integer supplierId);

    /**
     * 修改开店状态
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/modifyOpenStatus")
    Observable<ReturnValue> modifyOpenStatus(@Field("supplierId") Integer supplierId, @Field("openStatus") Integer openStatus);

    /**
     * 修改订单状态
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/modifyOrderStatus")
    Observable<ReturnValue> modifyOrderStatus(@Field("orderId") Long orderId, @Field("orderStatus") Integer orderStatus);

    /**
     * 修改配送状态
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/modifyShippingStatus")
    Observable<ReturnValue> modifyShippingStatus(@Field("orderId") Long orderId, @Field("shippingStatus") Integer shippingStatus);

    /**
     * 根据用户id修改商家的信息
     *
     * @param supplierId
     * @param userId
     * @param custGlobalId
     * @param supplierName
     * @param companyName
     * @param open
     * @param openStart
     * @param openEnd
     * @param address
     * @param tel
     * @param zhizhao
     * @param status
     * @param logo
     * @param shopName
     */
    @FormUrlEncoded
    @POST("/api/o2o/admin/modifySupplier")
    Observable<ReturnValue> modifySupplier(@Field("supplierId") Integer supplierId, @Field("userId") Integer userId, @Field("custGlobalId") String custGlobalId, @Field("supplierName") String supplierName, @Field("companyName") String companyName, @Field("open") Integer open, @Field("openStart") Long openStart, @Field("openEnd") Long openEnd, @Field("address") String address, @Field("tel") String tel, @Field("zhizhao") String zhizhao, @Field("status") Integer status, @Field("logo") String logo, @Field("shopName") String shopName);

    /**
     * 获取支付凭证
     *
     * @param channel
     * @param orderNo
     * @param amount
     * @param goodsTitle
     * @param goodsDescribe
     * @param clientIp
     */
    @FormUrlEncoded
    @POST("/api/o2o/pay/obtainPaymentCredentials")
    Observable<DataValue<Charge>> obtainPaymentCredentials(@Field("channel") String channel, @Field("orderNo") String orderNo, @Field("amount") Double amount, @Field("goodsTitle") String goodsTitle, @Field("goodsDescribe") String goodsDescribe, @Field("clientIp") String clientIp);

    /**
     * 订单详情
     */
    @GET("/api/o2o/order/orderDetail")
    Observable<DataValue<OrderVo>> orderDetail(@Query("orderId") Long orderId);

    /**
     * 订单支付成功
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/orderPaySucceed")
    Observable<ReturnValue> orderPaySucceed(@Field("orderNo") String orderNo, @Field("moneyPaid") Double moneyPaid, @Field("chargeId") String chargeId);

    /**
     * 消息推送:审核结果反馈
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/pushSingleToUserByMobileWhenChecked")
    Observable<ReturnValue> pushSingleToUserByMobileWhenChecked(@Field("goodsId") Integer goodsId, @Field("mobile") String mobile);

    /**
     * 消息推送:发货推送
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/pushSingleToUserByMobileWhenDeliver")
    Observable<ReturnValue> pushSingleToUserByMobileWhenDeliver(@Field("orderId") Long orderId);

    /**
     * 消息推送:库存不足提醒
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/pushSingleToUserByMobileWhenLowStocks")
    Observable<ReturnValue> pushSingleToUserByMobileWhenLowStocks(@Field("goodsId") Integer goodsId);

    /**
     * 消息推送:审核未通过反馈
     */
    @FormUrlEncoded
    @POST("/api/o2o/order/pushSingleToUserByMobileWhenUnChecked")
    Observable<ReturnValue> pushSingleToUserByMobileWhenUnChecked(@Field("goodsId") Integer goodsId, @Field("mobile") String mobile);

    /**
     * 查询首页轮播图
     */
    @GET("/api/o2o/goods/queryCatFlashimg")
    Observable<DataListValue<CatFlashimgVo>> queryCatFlashimg();

    /**
     * 订单退款
     */
    @FormUrlEncoded
    @POST("/api/o2o/pay/refund")
    Observable<DataValue<Refund>> refund(@Field("orderId") Long orderId, @Field("amount") Double amount, @Field("description") String description);

    /**
     * 保存地址信息
     */
    @FormUrlEncoded
    @POST("/api/o2o/user/saveUserAddress")
    Observable<DataValue<UserAddressVo>> saveUserAddress(@Field("id") Long id, @Field("userId") String userId, @Field("consignee") String consignee, @Field("mobile") String mobile, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address);

    /**
     * 统计订单数量
     */
    @GET("/api/o2o/order/statOrderCount")
    Observable<DataValue<OrderCountVo>> statOrderCount(@Query("custGlobalId") String custGlobalId);

    /**
     * 查看地址详情
     */
    @GET("/api/o2o/user/viewUserAddress")
    Observable<DataValue<UserAddressVo>> viewUserAddress(@Query("addressId") Long addressId);
}
