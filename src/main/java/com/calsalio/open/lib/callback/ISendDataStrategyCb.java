package com.calsalio.open.lib.callback;

/**
 * 发送数据策略
 */

public interface ISendDataStrategyCb<T> {
    /**
     * 过滤条件
     * 给该函数一个自定义的方法，定制每一个命令实现方式
     *
     * @param data
     */
    void filterData(T data);
}
