/*
 * Holds the two String values of an IM business-card message, the person id and the custom message
 * type. The fields are package-visible and have plain accessors.
 */
package com.midelia.zhwy.vo;

/**
 * <p>
 * 功能：IM聊天发送名片number
 * <p>
 */

public class ImCallingCardBean {
    String personId;
    String customizeMessageType;

    public void setCustomizeMessageType(String customizeMessageType) {
        this.customizeMessageType = customizeMessageType;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCustomizeMessageType() {
        return customizeMessageType;
    }

    public String getPersonId() {
        return personId;
    }
}
