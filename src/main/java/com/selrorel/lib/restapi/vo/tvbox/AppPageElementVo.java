/*
 * Describes one element placed on an app page: the page and layout it belongs to, its position,
 * size, sort order and look, and the action or link it triggers. Elements form a tree in two ways,
 * through childAppPageElements holding nested elements of the same type or through parentId naming
 * another element's id. Nothing here keeps those two in step, so code building the tree must set
 * both consistently if it uses both. Accessors store and return values unchanged, including the
 * reference to the child list.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 应用页面模块配置
 */
public class AppPageElementVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String id;
    protected String name;
    protected String pageId;
    /**
     * 页面名称
     */
    protected String pageName;
    protected String positionWord;
    protected String positionIcon;
    protected String fontSize;
    protected String isImg;
    /**
     * gmtCreate and gmtModified are raw Strings; no date parsing or ordering check happens here.
     */
    protected String gmtCreate;
    protected String gmtModified;
    protected String icon;
    protected String backgroud;
    protected String backgroudImg;
    protected String parentId;
    protected String action;
    protected String href;
    protected Integer height;
    protected Integer width;
    /**
     * The accessors are getXCoordinates and setXCoordinates. Under the JavaBeans naming rule, a
     * property name that starts with two capitals keeps them, so name-based mappers derive
     * XCoordinates from these accessors rather than xCoordinates. Renaming the field or the
     * accessors can change the name a mapper reads or writes.
     */
    protected Integer xCoordinates;
    protected Integer yCoordinates;
    /**
     * Only stored here; this class never sorts any list by it, so childAppPageElements stays in
     * whatever order the producer added the elements.
     */
    protected Integer sortIndex;
    protected String moduleType;
    /**
     * Null until set, and an empty list is also possible, so code walking the tree must handle
     * both cases. Nothing stops the list from containing an ancestor element, and a recursive walk
     * over such a list would recurse until the stack overflows.
     */
    protected List<AppPageElementVo> childAppPageElements;
    protected String pageLayoutId;

    public String getPageLayoutId() {
        return pageLayoutId;
    }

    public void setPageLayoutId(String pageLayoutId) {
        this.pageLayoutId = pageLayoutId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this element's children.
     */
    public List<AppPageElementVo> getChildAppPageElements() {
        return childAppPageElements;
    }

    /**
     * Keeps the caller's list reference, so changes the caller later makes to that list show
     * through this element.
     */
    public void setChildAppPageElements(List<AppPageElementVo> childAppPageElements) {
        this.childAppPageElements = childAppPageElements;
    }

    public String getPositionIcon() {
        return positionIcon;
    }

    public void setPositionIcon(String positionIcon) {
        this.positionIcon = positionIcon;
    }

    public Integer getXCoordinates() {
        return xCoordinates;
    }

    public void setXCoordinates(Integer xCoordinates) {
        this.xCoordinates = xCoordinates;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getIsImg() {
        return isImg;
    }

    public void setIsImg(String isImg) {
        this.isImg = isImg;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getBackgroudImg() {
        return backgroudImg;
    }

    public void setBackgroudImg(String backgroudImg) {
        this.backgroudImg = backgroudImg;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getYCoordinates() {
        return yCoordinates;
    }

    public void setYCoordinates(Integer yCoordinates) {
        this.yCoordinates = yCoordinates;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getPositionWord() {
        return positionWord;
    }

    public void setPositionWord(String positionWord) {
        this.positionWord = positionWord;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

}
