/*
 * Chinese user-facing texts for device binding, with numeric status codes beside some of them. The
 * texts cover the not-authorized case and each bind stage, from unbound through configuring,
 * scanning, submitting and binding to success or error. They also cover the failure messages for
 * scanning, configuring, service lookup, binding and unregistered modules.
 */
package com.calsalio.open.lib.config;

public class BindTexts {
    public static final String NOT_AUTHORIZED = "未授权登录，请先获取授权";
    public static final String STATE_INITIAL_UNBOUND = "初始未绑定状态";
    public static final String STATE_CONFIGURING = "绑定信息配置中";
    public static final String STATE_SCANNING = "扫描设备中";
    public static final String STATE_SUBMITTING = "提交设备信息到后台中";
    public static final String STATE_BINDING = "绑定设备中";
    public static final String STATE_BIND_SUCCESS = "成功绑定设备";
    public static final String STATE_BIND_ERROR = "绑定出现异常";
    public static final String NO_DEVICE_FOUND = "未扫描到任何设备";
    public static final String NO_DEVICE_FOUND_NOT_LOGGED_IN = "未扫描到任何设备(请先登录)";
    public static final String CONFIG_DEVICE_FAILED = "配置设备信息失败";
    public static final String GET_SERVICE_INFO_FAILED = "获取服务信息失败";
    public static final String BIND_DEVICE_FAILED = "绑定设备失败";
    public static final String GET_DEVICE_INFO_FAILED = "无法获取设备信息";
    public static final String MODULE_NOT_REGISTERED = "该模块模组未注册";


    //状态码
    public static final int  CODE_NOT_AUTHORIZED =  10000;
    /**
     * The codes are not in stage order: submitting is 10005 and binding is 10004. Compare codes by
     * constant, not by numeric order.
     */
    public static final int  CODE_INITIAL_UNBOUND =  10001;
    public static final int  CODE_CONFIGURING =  10002;
    public static final int  CODE_SCANNING =  10003;
    public static final int  CODE_SUBMITTING =  10005;
    public static final int  CODE_BINDING =  10004;
}
