/*
 * Mutable carrier of the server address and port a device should connect to, the local gateway
 * server address, and the userKey from binding. Every field has a getter and a setter and starts
 * as null or 0.
 */
package com.calsalio.bind.logic.bean;

import java.io.Serializable;

/**
 * 绑定配置：设备要连接的服务器，本地网关服务器，和绑定返回的userKey
 */
public class ServerInfoBean implements Serializable {
    private String serverIp;
    /**
     * Port number; 0 until setServerPort is called.
     */
    private int serverPort;
    private String userKey;
    private String localServerIp;

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getLocalServerIp() {
        return localServerIp;
    }

    public void setLocalServerIp(String localServerIp) {
        this.localServerIp = localServerIp;
    }
}
