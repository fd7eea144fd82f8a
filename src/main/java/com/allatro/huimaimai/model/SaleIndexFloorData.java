/*
 * Holds one floor block of a sales index screen: a title, an image address, a link address and a
 * list of recommended products, each product kept as a RecommendProListBean. The floor object and
 * each nested product bean are Serializable, so a whole floor and its product list can be written
 * out and read back together. Nothing is computed here; values only pass through the setters and
 * getters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleIndexFloorData implements Serializable {

	private String floorTitle;
	private String floorImageUrl;
	private String linkToolUrl;
	/**
	 * Stays null until setRecommendProList is called, so a floor that was never given products
	 * returns null here rather than an empty list.
	 */
	private ArrayList<RecommendProListBean> recommendProList;

	public String getFloorTitle() {
		return floorTitle;
	}

	public void setFloorTitle(String floorTitle) {
		this.floorTitle = floorTitle;
	}

	public String getFloorImageUrl() {
		return floorImageUrl;
	}

	public void setFloorImageUrl(String floorImageUrl) {
		this.floorImageUrl = floorImageUrl;
	}

	public String getLinkToolUrl() {
		return linkToolUrl;
	}

	public void setLinkToolUrl(String linkToolUrl) {
		this.linkToolUrl = linkToolUrl;
	}

	public ArrayList<RecommendProListBean> getRecommendProList() {
		return recommendProList;
	}

	/**
	 * Stores the caller's list itself, and the getter hands back that same object, so items the
	 * caller later adds or removes change this floor's contents.
	 */
	public void setRecommendProList(ArrayList<RecommendProListBean> recommendProList) {
		this.recommendProList = recommendProList;
	}


	/**
	 * Declared static, so instances need no enclosing floor object and serialize on their own.
	 * Every field is a String, including counts, prices and the 0/1 style flags, so any arithmetic
	 * or comparison must parse the text first and allow for null in fields that were never set.
	 */
	public static class RecommendProListBean implements Serializable {
		/**
		 * 商品ID
		 */
		private String proId;
		/**
		 * 商品名称
		 */
		private String proName;
		/**
		 * 商品重量
		 */
		private String weight;
		//分享
		private String shareCount;
		//佣金
		private String commission;
		//库存
		private String proCount;
		//市场价
		private String priceMarket;
		/**
		 * 商品图片
		 */
		private String proImage;
		/**
		 * 价格段
		 */
		private String priceSection;
		/**
		 * 产品描述
		 */
		private String linkToolUrl;
		/**
		 * 该商品是否区域经营的商品
		 * //1 区域经营的商品
		 */
		private String isControlAreaGoods;
		/**
		 * 该商品是否能被此零售商购买，是否在经营区域内
		 *  //1 可以购买，能被此零售商所采购的
		 */
		private String isControlAreaRetailers;
		/**
		 * 产品是否属于集采 0否1是
		 */
		private String isProcurement;
		/**
		 * 集采ID
		 */
		private String procurementProId;
		/**
		 * 集采商品价格
		 */
		private String procurementPrice;

		public String getProcurementProId() {
			return procurementProId;
		}

		public void setProcurementProId(String procurementProId) {
			this.procurementProId = procurementProId;
		}

		/**
		 * Returns the flag text exactly as stored; nothing here limits it to the 0 or 1 its field
		 * note describes.
		 */
		public String getIsProcurement() {
			return isProcurement;
		}

		public void setIsProcurement(String isProcurement) {
			this.isProcurement = isProcurement;
		}

		public String getProcurementPrice() {
			return procurementPrice;
		}

		public void setProcurementPrice(String procurementPrice) {
			this.procurementPrice = procurementPrice;
		}

		public String getProId() {
			return proId;
		}

		public void setProId(String proId) {
			this.proId = proId;
		}

		public String getProName() {
			return proName;
		}

		public void setProName(String proName) {
			this.proName = proName;
		}

		public String getWeight() {
			return weight;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public String getShareCount() {
			return shareCount;
		}

		public void setShareCount(String shareCount) {
			this.shareCount = shareCount;
		}

		public String getCommission() {
			return commission;
		}

		public void setCommission(String commission) {
			this.commission = commission;
		}

		public String getProCount() {
			return proCount;
		}

		public void setProCount(String proCount) {
			this.proCount = proCount;
		}

		public String getPriceMarket() {
			return priceMarket;
		}

		public void setPriceMarket(String priceMarket) {
			this.priceMarket = priceMarket;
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

		/**
		 * Like the other flags, this is the text as received, and null means it was never set.
		 */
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

		/**
		 * This linkToolUrl belongs to the product and is separate from the floor's own field of
		 * the same name.
		 */
		public String getLinkToolUrl() {
			return linkToolUrl;
		}

		public void setLinkToolUrl(String linkToolUrl) {
			this.linkToolUrl = linkToolUrl;
		}
	}
}
