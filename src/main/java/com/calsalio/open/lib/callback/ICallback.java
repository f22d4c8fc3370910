package com.calsalio.open.lib.callback;

/**
 * 用户回调
 * 用户执行操作的回调接口
 */

public interface ICallback<T> {

    /**
     * 执行成功
     *
     * @param b
     * @param code
     */
    void onSuccess(T b, int code);

    /**
     * 执行失败
     *
     * @param code
     * @param msg
     * @param code2
     */
    void onFailure(int code, String msg, int code2);
}
