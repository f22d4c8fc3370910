/*
 * Holds a user's profile as plain strings: two global ids, openId, picture URL, nickname, mobile
 * number and record id. Getters and setters store and return values unchanged, with no validation.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class TvBoxUserVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String userGlobalId;
    /**
     * userGlobalId and custGlobalId are independent fields; nothing here links or checks them
     * against each other.
     */
    protected String custGlobalId;
    /**
     * openid
     */
    protected String openId;
    /**
     * 头像
     */
    protected String picUrl;
    /**
     * 用户昵称
     */
    protected String nickname;

    /**
     * The bean property exposed through getMoblie and setMoblie is named moblie, so any mapping by
     * property name must use that spelling.
     */
    protected String moblie;

    protected String id;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserGlobalId() {
        return userGlobalId;
    }

    public void setUserGlobalId(String userGlobalId) {
        this.userGlobalId = userGlobalId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
