/*
 * Holds one item of a scene configuration as a mutable, serializable bean: device details, command
 * strings, an order number and a status, plus a list of TimelineActionVo entries. Each field is
 * read and written only through its plain getter and setter. There is no validation, default or
 * derived value, so any field stays null until it is set. Serializability comes from BaseValue,
 * and this class adds only fields and accessors.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 场景配置信息
 */
public class SceneItemVo extends BaseValue {


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;
    
    protected String deviceType;
    
    /**
     * Kept separately from timelineActions, and nothing in this class keeps the single string and
     * the list in step, so setting one leaves the other unchanged.
     */
    protected String timelineAction;
    
    protected String icon;
    
    protected List<TimelineActionVo> timelineActions;
    
    protected String deviceName;
    
    protected String deviceGlobalId;
    
    protected String picUrl;
    
    protected String extCmd;
    
    protected Long sceneId;
    
    protected String subType;
    
    protected String cmd;
    
    protected Long id;

    /**
     * Both seq and status are boxed, so an unset value reads as null, and unboxing it to an int
     * throws NullPointerException.
     */
    protected Integer seq;
    
    protected Integer status;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTimelineAction() {
        return timelineAction;
    }

    public void setTimelineAction(String timelineAction) {
        this.timelineAction = timelineAction;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<TimelineActionVo> getTimelineActions() {
        return timelineActions;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes made to that list
     * through the caller show up here; passing null makes getTimelineActions return null.
     */
    public void setTimelineActions(List<TimelineActionVo> timelineActions) {
        this.timelineActions = timelineActions;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    
    public String getExtCmd() {
        return extCmd;
    }

    public void setExtCmd(String extCmd) {
        this.extCmd = extCmd;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
