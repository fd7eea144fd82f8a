/*
 * Describes a supplier-scoped product query: supplier serial, first-level category code, area
 * code, product name, sort type, sort direction and brand id, all required by the single
 * constructor and each replaceable through a setter.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutImpower implements Serializable {

    private String supplierSN;
    private String codeLevel1;
    private String areaCode;
    private String proName;
    /**
     * Sort type and direction are separate ints, so what to sort by and which way are set
     * independently; no range check is made.
     */
    private int sortType;
    private int sortDirection;
    private int brandId;

    /**
     * The parameters run sortType, sortDirection, brandId, while the body assigns brandId before
     * sortDirection; since each is a plain store, the order has no effect.
     */
    public PutImpower(String supplierSN, String codeLevel1, String areaCode, String proName,
                      int sortType,int sortDirection,int brandId) {
        this.supplierSN = supplierSN;
        this.codeLevel1 = codeLevel1;
        this.areaCode = areaCode;
        this.proName = proName;
        this.sortType = sortType;
        this.brandId = brandId;
        this.sortDirection = sortDirection;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(int sortDirection) {
        this.sortDirection = sortDirection;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSupplierSN() {
        return supplierSN;
    }

    public void setSupplierSN(String supplierSN) {
        this.supplierSN = supplierSN;
    }

    public String getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
