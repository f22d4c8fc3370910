package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * The outcome of a login to the XLink cloud.
 */
public class LoginResultBus {
    /**
     * False until set, so an event never filled in reads as a failure.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
