/*
 * Gson model for the goods of the selection list. YXGoodsFragment decodes each entry of the
 * reply's "Data" array straight into a DataBean, so the field names must match the JSON keys. The
 * outer class carries no fields of its own.
 */
package com.allatro.huimaimai.yx.model;

import java.io.Serializable;

/**
 * Goods of the selection list.
 */
public class YXListBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * There are no setters because Gson fills these fields by reflection and callers only read
         * them. Minimum purchase and price section stay strings as the reply gives them.
         */
        private int isGift;
        private int isHaveAmount;
        private int isManjian;
        private int isSelfSupport;
        private String minimumBuy;
        private String priceSection;
        private String proImage;
        private String proName;
        private String shopName;

        public int getIsGift() {
            return isGift;
        }

        public int getIsHaveAmount() {
            return isHaveAmount;
        }

        public int getIsManjian() {
            return isManjian;
        }

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public String getMinimumBuy() {
            return minimumBuy;
        }

        public String getPriceSection() {
            return priceSection;
        }

        public String getProImage() {
            return proImage;
        }

        public String getProName() {
            return proName;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
