/*
 * Describes one voice entry within an alarm call: its voice id, the id of the owning record, a
 * message file location and a play position, all stored as given.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class MorningCallVoiceVo extends BaseValue {

    private static final long serialVersionUID = -1;

    /** 声音ID */
    protected String voiceId;

    /** 早安叫声主表记录id */
    protected String morningCallId;

    /** ID */
    protected String id;

    /** 声音消息文件地址 */
    protected String messageFile;

    /** 播放序号 */
    protected Integer playOrder;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getMorningCallId() {
        return morningCallId;
    }

    public void setMorningCallId(String morningCallId) {
        this.morningCallId = morningCallId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    /**
     * playOrder is a nullable Integer, and nothing here sorts by it. A list holding orders 2, 1, 3
     * keeps that sequence unless the caller sorts it.
     */
    public Integer getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(Integer playOrder) {
        this.playOrder = playOrder;
    }

}
