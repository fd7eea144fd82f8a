/*
 * Serializable filter set for listing goods. It holds club and user serial numbers, an area code,
 * a distribution column id, allowance category code and name, a category id and name, a product
 * name, and lists of price changes, brand ids, three levels of category codes, sale types and
 * discount level ids. It also holds a strategy type, four int switches and an order type. There is
 * no argument constructor, so an instance starts with 0 for every int and null for every String
 * and list. It is then filled field by field through the setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取核销单商品列表
 */
public class PutHxdCBGoodsData implements Serializable {

	private String clubSN;
	private String userSN_R;
	private String areaCode;
	/**
	 * Initialized to 0 explicitly, which matches the int default. A caller that never calls
	 * setDistributionColumnId reads 0.
	 */
	private int distributionColumnId = 0; //分销栏目id
	private String allowanceCategoryCode;//兑付品类编码
	private String allowanceCategoryName;//兑付品类名称
	private String categoryName;//核销品类名称
	/**
	 * id and categoryId are separate ints, and setId does not touch categoryId.
	 */
	private int id;
	private int categoryId;//核销品类id
	private String proName;//商品名称
	/**
	 * The lists start as null, not empty, so readers must handle null. The getters return the
	 * stored list itself, so any change a caller makes to a returned list changes this object.
	 */
	private List<Integer> priceChanges;//价格区段
	private List<Integer> brandIds;//品牌集合
	private List<String>  codeLevel1s;//品类集合
	private List<String>  codeLevel2s;
	private List<String>  codeLevel3s;
	private List<Integer>  proSaleTypes;//售卖类型
	
	/**
	 * Explicitly 0, like distributionColumnId, and stays 0 unless setStrategyType is called.
	 */
	private int strategyType = 0;
	/**
	 * Holds a list of ids despite the singular name. Its accessors are getDiscountLevelId and
	 * setDiscountLevelId.
	 */
	private List<Integer>  discountLevelId;
	
	/**
	 * These four switches are ints with no check, so any value is stored. On a fresh object all
	 * four are 0.
	 */
	private int isComprehensive;//是否综合核算
	private int isProPrice; //是否获取商品价格
	private int isCommission;//是否佣金
	private int isProCount;//是否获取购物量
	
	/**
	 * A plain int with no range check, 0 until set.
	 */
	private int orderType;//订单类型
	
	
	public List<Integer> getDiscountLevelId() {
		return discountLevelId;
	}
	public void setDiscountLevelId(List<Integer> discountLevelId) {
		this.discountLevelId = discountLevelId;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getClubSN() {
		return clubSN;
	}
	public void setClubSN(String clubSN) {
		this.clubSN = clubSN;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public List<Integer> getProSaleTypes() {
		return proSaleTypes;
	}
	public void setProSaleTypes(List<Integer> proSaleTypes) {
		this.proSaleTypes = proSaleTypes;
	}
	public String getAllowanceCategoryName() {
		return allowanceCategoryName;
	}
	public void setAllowanceCategoryName(String allowanceCategoryName) {
		this.allowanceCategoryName = allowanceCategoryName;
	}
	public int getStrategyType() {
		return strategyType;
	}
	public void setStrategyType(int strategyType) {
		this.strategyType = strategyType;
	}
	public int getDistributionColumnId() {
		return distributionColumnId;
	}
	public void setDistributionColumnId(int distributionColumnId) {
		this.distributionColumnId = distributionColumnId;
	}
	public String getAllowanceCategoryCode() {
		return allowanceCategoryCode;
	}
	public void setAllowanceCategoryCode(String allowanceCategoryCode) {
		this.allowanceCategoryCode = allowanceCategoryCode;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public List<Integer> getPriceChanges() {
		return priceChanges;
	}
	public void setPriceChanges(List<Integer> priceChanges) {
		this.priceChanges = priceChanges;
	}
	public List<Integer> getBrandIds() {
		return brandIds;
	}
	public void setBrandIds(List<Integer> brandIds) {
		this.brandIds = brandIds;
	}
	public List<String> getCodeLevel1s() {
		return codeLevel1s;
	}
	public void setCodeLevel1s(List<String> codeLevel1s) {
		this.codeLevel1s = codeLevel1s;
	}
	public List<String> getCodeLevel2s() {
		return codeLevel2s;
	}
	public void setCodeLevel2s(List<String> codeLevel2s) {
		this.codeLevel2s = codeLevel2s;
	}
	public List<String> getCodeLevel3s() {
		return codeLevel3s;
	}
	public void setCodeLevel3s(List<String> codeLevel3s) {
		this.codeLevel3s = codeLevel3s;
	}
	public int getIsComprehensive() {
		return isComprehensive;
	}
	public void setIsComprehensive(int isComprehensive) {
		this.isComprehensive = isComprehensive;
	}
	public int getIsProPrice() {
		return isProPrice;
	}
	public void setIsProPrice(int isProPrice) {
		this.isProPrice = isProPrice;
	}
	public int getIsCommission() {
		return isCommission;
	}
	public void setIsCommission(int isCommission) {
		this.isCommission = isCommission;
	}
	public int getIsProCount() {
		return isProCount;
	}
	public void setIsProCount(int isProCount) {
		this.isProCount = isProCount;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public String getUserSN_R() {
		return userSN_R;
	}
	public void setUserSN_R(String userSN_R) {
		this.userSN_R = userSN_R;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
