/*
 * Describes one element of a page layout, with position, size, styling and link data, and can nest
 * child elements to form a tree. Lombok's @Getter and @Setter generate an accessor pair for each
 * non-static field, so the class has no hand-written methods.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 页面元素
 *
 */
@Setter
@Getter
public class AppPageElementVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String id;

    protected String name;
    //页面id
    protected String pageLayoutId;
    //模块
    protected String moduleType;
    protected String isImg;
    //层叠模块的父Id，根元素的父Id为-1
    protected String parentId;
    //模块更新时间
    protected String gmtModified;
    //模型高度
    protected Integer height;
    //模块的x坐标
    protected Integer xCoordinates;
    //模块y坐标
    protected Integer yCoordinates;
    //模块排序
    protected Integer sortIndex;
    //模块背景
    protected String backgroud;
    /**
     * 主要用户层叠位置
     */
    protected String backgroudImg;
    //模型宽度
    protected Integer width;
    //模块文字
    protected String action;
    //字体大小
    protected String fontSize;
    //模块位置（主要提供给文字模块）
    protected String positionWord;
    //超链接
    protected String href;
    //模块图标
    protected String icon;
    protected String positionIcon;
    //模块创建时间
    protected String gmtCreate;
    /**
     * 只做展示用
     */
    protected String pageName;
    protected String pageId;
    /**
     * Children are the same type, so layered elements can nest to any depth; nothing here ties
     * these children to their parentId values.
     */
    protected List<AppPageElementVo> childAppPageElements;
}
