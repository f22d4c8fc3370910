/*
 * Carries one server parameter value, read only through getValue.
 */
package com.calsalio.bind.logic.bean;

import java.io.Serializable;

/**
 * 服务器参数：名称和值
 */
public class ParamValueBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
