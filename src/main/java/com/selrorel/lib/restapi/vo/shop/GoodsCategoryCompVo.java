/*
 * Bundles a category tree in two parts: top-level entries in a list and their children grouped in
 * a map that a reader consults per entry.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class GoodsCategoryCompVo extends BaseValue {
	private static final long serialVersionUID = -1L;

	/** 子分类Map列表/Key为父id */
	protected Map<String, List<GoodsCategoryVo>> childCategoryMap;
	/** 顶级分类列表 */
	protected List<GoodsCategoryVo> parentCategoryList;

	/**
	 * Keys are Strings, so a numeric id must be turned into its text form first, since a get with
	 * an Integer finds nothing. The held map itself is returned, not a copy.
	 */
	public Map<String, List<GoodsCategoryVo>> getChildCategoryMap() {
		return childCategoryMap;
	}

	public void setChildCategoryMap(Map<String, List<GoodsCategoryVo>> childCategoryMap) {
		this.childCategoryMap = childCategoryMap;
	}

	public List<GoodsCategoryVo> getParentCategoryList() {
		return parentCategoryList;
	}

	public void setParentCategoryList(List<GoodsCategoryVo> parentCategoryList) {
		this.parentCategoryList = parentCategoryList;
	}
}
