/*
 * Describes one device command entry as settable text fields plus a numeric id; DeviceVo holds a
 * list of these in its actionCmds field.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CmdSetVo extends BaseValue{
    private static final long serialVersionUID = -1L;

    /**
     * Long wrapper rather than long, so an unset id reads as null instead of 0.
     */
    protected Long id;

    protected String actionCmd;

    protected String brandId;

    protected String action;

    /**
     * Kept next to completeCmd as a separate field; neither is built from actionCmd or opValue in
     * this class, so whoever fills the object must keep them consistent.
     */
    protected String completeCmd2;
    
    protected String opValue;
    
    protected String completeCmd;
    
    protected String actionDesc;

    protected String mark;
    
    /**
     * Plain text reference to a device; nothing here compares it with the globalId of the DeviceVo
     * whose actionCmds list holds this entry.
     */
    protected String deviceGlobalId;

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
