/*
 * Holds the start-up options as a plain serialisable bean: five fields, each with one getter and
 * one setter. Nothing is checked or defaulted here, so an unset option keeps its Java default,
 * false for the three switches and null for the two strings.
 */
package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * How the SDK starts: logging, the H5 plug-in, device push, the host and the H5 UI configuration.
 */
public class ConfigModel implements Serializable {
    /**
     * False unless setLog(true) is called.
     */
    private boolean log;
    private boolean supportH5Plug;
    private boolean supportDevicePush;
    /**
     * Stays null until setHost is called; this class neither validates it nor falls back to any
     * host.
     */
    private String host;
    private String h5UIconfig;

    public boolean isLog() {
        return log;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    public boolean isSupportH5Plug() {
        return supportH5Plug;
    }

    public void setSupportH5Plug(boolean supportH5Plug) {
        this.supportH5Plug = supportH5Plug;
    }

    public boolean isSupportDevicePush() {
        return supportDevicePush;
    }

    public void setSupportDevicePush(boolean supportDevicePush) {
        this.supportDevicePush = supportDevicePush;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getH5UIconfig() {
        return h5UIconfig;
    }

    public void setH5UIconfig(String h5UIconfig) {
        this.h5UIconfig = h5UIconfig;
    }
}
