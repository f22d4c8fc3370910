/*
 * Carries a single product uid string, which is null until set, and has no other behaviour.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

public class HelloXLinkBus {
    private String product_uid;

    public String getProduct_uid() {
        return product_uid;
    }

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }
}
