/*
 * Holds one network status string in a Serializable wrapper with a getter and a setter.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;

public class NetWorkStaus  implements Serializable {
    private String NetWorkStaus;//当前的网络状态

    public String getNetWorkStaus() {
        return NetWorkStaus;
    }

    public void setNetWorkStaus(String netWorkStaus) {
        NetWorkStaus = netWorkStaus;
    }
}
