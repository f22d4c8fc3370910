/*
 * Holds one item of a scene as a mutable bean: scene id, device fields, command strings, order,
 * status and a list of timeline actions. Each field is read and written only through its plain
 * getter and setter, with no checks or conversion, so any value, including null, passes through
 * unchanged. The fields are protected, so subclasses and classes in the same package can also
 * reach them directly.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 情景组成数据
 *
 */
public class SceneItemVo extends BaseValue {

    /**
     * Fixed serialization version: when instances go through Java serialization, the stream must
     * carry this same value, and because it is a constant it stays the same when fields are added
     * or removed.
     */
    private static final long serialVersionUID = -1L;

    /**
     * Boxed Long that starts as null, so unboxing it to long before it is set throws
     * NullPointerException. VoiceConfigCustomVo keeps its sceneId as a String, so moving ids
     * between the two needs a conversion.
     */
    protected Long sceneId;

    /**
     * 面板标记
     */
    protected String deviceType;
    /**
     * Single string kept apart from timelineActions; setting either one leaves the other
     * unchanged, so nothing here keeps them in step.
     */
    protected String timelineAction;

    protected String icon;

    /**
     * 微轨迹开启、关闭动作列表
     */
    protected List<TimelineActionVo> timelineActions;

    /**
     * 子设备类型
     */
    protected String subType;
    /**
     * 命令
     */
    protected String cmd;
    protected String extCmd;
    protected String picUrl;
    /**
     * 设备名称
     */
    protected String deviceName;
    protected String deviceGlobalId;
    /**
     * 序号
     */
    protected Integer seq;
    /**
     * 状态
     */
    protected Integer status;
    /**
     * 配置项id
     */
    protected Long id;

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
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getTimelineActions; null is stored as is.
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
