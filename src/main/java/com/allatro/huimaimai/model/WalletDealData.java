/*
 * Describes one wallet transaction record for an order: codes, parties, status values and
 * descriptions, timestamps, payment type, a set of money amounts and a list of per-product detail
 * lines held in the nested OrderDetailsBean. Every method only gets or sets one field. No amount
 * is computed or checked here, so totals and shares are exactly what the filler supplied. The
 * outer class and the nested one both implement Serializable, so a record and its detail list can
 * go through Java serialization together.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class WalletDealData implements Serializable {

    /**
     * All money figures in this class are doubles, so sums of them can pick up binary rounding
     * error; for example, 0.1 + 0.2 gives 0.30000000000000004. Round or format before display or
     * comparison.
     */
    private double clubCommision;
    private String clubShopName;
    private String clubUserName;
    /**
     * createTime, payTime, settlementTime and completeTime are kept as strings. Ordering or date
     * arithmetic needs parsing first and must allow null when a time was never set.
     */
    private String createTime;
    private String customerUserName;
    /**
     * distributionOrderSource and orderSource carry the same note but are separate fields with
     * separate accessors, so setting one never changes the other.
     */
    private String distributionOrderSource;//订单来源
    private double finalTotalMoney;
    /**
     * These yes/no style values are ints rather than booleans, so an unset one reads as 0. Code
     * that reads them must agree on which numbers mean what.
     */
    private int isHaveAfterSale;
    private int isShowPlatformDeliverGoods;
    private int isShowPlatformOrderCancel;
    private int isSupplierSelfSupport;
    private String message;
    private String miniStatusDesc;
    private String orderCode;
    private String orderSourceDesc;
    /**
     * orderStatus holds a numeric code, while orderStatusDesc and miniStatusDesc hold text. They
     * are set independently, so nothing keeps the text in step with the code.
     */
    private int orderStatus;
    private String orderStatusDesc;
    /**
     * orderTotalMoney, finalTotalMoney, totalMoney and amountCollectedMoney are four separate
     * amounts. None is derived from another here, so changing one through its setter leaves the
     * rest untouched.
     */
    private double orderTotalMoney;
    private double partnerCommision;
    private double amountCollectedMoney;
    /**
     * partnerPhone and partnerRealName are plain strings with no format checks, and they stay null
     * until set.
     */
    private String partnerPhone;
    private String partnerRealName;
    private String payTime;
    private String payType;
    /**
     * platformMoney, clubMoney, partnerMoney and supplierMoney are independent fields. This class
     * does not require them to add up to totalMoney or any other total.
     */
    private double platformMoney;
    private double clubMoney;
    private double partnerMoney;
    private double supplierMoney;
    private int proofStatus;
    private String settlementTime;
    private String settlementTradeCode;
    private double totalMoney;
    /**
     * transactionFee is a separate double. Nothing here subtracts it from totalMoney or
     * finalTotalMoney, so any net figure is worked out by the caller.
     */
    private double transactionFee;
    private String orderSource;//订单来源
    private String completeTime;//完成时间

    public double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderSourceDesc() {
        return orderSourceDesc;
    }

    public void setOrderSourceDesc(String orderSourceDesc) {
        this.orderSourceDesc = orderSourceDesc;
    }

    /**
     * getOrderDetails returns this same list, and setOrderDetails keeps the caller's reference, so
     * both sides see later changes. The list is null until set, so callers should check it before
     * looping.
     */
    private List<OrderDetailsBean> orderDetails;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSettlementTradeCode() {
        return settlementTradeCode;
    }

    public void setSettlementTradeCode(String settlementTradeCode) {
        this.settlementTradeCode = settlementTradeCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCustomerUserName() {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public double getFinalTotalMoney() {
        return finalTotalMoney;
    }

    public void setFinalTotalMoney(double finalTotalMoney) {
        this.finalTotalMoney = finalTotalMoney;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(double orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public int getProofStatus() {
        return proofStatus;
    }

    public void setProofStatus(int proofStatus) {
        this.proofStatus = proofStatus;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getClubCommision() {
        return clubCommision;
    }

    public void setClubCommision(double clubCommision) {
        this.clubCommision = clubCommision;
    }

    public String getClubShopName() {
        return clubShopName;
    }

    public void setClubShopName(String clubShopName) {
        this.clubShopName = clubShopName;
    }

    public String getClubUserName() {
        return clubUserName;
    }

    public void setClubUserName(String clubUserName) {
        this.clubUserName = clubUserName;
    }

    public int getIsSupplierSelfSupport() {
        return isSupplierSelfSupport;
    }

    public void setIsSupplierSelfSupport(int isSupplierSelfSupport) {
        this.isSupplierSelfSupport = isSupplierSelfSupport;
    }

    public double getPartnerCommision() {
        return partnerCommision;
    }

    public void setPartnerCommision(double partnerCommision) {
        this.partnerCommision = partnerCommision;
    }

    public double getAmountCollectedMoney() {
        return amountCollectedMoney;
    }

    public void setAmountCollectedMoney(double amountCollectedMoney) {
        this.amountCollectedMoney = amountCollectedMoney;
    }

    public String getPartnerPhone() {
        return partnerPhone;
    }

    public void setPartnerPhone(String partnerPhone) {
        this.partnerPhone = partnerPhone;
    }

    public String getPartnerRealName() {
        return partnerRealName;
    }

    public void setPartnerRealName(String partnerRealName) {
        this.partnerRealName = partnerRealName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public int getIsShowPlatformOrderCancel() {
        return isShowPlatformOrderCancel;
    }

    public void setIsShowPlatformOrderCancel(int isShowPlatformOrderCancel) {
        this.isShowPlatformOrderCancel = isShowPlatformOrderCancel;
    }

    public int getIsShowPlatformDeliverGoods() {
        return isShowPlatformDeliverGoods;
    }

    public void setIsShowPlatformDeliverGoods(int isShowPlatformDeliverGoods) {
        this.isShowPlatformDeliverGoods = isShowPlatformDeliverGoods;
    }

    public String getMiniStatusDesc() {
        return miniStatusDesc;
    }

    public void setMiniStatusDesc(String miniStatusDesc) {
        this.miniStatusDesc = miniStatusDesc;
    }

    public double getPlatformMoney() {
        return platformMoney;
    }

    public void setPlatformMoney(double platformMoney) {
        this.platformMoney = platformMoney;
    }

    public double getClubMoney() {
        return clubMoney;
    }

    public void setClubMoney(double clubMoney) {
        this.clubMoney = clubMoney;
    }

    public double getPartnerMoney() {
        return partnerMoney;
    }

    public void setPartnerMoney(double partnerMoney) {
        this.partnerMoney = partnerMoney;
    }

    public double getSupplierMoney() {
        return supplierMoney;
    }

    public void setSupplierMoney(double supplierMoney) {
        this.supplierMoney = supplierMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public int getIsHaveAfterSale() {
        return isHaveAfterSale;
    }

    public void setIsHaveAfterSale(int isHaveAfterSale) {
        this.isHaveAfterSale = isHaveAfterSale;
    }

    public String getDistributionOrderSource() {
        return distributionOrderSource;
    }

    public void setDistributionOrderSource(String distributionOrderSource) {
        this.distributionOrderSource = distributionOrderSource;
    }

    public List<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * This is a static nested class, so detail lines can be created without an outer
     * WalletDealData instance. It must stay Serializable. Writing a WalletDealData through Java
     * serialization also writes each element of orderDetails, and an element that is not
     * Serializable makes that throw NotSerializableException.
     */
    public static class OrderDetailsBean implements Serializable {

        private int proId;
        private int proCount;
        /**
         * proPrice is a double and proCount an int, and no line amount is stored. A caller that
         * derives one as proPrice × proCount, for example 9.9 × 2 = 19.8, gets double rounding and
         * should round before display.
         */
        private double proPrice;
        private String proName;
        private String proImage;
        private String specStr;
        /**
         * subOrderCode gives each line its own code, separate from the outer orderCode. Nothing
         * here ties the two together.
         */
        private String subOrderCode;

        public String getSubOrderCode() {
            return subOrderCode;
        }

        public void setSubOrderCode(String subOrderCode) {
            this.subOrderCode = subOrderCode;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public String getSpecStr() {
            return specStr;
        }

        public void setSpecStr(String specStr) {
            this.specStr = specStr;
        }

        public int getProCount() {
            return proCount;
        }

        public void setProCount(int proCount) {
            this.proCount = proCount;
        }

        public double getProPrice() {
            return proPrice;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public String getProImage() {
            return proImage;
        }

        public void setProImage(String proImage) {
            this.proImage = proImage;
        }
    }
}
