/*
 * Holds one supplier-defined category: naming and keywords, a parent link and level, display
 * flags, image fields, template and filter settings, and the owning supplier and shop name.
 * Entries relate to one another only through the parentId value. The bean keeps no child list,
 * checks no parent, and does not compute grade from the link. All fields are boxed types or
 * Strings, so null marks an unset value.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SupplierCategoryVo extends BaseValue {

	/**
	 * When this type is serializable, Java serialization compares this fixed constant instead of a
	 * computed hash, so adding fields does not alone break older copies.
	 */
	private static final long serialVersionUID = -1L;
	/** 自定义分类编号 */
	protected Integer catId;
	/** 分类名称 */
	protected String catName;
	/** 关键词 */
	protected String keywords;
	/** 描述 */
	protected String catDesc;
	/** 父级编号 */
	protected Integer parentId;
	/** 排序 */
	protected Integer sortOrder;
	/** 模板文件 */
	protected String templateFile;
	/** 计量单位 */
	protected String measureUnit;
	/** 是否显示在导航栏 */
	protected Integer showInNav;
	/** 风格样式 */
	protected String style;
	/** 是否显示 */
	protected Integer isShow;
	/** 筛选属性 */
	protected String filterAttr;
	/** 分类级别 */
	protected Integer grade;
	/** 商品限制 */
	protected Integer catGoodsLimit;
	/** 分类图片地址 */
	protected String catPic;
	/** 地址 */
	protected String catPicUrl;
	/** 供应商编号 */
	protected Integer supplierId;
	/** 供应商名称 */
	protected String shopName;
	/** 是否显示分类图 */
	protected Integer isShowCatPic;

	/**
	 * supplierId and shopName are separate fields, so changing the supplier leaves the shop name
	 * as before.
	 */
	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	/**
	 * isShowCatPic is stored apart from catPic and catPicUrl. Setting the flag does not require an
	 * image to be present.
	 */
	public Integer getIsShowCatPic() {
		return isShowCatPic;
	}

	public void setIsShowCatPic(Integer isShowCatPic) {
		this.isShowCatPic = isShowCatPic;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * catPic and catPicUrl are two independent Strings, and neither is derived from the other.
	 */
	public String getCatPic() {
		return catPic;
	}

	public void setCatPic(String catPic) {
		this.catPic = catPic;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getMeasureUnit() {
		return measureUnit;
	}

	public void setMeasureUnit(String measureUnit) {
		this.measureUnit = measureUnit;
	}

	/**
	 * filterAttr is a single String, so any list of attributes inside it is packed and unpacked by
	 * callers.
	 */
	public String getFilterAttr() {
		return filterAttr;
	}

	public void setFilterAttr(String filterAttr) {
		this.filterAttr = filterAttr;
	}

	/**
	 * catGoodsLimit is only stored. Nothing here caps the number of goods in the category.
	 */
	public Integer getCatGoodsLimit() {
		return catGoodsLimit;
	}

	public void setCatGoodsLimit(Integer catGoodsLimit) {
		this.catGoodsLimit = catGoodsLimit;
	}

	public String getCatPicUrl() {
		return catPicUrl;
	}

	public void setCatPicUrl(String catPicUrl) {
		this.catPicUrl = catPicUrl;
	}

	/**
	 * Any parentId, including null, is accepted, and no check ties it to an existing entry. Code
	 * walking parents must stop on its own when a link leads nowhere or back to a visited entry.
	 */
	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

	public Integer getCatId() {
		return catId;
	}

	public void setCatId(Integer catId) {
		this.catId = catId;
	}

	public String getCatDesc() {
		return catDesc;
	}

	public void setCatDesc(String catDesc) {
		this.catDesc = catDesc;
	}

	public Integer getShowInNav() {
		return showInNav;
	}

	public void setShowInNav(Integer showInNav) {
		this.showInNav = showInNav;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	/**
	 * grade is set independently of parentId and is not recalculated when the parent changes.
	 */
	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * templateFile is stored as given, and no path is resolved or checked here.
	 */
	public String getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(String templateFile) {
		this.templateFile = templateFile;
	}

}
