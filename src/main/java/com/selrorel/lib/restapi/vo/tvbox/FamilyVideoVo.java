/*
 * Plain data holder for one video record passed between a sending and a receiving family, with a
 * getter and a setter per field and no logic of its own. All times and the video type are kept as
 * raw Strings, so any parsing or ordering of them is left to callers. liveTime is the only numeric
 * field and is boxed, so null stands for a value that was never set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * FamilyVideoVo Data Model
 *
 */
public class FamilyVideoVo extends BaseValue {
    /**
     * Fixed so that Java serialization checks this value instead of one computed from the class
     * shape. Adding or removing a field then does not by itself stop older serialized instances
     * from being read, but a renamed field comes back as null.
     */
    private static final long serialVersionUID = -1L;
    protected String gmtModified; // 最后一次刷新时间
    /**
     * Kept as a String, so the codes in the comment must be compared with equals, such as
     * "1".equals(videoType); == on Strings compares references.
     */
    protected String videoType; // 视频类型 0=本地 1=在线
    protected String liveAddr; // 在线直播地址
    protected String recipientsFamilyId; // 接收家庭id
    protected String recipientsId; // 接收方的用户id
    /**
     * gmtCreate, gmtEnd and liveTime are set independently and nothing here keeps them consistent,
     * so a caller that changes one must update the others itself.
     */
    protected String gmtCreate; // 直播记录创建时间
    protected String senderId; // 发送方id
    protected String gmtEnd; // 直播结束时间
    protected String sender; // 发送人名字
    protected String recipients; // 接收人
    /**
     * Boxed Integer: unboxing a null liveTime into an int throws NullPointerException.
     */
    protected Integer liveTime; // 直播持续时间
    /**
     * A String here, while FingerprintLockLinkageVo uses a Long id, so ids from the two classes
     * cannot be compared directly.
     */
    protected String id;
    protected String sendFamilyId;
    protected String status; // 当状态改变时 将status变的与之前status不同即可

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public void setLiveAddr(String liveAddr) {
        this.liveAddr = liveAddr;
    }

    public String getRecipientsFamilyId() {
        return recipientsFamilyId;
    }

    public void setRecipientsFamilyId(String recipientsFamilyId) {
        this.recipientsFamilyId = recipientsFamilyId;
    }

    public String getRecipientsId() {
        return recipientsId;
    }

    public void setRecipientsId(String recipientsId) {
        this.recipientsId = recipientsId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(String gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public Integer getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(Integer liveTime) {
        this.liveTime = liveTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendFamilyId() {
        return sendFamilyId;
    }

    public void setSendFamilyId(String sendFamilyId) {
        this.sendFamilyId = sendFamilyId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the given value without comparing it to the current one, so making the new status
     * differ from the old one is up to the caller.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
