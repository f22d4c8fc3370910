/*
 * Holds one record that links a user or customer to a supplier, together with a follow flag, an
 * add time and a row key. Its plain getters and setters neither validate nor convert values.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SuppliersCollectVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * 0--未关注 1--已关注
     */
    protected Integer isAttention;
    /**
     * 供应商ID
     */
    protected Integer supplierId;
    /**
     * 加入时间
     */
    protected Integer addTime;
    /**
     * 客户全局ID
     */
    protected String custGlobalId;
    /**
     * 用户ID
     */
    protected Integer userId;
    /**
     * 数据表自增主键
     */
    protected Integer recId;

    public Integer getIsAttention() {
        return isAttention;
    }

    /**
     * Accepts any Integer, including null or values other than 0 and 1, so code reading it should
     * not assume only two values can appear.
     */
    public void setIsAttention(Integer isAttention) {
        this.isAttention = isAttention;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public Integer getAddTime() {
        return addTime;
    }

    /**
     * Stores any Integer as given. The unit of addTime is not defined here, and an Integer cannot
     * exceed 2147483647.
     */
    public void setAddTime(Integer addTime) {
        this.addTime = addTime;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getRecId() {
        return recId;
    }

    public void setRecId(Integer recId) {
        this.recId = recId;
    }
}
