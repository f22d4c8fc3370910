/*
 * Holds one payment lookup result for a vehicle as independent settable properties over BaseValue,
 * filled and read only through the matching accessors.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FindPaymentByCarNoVo extends BaseValue{
    private static final long serialVersionUID = -1L;
    protected String id;
    protected String carOwnerName;
    /**
     * Entry time as an unparsed string; any comparison with cutOffTime is left to the caller and
     * depends on both using one format.
     */
    protected String intoTime;
    /**
     * Amount kept as text, unlike the Double fee in FeePayVo, so converting it to a number is left
     * to the caller and fails on malformed input.
     */
    protected String money;
    /**
     * Both the id and the code of the lot are stored; nothing here checks that they name the same
     * lot.
     */
    protected String parkinglotId;
    protected String parkinglotCode;
    protected String parkinglotName;
    /** 订单失效时间**/
    protected String cutOffTime;

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getIntoTime() {
        return intoTime;
    }

    public void setIntoTime(String intoTime) {
        this.intoTime = intoTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getParkinglotId() {
        return parkinglotId;
    }

    public void setParkinglotId(String parkinglotId) {
        this.parkinglotId = parkinglotId;
    }

    public String getParkinglotName() {
        return parkinglotName;
    }

    public void setParkinglotName(String parkinglotName) {
        this.parkinglotName = parkinglotName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParkinglotCode() {
        return parkinglotCode;
    }

    public void setParkinglotCode(String parkinglotCode) {
        this.parkinglotCode = parkinglotCode;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }
}
