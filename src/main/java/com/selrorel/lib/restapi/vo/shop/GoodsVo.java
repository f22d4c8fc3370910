/*
 * Carries one product record between layers: identity and category, naming and images, stock,
 * several prices, points, a promotion window, supplier and shop data, and a set of status flags.
 * Every field is a boxed type or String, so null stands for a value never filled in. The getters
 * and setters only store and return values, with no checks or conversions. Related values, such as
 * the promotion price and its start and end fields or stock and its warning level, sit side by
 * side, but no code here ties them together, so callers keep them consistent.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class GoodsVo extends BaseValue {
	/**
	 * When this type is serializable, Java serialization compares this fixed constant instead of a
	 * computed hash, so adding fields does not alone break reading older copies.
	 */
	private static final long serialVersionUID = -1L;
	/** 商品编号 */
	protected Integer goodsId;
	/** 分类编号 */
	protected Integer catId;
	/** 商品货号 */
	protected String goodsSn;
	/** 商品名称 */
	protected String goodsName;
	/** 商品图片 */
	protected String goodsImg;
	/** 关键字 */
	protected String keywords;
	/** 品牌 */
	protected Integer brandId;
	/** 库存 */
	protected Integer goodsNumber;
	/** 商品重量 */
	protected Double goodsWeight;
	/** 折扣 */
	protected String discount;
	/** 市场售价 */
	protected Double marketPrice;
	/** 原始图片 */
	protected String originalImg;
	/**
	 * This field has no description and is a String, unlike the numeric counters beside it. A
	 * caller needing a number must parse it.
	 */
	protected String totalOrder;
	/** 供应商编号 */
	protected Integer supplierId;
	/** 供应商名称 */
	protected String supplierName;
	/** 供应商状态 */
	protected Integer supplierStatus;
	/** 供货商编号 */
	protected Integer suppliersId;
	/** 是否精品 */
	protected Integer isBest;
	/** 促销价格 */
	protected Double promotePrice;
	/** 商品缩略图 */
	protected String goodsThumb;
	/** 上传时间 */
	protected Integer addTime;
	/** 排序 */
	protected Integer sortOrder;
	/** 卖家备注 */
	protected String sellerNote;
	/** 是否实物 */
	protected Integer isReal;
	/** 是否包邮 */
	protected Integer isShipping;
	/** 是否上架 */
	protected Integer isOnSale;
	/** 是否删除 */
	protected Integer isDelete;
	/** 商品类型 */
	protected Integer goodsType;
	/** 点击数 */
	protected Integer clickCount;
	/** 分类名称 */
	protected String catName;
	/** 本店售价 */
	protected Double shopPrice;
	/** 积分金额 */
	protected Integer integral;
	/** 赠送积分 */
	protected Integer giveIntegral;
	/** 可获得红包 */
	protected Integer bonusTypeId;
	/** 是否能单独销售 */
	protected Integer isAloneSale;
	/** 是否促销 */
	protected Integer isPromote;
	/** 商品简介 */
	protected String goodsBrief;
	/** 商品描述 */
	protected String goodsDesc;
	/** 是否处理 */
	protected Integer isCheck;
	/** 库存警告数量 */
	protected Integer warnNumber;
	/** 虚拟销量 */
	protected Integer virtualSales;
	/** 产品名称样式, 颜色 */
	protected String goodsNameStyle;
	/** 产品提供商 */
	protected String providerName;
	/** 最后修改时间 */
	protected Integer lastUpdate;
	/** 失效时间 */
	protected Integer promoteEndDate;
	/** 店铺名称 */
	protected String shopName;
	/** 等级积分 */
	protected Integer rankIntegral;
	/** 是否热销 */
	protected Integer isHot;
	/** 扩展参数 */
	protected String extensionCode;
	/** 是否新品 */
	protected Integer isNew;
	/** 销售量 */
	protected Integer buyNum;
	/** 生效时间 */
	protected Integer promoteStartDate;

	/**
	 * goodsImg, goodsThumb and originalImg are three separate Strings. Setting one does not fill
	 * in the others.
	 */
	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	/**
	 * addTime is an Integer, not a date type, and no unit is fixed here. It comes back exactly as
	 * set.
	 */
	public Integer getAddTime() {
		return addTime;
	}

	public void setAddTime(Integer addTime) {
		this.addTime = addTime;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getGoodsSn() {
		return goodsSn;
	}

	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}

	public String getOriginalImg() {
		return originalImg;
	}

	public void setOriginalImg(String originalImg) {
		this.originalImg = originalImg;
	}

	/**
	 * discount is a String rather than a number, so no arithmetic happens here. A caller needing a
	 * rate must parse it and handle text that is not numeric.
	 */
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getGoodsNameStyle() {
		return goodsNameStyle;
	}

	public void setGoodsNameStyle(String goodsNameStyle) {
		this.goodsNameStyle = goodsNameStyle;
	}

	/**
	 * The is* fields (isShipping, isBest, isHot, isNew, isOnSale, isDelete, isReal, isPromote,
	 * isAloneSale, isCheck) are Integers, not Booleans. No range is enforced, so callers must
	 * agree on the values used and treat null as unset.
	 */
	public Integer getIsShipping() {
		return isShipping;
	}

	public void setIsShipping(Integer isShipping) {
		this.isShipping = isShipping;
	}

	public Integer getIsBest() {
		return isBest;
	}

	public void setIsBest(Integer isBest) {
		this.isBest = isBest;
	}

	/**
	 * promoteEndDate pairs with promoteStartDate and promotePrice. Nothing checks that the end
	 * follows the start, or that a price is present when isPromote is set.
	 */
	public Integer getPromoteEndDate() {
		return promoteEndDate;
	}

	public void setPromoteEndDate(Integer promoteEndDate) {
		this.promoteEndDate = promoteEndDate;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	/**
	 * goodsNumber and warnNumber are independent. This bean never compares stock with the warning
	 * level or rejects a negative value.
	 */
	public Integer getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getGoodsBrief() {
		return goodsBrief;
	}

	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	/**
	 * Prices are Doubles, and binary floating point cannot hold every decimal cent exactly; for
	 * example, 0.1 + 0.2 gives 0.30000000000000004. Sums of these values need rounding before
	 * display or comparison.
	 */
	public Double getPromotePrice() {
		return promotePrice;
	}

	public void setPromotePrice(Double promotePrice) {
		this.promotePrice = promotePrice;
	}

	public Integer getBonusTypeId() {
		return bonusTypeId;
	}

	public void setBonusTypeId(Integer bonusTypeId) {
		this.bonusTypeId = bonusTypeId;
	}

	/**
	 * giveIntegral, integral and rankIntegral are separate point figures, and none is derived from
	 * a price here.
	 */
	public Integer getGiveIntegral() {
		return giveIntegral;
	}

	public void setGiveIntegral(Integer giveIntegral) {
		this.giveIntegral = giveIntegral;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	/**
	 * catId and catName are stored apart, so changing the id leaves the name as it was.
	 */
	public Integer getCatId() {
		return catId;
	}

	public void setCatId(Integer catId) {
		this.catId = catId;
	}

	public Double getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(Double shopPrice) {
		this.shopPrice = shopPrice;
	}

	public Integer getIsPromote() {
		return isPromote;
	}

	public void setIsPromote(Integer isPromote) {
		this.isPromote = isPromote;
	}

	public Integer getBrandId() {
		return brandId;
	}

	public void setBrandId(Integer brandId) {
		this.brandId = brandId;
	}

	public Integer getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Integer lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Integer getRankIntegral() {
		return rankIntegral;
	}

	public void setRankIntegral(Integer rankIntegral) {
		this.rankIntegral = rankIntegral;
	}

	/**
	 * supplierStatus, supplierId, supplierName and suppliersId are four separate fields.
	 * supplierId and suppliersId differ by one letter and are never synced, so setting one leaves
	 * the other unchanged.
	 */
	public Integer getSupplierStatus() {
		return supplierStatus;
	}

	public void setSupplierStatus(Integer supplierStatus) {
		this.supplierStatus = supplierStatus;
	}

	public Integer getIsHot() {
		return isHot;
	}

	public void setIsHot(Integer isHot) {
		this.isHot = isHot;
	}

	public Integer getIsReal() {
		return isReal;
	}

	public void setIsReal(Integer isReal) {
		this.isReal = isReal;
	}

	public Double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Double marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * buyNum and virtualSales are kept apart, and no sum of them is formed here.
	 */
	public Integer getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(Integer buyNum) {
		this.buyNum = buyNum;
	}

	/**
	 * clickCount is replaced wholesale by the setter, since there is no increment method. A caller
	 * adding one reads, adds and sets.
	 */
	public Integer getClickCount() {
		return clickCount;
	}

	public void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Integer getPromoteStartDate() {
		return promoteStartDate;
	}

	public void setPromoteStartDate(Integer promoteStartDate) {
		this.promoteStartDate = promoteStartDate;
	}

	public Double getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(Double goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public Integer getIsAloneSale() {
		return isAloneSale;
	}

	public void setIsAloneSale(Integer isAloneSale) {
		this.isAloneSale = isAloneSale;
	}

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public Integer getVirtualSales() {
		return virtualSales;
	}

	public void setVirtualSales(Integer virtualSales) {
		this.virtualSales = virtualSales;
	}

	public Integer getIsOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(Integer isOnSale) {
		this.isOnSale = isOnSale;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * isDelete only records a value. Setting it removes nothing anywhere.
	 */
	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * extensionCode is free text, and no set of allowed values is checked.
	 */
	public String getExtensionCode() {
		return extensionCode;
	}

	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public Integer getIsNew() {
		return isNew;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}

	public Integer getWarnNumber() {
		return warnNumber;
	}

	public void setWarnNumber(Integer warnNumber) {
		this.warnNumber = warnNumber;
	}

	public Integer getSuppliersId() {
		return suppliersId;
	}

	public void setSuppliersId(Integer suppliersId) {
		this.suppliersId = suppliersId;
	}

	public Integer getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(Integer isCheck) {
		this.isCheck = isCheck;
	}

	public String getSellerNote() {
		return sellerNote;
	}

	public void setSellerNote(String sellerNote) {
		this.sellerNote = sellerNote;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	/**
	 * Returns the stored String unchanged, so any numeric meaning is up to the caller.
	 */
	public String getTotalOrder() {
		return totalOrder;
	}

	public void setTotalOrder(String totalOrder) {
		this.totalOrder = totalOrder;
	}

}
