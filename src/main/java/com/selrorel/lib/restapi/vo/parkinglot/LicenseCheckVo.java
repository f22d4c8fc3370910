/*
 * Holds the two text results of a license check, an allow status and a card type, both null until
 * set.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class LicenseCheckVo extends BaseValue{
    private static final long serialVersionUID = -1L;

    /**
     * Stored as text, so callers compare string values.
     */
    protected String allowStatus;

    protected String cardType;


    public String getAllowStatus() {
        return allowStatus;
    }
    public void setAllowStatus(String allowStatus) {
        this.allowStatus = allowStatus;
    }
    public String getCardType() {
        return cardType;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
