/*
 * Holds a bundle offer: an activity id, an int type, a text discount and a list of the goods in
 * the bundle, each one a Serializable nested record. Values pass through getters and setters
 * unchanged, and no totals are computed.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetailBundlePurchaseData implements Serializable {
    private int activityId;
    private int comType;
    /**
     * The bundle-level discountMoney is a String while each ComGoodsDTO's discountMoney is a
     * double, so comparing or summing them needs a parse step. Double.parseDouble throws a
     * NumberFormatException on non-numeric text.
     */
    private String discountMoney;
    private ArrayList<ComGoodsDTO> comGoods;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public ArrayList<ComGoodsDTO> getComGoods() {
        return comGoods;
    }

    public void setComGoods(ArrayList<ComGoodsDTO> comGoods) {
        this.comGoods = comGoods;
    }

    public static class ComGoodsDTO implements Serializable {
        private String proName;
        private String image;
        private double proPrice;
        private double discountMoney;
        /**
         * proId reads 0 when unset, and proPrice and discountMoney read 0.0, so a zero cannot be
         * told apart from a missing value.
         */
        private int proId;

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getProPrice() {
            return proPrice;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }
    }
}
