/*
 * Describes one category entry with id, name, display style, sort position and two flags (shown
 * and recommended), stored as plain bean fields with no validation or behaviour.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class StreetCategoryVo extends BaseValue {
	private static final long serialVersionUID = -1L;

	/** 分类编号 */
	protected Integer strId;
	/** 分类名称 */
	protected String strName;
	/** 是否显示 */
	protected Integer isShow;
	/** 排序 */
	protected Integer sortOrder;
	/** 是否推荐 */
	protected Integer isGroom;
	/** 显示风格 */
	protected String strStyle;

	/**
	 * isGroom and isShow are Integers rather than Booleans, and no range is checked. Null means
	 * the flag was never set.
	 */
	public Integer getIsGroom() {
		return isGroom;
	}

	public void setIsGroom(Integer isGroom) {
		this.isGroom = isGroom;
	}

	public Integer getStrId() {
		return strId;
	}

	public void setStrId(Integer strId) {
		this.strId = strId;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	/**
	 * sortOrder is only stored. This class never sorts or compares entries, so ordering is up to
	 * whoever reads the values.
	 */
	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getStrStyle() {
		return strStyle;
	}

	public void setStrStyle(String strStyle) {
		this.strStyle = strStyle;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

}
