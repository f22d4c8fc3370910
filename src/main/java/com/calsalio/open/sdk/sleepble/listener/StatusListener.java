package com.calsalio.open.sdk.sleepble.listener;

/**
 * Results carry an int plus text; failures carry text plus an int code.
 */
public interface StatusListener {
    /**
     * @param params 结果参数
     * @param result 结果
     */
    void onResult(int params, String result);

    /**
     * @param msg  提示消息
     * @param code 失败码
     */
    void onFailure(String msg, int code);
}
