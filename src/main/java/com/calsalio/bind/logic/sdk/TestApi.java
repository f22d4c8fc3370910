package com.calsalio.bind.logic.sdk;

/**
 * 绑定调试接口，由HeTBindApi按需创建
 */
public class TestApi {
}
