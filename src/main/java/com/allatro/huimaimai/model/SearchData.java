/*
 * Holds one product entry from a search result: id, name, image, several prices, sale type, tags,
 * shop name, and flags for area control, self support, price hiding and cart adding. It is a plain
 * Serializable holder with no logic, and its getters return stored values as given. Primitive
 * fields read 0 or false until set, while String and list fields read null, so callers must check
 * the two kinds differently.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchData implements Serializable{
	/**
	 * These fields and the others declared without private, up to userSN_S, are package-private,
	 * so classes in the model package can read or write them without the accessors.
	 */
	String autoSendCoupon;//金币抵用券(消耗)
	String couponInfo;//购物抵用券
	String returnCoinLabel;//金币
	/**
	 * Not range-checked. A value never set reads 0, which the note beside it gives as the retail
	 * case, so an unset entry looks like a retail one.
	 */
	int proSaleType;  //销售方式 0零售，1批零
	/**
	 * Also 0 when never set, which matches the not-hot case in its note.
	 */
	private int hotGoodsOrderBy; // 0 不是  5是
	private String proPrice2;  //批零价格
	int isHsp;
	String hspPrice;
	String tag1;
	String tag2;
	String tag3;
	private String priceMarketNew;//市场价
	String userSN_S;
	private int isHHD;//汇货店
	private boolean isNotAddShoppingCart;//添加购物车 false不 true是
	/**
	 * Here the product id is an int, whereas RecommendProListBean keeps proId as a String, so
	 * matching the two needs a conversion.
	 */
	private int proId;//商品ID
	private String proName;//商品名称
	private String proPrice;//商品价格
	private String proImage;
	private int isShowSelfSeller;//是不是以自营商家为主
	private String priceMarket;//市场价
	private String isControlAreaGoods;//该商品是否区域经营的商品,1 区域经营的商品
	private String isControlAreaRetailers;//该商品是否能被此零售商购买:1 可以购买，能被此零售商所采购的
	private String isSelfSupport;//产品是否属于自营。1 是 0 否
	private String specStr;
	private String priceSection;//价格段
	private String linkToolUrl;//产品描述
	/**
	 * Defaults to false, so an entry built without this flag does not hide its price, going by the
	 * flag's note.
	 */
	private boolean isImpower;//是否影藏价格
	/**
	 * Only 0 and 1 are described, but nothing here rejects other values, and an unset field reads
	 * 0, the package case in the note.
	 */
	private int comType;//对应购物车的类型(当前值为1,或0  0表示套餐 1 单品)
	/**
	 * Unlike the other prices, this one is a double. It can be used in arithmetic directly, but it
	 * reads 0.0 rather than null when absent.
	 */
	private double tagPrice; /*添加标签直降的原价*/
	private boolean isAllowancePrice;

	private String shopName;

	public boolean isAllowancePrice() {
		return isAllowancePrice;
	}

	/**
	 * The parameter lacks the is prefix, so the plain assignment reaches the field without this;
	 * setImpower and setNotAddShoppingCart follow the same pattern.
	 */
	public void setAllowancePrice(boolean allowancePrice) {
		isAllowancePrice = allowancePrice;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getIsHHD() {
		return isHHD;
	}

	public void setIsHHD(int isHHD) {
		this.isHHD = isHHD;
	}

	public int getHotGoodsOrderBy() {
		return hotGoodsOrderBy;
	}

	public void setHotGoodsOrderBy(int hotGoodsOrderBy) {
		this.hotGoodsOrderBy = hotGoodsOrderBy;
	}

	public boolean isImpower() {
		return isImpower;
	}

	public void setImpower(boolean impower) {
		isImpower = impower;
	}

	public double getTagPrice() {
		return tagPrice;
	}

	public void setTagPrice(double tagPrice) {
		this.tagPrice = tagPrice;
	}

	/**
	 * Declared among the accessors, but it is an ordinary private field that stays null until set.
	 */
	private String standardCode;

	public String getStandardCode() {
		return standardCode;
	}

	public void setStandardCode(String standardCode) {
		this.standardCode = standardCode;
	}

	/**
	 * List of ListTagData held by reference: the setter stores the caller's list and the getter
	 * returns that same object.
	 */
	private ArrayList<ListTagData> tags;

	public ArrayList<ListTagData> getTags() {
		return tags;
	}

	public void setTags(ArrayList<ListTagData> tags) {
		this.tags = tags;
	}

	public int getComType() {
		return comType;
	}

	public void setComType(int comType) {
		this.comType = comType;
	}

	public boolean isNotAddShoppingCart() {
		return isNotAddShoppingCart;
	}

	public void setNotAddShoppingCart(boolean notAddShoppingCart) {
		isNotAddShoppingCart = notAddShoppingCart;
	}

	public String getUserSN_S() {
		return userSN_S;
	}

	public void setUserSN_S(String userSN_S) {
		this.userSN_S = userSN_S;
	}

	public String getPriceMarketNew() {
		return priceMarketNew;
	}

	public void setPriceMarketNew(String priceMarketNew) {
		this.priceMarketNew = priceMarketNew;
	}

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public int getIsHsp() {
		return isHsp;
	}

	public void setIsHsp(int isHsp) {
		this.isHsp = isHsp;
	}

	public String getHspPrice() {
		return hspPrice;
	}

	public void setHspPrice(String hspPrice) {
		this.hspPrice = hspPrice;
	}

	public String getProPrice2() {
		return proPrice2;
	}

	public void setProPrice2(String proPrice2) {
		this.proPrice2 = proPrice2;
	}

	public int getProSaleType() {
		return proSaleType;
	}

	public void setProSaleType(int proSaleType) {
		this.proSaleType = proSaleType;
	}

	public String getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}

	public String getReturnCoinLabel() {
		return returnCoinLabel;
	}

	public void setReturnCoinLabel(String returnCoinLabel) {
		this.returnCoinLabel = returnCoinLabel;
	}

	public String getAutoSendCoupon() {
		return autoSendCoupon;
	}

	public void setAutoSendCoupon(String autoSendCoupon) {
		this.autoSendCoupon = autoSendCoupon;
	}

	public int getIsShowSelfSeller() {
		return isShowSelfSeller;
	}

	public void setIsShowSelfSeller(int isShowSelfSeller) {
		this.isShowSelfSeller = isShowSelfSeller;
	}

	public String getPriceMarket() {
		return priceMarket;
	}

	public void setPriceMarket(String priceMarket) {
		this.priceMarket = priceMarket;
	}

	public String getIsControlAreaGoods() {
		return isControlAreaGoods;
	}

	public void setIsControlAreaGoods(String isControlAreaGoods) {
		this.isControlAreaGoods = isControlAreaGoods;
	}

	public String getIsControlAreaRetailers() {
		return isControlAreaRetailers;
	}

	public void setIsControlAreaRetailers(String isControlAreaRetailers) {
		this.isControlAreaRetailers = isControlAreaRetailers;
	}

	public String getIsSelfSupport() {
		return isSelfSupport;
	}

	public void setIsSelfSupport(String isSelfSupport) {
		this.isSelfSupport = isSelfSupport;
	}

	public String getSpecStr() {
		return specStr;
	}

	public void setSpecStr(String specStr) {
		this.specStr = specStr;
	}

	public String getProPrice() {
		return proPrice;
	}

	public void setProPrice(String proPrice) {
		this.proPrice = proPrice;
	}

	public int getProId() {
		return proId;
	}

	public void setProId(int proId) {
		this.proId = proId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProImage() {
		return proImage;
	}

	public void setProImage(String proImage) {
		this.proImage = proImage;
	}

	public String getPriceSection() {
		return priceSection;
	}

	public void setPriceSection(String priceSection) {
		this.priceSection = priceSection;
	}

	public String getLinkToolUrl() {
		return linkToolUrl;
	}

	public void setLinkToolUrl(String linkToolUrl) {
		this.linkToolUrl = linkToolUrl;
	}
}
