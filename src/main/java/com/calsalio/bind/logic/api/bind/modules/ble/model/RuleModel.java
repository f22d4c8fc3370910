/*
 * Holds the four fields of one product broadcast-name rule, with plain getters and setters that do
 * not check the values. A new instance reads as version 0, type 0 and nomac 0 until these are set.
 */
package com.calsalio.bind.logic.api.bind.modules.ble.model;

/**
 * 产品广播名规则 "版本/类型/无mac/广播名"：
 * 版本0按大类小类过滤，版本1按广播名前缀过滤；类型0找到一个即止；无mac为0时mac记作FFFFFFFFFFFF
 */
public class RuleModel {
    private int version;
    private int type;
    private int nomac;
    /**
     * The name part of the rule, kept as given; nothing here matches it against a name.
     */
    private String broadcastpattern;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNomac() {
        return nomac;
    }

    public void setNomac(int nomac) {
        this.nomac = nomac;
    }

    public String getBroadcastpattern() {
        return broadcastpattern;
    }

    public void setBroadcastpattern(String broadcastpattern) {
        this.broadcastpattern = broadcastpattern;
    }

    @Override
    public String toString() {
        return "RuleModel{version=" + version + ", type=" + type + ", nomac=" + nomac + ", broadcastpattern='" + broadcastpattern + "'}";
    }
}
