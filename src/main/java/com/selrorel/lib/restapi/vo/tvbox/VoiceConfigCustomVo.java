/*
 * Returns one custom voice-print setting: the voicePoint and the scene, action, device and family
 * it points to, with create and update times. All values pass through plain getters and setters
 * unchanged.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 声纹定制返回实体
 *
 */
public class VoiceConfigCustomVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * id is a boxed Long, while sceneId, deviceId and familyId are strings, so ids copied to or
     * from SceneItemVo's Long sceneId need converting.
     */
    protected Long id;
    /**
     * 声纹
     */
    protected String voicePoint;

    protected String sceneId;

    /**
     * actionCode and actionKey are separate strings; neither is derived from the other.
     */
    protected String actionCode;

    protected String actionKey;

    protected String deviceId;

    protected String updateTime;

    protected String createTime;

    protected String familyId;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getVoicePoint() {
        return voicePoint;
    }

    public void setVoicePoint(String voicePoint) {
        this.voicePoint = voicePoint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
