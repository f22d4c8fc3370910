package com.midelia.zhwy.util.multimedia.task;

/**
 * @Title: Task
 * @Description: 任务接口，用于定义基本的任务信息
 */
public interface Task {

    /**
     * 启动任务
     *
     * @param r 需要执行任务操作
     */
    public void start(Runnable r);

    /**
     * 设置任务的并发数
     *
     * @param count
     */
    public void setConcurrentCount(int count);

    /**
     * 任务是否启动
     *
     * @return
     */
    public boolean isStarted();

    /**
     * 取消当前任务
     *
     * @param includeTimers 是否包含循环式的任务
     */
    public void cancel(boolean includeTimers);

    /**
     * True once cancel has been called; pairs with isStarted to tell a task's lifecycle state.
     */
    public boolean isCanceled();

}
