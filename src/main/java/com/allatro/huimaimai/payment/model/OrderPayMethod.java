/*
 * Holds the payment options returned after an order is placed: the order code, its close time and
 * its final total as strings, plus a list of per-channel entries. Each PayTypeListBean carries a
 * channel's id, icon, display name, fee amount, installment count, labels and flags such as
 * enabled, recommended, new and selected. All of these are read and written through plain getters
 * and setters, with no checks or logic in between.
 */
package com.allatro.huimaimai.payment.model;

import java.util.List;

/**
 * 下单后返回的支付方式列表
 */
public class OrderPayMethod {

    private String orderCloseTime;
    private String orderCode;
    /**
     * Kept as a String, so callers convert it to a number themselves; no parsing happens here.
     */
    private String finalTotalMoney;
    /**
     * Null until set; the getter returns the stored list object itself, so changes made through it
     * are visible here.
     */
    private List<PayTypeListBean> payTypeList;

    public String getOrderCloseTime() {
        return orderCloseTime;
    }

    public void setOrderCloseTime(String orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getFinalTotalMoney() {
        return finalTotalMoney;
    }

    public void setFinalTotalMoney(String finalTotalMoney) {
        this.finalTotalMoney = finalTotalMoney;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeListBean> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Static nested, so it can be created without an enclosing OrderPayMethod instance.
     */
    public static class PayTypeListBean {

        private int paymentChannelId;
        private String icon;
        private String displayName;
        private boolean isEnable;
        private double transactionFee;
        private boolean isRecommend;

        private boolean isNewPay;
        private boolean isSelect;

        private String payTypeLabelName; //标签
        private String payType;
        private int installmentNum;
        private String activeRemark;

        /**
         * Two values share the setTransactionFee name. The boolean overload sets isTransactionFee
         * and the double overload sets transactionFee; an int argument such as 2 widens to double
         * and sets the amount.
         */
        public boolean isTransactionFee() {
            return isTransactionFee;
        }

        public void setTransactionFee(boolean isTransactionFee) {
            this.isTransactionFee = isTransactionFee;
        }

        /**
         * Declared after its accessors, which Java allows because field order does not affect
         * access from methods.
         */
        private boolean isTransactionFee;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getInstallmentNum() {
            return installmentNum;
        }

        public void setInstallmentNum(int installmentNum) {
            this.installmentNum = installmentNum;
        }

        public String getActiveRemark() {
            return activeRemark;
        }

        public void setActiveRemark(String activeRemark) {
            this.activeRemark = activeRemark;
        }

        public boolean isNewPay() {
            return isNewPay;
        }

        public void setNewPay(boolean newPay) {
            isNewPay = newPay;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        public int getPaymentChannelId() {
            return paymentChannelId;
        }

        public void setPaymentChannelId(int paymentChannelId) {
            this.paymentChannelId = paymentChannelId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Read as getIsEnable rather than with an is prefix like the neighbouring flags, so
         * callers must use this exact name.
         */
        public boolean getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(boolean isEnable) {
            this.isEnable = isEnable;
        }

        public double getTransactionFee() {
            return transactionFee;
        }

        public void setTransactionFee(double transactionFee) {
            this.transactionFee = transactionFee;
        }

        /**
         * The doubled prefix is part of the name, so callers use isIsRecommend and setIsRecommend
         * as written.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getPayTypeLabelName() {
            return payTypeLabelName;
        }

        public void setPayTypeLabelName(String payTypeLabelName) {
            this.payTypeLabelName = payTypeLabelName;
        }

    }
}
