/*
 * Holds an int msgLength plus busiType, senderId, receiveId, messageFile, content and recFamilyId
 * strings, all package-private and filled through setters after the implicit constructor.
 */
package com.midelia.zhwy.data.ro;

public class RptVoiceMessageRo {
    /**
     * As a primitive int, msgLength reads as 0 rather than null when never set, so an unset length
     * cannot be told apart from a length of zero.
     */
    int msgLength;

    public int getMsgLength() {
        return msgLength;
    }

    public void setMsgLength(int msgLength) {
        this.msgLength = msgLength;
    }

    /**
     * These declarations after the methods still belong to the whole class; Java does not care
     * where in the body fields appear.
     */
    String busiType;
    String senderId;
    String receiveId;
    String messageFile;
    String content;
    String recFamilyId;

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecFamilyId() {
        return recFamilyId;
    }

    public void setRecFamilyId(String recFamilyId) {
        this.recFamilyId = recFamilyId;
    }
}
