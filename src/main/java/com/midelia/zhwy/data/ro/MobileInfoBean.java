/*
 * Pairs a mobileId with a mobileModel, the same two field names LoginRo and RegisterRo carry; they
 * can be given together to the two-argument constructor or set separately after the empty one.
 */
package com.midelia.zhwy.data.ro;

public class MobileInfoBean {
    private String mobileId;
    private String mobileModel;

    public MobileInfoBean() {
    }

    public MobileInfoBean(String mobileId, String mobileModel) {
        this.mobileId = mobileId;
        this.mobileModel = mobileModel;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getMobileModel() {
        return mobileModel;
    }
}
