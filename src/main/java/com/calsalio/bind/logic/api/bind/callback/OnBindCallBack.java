/*
 * Reports a bind outcome with the device, and on failure the error as well.
 */
package com.calsalio.bind.logic.api.bind.callback;

/**
 * 绑定结果；返回值表示结果是否被处理
 */
public interface OnBindCallBack<T> {
    boolean onSucess(T t);

    boolean onFailed(T t, Throwable throwable);
}
