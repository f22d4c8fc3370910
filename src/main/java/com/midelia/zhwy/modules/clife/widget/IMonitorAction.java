/*
 * Contract for the monitor views: start and stop curve drawing, and report whether a straight line
 * is being drawn.
 */
package com.midelia.zhwy.modules.clife.widget;

public interface IMonitorAction {
    /**
     * 开始画曲线
     */
    void startToDrawCurve();

    /**
     * 停止画曲线
     */
    void stopToDrawCurve();

    /**
     * 当前是否继续画直线
     * @return
     */
    boolean isDrawLine();
}
