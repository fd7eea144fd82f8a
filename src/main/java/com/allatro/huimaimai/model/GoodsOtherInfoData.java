/*
 * Holds extra details for one goods item as a plain serializable bean: pre-sale text and ship
 * time, a commission, order instructions, receiving and shipping times, a rush-buy text, and a
 * list of service entries. Each getter returns exactly what its setter stored, and nothing is
 * parsed, checked or defaulted beyond Java's field defaults. Java serialization of the whole
 * object, list included, works only because the nested entry class also implements Serializable;
 * otherwise writing a populated list would throw NotSerializableException.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsOtherInfoData implements Serializable {

    private String preSaleSendGoodsTime;
    /**
     * A primitive double, so a commission that was never set reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double commission_ToC;
    private String preSale_Content;
    private String instructionsForOrder_Content;
    /**
     * A primitive int, so it reads as 0 until set, and an unset id looks the same as an id of 0.
     */
    private int proId_ToC;
    private String orderReceivingTime;
    private String sendGoodsWithinDay;
    private String rushRoBuy_Content;
    /**
     * Stays null until setRetailerPlatformServicess is called, so iterating it without a null
     * check throws NullPointerException. It is declared as ArrayList rather than List, so the
     * setter accepts only ArrayList instances.
     */
    private ArrayList<RetailerPlatformServicessBean> retailerPlatformServicess;

    public String getPreSale_Content() {
        return preSale_Content;
    }

    public void setPreSale_Content(String preSale_Content) {
        this.preSale_Content = preSale_Content;
    }

    public String getPreSaleSendGoodsTime() {
        return preSaleSendGoodsTime;
    }

    public void setPreSaleSendGoodsTime(String preSaleSendGoodsTime) {
        this.preSaleSendGoodsTime = preSaleSendGoodsTime;
    }

    public double getCommission_ToC() {
        return commission_ToC;
    }

    public void setCommission_ToC(double commission_ToC) {
        this.commission_ToC = commission_ToC;
    }

    public String getInstructionsForOrder_Content() {
        return instructionsForOrder_Content;
    }

    public void setInstructionsForOrder_Content(String instructionsForOrder_Content) {
        this.instructionsForOrder_Content = instructionsForOrder_Content;
    }

    public int getProId_ToC() {
        return proId_ToC;
    }

    public void setProId_ToC(int proId_ToC) {
        this.proId_ToC = proId_ToC;
    }

    public String getOrderReceivingTime() {
        return orderReceivingTime;
    }

    public void setOrderReceivingTime(String orderReceivingTime) {
        this.orderReceivingTime = orderReceivingTime;
    }

    public String getSendGoodsWithinDay() {
        return sendGoodsWithinDay;
    }

    public void setSendGoodsWithinDay(String sendGoodsWithinDay) {
        this.sendGoodsWithinDay = sendGoodsWithinDay;
    }

    public String getRushRoBuy_Content() {
        return rushRoBuy_Content;
    }

    public void setRushRoBuy_Content(String rushRoBuy_Content) {
        this.rushRoBuy_Content = rushRoBuy_Content;
    }

    public ArrayList<RetailerPlatformServicessBean> getRetailerPlatformServicess() {
        // Returns the stored list itself, not a copy, so adding or removing entries through the
        // result changes this object too.
        return retailerPlatformServicess;
    }

    public void setRetailerPlatformServicess(ArrayList<RetailerPlatformServicessBean> retailerPlatformServicess) {
        this.retailerPlatformServicess = retailerPlatformServicess;
    }

    /**
     * Static nested, so entries can be created without an outer instance. Each entry is one
     * service with an id, title, icon and remark, all Strings, so the id is compared as text
     * rather than as a number.
     */
    public static class RetailerPlatformServicessBean implements Serializable {

        private String id;
        private String title;
        private String icon;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
