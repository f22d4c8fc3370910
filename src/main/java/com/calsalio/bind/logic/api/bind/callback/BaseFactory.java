package com.calsalio.bind.logic.api.bind.callback;

/**
 * 配网模块：ModuleManager按模组ID登记的每个模块都实现它
 */
public interface BaseFactory {
    /**
     * 模组ID
     */
    int getModuleId();

    /**
     * 开始配网
     */
    void startConfig() throws Exception;

    /**
     * 停止配网
     */
    void stopConfig();
}
