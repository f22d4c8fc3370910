/*
 * Wraps a single custGlobalId, given either through the one-argument constructor or later through
 * the setter after the empty constructor.
 */
package com.midelia.zhwy.data.ro;

public class GetBuletoothPwdRo {

    private String custGlobalId;

    public GetBuletoothPwdRo() {
    }

    public GetBuletoothPwdRo(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

}
