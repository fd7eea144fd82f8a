/*
 * Groups a list of CouponListData with the supplier fields lssuingPlatform, supperShopName,
 * supperUserSN and companyLogo, plus an isOpen flag. It extends no base class and only implements
 * Serializable.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponGroupListData implements Serializable {
    private String lssuingPlatform;
    private String supperShopName;
    private String supperUserSN;
    private String companyLogo;
    private ArrayList<CouponListData> supplierCouponList;
    /**
     * isOpen has package access and defaults to false; setOpen and isOpen are its accessors.
     */
    boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getLssuingPlatform() {
        return lssuingPlatform;
    }

    public void setLssuingPlatform(String lssuingPlatform) {
        this.lssuingPlatform = lssuingPlatform;
    }

    public String getSupperShopName() {
        return supperShopName;
    }

    public void setSupperShopName(String supperShopName) {
        this.supperShopName = supperShopName;
    }

    public String getSupperUserSN() {
        return supperUserSN;
    }

    public void setSupperUserSN(String supperUserSN) {
        this.supperUserSN = supperUserSN;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public ArrayList<CouponListData> getSupplierCouponList() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // object. It is null until setSupplierCouponList is called.
        return supplierCouponList;
    }

    public void setSupplierCouponList(ArrayList<CouponListData> supplierCouponList) {
        this.supplierCouponList = supplierCouponList;
    }
}
