package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * The outcome of a subscription: the cloud's result text (JSON) and "true" or "false".
 */
public class SubscribeResultBus {
    private String result;
    /**
     * A string, not a boolean: compare it with "true", and expect null when it is unset.
     */
    private String subScribeState;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSubScribeState() {
        return subScribeState;
    }

    public void setSubScribeState(String subScribeState) {
        this.subScribeState = subScribeState;
    }
}
