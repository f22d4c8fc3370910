package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

/**
 * The interface for user to execute the task
 */
public interface IEsptouchTask {
    /**
     * if the task is cancelled, normally the return is true
     */
    public boolean isCancelled();

    /**
     * Interrupt the Esptouch task when User tap back or close the Application.
     * Please don't call this method when the task is completing.
     */
    public void interrupt();

    /**
     * Execute Esptouch Task and get return Result.
     * Note: don't call this method at Main/UI Thread.
     *
     * @return the {@link IEsptouchResult}
     */
    public IEsptouchResult executeForResult() throws RuntimeException;

}
