package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * The network changed: "wifi", "4g" or "NoNetWork".
 */
public class NetWorkBus {
    private String netWork;

    /**
     * Kept as given; match the three strings exactly, case included.
     */
    public NetWorkBus(String netWork) {
        this.netWork = netWork;
    }

    public String getNetWork() {
        return netWork;
    }
}
