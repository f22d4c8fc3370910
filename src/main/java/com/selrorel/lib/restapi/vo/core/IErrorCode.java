/*
 * Contract for error codes, giving a description, a name and a string form, plus shared constants
 * for success and system-error codes.
 */
package com.selrorel.lib.restapi.vo.core;

/**
 * 接口错误码接口
 */
public interface IErrorCode {
    final String SYSTEM_ERROR = "500";
    final String SUCCESS = "200";
    final String SUCCESS_DESC = "success";

    String getDesc();

    String name();

    @Override
    String toString();
}
