/*
 * Wraps one globalId string, given through the one-argument constructor or set after the empty
 * constructor.
 */
package com.midelia.zhwy.data.ro;

public class GetUserHousesRo {
    private String globalId;

    public GetUserHousesRo() {
    }

    public GetUserHousesRo(String globalId) {
        this.globalId = globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getGlobalId() {
        return globalId;
    }
}
