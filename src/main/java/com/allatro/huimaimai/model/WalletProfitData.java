/*
 * Holds summed commission figures for a club and a partner, together with their names and phone,
 * as a Serializable record. It has one getter and setter per field and no logic of its own.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class WalletProfitData implements Serializable {

    private String clubShopName;
    private String clubUserName;
    /**
     * The three sums are doubles set from outside. sumClubCommision and sumClubCommision2 are
     * separate values, and nothing here adds them up or checks one against another, so each must
     * be filled on its own.
     */
    private double sumPartnerCommision;
    private double sumClubCommision;
    private double sumClubCommision2;//旗下俱乐部分润/打款总额
    /**
     * The contact strings stay null until set.
     */
    private String partnerPhone;
    private String partnerRealName;

    public double getSumClubCommision2() {
        return sumClubCommision2;
    }

    public void setSumClubCommision2(double sumClubCommision2) {
        this.sumClubCommision2 = sumClubCommision2;
    }

    public double getSumClubCommision() {
        return sumClubCommision;
    }

    public void setSumClubCommision(double sumClubCommision) {
        this.sumClubCommision = sumClubCommision;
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

    public double getSumPartnerCommision() {
        return sumPartnerCommision;
    }

    public void setSumPartnerCommision(double sumPartnerCommision) {
        this.sumPartnerCommision = sumPartnerCommision;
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
}
