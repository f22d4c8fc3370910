/*
 * Reports one outcome: the device on success, or the error on failure.
 */
package com.calsalio.bind.logic.api.bind.callback;

/**
 * 模块连接/切换路由的结果
 */
public interface IBindStatusCallback<T> {
    void onSucess(T t);

    void onFailed(Throwable throwable);
}
