/*
 * Holds one app page's settings: its id, name and code, the app it belongs to through appInfoId
 * and appInfoName, background settings and two flags. Each accessor stores or returns its field
 * unchanged with no checks.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 应用页面配置
 */
public class AppPageVo extends BaseValue {
    private static final long serialVersionUID = -1L;

    protected String id;
    protected String name;
    protected String appInfoId;
    /**
     * Kept beside appInfoId as a separate value; nothing here updates it when appInfoId changes,
     * so the two can drift apart.
     */
    protected String appInfoName;
    protected String code;
    protected String isImg;
    protected String backgroud;
    protected String backgroudImg;
    /**
     * An Integer, unlike the String isImg flag, so it can be null, and unboxing an unset value
     * into an int throws NullPointerException.
     */
    protected Integer indexFlag;

    public String getAppInfoId() {
        return appInfoId;
    }

    public void setAppInfoId(String appInfoId) {
        this.appInfoId = appInfoId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsImg() {
        return isImg;
    }

    public void setIsImg(String isImg) {
        this.isImg = isImg;
    }

    public String getBackgroudImg() {
        return backgroudImg;
    }

    public void setBackgroudImg(String backgroudImg) {
        this.backgroudImg = backgroudImg;
    }

    public String getAppInfoName() {
        return appInfoName;
    }

    public void setAppInfoName(String appInfoName) {
        this.appInfoName = appInfoName;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIndexFlag() {
        return indexFlag;
    }

    public void setIndexFlag(Integer indexFlag) {
        this.indexFlag = indexFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
