/*
 * Holds a price result for one product: a total price, two discount amounts and a nested group of
 * three int ids. No arithmetic happens here, so how the discounts relate to totalPrice is left to
 * callers; the class only keeps what was set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Data: "{"CouponDiscountAmount":1,"ProId":2,"ManjianDiscountAmount":0,"TotalPrice":53000,"Infos":{"MId":3,"CId":10,"RId":21}}"
 */
public class AllowancePriceInfoData implements Serializable {

    /**
     * CouponDiscountAmount : 1.0
     * ProId : 2
     * ManjianDiscountAmount : 0.0
     * TotalPrice : 53000.0
     * Infos : {"MId":3,"CId":10,"RId":21}
     */
    private double manjianDiscountAmount;
    /**
     * Amounts are doubles, so values such as 0.1 are held as binary approximations; the sample's
     * 53000 is stored exactly as 53000.0, but adding fractional amounts can drift by tiny
     * fractions.
     */
    private double couponDiscountAmount;
    private int proId;
    private double totalPrice;//总价钱
    private InfosDTO infos;

    public double getManjianDiscountAmount() {
        return manjianDiscountAmount;
    }

    public void setManjianDiscountAmount(double manjianDiscountAmount) {
        this.manjianDiscountAmount = manjianDiscountAmount;
    }

    public double getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(double couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public InfosDTO getInfos() {
        return infos;
    }

    public void setInfos(InfosDTO infos) {
        this.infos = infos;
    }

    /**
     * The three ids are ints that default to 0, so an id that was never set reads as 0.
     */
    public static class InfosDTO implements Serializable {
        /**
         * MId : 3
         * CId : 10
         * RId : 21
         */
        private int mId;
        private int cId;
        private int rId;

        public int getMId() {
            return mId;
        }

        public void setMId(int mId) {
            this.mId = mId;
        }

        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public int getRId() {
            return rId;
        }

        public void setRId(int rId) {
            this.rId = rId;
        }
    }
}
