/*
 * Carries a single warm_slpha integer, which is 0 until set, through a getter and a setter.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

public class WarmSlphaBus {
    //暖光亮度
    private int warm_slpha;

    public void setWarm_slpha(int warm_slpha) {
        this.warm_slpha = warm_slpha;
    }

    public int getWarm_slpha() {
        return warm_slpha;
    }
}
