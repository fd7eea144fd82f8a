/*
 * A paginated list of orders, modelled as plain data holders with getters and setters and no
 * behaviour beyond null handling. OrderListBean carries a page count and a list of DataBean
 * orders. Each DataBean holds display flags, amounts and status text, a list of OrderDetailsBean
 * line items, an optional ResHelpActivityDataBean and an orderModel list of further DataBean
 * entries. Many String getters turn null into "", and the data, orderDetails, giftDetails and
 * taocanList getters turn null into a new empty list. Other getters, such as getOrderModel and
 * getResHelpActivityData, return the raw field, so callers must still check those for null.
 */
package com.allatro.huimaimai.personal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer holder for one page of results: the page count plus the orders on that page.
 */
public class OrderListBean {
    /**
     * The field is spelled toTalPage but its accessors are getTotalPages/setTotalPages, so the
     * bean property name ("totalPages") and the field name differ. Anything that maps by field
     * name sees a different key from anything that maps by accessor.
     */
    private int toTalPage;
    /**
     * May stay null if no setter call supplies it; getData hides that from readers.
     */
    private List<DataBean> data;

    public int getTotalPages() {
        return toTalPage;
    }

    public void setTotalPages(int toTalPage) {
        this.toTalPage = toTalPage;
    }

    public List<DataBean> getData() {
        // A null list yields a fresh ArrayList on every call, and that list is never stored. For
        // example, with data null, getData().add(x) is lost and the next getData() is empty again.
        // Call setData to attach a list that should persist.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row. It is self-referential through orderModel, so an order can contain nested
     * orders of the same type.
     */
    public static class DataBean {

        /**
         * Read through getOrderCode, which returns "" rather than null.
         */
        private String orderCode;

        /**
         * The accessors are getCSStatus/setCSStatus with capital "CS", unlike the field, so the
         * bean property name is derived from the accessor spelling.
         */
        private String csStatus;//售后状态
        private String proofStatus;
        //控制按钮共四个状态 0 物流查询，1 确认收货 , 2 上传凭证,3 售后按钮
        private int btnType;
        /**
         * The accessor pair is isReCouponOrder()/setReCouponOrder(), so the bean property is
         * "reCouponOrder" while the field keeps the "is" prefix. The same pattern applies to
         * isFullOrderAfterSales below.
         */
        private boolean isReCouponOrder; //是否是优惠券订单
        private boolean isFullOrderAfterSales; // 是否是满额订单售后

        private String phone;
        private String realName;
        private List<OrderDetailsBean> orderDetails;
        /**
         * An unset int reads as 0, which is neither 1 (show) nor 2 (hide). A check for == 1 hides
         * the seller text for it, while a check for != 2 shows it.
         */
        private int isShowSelfSeller;//是否显示商家发货 1：显示 2：不显示
        private ResHelpActivityDataBean resHelpActivityData;
        /**
         * This is the one DataBean field with an initializer, so a newly built order starts with
         * the expand-more button visible until setShowOpenMoreLayout(false) is called.
         */
        private boolean showOpenMoreLayout = true; //是否显示展开更多按钮

        public String getActivityLabel() {
            return activityLabel;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        /**
         * Fields here are declared after their accessors; Java resolves them regardless of
         * position, so this placement has no effect on behaviour.
         */
        private String activityLabel; //活动标签
        private int hmmcbActivityID;

        public int getHmmcbActivityID() {
            return hmmcbActivityID;
        }

        public void setHmmcbActivityID(int hmmcbActivityID) {
            this.hmmcbActivityID = hmmcbActivityID;
        }

        public String getCustomLabel() {
            return customLabel;
        }

        public void setCustomLabel(String customLabel) {
            this.customLabel = customLabel;
        }

        /**
         * getCustomLabel and getActivityLabel return the raw field and can return null, unlike
         * getShopName, which substitutes "".
         */
        private String customLabel; //云仓活动标签

        public String getReturnTypeDesc() {
            return returnTypeDesc;
        }

        public void setReturnTypeDesc(String returnTypeDesc) {
            this.returnTypeDesc = returnTypeDesc;
        }

        public String getReturnStausDesc() {
            return returnStausDesc;
        }

        public void setReturnStausDesc(String returnStausDesc) {
            this.returnStausDesc = returnStausDesc;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        /**
         * The accessors reuse the field spelling returnStausDesc, so a rename must change the
         * field and both accessors together.
         */
        private String returnTypeDesc; //退件类型
        private String  returnStausDesc; //退件状态描述
        private String  returnCode; //退货编号

        /**
         * Defaults to 0, the first state in the list above the setter, until a value is written.
         */
        public int getLoadingStatus() {
            return loadingStatus;
        }

        //0.无需加载 1.加载中 2.加载成功 3.加载失败 4.在此查看  5 发货失败
        public void setLoadingStatus(int loadingStatus) {
            this.loadingStatus = loadingStatus;
        }

        /**
         * Written only through setLoadingStatus in this class; nothing here checks that it stays
         * within the documented 0–5 range.
         */
        private int loadingStatus;

        public String getAfterSaleTip() {
            return afterSaleTip;
        }

        public void setAfterSaleTip(String afterSaleTip) {
            this.afterSaleTip = afterSaleTip;
        }

        /**
         * getAfterSaleTip returns the raw field and can return null.
         */
        private String afterSaleTip;  //售后提示
        public boolean isReCouponOrder() {
            return isReCouponOrder;
        }
        /**
         * The setter drops the "is" prefix while the getter keeps it, following the JavaBeans
         * boolean pattern.
         */
        public void setReCouponOrder(boolean reCouponOrder) {
            isReCouponOrder = reCouponOrder;
        }

        public boolean isFullOrderAfterSales() {
            return isFullOrderAfterSales;
        }
        public void setFullOrderAfterSales(boolean fullOrderAfterSales) {
            isFullOrderAfterSales = fullOrderAfterSales;
        }

        /**
         * The amount is kept as text and returned as is, so null is possible and numeric use needs
         * parsing.
         */
        private String paySuccessAmount;//支付成功金额
        /**
         * A primitive long, so an unset value reads as 0 rather than null.
         */
        private long timeStamp;//时间戳
        /**
         * 参与活动的商品类型
         */
        private String proSaleType;

        private boolean isHXD;
        /**
         * getOrderMiniStatusDesc substitutes "" for null.
         */
        private String orderMiniStatusDesc;//订单小状态描述
        /**
         * Plain int with no value list here; 0 when unset.
         */
        private int orderCloseType;//订单关闭类型
        private String createTime;//订单时间
        private String payTime;//支付时间
        private String totalGoodsNum;//商品总数量
        private String shopName;//店名
        private int isSelfSupport; // 标识是否是自营
        /**
         * This and the following button flags share the 1/2 convention, where an unset field reads
         * as 0. With 0, a == 1 test hides the button and a != 2 test shows it, so pick the
         * comparison deliberately.
         */
        private int isShowExtendCollectGoodsBtn;//是否显示延长收货 1显示按钮 2 不显示按钮
        private int isShowPayBtn;//是否显示支付按钮 1显示按钮 2 不显示按钮
        private int isShowSearchExpressBtn;//是否显示物流查询 1显示按钮 2 不显示按钮
        /**
         * This flag and the two after it have no value list of their own; they are ints that read
         * 0 when unset.
         */
        private int isShowConfirmGoodsBtn;//是否显示确认收货按钮
        private int isShowRetailerDeleteBtn;//是否显示删除订单按钮
        private int isShowProofUploadBtn;//是否显示凭据上传按钮
        //订单总金额
        private String totalMoney;

        // 实付款
        private String finalTotalMoney;

        private String userSN_S;
        private String userSN_R;
        private String batchId;

        //商品总金额
        private String orderTotalMoney;
        //优惠券
        private String discountCoupon;
        //满减
        private String discountManjian;

        /**
         * Reads 0 when no application id was set.
         */
        private int applyId;  //订单对应的申请id

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        /**
         * The value is one of the four button modes listed at the field, or 0 when unset, which
         * coincides with the first mode.
         */
        public int getBtnType() {
            return btnType;
        }
        public void setBtnType(int btnType) {
            this.btnType = btnType;
        }
        /**
         * getOrderStatus returns "" instead of null, so equals comparisons against a code are
         * null-safe.
         */
        private String orderStatus;
        private String orderStatusDesc;//订单状态描述
        /**
         * Same 1/2 convention as the other button flags; 0 when unset.
         */
        private int isShowCancelBtn;//是否显示取消订单 1 显示 2 不显示
        /**
         * The getter is isIsAppTaxTicket, with a doubled "Is", and the setter is
         * setIsAppTaxTicket, so the bean property name is "isAppTaxTicket".
         */
        private boolean isAppTaxTicket ;
        private boolean isApplyReturn ;//是否申请退货信息

        //大快报安装服务
        private int newspaperInstallType; //大快报服务类型
        /**
         * Uses the same doubled-prefix accessor pattern (isIsNewspaperLoading) as isAppTaxTicket
         * above.
         */
        private boolean isNewspaperLoading;
        /**
         * getNewspaperTel returns the raw field and can return null.
         */
        private String newspaperTel;
        // 中台服务数据
        private ArrayList<DataBean> orderModel;
        //样品
        private boolean isSample;
        //批发商等级
        private int level;
        //补助金额
        private double subsidyMoney;
        //补助类型
        private int subsidyType;
        //批次
        private int batch;

        /**
         * The accessors are isOrder_T/setOrder_T, so the property name keeps the underscore.
         */
        private boolean isOrder_T;
        /** ---------------------- yjhx 字段 -------------------- **/
        private boolean isYJHXOrder;
        /**
         * The ratio is held as text, while the paired amounts below are double, so mixing them
         * needs a parse step.
         */
        private String yjhxSubsidyRatio;
        /**
         * These money values are binary doubles, so sums can carry rounding error. For example,
         * 0.1 + 0.2 evaluates to 0.30000000000000004, so format or round before display or
         * comparison.
         */
        private double yjhxPayMoney;
        private double yjhxDiscountsMoney;


        /**
         * These fields are public. depositFinalMoney, tailFinalMoney, tailPayStartTime and
         * tailpayendtime have no accessors, so they are read and written directly.
         */
        public String depositFinalMoney;//定金金额
        public String tailFinalMoney;//尾款金额
        /**
         * orderType and orderChannelType are public and also have getters and setters, so the
         * field can be changed through either route.
         */
        public int orderType;
        public int orderChannelType;//订单渠道类型
        public String tailPayStartTime;//尾款支付开始时间
        public String tailpayendtime;//尾款支付结束时间
        /**
         * The accessors are isShowAfterSaleDesc/setShowAfterSaleDesc, so the property name drops
         * "is".
         */
        private boolean isShowAfterSaleDesc;

        public double getYjhxPayMoney() {
            return yjhxPayMoney;
        }

        public void setYjhxPayMoney(double yjhxPayMoney) {
            this.yjhxPayMoney = yjhxPayMoney;
        }

        public double getYjhxDiscountsMoney() {
            return yjhxDiscountsMoney;
        }

        public void setYjhxDiscountsMoney(double yjhxDiscountsMoney) {
            this.yjhxDiscountsMoney = yjhxDiscountsMoney;
        }

        public boolean isShowAfterSaleDesc() {
            return isShowAfterSaleDesc;
        }

        public void setShowAfterSaleDesc(boolean isShowAfterSaleDesc) {
            this.isShowAfterSaleDesc = isShowAfterSaleDesc;
        }

        public boolean isYJHXOrder() {
            return isYJHXOrder;
        }

        public void setYJHXOrder(boolean isYJHXOrder) {
            this.isYJHXOrder = isYJHXOrder;
        }

        public String getYjhxSubsidyRatio() {
            return yjhxSubsidyRatio;
        }

        public void setYjhxSubsidyRatio(String yjhxSubsidyRatio) {
            this.yjhxSubsidyRatio = yjhxSubsidyRatio;
        }

        public boolean isOrder_T() {
            return isOrder_T;
        }

        public void setOrder_T(boolean isOrder_T) {
            this.isOrder_T = isOrder_T;
        }

        /**
         * getYjhxMateriaAuditStatusButtonText returns the raw field and can return null.
         */
        public String getYjhxMateriaAuditStatusButtonText() {
            return yjhxMateriaAuditStatusButtonText;
        }

        public void setYjhxMateriaAuditStatusButtonText(String yjhxMateriaAuditStatusButtonText) {
            this.yjhxMateriaAuditStatusButtonText = yjhxMateriaAuditStatusButtonText;
        }

        private String yjhxMateriaAuditStatusButtonText;
        /**
         * Because an unset int is 0, an order whose id was never set reads as having no return
         * application.
         */
        private int yjhxMaterialId; //0 表示没有申请退货 。

        public int getYjhxMaterialId() {
            return yjhxMaterialId;
        }

        public void setYjhxMaterialId(int yjhxMaterialId) {
            this.yjhxMaterialId = yjhxMaterialId;
        }

        /**
         * Returns true on a fresh instance because of the field initializer.
         */
        public boolean isShowOpenMoreLayout() {
            return showOpenMoreLayout;
        }

        public void setShowOpenMoreLayout(boolean showOpenMoreLayout) {
            this.showOpenMoreLayout = showOpenMoreLayout;
        }

        /**
         * Unlike getOrderDetails, this returns the field itself, so it is null when never set and
         * callers must check before iterating.
         */
        public ArrayList<DataBean> getOrderModel() {
            return orderModel;
        }

        public void setOrderModel(ArrayList<DataBean> orderModel) {
            this.orderModel = orderModel;
        }

        public int getOrderChannelType() {
            return orderChannelType;
        }

        public void setOrderChannelType(int orderChannelType) {
            this.orderChannelType = orderChannelType;
        }

        public boolean isHXD() {
            return isHXD;
        }

        public void setHXD(boolean HXD) {
            isHXD = HXD;
        }

        public String getProSaleType() {
            return proSaleType;
        }

        public void setProSaleType(String proSaleType) {
            this.proSaleType = proSaleType;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPaySuccessAmount() {
            return paySuccessAmount;
        }

        public void setPaySuccessAmount(String paySuccessAmount) {
            this.paySuccessAmount = paySuccessAmount;
        }


        /**
         * Values follow the 1/2 convention from the field comment; 0 when unset.
         */
        public int getIsShowSelfSeller() {
            return isShowSelfSeller;
        }

        public void setIsShowSelfSeller(int isShowSelfSeller) {
            this.isShowSelfSeller = isShowSelfSeller;
        }


        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * A null description becomes "", so string concatenation never shows the literal "null".
         */
        public String getOrderMiniStatusDesc() {
            return orderMiniStatusDesc == null ? "" : orderMiniStatusDesc;
        }

        public void setOrderMiniStatusDesc(String orderMiniStatusDesc) {
            this.orderMiniStatusDesc = orderMiniStatusDesc;
        }

        public int getOrderCloseType() {
            return orderCloseType;
        }

        public void setOrderCloseType(int orderCloseType) {
            this.orderCloseType = orderCloseType;
        }

        public int getIsShowExtendCollectGoodsBtn() {
            return isShowExtendCollectGoodsBtn;
        }

        public void setIsShowExtendCollectGoodsBtn(int isShowExtendCollectGoodsBtn) {
            this.isShowExtendCollectGoodsBtn = isShowExtendCollectGoodsBtn;
        }

        public int getIsShowPayBtn() {
            return isShowPayBtn;
        }

        public void setIsShowPayBtn(int isShowPayBtn) {
            this.isShowPayBtn = isShowPayBtn;
        }

        public int getIsShowSearchExpressBtn() {
            return isShowSearchExpressBtn;
        }

        public void setIsShowSearchExpressBtn(int isShowSearchExpressBtn) {
            this.isShowSearchExpressBtn = isShowSearchExpressBtn;
        }

        public int getIsShowConfirmGoodsBtn() {
            return isShowConfirmGoodsBtn;
        }

        public void setIsShowConfirmGoodsBtn(int isShowConfirmGoodsBtn) {
            this.isShowConfirmGoodsBtn = isShowConfirmGoodsBtn;
        }

        public int getIsShowRetailerDeleteBtn() {
            return isShowRetailerDeleteBtn;
        }

        public void setIsShowRetailerDeleteBtn(int isShowRetailerDeleteBtn) {
            this.isShowRetailerDeleteBtn = isShowRetailerDeleteBtn;
        }

        public int getIsShowProofUploadBtn() {
            return isShowProofUploadBtn;
        }

        public void setIsShowProofUploadBtn(int isShowProofUploadBtn) {
            this.isShowProofUploadBtn = isShowProofUploadBtn;
        }

        /**
         * The count is text. "" comes back for null, and Integer.parseInt("") throws
         * NumberFormatException, so guard empty values before parsing.
         */
        public String getTotalGoodsNum() {
            return totalGoodsNum == null ? "" : totalGoodsNum;
        }

        public void setTotalGoodsNum(String totalGoodsNum) {
            this.totalGoodsNum = totalGoodsNum;
        }



        public String getShopName() {
            return shopName == null ? "" : shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public String getOrderCode() {
            return orderCode == null ? "" : orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime == null ? "" : payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getUserSN_S() {
            return userSN_S == null ? "" : userSN_S;
        }

        public void setUserSN_S(String userSN_S) {
            this.userSN_S = userSN_S;
        }

        public String getUserSN_R() {
            return userSN_R == null ? "" : userSN_R;
        }

        public void setUserSN_R(String userSN_R) {
            this.userSN_R = userSN_R;
        }

        public String getBatchId() {
            return batchId == null ? "" : batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        /**
         * The amount comes back as "" when null. new BigDecimal("") or Double.parseDouble("")
         * throws NumberFormatException, so callers parsing amounts must handle the empty case.
         */
        public String getFinalTotalMoney() {
            return finalTotalMoney == null ? "" : finalTotalMoney;
        }

        public void setFinalTotalMoney(String finalTotalMoney) {
            this.finalTotalMoney = finalTotalMoney;
        }

        public String getOrderTotalMoney() {
            return orderTotalMoney == null ? "" : orderTotalMoney;
        }

        public void setOrderTotalMoney(String orderTotalMoney) {
            this.orderTotalMoney = orderTotalMoney;
        }

        /**
         * Same null-to-"" rule as getFinalTotalMoney; an empty result means no value was set, not
         * zero.
         */
        public String getTotalMoney() {
            return totalMoney == null ? "" : totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getOrderStatus() {
            return orderStatus == null ? "" : orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDiscountManjian() {
            return discountManjian == null ? "" : discountManjian;
        }

        public void setDiscountManjian(String discountManjian) {
            this.discountManjian = discountManjian;
        }

        public String getDiscountCoupon() {
            return discountCoupon == null ? "" : discountCoupon;
        }

        public void setDiscountCoupon(String discountCoupon) {
            this.discountCoupon = discountCoupon;
        }

        /**
         * A null after-sale status becomes "".
         */
        public String getCSStatus() {
            return csStatus == null ? "" : csStatus;
        }

        public void setCSStatus(String cSStatus) {
            this.csStatus = cSStatus;
        }

        public String getProofStatus() {
            return proofStatus == null ? "" : proofStatus;
        }

        public void setProofStatus(String proofStatus) {
            this.proofStatus = proofStatus;
        }

        /**
         * getPhone and getRealName both substitute "" for null.
         */
        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }



        public String getOrderStatusDesc() {
            return orderStatusDesc == null ? "" : orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public int getIsShowCancelBtn() {
            return isShowCancelBtn;
        }

        public void setIsShowCancelBtn(int isShowCancelBtn) {
            this.isShowCancelBtn = isShowCancelBtn;
        }

        /**
         * When unset, this returns a new empty list each call without storing it, so items added
         * to that list are discarded; use setOrderDetails to attach a list that persists.
         */
        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails == null ? new ArrayList<>() : orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        /**
         * Returns null when no activity data was set; callers must check before reading its
         * fields.
         */
        public ResHelpActivityDataBean getResHelpActivityData() {
            return resHelpActivityData;
        }

        public void setResHelpActivityData(ResHelpActivityDataBean resHelpActivityData) {
            this.resHelpActivityData = resHelpActivityData;
        }


        /**
         * The getter name carries a doubled "Is" prefix, matching the other isIs accessors.
         */
        public boolean isIsNewspaperLoading() {
            return isNewspaperLoading;
        }

        public void setIsNewspaperLoading(boolean isNewspaperLoading) {
            this.isNewspaperLoading = isNewspaperLoading;
        }

        public boolean isIsAppTaxTicket() {
            return isAppTaxTicket;
        }

        public void setIsAppTaxTicket(boolean isAppTaxTicket) {
            this.isAppTaxTicket = isAppTaxTicket;
        }

        public boolean isIsApplyReturn() {
            return isApplyReturn;
        }

        public void setIsApplyReturn(boolean isApplyReturn) {
            this.isApplyReturn = isApplyReturn;
        }

        /**
         * Plain int with no value list here; 0 when unset.
         */
        public int getNewspaperInstallType() {
            return newspaperInstallType;
        }

        public void setNewspaperInstallType(int newspaperInstallType) {
            this.newspaperInstallType = newspaperInstallType;
        }

        /**
         * Returns the raw field, so null is possible.
         */
        public String getNewspaperTel() {
            return newspaperTel;
        }

        public void setNewspaperTel(String newspaperTel) {
            this.newspaperTel = newspaperTel;
        }

        /**
         * The accessors are isSample/setSample, so the property name is "sample".
         */
        public boolean isSample() {
            return isSample;
        }

        public void setSample(boolean sample) {
            isSample = sample;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * A double amount, subject to the same rounding behaviour as the other double money
         * fields; reads 0.0 when unset.
         */
        public double getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(double subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public int getSubsidyType() {
            return subsidyType;
        }

        public void setSubsidyType(int subsidyType) {
            this.subsidyType = subsidyType;
        }

        public int getBatch() {
            return batch;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        /**
         * Activity data attached to an order; getResHelpActivityData returns null when none was
         * set.
         */
        public static class ResHelpActivityDataBean {

            private int activityDataId; //活动Id
            /**
             * A double amount, so display code should round or format it.
             */
            private double redEnvelopesPrice; //红包
            /**
             * Reads 0 when unset.
             */
            private int helpCount; //帮助活动的人数
            private String invalidTime; //失效时间
            /**
             * An unset instance reads 0, which the status comment maps to not expired.
             */
            private int invalidStatus; //失效状态 0 未失效 1已失效
            /**
             * An unset instance reads 0, which the status comment maps to unknown.
             */
            private int helpStatus; //帮助状态 0 未知 1能，2不能
            /**
             * No value list here; 0 when unset.
             */
            private int activationStatus;
            /**
             * Both systemTime and invalidTime are strings, so comparing them needs a parse into a
             * common time form first.
             */
            private String systemTime;

            public int getActivityDataId() {
                return activityDataId;
            }

            public void setActivityDataId(int activityDataId) {
                this.activityDataId = activityDataId;
            }

            public double getRedEnvelopesPrice() {
                return redEnvelopesPrice;
            }

            public void setRedEnvelopesPrice(double redEnvelopesPrice) {
                this.redEnvelopesPrice = redEnvelopesPrice;
            }

            public int getHelpCount() {
                return helpCount;
            }

            public void setHelpCount(int helpCount) {
                this.helpCount = helpCount;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            public void setInvalidTime(String invalidTime) {
                this.invalidTime = invalidTime;
            }

            public int getInvalidStatus() {
                return invalidStatus;
            }

            public void setInvalidStatus(int invalidStatus) {
                this.invalidStatus = invalidStatus;
            }

            public int getHelpStatus() {
                return helpStatus;
            }

            public void setHelpStatus(int helpStatus) {
                this.helpStatus = helpStatus;
            }

            public int getActivationStatus() {
                return activationStatus;
            }

            public void setActivationStatus(int activationStatus) {
                this.activationStatus = activationStatus;
            }

            public String getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(String systemTime) {
                this.systemTime = systemTime;
            }
        }

        /**
         * One line item of an order, reached through DataBean.getOrderDetails.
         */
        public static class OrderDetailsBean {
            /**
             * Plain int with no value list here; 0 when unset.
             */
            private int comType;

            /**
             * 父订单编号
             */
            private String parentOrderCode;

            /**
             * The accessors are isEstimate/setEstimate, so the property is "estimate" while the
             * field keeps "is".
             */
            private boolean isEstimate;

            /**
             * 佣金
             */
            private String commission;

            /**
             * 子订单号
             */
            private String subOrderCode;
            /**
             * getGoodsStandCode returns the raw field and can return null.
             */
            private String goodsStandCode;

            /**
             * 商品id
             */
            private String proId;
            /**
             * 商品出货日期
             */
            private String preSaleSendGoodsTime;
            /**
             * 商品名称
             */
            private String proName;

            /**
             * 商品数量
             */
            private String proCount;

            /**
             * 商品标志
             */
            private int proType;
            /**
             * 商品图片
             */
            private String proImage;

            /**
             * 商品价格
             */
            private String proPrice;

            /**
             * This is an int here, while DataBean.proSaleType is a String, so the two cannot be
             * compared directly.
             */
            private int proSaleType;

            /**
             * 每种商品是否有赠品
             * 	0-没有赠品，1-有赠品
             */
            private int isHaveGift;

            /**
             * 0-无互省，1-互省
             */
            private String isHsp;

            /**
             * 是否满减
             * 0-没参与，1-参与
             */
            private String isManjian;

            /**
             * 0-非套餐，1-套餐
             */
            private String isTaocan;

            /**
             * 是否使用优惠券
             * 1-没有使用优惠券
             * 2-使用优惠券
             */
            private String isUseCoupon;

            /**
             * 是否免邮
             */
            private int isFreeTransFee;

            /**
             * 规格详情
             */
            private String specStr;
            //是否是新人专区

            private boolean isNewComerZone;

            /**
             * The element type is a wildcard, so readers get Object and must cast; a List<?>
             * accepts no additions other than null.
             */
            private List<?> giftDetails;
            /**
             * Same wildcard typing as giftDetails; getTaocanList replaces null with a fresh empty
             * list.
             */
            private List<?> taocanList;

            public int getProSaleType() {
                return proSaleType;
            }

            public void setProSaleType(int proSaleType) {
                this.proSaleType = proSaleType;
            }

            public int getProType() {
                return proType;
            }

            public void setProType(int proType) {
                this.proType = proType;
            }

            public String getPreSaleSendGoodsTime() {
                return preSaleSendGoodsTime;
            }

            public void setPreSaleSendGoodsTime(String preSaleSendGoodsTime) {
                this.preSaleSendGoodsTime = preSaleSendGoodsTime;
            }

            /**
             * The backing field isPreSale is declared further down; as an int it reads 0 when
             * unset.
             */
            public int getIsPreSale() {
                return isPreSale;
            }

            public void setIsPreSale(int isPreSale) {
                this.isPreSale = isPreSale;
            }

            private int isPreSale;

            public String getSubOrderCode() {
                return subOrderCode == null ? "" : subOrderCode;
            }

            public void setSubOrderCode(String subOrderCode) {
                this.subOrderCode = subOrderCode;
            }

            public String getProId() {
                return proId == null ? "" : proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getProName() {
                return proName == null ? "" : proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            /**
             * Unlike getProName, this returns the raw field, so a missing count yields null rather
             * than "".
             */
            public String getProCount() {
                return proCount;
            }

            public void setProCount(String proCount) {
                this.proCount = proCount;
            }

            public String getProImage() {
                return proImage == null ? "" : proImage;
            }

            public void setProImage(String proImage) {
                this.proImage = proImage;
            }

            public String getProPrice() {
                return proPrice == null ? "" : proPrice;
            }

            public void setProPrice(String proPrice) {
                this.proPrice = proPrice;
            }

            /**
             * An int flag where 0 means no gift and 1 means a gift; 0 is also the unset value.
             */
            public int getIsHaveGift() {
                return isHaveGift;
            }

            public void setIsHaveGift(int isHaveGift) {
                this.isHaveGift = isHaveGift;
            }

            /**
             * The flag is text ("0"/"1"), so compare with equals, not ==. A null field comes back
             * as "", which matches neither value.
             */
            public String getIsHsp() {
                return isHsp == null ? "" : isHsp;
            }

            public void setIsHsp(String isHsp) {
                this.isHsp = isHsp;
            }

            public String getIsManjian() {
                return isManjian == null ? "" : isManjian;
            }

            public void setIsManjian(String isManjian) {
                this.isManjian = isManjian;
            }

            public String getIsTaocan() {
                return isTaocan == null ? "" : isTaocan;
            }

            public void setIsTaocan(String isTaocan) {
                this.isTaocan = isTaocan;
            }

            /**
             * Per the field comment, "1" means no coupon and "2" means a coupon was used; "" for
             * an unset field means neither.
             */
            public String getIsUseCoupon() {
                return isUseCoupon == null ? "" : isUseCoupon;
            }

            public void setIsUseCoupon(String isUseCoupon) {
                this.isUseCoupon = isUseCoupon;
            }

            /**
             * An int flag; reads 0 when unset.
             */
            public int getIsFreeTransFee() {
                return isFreeTransFee;
            }

            public void setIsFreeTransFee(int isFreeTransFee) {
                this.isFreeTransFee = isFreeTransFee;
            }

            public String getSpecStr() {
                return specStr == null ? "" : specStr;
            }

            public void setSpecStr(String specStr) {
                this.specStr = specStr;
            }

            /**
             * When unset, this returns a new empty list on each call; nothing is stored, so the
             * field stays null until setGiftDetails is called.
             */
            public List<?> getGiftDetails() {
                return giftDetails == null ? new ArrayList<>() : giftDetails;
            }

            public void setGiftDetails(List<?> giftDetails) {
                this.giftDetails = giftDetails;
            }

            public List<?> getTaocanList() {
                return taocanList == null ? new ArrayList<>() : taocanList;
            }

            public void setTaocanList(List<?> taocanList) {
                this.taocanList = taocanList;
            }

            /**
             * getCommission and getParentOrderCode return raw fields and can return null.
             */
            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }


            public boolean isNewComerZone() {
                return isNewComerZone;
            }

            public void setNewComerZone(boolean newComerZone) {
                isNewComerZone = newComerZone;
            }

            public boolean isEstimate() {
                return isEstimate;
            }

            public void setEstimate(boolean estimate) {
                this.isEstimate = estimate;
            }

            public String getParentOrderCode() {
                return parentOrderCode;
            }

            public void setParentOrderCode(String parentOrderCode) {
                this.parentOrderCode = parentOrderCode;
            }


            public int getComType() {
                return comType;
            }

            public void setComType(int comType) {
                this.comType = comType;
            }

            public String getGoodsStandCode() {
                return goodsStandCode;
            }

            public void setGoodsStandCode(String goodsStandCode) {
                this.goodsStandCode = goodsStandCode;
            }
            /**
             * Kept alongside preSaleSendGoodsTime as a separate field; each accessor pair reads
             * and writes only its own field.
             */
            private String preSaleSendGoodsTimeStr;

            public String getPreSaleSendGoodsTimeStr() {
                return preSaleSendGoodsTimeStr;
            }

            public void setPreSaleSendGoodsTimeStr(String preSaleSendGoodsTimeStr) {
                this.preSaleSendGoodsTimeStr = preSaleSendGoodsTimeStr;
            }

        }
    }
}
