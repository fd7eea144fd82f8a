/*
 * Carries a flat set of seller, group, robot and credential strings plus one int seller type, with
 * a plain getter and setter per field and no other behaviour. Nothing is computed, validated or
 * linked between fields: each setter stores exactly what it is given, null included, and each
 * getter hands that value back. Fields a caller never sets stay null, or 0 for sellerType, so
 * readers must handle missing values themselves. The class is Serializable with no declared
 * serialVersionUID, so Java serialization derives one from the class shape, and any added, removed
 * or retyped member makes earlier serialized copies unreadable.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class KFData implements Serializable {



    /**
     * Fields fall into groups by name prefix: the plain wangYi ones, the wangYiZS ones, the
     * underscored wangYi_ ones, the return group pairs, the xiaoNeng ones and userSN. No code ties
     * one group to another, so filling one group leaves the rest untouched.
     */
    private String  retailerEnterpriseName;
    private String  wangYiAppid;
    /**
     * Held as an ordinary non-transient String, so it is written out with the rest of the object
     * whenever the object is serialized; the same holds for xiaoNengRunSecretKey.
     */
    private String  wangYiAppsecret;
    private String  realName;
    private String  platformType;
    /**
     * The only primitive field, so unlike the others it can't be null and reads as 0 when never
     * set; nothing here limits which ints it may hold.
     */
    private int  sellerType;
    private String  wangYiPlatformSellerId;
    private String  wangYiPlatformGroupId;
    private String  wangYiPlatformGroupName;
    private String  wangYiPlatformRobotId;
    /**
     * The field has a lower-case first letter and an upper-case second, while its accessors are
     * getZSPlatformType and setZSPlatformType, so renaming the field or the accessors means
     * keeping both sides matched by hand.
     */
    private String  zSPlatformType;
    private String  wangYiZSPlatformSellerId;
    private String  wangYiZSPlatformGroupId;
    private String  wangYiZSPlatformRobotId;

    /**
     * These underscored names are separate fields from the similarly named wangYiPlatform ones
     * above; setting wangYi_SellerId does not change wangYiPlatformSellerId, or the reverse.
     */
    private String wangYi_SellerId;
    private String wangYi_PreSalesGroupId;
    private String wangYi_PreSalesName;
    private String wangYi_PreSalesRobotId;
    private String wangYi_AfterSaleGroupId;
    private String wangYi_AfterSaleName;
    /**
     * Unlike its sibling fields, this name has a P before AfterSale, and its getter and setter
     * repeat that spelling, so code reaching it must use the name as it stands.
     */
    private String wangYi_PAfterSaleRobotId;

    /**
     * Each return group's id and name are independent fields; setting the id leaves the name as it
     * was.
     */
    private String returnAfterGroupId;
    private String returnAfterGroupName;
    private String returnBeforeGroupId;
    private String returnBeforeGroupName;

    private String  supplierSellerId;

    private String xiaoNengEnterpriseId;
    private String xiaoNengRunSecretKey;
    private String xiaoNengPlatformSellerId;

    private String xiaoNengPlatformGroupId;
    private String  userSN;


    /**
     * Getters return the stored reference directly and setters replace it directly; no accessor
     * copies, trims or defaults a value.
     */
    public String getWangYiPlatformGroupName() {
        return wangYiPlatformGroupName;
    }

    public void setWangYiPlatformGroupName(String wangYiPlatformGroupName) {
        this.wangYiPlatformGroupName = wangYiPlatformGroupName;
    }

    public String getXiaoNengEnterpriseId() {
        return xiaoNengEnterpriseId;
    }

    public void setXiaoNengEnterpriseId(String xiaoNengEnterpriseId) {
        this.xiaoNengEnterpriseId = xiaoNengEnterpriseId;
    }

    public String getXiaoNengRunSecretKey() {
        return xiaoNengRunSecretKey;
    }

    public void setXiaoNengRunSecretKey(String xiaoNengRunSecretKey) {
        this.xiaoNengRunSecretKey = xiaoNengRunSecretKey;
    }

    public String getXiaoNengPlatformSellerId() {
        return xiaoNengPlatformSellerId;
    }

    public void setXiaoNengPlatformSellerId(String xiaoNengPlatformSellerId) {
        this.xiaoNengPlatformSellerId = xiaoNengPlatformSellerId;
    }

    public String getXiaoNengPlatformGroupId() {
        return xiaoNengPlatformGroupId;
    }

    public void setXiaoNengPlatformGroupId(String xiaoNengPlatformGroupId) {
        this.xiaoNengPlatformGroupId = xiaoNengPlatformGroupId;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getSupplierSellerId() {
        return supplierSellerId;
    }

    public void setSupplierSellerId(String supplierSellerId) {
        this.supplierSellerId = supplierSellerId;
    }

    public String getReturnBeforeGroupId() {
        return returnBeforeGroupId;
    }

    public void setReturnBeforeGroupId(String returnBeforeGroupId) {
        this.returnBeforeGroupId = returnBeforeGroupId;
    }

    public String getReturnBeforeGroupName() {
        return returnBeforeGroupName;
    }

    public void setReturnBeforeGroupName(String returnBeforeGroupName) {
        this.returnBeforeGroupName = returnBeforeGroupName;
    }

    public String getReturnAfterGroupId() {
        return returnAfterGroupId;
    }

    public void setReturnAfterGroupId(String returnAfterGroupId) {
        this.returnAfterGroupId = returnAfterGroupId;
    }

    public String getReturnAfterGroupName() {
        return returnAfterGroupName;
    }

    public void setReturnAfterGroupName(String returnAfterGroupName) {
        this.returnAfterGroupName = returnAfterGroupName;
    }



    public String getRetailerEnterpriseName() {
        return retailerEnterpriseName;
    }

    public void setRetailerEnterpriseName(String retailerEnterpriseName) {
        this.retailerEnterpriseName = retailerEnterpriseName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWangYiAppid() {
        return wangYiAppid;
    }

    public void setWangYiAppid(String wangYiAppid) {
        this.wangYiAppid = wangYiAppid;
    }

    public String getWangYiAppsecret() {
        return wangYiAppsecret;
    }

    public void setWangYiAppsecret(String wangYiAppsecret) {
        this.wangYiAppsecret = wangYiAppsecret;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getWangYiPlatformSellerId() {
        return wangYiPlatformSellerId;
    }

    public void setWangYiPlatformSellerId(String wangYiPlatformSellerId) {
        this.wangYiPlatformSellerId = wangYiPlatformSellerId;
    }

    public String getWangYiPlatformGroupId() {
        return wangYiPlatformGroupId;
    }

    public void setWangYiPlatformGroupId(String wangYiPlatformGroupId) {
        this.wangYiPlatformGroupId = wangYiPlatformGroupId;
    }

    public String getWangYiPlatformRobotId() {
        return wangYiPlatformRobotId;
    }

    public void setWangYiPlatformRobotId(String wangYiPlatformRobotId) {
        this.wangYiPlatformRobotId = wangYiPlatformRobotId;
    }

    public String getZSPlatformType() {
        return zSPlatformType;
    }

    /**
     * The parameter is named sPlatformType rather than matching the field, which is why the
     * assignment needs no this prefix; renaming the parameter to zSPlatformType would make the
     * line assign the parameter to itself and leave the field unchanged.
     */
    public void setZSPlatformType(String sPlatformType) {
        zSPlatformType = sPlatformType;
    }

    public String getWangYiZSPlatformSellerId() {
        return wangYiZSPlatformSellerId;
    }

    public void setWangYiZSPlatformSellerId(String wangYiZSPlatformSellerId) {
        this.wangYiZSPlatformSellerId = wangYiZSPlatformSellerId;
    }

    public String getWangYiZSPlatformGroupId() {
        return wangYiZSPlatformGroupId;
    }

    public void setWangYiZSPlatformGroupId(String wangYiZSPlatformGroupId) {
        this.wangYiZSPlatformGroupId = wangYiZSPlatformGroupId;
    }

    public String getWangYiZSPlatformRobotId() {
        return wangYiZSPlatformRobotId;
    }

    public void setWangYiZSPlatformRobotId(String wangYiZSPlatformRobotId) {
        this.wangYiZSPlatformRobotId = wangYiZSPlatformRobotId;
    }

    public int getSellerType() {
        return sellerType;
    }

    /**
     * Accepts any int, negative and zero included, without a check.
     */
    public void setSellerType(int sellerType) {
        this.sellerType = sellerType;
    }

    public String getWangYi_SellerId() {
        return wangYi_SellerId;
    }

    public void setWangYi_SellerId(String wangYi_SellerId) {
        this.wangYi_SellerId = wangYi_SellerId;
    }

    public String getWangYi_PreSalesGroupId() {
        return wangYi_PreSalesGroupId;
    }

    public void setWangYi_PreSalesGroupId(String wangYi_PreSalesGroupId) {
        this.wangYi_PreSalesGroupId = wangYi_PreSalesGroupId;
    }

    public String getWangYi_PreSalesName() {
        return wangYi_PreSalesName;
    }

    public void setWangYi_PreSalesName(String wangYi_PreSalesName) {
        this.wangYi_PreSalesName = wangYi_PreSalesName;
    }

    public String getWangYi_PreSalesRobotId() {
        return wangYi_PreSalesRobotId;
    }

    public void setWangYi_PreSalesRobotId(String wangYi_PreSalesRobotId) {
        this.wangYi_PreSalesRobotId = wangYi_PreSalesRobotId;
    }

    public String getWangYi_AfterSaleGroupId() {
        return wangYi_AfterSaleGroupId;
    }

    public void setWangYi_AfterSaleGroupId(String wangYi_AfterSaleGroupId) {
        this.wangYi_AfterSaleGroupId = wangYi_AfterSaleGroupId;
    }

    public String getWangYi_AfterSaleName() {
        return wangYi_AfterSaleName;
    }

    public void setWangYi_AfterSaleName(String wangYi_AfterSaleName) {
        this.wangYi_AfterSaleName = wangYi_AfterSaleName;
    }

    public String getWangYi_PAfterSaleRobotId() {
        return wangYi_PAfterSaleRobotId;
    }

    public void setWangYi_PAfterSaleRobotId(String wangYi_PAfterSaleRobotId) {
        this.wangYi_PAfterSaleRobotId = wangYi_PAfterSaleRobotId;
    }
}
