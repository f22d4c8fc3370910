/*
 * Describes one device command as a mutable bean: the action and its description, the command
 * text, an operation value, two complete command strings, a mark, and the owning device and brand
 * identifiers, each behind a plain getter and setter. Nothing builds completeCmd or completeCmd2
 * from actionCmd and opValue. Each field holds only what was set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CmdSetVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String actionCmd;
    protected String brandId;

    public String getActionCmd() {
        return actionCmd;
    }

    public void setActionCmd(String actionCmd) {
        this.actionCmd = actionCmd;
    }

    protected String action;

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
     *完整指令2
     */
    protected String completeCmd2;

    /**
     * A Long, unlike the String id of BoxDeviceVo, so the same record number is 42L here and "42"
     * there. Null until set.
     */
    protected Long id;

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

    protected String opValue;


    /**
     * Independent of completeCmd2. The two may hold different text, and neither falls back to the
     * other when null.
     */
    public String getCompleteCmd() {
        return completeCmd;
    }

    public void setCompleteCmd(String completeCmd) {
        this.completeCmd = completeCmd;
    }

    protected String completeCmd;

    /**
     * 动作描述
     */
    protected String actionDesc;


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

    protected String mark;

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    protected String deviceGlobalId;
}
