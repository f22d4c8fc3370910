/*
 * Holds two optional amounts, an unpaid sum and a balance, as Double values that read back as null
 * until set. The class does no arithmetic between them.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FeeNotPayVo extends BaseValue {

    private static final long serialVersionUID = -1L;
    protected Double notPayMoney;
    protected Double balance;

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getNotPayMoney() {
        return notPayMoney;
    }

    public void setNotPayMoney(Double notPayMoney) {
        this.notPayMoney = notPayMoney;
    }


}
