/*
 * Holds the layout settings of one page, tied to it by pageId: spacing, left and right padding,
 * top, bottom, height, background, menu position and a category, plus created and modified times.
 * Numeric settings are nullable Integers, while the times and background values are Strings.
 * Accessors store and return them as given with no range checks, so negative or null values pass
 * through.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 应用页面布局配置
 */
public class AppPageLayoutVo extends BaseValue {
    private static final long serialVersionUID = -1L;

    protected String id;
    /**
     * Free text with no fixed set of values in this class. AppPageInfoVo holds two instances of
     * this type, and nothing here checks this value against the role each instance plays.
     */
    protected String category;
    protected String pageId;
    /**
     * The units of spacing, padding, top, bottom and height are not defined here, and values are
     * stored without scaling.
     */
    protected Integer spacing;
    protected Integer paddingLeft;
    protected Integer paddingRight;
    protected Integer top;
    protected Integer bottom;
    protected String gmtCreate;
    protected String gmtModified;
    protected Integer height;
    protected String backgroud;
    protected String backgroudImg;
    /**
     * A String, so positions are compared as text, and no set of valid positions is enforced.
     */
    protected String menuPosition;

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getBackgroudImg() {
        return backgroudImg;
    }

    public void setBackgroudImg(String backgroudImg) {
        this.backgroudImg = backgroudImg;
    }

    public Integer getBottom() {
        return bottom;
    }

    public void setBottom(Integer bottom) {
        this.bottom = bottom;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(Integer paddingRight) {
        this.paddingRight = paddingRight;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }

    public String getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(String menuPosition) {
        this.menuPosition = menuPosition;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Integer getSpacing() {
        return spacing;
    }

    public void setSpacing(Integer spacing) {
        this.spacing = spacing;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(Integer paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
