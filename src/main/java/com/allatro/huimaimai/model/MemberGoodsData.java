/*
 * Describes one goods item of a member zone: three prices kept as double, its identity, image and
 * specification text, and a per-period purchase limit, all read-only through getters. Nothing in
 * the class assigns the fields, so an unfilled price reads 0.0 and an unfilled text reads null.
 * Note that id is an int while proId is a String.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A goods item of the member zone (GetSpecialAreaAuditListSuccess) with its member, public and
 * scribed prices.
 */
public class MemberGoodsData implements Serializable {

    private double authenticationPrice;
    private int id;
    private int isSelfSupport;
    private String mainImage;
    private int maxBuyNumPeriods;
    private String proId;
    private String proName;
    private double publicPrice;
    private double scribingPrice;
    private String specStr;

    public double getAuthenticationPrice() {
        return authenticationPrice;
    }

    public int getId() {
        return id;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public String getMainImage() {
        return mainImage;
    }

    public int getMaxBuyNumPeriods() {
        return maxBuyNumPeriods;
    }

    public String getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public double getPublicPrice() {
        return publicPrice;
    }

    public double getScribingPrice() {
        return scribingPrice;
    }

    public String getSpecStr() {
        return specStr;
    }
}
