/*
 * Holds one health-authorization entry for a person: the grant id, useridRecipient, the person's
 * global id, an avatar URL and a name. All five fields are Strings with plain getters and setters
 * and no checks, so a null or empty id passes through unchanged to whoever reads it.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 查询老人健康授权实体
 */
public class User4HealthGrantVo extends BaseValue {


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;

    /**
     * 健康授权ID
     */
    protected String healthGrantauthId;

    /**
     * 健康授权ID 取消授权使用
     */
    protected String useridRecipient;

    /**
     * 老人全局id
     */
    protected String custGlobalId;

    /**
     * 老人头像
     */
    protected String avatarUrl;

    /**
     * 老人名称
     */
    protected String recipientName;

    /**
     * useridRecipient and healthGrantauthId are separate values, and nothing here derives one from
     * the other, so each must be set on its own.
     */
    public String getUseridRecipient() {
        return useridRecipient;
    }

    public void setUseridRecipient(String useridRecipient) {
        this.useridRecipient = useridRecipient;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getHealthGrantauthId() {
        return healthGrantauthId;
    }

    public void setHealthGrantauthId(String healthGrantauthId) {
        this.healthGrantauthId = healthGrantauthId;
    }
}
