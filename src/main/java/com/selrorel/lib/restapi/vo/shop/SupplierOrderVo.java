/*
 * Carries one supplier's order counts, goods counts and income figures as a mutable value object.
 * Each field has one getter and one setter that read or write it directly, with no validation,
 * derivation or defaulting. Nothing links the fields: totalOrderCount, for example, is never
 * checked against todayOrderCount or the other counts, so whoever fills the object must keep them
 * consistent. All fields are boxed types that stay null until set, so an unset count reads back as
 * null rather than 0.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SupplierOrderVo extends BaseValue {

  /**
   * Fixed at -1. If instances go through Java serialization, the stream records this value, and
   * reading fails when it differs from the class's current value, so keep it unchanged unless old
   * serialized forms should be rejected.
   */
  private static final long serialVersionUID = -1L;

  /**
   * 供应商名称
   */
  protected String supplierName;
  /**
   * 供应商今日收益
   */
  protected Double supplierTodayIncome;
  /**
   * 供应商ID
   */
  protected Integer supplierId;
  /**
   * 待确认订单数量
   */
  protected Integer toBeConfirmedOrderCount;
  /**
   * 供应商销售商品数量
   */
  protected Integer supplierSaleGoodsCount;
  /**
   * 今日订单数
   */
  protected Integer todayOrderCount;

  /**
   * Held as a binary Double, like supplierTodayIncome, so decimal amounts are approximate: 0.1 +
   * 0.2 gives 0.30000000000000004. Round sums before displaying or comparing them.
   */
  protected Double supplierMonthIncome;

  /**
   * A Long here while supplierId is an Integer, so the two cannot be assigned to each other
   * without an explicit conversion.
   */
  protected Long userId;

  /**
   * 上架商品数量
   */
  protected Integer supplierGoodsCount;

  /**
   * 待审核商品数量
   */
  protected Integer supplierReviewGoodsCount;

  /**
   * 售后单数量
   */
  protected Integer afterSaleOrdersCount;

  /**
   * 仓库商品数量
   */
  protected Integer supplierStoreGoodsCount;

  /**
   * 缺货商品数量
   */
  protected Integer backOrderCount;

  /**
   * 待收货订单数量
   */
  protected Integer toBeReceivedOrderCount;
  /**
   * 全部订单数量
   */
  protected Integer totalOrderCount;


  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  public Double getSupplierTodayIncome() {
    return supplierTodayIncome;
  }

  public void setSupplierTodayIncome(Double supplierTodayIncome) {
    this.supplierTodayIncome = supplierTodayIncome;
  }

  public Integer getSupplierId() {
    return supplierId;
  }

  public void setSupplierId(Integer supplierId) {
    this.supplierId = supplierId;
  }

  /**
   * Returns null on an object whose setter was never called, and assigning that result to an int,
   * as in int n = getToBeConfirmedOrderCount(), throws NullPointerException on unboxing. The same
   * holds for every Integer and Double getter here.
   */
  public Integer getToBeConfirmedOrderCount() {
    return toBeConfirmedOrderCount;
  }

  public void setToBeConfirmedOrderCount(Integer toBeConfirmedOrderCount) {
    this.toBeConfirmedOrderCount = toBeConfirmedOrderCount;
  }

  public Integer getSupplierSaleGoodsCount() {
    return supplierSaleGoodsCount;
  }

  public void setSupplierSaleGoodsCount(Integer supplierSaleGoodsCount) {
    this.supplierSaleGoodsCount = supplierSaleGoodsCount;
  }

  public Integer getTodayOrderCount() {
    return todayOrderCount;
  }

  public void setTodayOrderCount(Integer todayOrderCount) {
    this.todayOrderCount = todayOrderCount;
  }

  public Double getSupplierMonthIncome() {
    return supplierMonthIncome;
  }

  public void setSupplierMonthIncome(Double supplierMonthIncome) {
    this.supplierMonthIncome = supplierMonthIncome;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public Integer getSupplierGoodsCount() {
    return supplierGoodsCount;
  }

  public void setSupplierGoodsCount(Integer supplierGoodsCount) {
    this.supplierGoodsCount = supplierGoodsCount;
  }

  public Integer getSupplierReviewGoodsCount() {
    return supplierReviewGoodsCount;
  }

  public void setSupplierReviewGoodsCount(Integer supplierReviewGoodsCount) {
    this.supplierReviewGoodsCount = supplierReviewGoodsCount;
  }

  public Integer getAfterSaleOrdersCount() {
    return afterSaleOrdersCount;
  }

  public void setAfterSaleOrdersCount(Integer afterSaleOrdersCount) {
    this.afterSaleOrdersCount = afterSaleOrdersCount;
  }

  public Integer getSupplierStoreGoodsCount() {
    return supplierStoreGoodsCount;
  }

  public void setSupplierStoreGoodsCount(Integer supplierStoreGoodsCount) {
    this.supplierStoreGoodsCount = supplierStoreGoodsCount;
  }

  public Integer getBackOrderCount() {
    return backOrderCount;
  }

  public void setBackOrderCount(Integer backOrderCount) {
    this.backOrderCount = backOrderCount;
  }

  public Integer getToBeReceivedOrderCount() {
    return toBeReceivedOrderCount;
  }

  public void setToBeReceivedOrderCount(Integer toBeReceivedOrderCount) {
    this.toBeReceivedOrderCount = toBeReceivedOrderCount;
  }

  public Integer getTotalOrderCount() {
    return totalOrderCount;
  }

  public void setTotalOrderCount(Integer totalOrderCount) {
    this.totalOrderCount = totalOrderCount;
  }
}
