/*
 * Pairs the activity that starts a scan with the target device of type T. Both are fixed at
 * construction and can only be read afterwards.
 */
package com.calsalio.bind.logic.api.bind.bean;

import android.app.Activity;

/**
 * 扫描请求：发起的界面和目标设备
 */
public class BindBean<T> {
    private Activity activity;
    private T data;

    public BindBean(Activity activity, T data) {
        this.activity = activity;
        this.data = data;
    }

    public Activity getActivity() {
        return activity;
    }

    public T getData() {
        return data;
    }
}
