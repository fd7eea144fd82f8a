/*
 * Mutable Serializable holder for one commission record: each private field is reached only
 * through a plain getter/setter pair with no validation, derivation or cross-field logic, so
 * whatever a caller sets comes back unchanged. Fields are text, double, int or boolean. Nothing
 * here computes totals from per-item values, so keeping totalSettlementPrice or
 * totalSettlementCommissionPrice consistent with the per-item numbers is left to whoever fills the
 * object.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape; adding,
 * removing or retyping a member changes it, and bytes written under the older shape then fail to
 * deserialize with InvalidClassException.
 */
public class HxdCommissionData implements Serializable {

    private String payDetailCode;
    private String userSN_C;
    private String orderCode;
    private String userSN_R;
    private String settlementDate;
    /**
     * The settlement amounts are primitive doubles, so an unset amount reads 0.0, never null.
     */
    private double platformSettlementPrice;
    private double settlementPrice;
    private double settlementCommissionPrice;
    /**
     * settlementCount is held as a String while the prices beside it are doubles, so multiplying a
     * count by a price needs an explicit parse by the caller, and an unset count is null rather
     * than 0.
     */
    private String settlementCount;
    private double totalSettlementPrice;
    /**
     * settlementStatus is a bare int code; when never set it reads 0, which cannot be told apart
     * from an explicitly stored 0.
     */
    private int settlementStatus;
    private String userSN_S;
    private String phone_C;
    private int proId;
    private String proName;
    private String specStr;
    private String proImage;
    private double proPrice;
    /**
     * proCount is text too, unlike proId and proPrice, and reads null when unset.
     */
    private String proCount;
    /**
     * payTime, like settlementDate, is kept as raw text with no parsing, so its format is whatever
     * the setter received.
     */
    private String payTime;
    private String statusName;
    private String detailCode;
    private String shopName;

    private boolean isHXD;
    private double totalSettlementCommissionPrice;

    private String unFinishResult;

    /**
     * isModifyPrice, onePrice and estimatePrice are stored independently; setting the flag does
     * not change either price.
     */
    private boolean isModifyPrice;
    private double onePrice;
    private double estimatePrice;

    /**
     * yjhxApproveStatus and yjhxMaterialId are ints that default to 0 when unset, so 0 doubles as
     * the no-value case for both.
     */
    private int yjhxApproveStatus;
    private int yjhxMaterialId;

    public int getYjhxMaterialId() {
        return yjhxMaterialId;
    }

    public void setYjhxMaterialId(int yjhxMaterialId) {
        this.yjhxMaterialId = yjhxMaterialId;
    }

    public int getYjhxApproveStatus() {
        return yjhxApproveStatus;
    }

    public void setYjhxApproveStatus(int yjhxApproveStatus) {
        this.yjhxApproveStatus = yjhxApproveStatus;
    }

    public String getUnFinishResult() {
        return unFinishResult;
    }

    public void setUnFinishResult(String unFinishResult) {
        this.unFinishResult = unFinishResult;
    }

    public double getTotalSettlementCommissionPrice() {
        return totalSettlementCommissionPrice;
    }

    public void setTotalSettlementCommissionPrice(double totalSettlementCommissionPrice) {
        this.totalSettlementCommissionPrice = totalSettlementCommissionPrice;
    }

    public double getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(double onePrice) {
        this.onePrice = onePrice;
    }

    public double getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    /**
     * Under JavaBeans naming the pair isIsHXD/setIsHXD exposes a property called isHXD, the same
     * as the field; renaming them to isHXD()/setHXD() would turn the property into HXD and change
     * the key seen by any accessor-based mapper.
     */
    public boolean isIsHXD() {
        return isHXD;
    }

    public void setIsHXD(boolean isHXD) {
        this.isHXD = isHXD;
    }

    /**
     * Same pattern as isIsHXD: the bean property is isModifyPrice, matching the field name.
     */
    public boolean isIsModifyPrice() {
        return isModifyPrice;
    }

    public void setIsModifyPrice(boolean isModifyPrice) {
        this.isModifyPrice = isModifyPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPhone_C() {
        return phone_C;
    }

    public void setPhone_C(String phone_C) {
        this.phone_C = phone_C;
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

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public double getProPrice() {
        return proPrice;
    }

    public void setProPrice(double proPrice) {
        this.proPrice = proPrice;
    }

    public String getProCount() {
        return proCount;
    }

    public void setProCount(String proCount) {
        this.proCount = proCount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayDetailCode() {
        return payDetailCode;
    }

    public void setPayDetailCode(String payDetailCode) {
        this.payDetailCode = payDetailCode;
    }


    public String getUserSN_R() {
        return userSN_R;
    }

    public void setUserSN_R(String userSN_R) {
        this.userSN_R = userSN_R;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public double getPlatformSettlementPrice() {
        return platformSettlementPrice;
    }

    public void setPlatformSettlementPrice(double platformSettlementPrice) {
        this.platformSettlementPrice = platformSettlementPrice;
    }

    public double getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(double settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public double getSettlementCommissionPrice() {
        return settlementCommissionPrice;
    }

    public void setSettlementCommissionPrice(double settlementCommissionPrice) {
        this.settlementCommissionPrice = settlementCommissionPrice;
    }

    public String getSettlementCount() {
        return settlementCount;
    }

    public void setSettlementCount(String settlementCount) {
        this.settlementCount = settlementCount;
    }

    public double getTotalSettlementPrice() {
        return totalSettlementPrice;
    }

    public void setTotalSettlementPrice(double totalSettlementPrice) {
        this.totalSettlementPrice = totalSettlementPrice;
    }

    public int getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(int settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getUserSN_C() {
        return userSN_C;
    }

    public void setUserSN_C(String userSN_C) {
        this.userSN_C = userSN_C;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }
}
