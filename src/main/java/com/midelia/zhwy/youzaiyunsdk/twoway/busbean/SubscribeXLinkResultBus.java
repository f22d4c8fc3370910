package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * A subscription result as the cloud words it: the device, whether it is online, its product id,
 * and whether the subscription itself went through.
 */
public class SubscribeXLinkResultBus {
    private String product_uid;
    /**
     * Whether the device is online; this is separate from whether the subscription went through.
     */
    private boolean product_status;
    private int product_id;
    /**
     * The only field with a setter; the others stay null, false or 0 unless filled some other way.
     */
    private boolean subScribeState;

    public String getProduct_uid() {
        return product_uid;
    }

    public boolean isProduct_status() {
        return product_status;
    }

    public int getProduct_id() {
        return product_id;
    }

    public boolean isSubScribeState() {
        return subScribeState;
    }

    public void setSubScribeState(boolean subScribeState) {
        this.subScribeState = subScribeState;
    }
}
