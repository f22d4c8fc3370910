/*
 * Holds a response's code, its message and a payload of type T; isOk is true only for code 0.
 */
package com.calsalio.basic.model;

import java.io.Serializable;

/**
 * The cloud's answer: a code (0 is success), a message and the data.
 */
public class ApiResult<T> implements Serializable {
    /**
     * An int, so a code the answer leaves out stays 0 and isOk reports success.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
