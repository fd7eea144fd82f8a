/*
 * Bundles what is needed to share one product: name, spec, code, images and selling text, shop
 * details, several price levels with commission figures, a separate group of cb-prefixed pricing
 * fields, allowance amounts split into parts, an edit-price flag and a poster image address. Every
 * amount is held as a String, so this class does no arithmetic, and callers parse, format and
 * null-check each figure themselves. Accessors only store and return fields, and no link is
 * enforced between related values such as the minimum and maximum price.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

//会员添加商品-分享
public class HxdShareGoodsData implements Serializable {
    /**
     * Serializable with a runtime-derived serialVersionUID, so any field change alters the stream
     * form. proId is the only int field: it reads 0 when unset, while every unset String field
     * reads null, so absence looks different across the two kinds.
     */
    private int proId;
    private String proName;
    private String specStr;
    private String standardCode;//标准编码
    private String proImage;//商品图片(多张)
    private String sellingPoint;//商品卖点
    private String shopDesc;//店铺描述
    /**
     * Prices are text, so parse them before comparing. As strings "10" sorts before "9.5", while
     * as numbers 9.5 is smaller. A null or non-numeric value makes Double.parseDouble or new
     * BigDecimal throw.
     */
    private String salesPrice;//商品全渠道价
    private String retailerSalesPrice;//商品零售价格
    private String hxdCommission;//当前vip等级所赚
    /**
     * minSalesPrice and maxSalesPrice are independent strings, and nothing here checks that the
     * minimum does not exceed the maximum.
     */
    private String minSalesPrice;//vip等级差价范围最小值
    private String maxSalesPrice;//vip等级差价范围最大值
    private String shopName;//店铺名称
    private String shopLogo;//店铺Logo
    private String hxdSettlementGoodPrice;//VIP等级结算价
    //传统商城数据
    private String cbActivityLabel;//传统商城活动标签
    /**
     * The cb figures and the two original values below sit beside the current commission and
     * retail price rather than replacing them, so a reader can use both sets at once.
     */
    private String cbDiscountAmount;//传统商城折扣价
    private String cbDiscountPercent;//传统商城折数
    private String cbSalesPrice;//传统商城销售价
    private String originalHXDCommission;//原赚佣金
    private String originalRetailerSalesPrice;//原零售价
    /**
     * Held as one text range. For the sample "10-16" the bound before the hyphen is 10 and the one
     * after it is 16, but this class does no parsing, so any reader that splits it must handle
     * null and a missing hyphen.
     */
    private String priceTakeEffectArea;//允许修改的最大值最小值区间(例：10-16)
    private String allowanceRatio;//平台奖励(津贴或奖励)比例

    /**
     * The allowance values are stored separately with no relation enforced between them, so a
     * reader that combines them must parse each one on its own.
     */
    private String allowancePrice;//津贴金额
    private String allowancePercent;//津贴比例
    private String allowanceDiscountAmount;//津贴优惠金额
    private String allowanceGovernmentDiscountAmount;//政府奖励
    private String allowancePlateformDiscountAmount;//平台津贴

    /**
     * The field is named isEditPrice but its accessors are isEditPrice() and setEditPrice(), so
     * bean introspection sees a property called editPrice. It defaults to false.
     */
    private boolean isEditPrice;//是否可以修改商品价格
    private String sharePosterImage;//分享海报地址

    public String getSharePosterImage() {
        return sharePosterImage;
    }

    public void setSharePosterImage(String sharePosterImage) {
        this.sharePosterImage = sharePosterImage;
    }

    /**
     * These accessors sit above the hxdMarketPrice field they use. Java resolves fields anywhere
     * in the class body, so the order has no effect.
     */
    public String getHxdMarketPrice() {
        return hxdMarketPrice;
    }

    public void setHxdMarketPrice(String hxdMarketPrice) {
        this.hxdMarketPrice = hxdMarketPrice;
    }

    private String hxdMarketPrice;//市场价

    public String getAllowanceGovernmentDiscountAmount() {
        return allowanceGovernmentDiscountAmount;
    }

    public void setAllowanceGovernmentDiscountAmount(String allowanceGovernmentDiscountAmount) {
        this.allowanceGovernmentDiscountAmount = allowanceGovernmentDiscountAmount;
    }

    public String getAllowancePlateformDiscountAmount() {
        return allowancePlateformDiscountAmount;
    }

    public void setAllowancePlateformDiscountAmount(String allowancePlateformDiscountAmount) {
        this.allowancePlateformDiscountAmount = allowancePlateformDiscountAmount;
    }

    public String getRetailerSalesPrice() {
        return retailerSalesPrice;
    }

    public void setRetailerSalesPrice(String retailerSalesPrice) {
        this.retailerSalesPrice = retailerSalesPrice;
    }

    public String getAllowanceDiscountAmount() {
        return allowanceDiscountAmount;
    }

    public void setAllowanceDiscountAmount(String allowanceDiscountAmount) {
        this.allowanceDiscountAmount = allowanceDiscountAmount;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public boolean isEditPrice() {
        return isEditPrice;
    }

    public void setEditPrice(boolean editPrice) {
        isEditPrice = editPrice;
    }

    public String getAllowancePercent() {
        return allowancePercent;
    }

    public void setAllowancePercent(String allowancePercent) {
        this.allowancePercent = allowancePercent;
    }

    public String getAllowancePrice() {
        return allowancePrice;
    }

    public void setAllowancePrice(String allowancePrice) {
        this.allowancePrice = allowancePrice;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getHxdCommission() {
        return hxdCommission;
    }

    public void setHxdCommission(String hxdCommission) {
        this.hxdCommission = hxdCommission;
    }

    public String getMinSalesPrice() {
        return minSalesPrice;
    }

    public void setMinSalesPrice(String minSalesPrice) {
        this.minSalesPrice = minSalesPrice;
    }

    public String getMaxSalesPrice() {
        return maxSalesPrice;
    }

    public void setMaxSalesPrice(String maxSalesPrice) {
        this.maxSalesPrice = maxSalesPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getHxdSettlementGoodPrice() {
        return hxdSettlementGoodPrice;
    }

    public void setHxdSettlementGoodPrice(String hxdSettlementGoodPrice) {
        this.hxdSettlementGoodPrice = hxdSettlementGoodPrice;
    }

    public String getCbDiscountAmount() {
        return cbDiscountAmount;
    }

    public void setCbDiscountAmount(String cbDiscountAmount) {
        this.cbDiscountAmount = cbDiscountAmount;
    }

    public String getCbDiscountPercent() {
        return cbDiscountPercent;
    }

    public void setCbDiscountPercent(String cbDiscountPercent) {
        this.cbDiscountPercent = cbDiscountPercent;
    }

    public String getCbSalesPrice() {
        return cbSalesPrice;
    }

    public void setCbSalesPrice(String cbSalesPrice) {
        this.cbSalesPrice = cbSalesPrice;
    }

    public String getCbActivityLabel() {
        return cbActivityLabel;
    }

    public void setCbActivityLabel(String cbActivityLabel) {
        this.cbActivityLabel = cbActivityLabel;
    }

    public String getOriginalHXDCommission() {
        return originalHXDCommission;
    }

    public void setOriginalHXDCommission(String originalHXDCommission) {
        this.originalHXDCommission = originalHXDCommission;
    }

    public String getOriginalRetailerSalesPrice() {
        return originalRetailerSalesPrice;
    }

    public void setOriginalRetailerSalesPrice(String originalRetailerSalesPrice) {
        this.originalRetailerSalesPrice = originalRetailerSalesPrice;
    }

    public String getPriceTakeEffectArea() {
        return priceTakeEffectArea;
    }

    public void setPriceTakeEffectArea(String priceTakeEffectArea) {
        this.priceTakeEffectArea = priceTakeEffectArea;
    }

    public String getAllowanceRatio() {
        return allowanceRatio;
    }

    public void setAllowanceRatio(String allowanceRatio) {
        this.allowanceRatio = allowanceRatio;
    }
}
