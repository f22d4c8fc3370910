/*
 * Holds one image entry tied to a category (its address, title, description, link target and sort
 * position) as a plain bean with one getter and setter per field and no checks.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CatFlashimgVo extends BaseValue {
	/**
	 * When this type is serializable, Java serialization compares this fixed constant instead of a
	 * computed hash, so adding fields does not by itself break reading earlier serialized copies.
	 */
	private static final long serialVersionUID = -1L;

	/** 标识Id */
	protected Integer imgId;
	/** 图片的Url */
	protected String imgUrl;
	/** 所属首页分类Id */
	protected Integer catId;
	/** 图片标题 */
	protected String imgTitle;
	/** 排序 */
	protected Integer sortOrder;
	/** 链接 */
	protected String hrefUrl;
	/** 图片描述 */
	protected String imgDesc;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Integer getCatId() {
		return catId;
	}

	public void setCatId(Integer catId) {
		this.catId = catId;
	}

	public String getImgTitle() {
		return imgTitle;
	}

	public void setImgTitle(String imgTitle) {
		this.imgTitle = imgTitle;
	}

	public Integer getImgId() {
		return imgId;
	}

	public void setImgId(Integer imgId) {
		this.imgId = imgId;
	}

	/**
	 * The sort value is only stored. Nothing here orders entries by it, and null means it was
	 * never set.
	 */
	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getHrefUrl() {
		return hrefUrl;
	}

	public void setHrefUrl(String hrefUrl) {
		this.hrefUrl = hrefUrl;
	}

	public String getImgDesc() {
		return imgDesc;
	}

	public void setImgDesc(String imgDesc) {
		this.imgDesc = imgDesc;
	}

}
