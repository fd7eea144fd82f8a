/*
 * Holds the data shown before payment: order code, payer name, total and discount amounts as
 * strings, a reduce-label flag, and the list of selectable payment types. Each payment type
 * carries an id, display name, icon, enabled flag and selection state.
 */
package com.allatro.huimaimai.payment.model;

import java.util.List;

/**
 * 支付方式
 */

public class PayBeforeBean {

    private String RealName;
    private String OrderCode;
    private String DiscountOffLinePay;
    private String FinalTotalMoney;
    private String Discount;
    private List<PayTypeListBean> PayTypeList;

    /**
     * Stays 0 unless set.
     */
    private int isShowReduceLabel;


    /**
     * The getters for Discount, DiscountOffLinePay and RealName return an empty string instead of
     * null. FinalTotalMoney, OrderCode and PayTypeList are returned as stored and can be null.
     */
    public String getDiscount() {
        return Discount == null ? "" : Discount;
    }

    public String getDiscountOffLinePay() {
        return DiscountOffLinePay == null ? "" : DiscountOffLinePay;
    }

    public String getFinalTotalMoney() {
        return FinalTotalMoney;
    }

    public int getIsShowReduceLabel() {
        return isShowReduceLabel;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    /**
     * Returns the list reference itself, so toggling an item's selection through it changes this
     * bean's data.
     */
    public List<PayTypeListBean> getPayTypeList() {
        return PayTypeList;
    }

    public String getRealName() {
        return RealName == null ? "" : RealName;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public void setDiscountOffLinePay(String DiscountOffLinePay) {
        this.DiscountOffLinePay = DiscountOffLinePay;
    }

    public void setFinalTotalMoney(String FinalTotalMoney) {
        this.FinalTotalMoney = FinalTotalMoney;
    }

    public void setIsShowReduceLabel(int isShowReduceLabel) {
        this.isShowReduceLabel = isShowReduceLabel;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public void setPayTypeList(List<PayTypeListBean> PayTypeList) {
        this.PayTypeList = PayTypeList;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    /**
     * One payment option. IsEnable is an int flag rather than a boolean, and IsSelect is read
     * through isSelect and written through setSelect.
     */
    public static class PayTypeListBean {

        private boolean IsSelect;
        private int PayTypeId;
        private String DisplayName;
        private String Icon;
        private int IsEnable;

        public String getDisplayName() {
            return DisplayName;
        }

        public String getIcon() {
            return Icon;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public int getPayTypeId() {
            return PayTypeId;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public void setIsEnable(int IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setPayTypeId(int PayTypeId) {
            this.PayTypeId = PayTypeId;
        }

        public void setSelect(boolean Select) {
            IsSelect = Select;
        }
    }
}
