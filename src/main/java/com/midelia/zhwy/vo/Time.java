/*
 * Public-field holder for a response with a long data value plus code and msg strings.
 */
package com.midelia.zhwy.vo;

public class Time {

    public long data;
    public String code;
    public String msg;
}
