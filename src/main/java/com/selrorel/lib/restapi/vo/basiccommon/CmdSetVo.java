/*
 * Describes one brand action for a device: the brand and device it belongs to, the action type and
 * description, its value, and the command strings that carry it out. The class only stores and
 * returns these values. Every field starts as null, and no setter checks or converts its input.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CmdSetVo extends BaseValue {

    private static final long serialVersionUID = -1L;
    /** id*/
    protected Long id;
    /** 品牌ID*/
    protected String brandId;
    /** 全局ID*/
    protected String deviceGlobalId;
    /** 品牌动作类型*/
    protected String action;
    protected String actionDesc;
    /** 动作值*/
    protected String opValue;
    /** 动作'开':open,'关':close'暂停':pause*/
    protected String actionCmd;
    /**
     * The two full command strings are kept separately, and neither is derived from actionCmd or
     * opValue here, so each one has to be set on its own.
     */
    protected String completeCmd;
    protected String completeCmd2;
    protected String mark;

    public String getActionCmd() {
        return actionCmd;
    }

    public void setActionCmd(String actionCmd) {
        this.actionCmd = actionCmd;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCompleteCmd2() {
        return completeCmd2;
    }

    public void setCompleteCmd2(String completeCmd2) {
        this.completeCmd2 = completeCmd2;
    }

    /**
     * The id is a boxed Long, so it stays null until set, and unboxing it before then throws a
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpValue() {
        return opValue;
    }

    public void setOpValue(String opValue) {
        this.opValue = opValue;
    }

    public String getCompleteCmd() {
        return completeCmd;
    }

    public void setCompleteCmd(String completeCmd) {
        this.completeCmd = completeCmd;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }
}
