/*
 * Holds cart data for a shop section as a pure data holder: shop-level strings and int flags,
 * money amounts kept as String, and lists of nested beans for line items, logistics options,
 * coupons, invalid goods, removal entries and addresses. Data nests from this bean to
 * ShopDetailsBean, then to ShopDetailsBean.ProListBean, then to the gift beans inside each of
 * those. No method computes or checks anything, and each accessor reads or writes one field. Some
 * getters turn null into "" or a new empty list, while others pass null through, so callers must
 * know which kind they are calling.
 */
package com.allatro.huimaimai.cart.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer bean mixes private fields reached through accessors with public fields. ProType,
 * DepositTotalMoney and TailTotalMoney have no accessors and can only be read or written as
 * fields. This class does not implement Serializable, although two of its nested types do.
 */
public class CartInfoBean {

    private String ShopName;
    /**
     * Stays 0 until a setter runs, because Java defaults int fields to 0. The getter returns the
     * raw value without mapping it to a boolean.
     */
    private int IsSelfSupport;
    private String UserSN;
    private String UserSN_S;
    /**
     * This shop-level Discount is a String whose getter returns null unchanged.
     * ShopDetailsBean.getDiscount turns null into "", and CouponListBean keeps its Discount as a
     * Float, so the three fields share a name but not a type or null handling.
     */
    private String Discount;
    private String DiscountCoupon;
    private String Total;
    private String ShopAttrTypeName;
    private int IsShowRemoveButton;
    /**
     * Kept apart from the isSelected flags on ShopDetailsBean and ProListBean. Setting one never
     * changes another, so any select-all behaviour must update each bean itself.
     */
    private boolean isSelected;
    private int AllGoodsFailure;
    /**
     * Only this list and the two nested list getters in ShopDetailsBean and ProListBean substitute
     * an empty list for null. The other outer lists below return null when unset.
     */
    private List<ShopDetailsBean> ShopDetails;
    /**
     * Together with CouponList, FailureGoodsList, RemoveFailureInfo and AddressList, this list is
     * returned exactly as stored, which can be null. Iterate it only after a null check.
     */
    private List<LogisticsListBean> LogisticsList;
    private List<CouponListBean> CouponList;
    private List<FailureGoodsListBean> FailureGoodsList;

    private List<RemoveFailureInfoBean> RemoveFailureInfo;
    private List<AddressListBean> AddressList;
    /**
     * Public and also exposed through getTransFeeTotal and setTransFeeTotal. Direct field writes
     * and setter calls change the same value.
     */
    public String TransFeeTotal;
    /**
     * Has no getter or setter, and the nested ShopDetailsBean and RemoveFailureInfoBean declare
     * their own separate ProType fields. Setting one never affects the others.
     */
    public int ProType;
    public String DepositTotalMoney;
    public String TailTotalMoney;

    /**
     * Public and also reachable through getFinalTotal and setFinalTotal, which read and write this
     * same field with no null substitution.
     */
    public String FinalTotal; // 商品合计

    /**
     * Address entry with no null handling: string getters may return null. IsDefault is a plain
     * int that stays 0 when never set.
     */
    public static class AddressListBean {

        private int Id;
        private String Name;
        private String Phone;
        private String DetailsAddress;
        private int IsDefault;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getDetailsAddress() {
            return DetailsAddress;
        }

        public void setDetailsAddress(String DetailsAddress) {
            this.DetailsAddress = DetailsAddress;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }
    }

    /**
     * Four int values with no defaults beyond Java's 0. A TaocanId or ProType that was never set
     * reads as 0, not as a missing value.
     */
    public static class RemoveFailureInfoBean {

        private int ProId;
        private int BuyCount;
        private int ProType;
        private int TaocanId;

        public int getProId() {
            return ProId;
        }

        public void setProId(int ProId) {
            this.ProId = ProId;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
        }

        public int getProType() {
            return ProType;
        }

        public void setProType(int ProType) {
            this.ProType = ProType;
        }

        public int getTaocanId() {
            return TaocanId;
        }

        public void setTaocanId(int TaocanId) {
            this.TaocanId = TaocanId;
        }
    }

    /**
     * Implements Serializable without declaring serialVersionUID. The JVM therefore derives one
     * from the class shape, and adding or renaming a field changes it, which makes earlier
     * serialized instances unreadable.
     */
    public static class CouponListBean implements Serializable {

        private String CId;
        private String CRRId;
        private String CouponCode;
        private String IsAllowUseMany;
        /**
         * Stored as a String, unlike the boolean isSelected flags on the other beans. Callers have
         * to compare its text rather than test a boolean.
         */
        private String IsSelected;
        /**
         * A boxed Float that is null until set. Assigning getDiscount() to a primitive float while
         * it is null throws NullPointerException during auto-unboxing.
         */
        private Float Discount;

        public String getCId() {
            return CId;
        }

        public void setCId(String CId) {
            this.CId = CId;
        }

        public String getCRRId() {
            return CRRId;
        }

        public void setCRRId(String CRRId) {
            this.CRRId = CRRId;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        public String getIsAllowUseMany() {
            return IsAllowUseMany;
        }

        public void setIsAllowUseMany(String IsAllowUseMany) {
            this.IsAllowUseMany = IsAllowUseMany;
        }

        public String getIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(String IsSelected) {
            this.IsSelected = IsSelected;
        }

        public Float getDiscount() {
            return Discount;
        }

        public void setDiscount(Float Discount) {
            this.Discount = Discount;
        }
    }

    /**
     * Serializable without an explicit serialVersionUID, so the same rule holds as for
     * CouponListBean: changing its fields changes the computed identifier. The Id is an int that
     * defaults to 0.
     */
    public static class LogisticsListBean implements Serializable {

        private int Id;
        private String LogisticsName;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getLogisticsName() {
            return LogisticsName;
        }

        public void setLogisticsName(String LogisticsName) {
            this.LogisticsName = LogisticsName;
        }
    }

    /**
     * One line item of the outer bean. Many of its String getters return "" for null, and it can
     * carry its own ProList children and Gifts. The public fields further down have no accessors.
     */
    public static class ShopDetailsBean {

        /**
         * Item-level selection flag. The getter is isSelected() and the setter is
         * setSelected(boolean), so the JavaBeans property name is "selected".
         */
        private boolean isSelected;
        private int CartId;
        private String Discount;
        private String HspEndTime;
        private String HspStartTime;
        private int ProId;
        private String ProName;
        private String ProPrice;
        private int BuyCount;
        private int PieceOfNum;
        private String ProImage;
        private int ProType;
        private String ProSpec;
        private int TaocanId;
        private int IsFailure;
        private int YanType;
        private String FailureCause;
        private int MinimumBuy;
        private int OneDayMaxBuyNum;
        /**
         * Read through isAdd() and written through setAdd(boolean). It defaults to false, and
         * nothing in this class sets it from other fields.
         */
        private boolean isAdd;
        private int IsHaveGift;
        private String LinkToolUrl; // 商品链接
        private int IsFreeTransFee; // 是否免运费商品/1免运费
        private String Title; // 分类，区分是否加入购物车按钮
        private int ShowType;
        private List<GiftsBean> Gifts;

        /**
         * These eight public fields have no getters or setters, so code that reads only through
         * accessors will never see them.
         */
        public int ProSaleType;
        public String DepositTotalMoney;
        public String TailPayStartTime;
        public String TailTotalMoney;
        public String TailPayEndTime;
        public String DepositProPrice;
        public int SendGoodsStartType;
        public int SendGoodsWithinDay;

        // 满减赠
        private String RuleDesc;

        /**
         * Five MjAmount floats and five MjDiscount floats, all 0.0f until set. No method here
         * relates the two groups or uses MjLevelType, so any pairing between them is left to
         * callers.
         */
        private float MjAmount1;
        private float MjAmount2;
        private float MjAmount3;
        private float MjAmount4;
        private float MjAmount5;
        private float MjDiscount1;
        private float MjDiscount2;
        private float MjDiscount3;
        private float MjDiscount4;
        private float MjDiscount5;
        private int MjLevelType;

        /**
         * A line item may hold child ProListBean entries. Those children are a different type from
         * this one even though many field names repeat.
         */
        private List<ProListBean> ProList;


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getCartId() {
            return CartId;
        }

        public void setCartId(int CartId) {
            this.CartId = CartId;
        }

        /**
         * Returns "" rather than null, so an empty check is enough here. The outer
         * CartInfoBean.getDiscount can still return null.
         */
        public String getDiscount() {
            if (Discount == null) return "";
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getHspEndTime() {
            return HspEndTime;
        }

        public void setHspEndTime(String HspEndTime) {
            this.HspEndTime = HspEndTime;
        }

        public String getHspStartTime() {
            return HspStartTime;
        }

        public void setHspStartTime(String HspStartTime) {
            this.HspStartTime = HspStartTime;
        }

        public int getProId() {
            return ProId;
        }

        public void setProId(int ProId) {
            this.ProId = ProId;
        }

        public String getProName() {
            if (ProName == null) return "";
            return ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public String getProPrice() {
            if (ProPrice == null) return "";
            return ProPrice;
        }

        public void setProPrice(String ProPrice) {
            this.ProPrice = ProPrice;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
        }

        public int getPieceOfNum() {
            return PieceOfNum;
        }

        public void setPieceOfNum(int PieceOfNum) {
            this.PieceOfNum = PieceOfNum;
        }

        public String getProImage() {
            if (ProImage == null) return "";
            return ProImage;
        }

        public void setProImage(String ProImage) {
            this.ProImage = ProImage;
        }

        public int getProType() {
            return ProType;
        }

        public void setProType(int ProType) {
            this.ProType = ProType;
        }

        public String getProSpec() {
            if (ProSpec == null) return "";
            return ProSpec;
        }

        public void setProSpec(String proSpec) {
            ProSpec = proSpec;
        }

        public int getTaocanId() {
            return TaocanId;
        }

        public void setTaocanId(int TaocanId) {
            this.TaocanId = TaocanId;
        }

        public int getIsFailure() {
            return IsFailure;
        }

        public void setIsFailure(int IsFailure) {
            this.IsFailure = IsFailure;
        }

        /**
         * Turns null into "". ProListBean.getFailureCause returns null unchanged, so the same call
         * on a child entry needs a null check.
         */
        public String getFailureCause() {
            if (FailureCause == null) return "";
            return FailureCause;
        }

        public void setFailureCause(String FailureCause) {
            this.FailureCause = FailureCause;
        }

        public int getMinimumBuy() {
            return MinimumBuy;
        }

        public void setMinimumBuy(int MinimumBuy) {
            this.MinimumBuy = MinimumBuy;
        }

        public int getOneDayMaxBuyNum() {
            return OneDayMaxBuyNum;
        }

        public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
            OneDayMaxBuyNum = oneDayMaxBuyNum;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public int getIsHaveGift() {
            return IsHaveGift;
        }

        public void setIsHaveGift(int isHaveGift) {
            IsHaveGift = isHaveGift;
        }


        /**
         * Unlike most String getters in this bean, this returns null unchanged when no link was
         * set.
         */
        public String getLinkToolUrl() {
            return LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }

        public int getIsFreeTransFee() {
            return IsFreeTransFee;
        }

        public void setIsFreeTransFee(int isFreeTransFee) {
            IsFreeTransFee = isFreeTransFee;
        }

        /**
         * Turns null into "", so comparing the result with a fixed label cannot throw.
         */
        public String getTitle() {
            if (Title == null) return "";
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public float getMjAmount1() {
            return MjAmount1;
        }

        public void setMjAmount1(float mjAmount1) {
            MjAmount1 = mjAmount1;
        }

        public float getMjAmount2() {
            return MjAmount2;
        }

        public void setMjAmount2(float mjAmount2) {
            MjAmount2 = mjAmount2;
        }

        public float getMjAmount3() {
            return MjAmount3;
        }

        public void setMjAmount3(float mjAmount3) {
            MjAmount3 = mjAmount3;
        }

        public float getMjAmount4() {
            return MjAmount4;
        }

        public void setMjAmount4(float mjAmount4) {
            MjAmount4 = mjAmount4;
        }

        public float getMjAmount5() {
            return MjAmount5;
        }

        public void setMjAmount5(float mjAmount5) {
            MjAmount5 = mjAmount5;
        }

        public float getMjDiscount1() {
            return MjDiscount1;
        }

        public void setMjDiscount1(float mjDiscount1) {
            MjDiscount1 = mjDiscount1;
        }

        public float getMjDiscount2() {
            return MjDiscount2;
        }

        public void setMjDiscount2(float mjDiscount2) {
            MjDiscount2 = mjDiscount2;
        }

        public float getMjDiscount3() {
            return MjDiscount3;
        }

        public void setMjDiscount3(float mjDiscount3) {
            MjDiscount3 = mjDiscount3;
        }

        public float getMjDiscount4() {
            return MjDiscount4;
        }

        public void setMjDiscount4(float mjDiscount4) {
            MjDiscount4 = mjDiscount4;
        }

        public float getMjDiscount5() {
            return MjDiscount5;
        }

        public void setMjDiscount5(float mjDiscount5) {
            MjDiscount5 = mjDiscount5;
        }

        public int getMjLevelType() {
            return MjLevelType;
        }

        public void setMjLevelType(int mjLevelType) {
            MjLevelType = mjLevelType;
        }

        public String getRuleDesc() {
            if (RuleDesc == null) return "";
            return RuleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            RuleDesc = ruleDesc;
        }

        public int getShowType() {
            return ShowType;
        }

        public void setShowType(int showType) {
            ShowType = showType;
        }

        /**
         * On null this returns a new, unstored ArrayList. For example, adding a gift to the result
         * and then calling getGifts() again still yields an empty list, so use setGifts to attach
         * a list.
         */
        public List<GiftsBean> getGifts() {
            if (Gifts == null) return new ArrayList<>();
            return Gifts;
        }

        public void setGifts(List<GiftsBean> Gifts) {
            this.Gifts = Gifts;
        }

        /**
         * The same null rule applies as for getGifts: the fallback list is not stored, so items
         * added to it are lost. Assign a real list with setProList first.
         */
        public List<ProListBean> getProList() {
            if (ProList == null) return new ArrayList<>();
            return ProList;
        }

        public void setProList(List<ProListBean> proList) {
            ProList = proList;
        }

        public int getYanType() {
            return YanType;
        }

        public void setYanType(int yanType) {
            YanType = yanType;
        }

        /**
         * GiftCount is a String, not a number, so any arithmetic on it requires parsing by the
         * caller.
         */
        public static class GiftsBean {

            private String GiftCount;
            private String GiftName;


            public String getGiftCount() {
                return GiftCount;
            }

            public void setGiftCount(String GiftCount) {
                this.GiftCount = GiftCount;
            }

            public String getGiftName() {
                return GiftName;
            }

            public void setGiftName(String GiftName) {
                this.GiftName = GiftName;
            }
        }

        /**
         * A child entry of ShopDetailsBean. It repeats many of the parent's field names but is an
         * unrelated type, and nothing here copies values between parent and child.
         */
        public static class ProListBean {

            private int CartId;
            private String HspId;
            private int ProId;
            private String ProName;
            private String ProPrice;
            /**
             * The getter for ProPrice1 returns null unchanged, while getProPrice returns "" for
             * null. The two price fields need different null handling.
             */
            private String ProPrice1;
            private int BuyCount;
            private int PieceOfNum;
            private String ProImage;
            private int ProType;
            private String SetPrice;
            private int TaocanId;
            private int IsFreeTransFee;
            private int IsFailure;
            private int YanType; // 套餐检验分类：0不检验，1检验非预售，2检验预售
            private String FailureCause;
            private int MinimumBuy;
            private int OneDayMaxBuyNum;
            private int IsHaveGift;
            private int ProCount;
            private String ProSpec;
            private boolean isSelected;
            /**
             * Inside ProListBean the name GiftsBean resolves to the nested ProListBean.GiftsBean,
             * which shadows ShopDetailsBean.GiftsBean. The two gift lists therefore hold different
             * types and cannot be assigned to each other.
             */
            private List<GiftsBean> Gifts;

            public String getProPrice1() {
                return ProPrice1;
            }

            public void setProPrice1(String proPrice1) {
                ProPrice1 = proPrice1;
            }

            public String getSetPrice() {
                if (SetPrice == null) return "";
                return SetPrice;
            }

            public void setSetPrice(String setPrice) {
                SetPrice = setPrice;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getProSpec() {
                if (ProSpec == null) return "";
                return ProSpec;
            }

            public void setProSpec(String proSpec) {
                ProSpec = proSpec;
            }

            public int getCartId() {
                return CartId;
            }

            public void setCartId(int CartId) {
                this.CartId = CartId;
            }

            public String getHspId() {
                return HspId;
            }

            public void setHspId(String HspId) {
                this.HspId = HspId;
            }

            public int getProId() {
                return ProId;
            }

            public void setProId(int ProId) {
                this.ProId = ProId;
            }

            public String getProName() {
                if (ProName == null) return "";
                return ProName;
            }

            public void setProName(String ProName) {
                this.ProName = ProName;
            }

            public String getProPrice() {
                if (ProPrice==null)return "";
                return ProPrice;
            }

            public void setProPrice(String ProPrice) {
                this.ProPrice = ProPrice;
            }

            public int getBuyCount() {
                return BuyCount;
            }

            public void setBuyCount(int BuyCount) {
                this.BuyCount = BuyCount;
            }

            public int getPieceOfNum() {
                return PieceOfNum;
            }

            public void setPieceOfNum(int PieceOfNum) {
                this.PieceOfNum = PieceOfNum;
            }

            public String getProImage() {
                if (ProImage == null) return "";
                return ProImage;
            }

            public void setProImage(String ProImage) {
                this.ProImage = ProImage;
            }

            public int getProType() {
                return ProType;
            }

            public void setProType(int ProType) {
                this.ProType = ProType;
            }

            public int getTaocanId() {
                return TaocanId;
            }

            public void setTaocanId(int TaocanId) {
                this.TaocanId = TaocanId;
            }

            public int getIsFreeTransFee() {
                return IsFreeTransFee;
            }

            public void setIsFreeTransFee(int isFreeTransFee) {
                IsFreeTransFee = isFreeTransFee;
            }

            public int getIsFailure() {
                return IsFailure;
            }

            public void setIsFailure(int IsFailure) {
                this.IsFailure = IsFailure;
            }

            /**
             * Returns the raw field, so it can be null. ShopDetailsBean.getFailureCause returns ""
             * in the same case.
             */
            public String getFailureCause() {
                return FailureCause;
            }

            public void setFailureCause(String FailureCause) {
                this.FailureCause = FailureCause;
            }

            public int getMinimumBuy() {
                return MinimumBuy;
            }

            public void setMinimumBuy(int MinimumBuy) {
                this.MinimumBuy = MinimumBuy;
            }

            public int getOneDayMaxBuyNum() {
                return OneDayMaxBuyNum;
            }

            public void setOneDayMaxBuyNum(int OneDayMaxBuyNum) {
                this.OneDayMaxBuyNum = OneDayMaxBuyNum;
            }

            public int getIsHaveGift() {
                return IsHaveGift;
            }

            public void setIsHaveGift(int IsHaveGift) {
                this.IsHaveGift = IsHaveGift;
            }

            public int getProCount() {
                return ProCount;
            }

            public void setProCount(int ProCount) {
                this.ProCount = ProCount;
            }

            public int getYanType() {
                return YanType;
            }

            public void setYanType(int yanType) {
                YanType = yanType;
            }

            /**
             * Returns a fresh empty list on null without storing it, so mutations to the fallback
             * list are discarded.
             */
            public List<GiftsBean> getGifts() {
                if (Gifts == null) return new ArrayList<>();
                return Gifts;
            }

            public void setGifts(List<GiftsBean> Gifts) {
                this.Gifts = Gifts;
            }

            /**
             * Same shape as ShopDetailsBean.GiftsBean but a separate class. Code that handles
             * gifts for both levels needs two code paths or a conversion.
             */
            public static class GiftsBean {

                private String GiftCount;
                private String GiftName;

                public String getGiftCount() {
                    return GiftCount;
                }

                public void setGiftCount(String GiftCount) {
                    this.GiftCount = GiftCount;
                }

                public String getGiftName() {
                    return GiftName;
                }

                public void setGiftName(String GiftName) {
                    this.GiftName = GiftName;
                }
            }
        }
    }

    /**
     * Invalid-goods entry with no null substitution: each String getter may return null, and
     * ProCount stays 0 until set.
     */
    public static class FailureGoodsListBean {

        private String FailureCause;
        private int ProId;
        private String ProName;
        private String ProImage;
        private int ProCount;

        public String getFailureCause() {
            return FailureCause;
        }

        public void setFailureCause(String FailureCause) {
            this.FailureCause = FailureCause;
        }

        public int getProId() {
            return ProId;
        }

        public void setProId(int ProId) {
            this.ProId = ProId;
        }

        public String getProName() {
            return ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public String getProImage() {
            return ProImage;
        }

        public void setProImage(String ProImage) {
            this.ProImage = ProImage;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int proCount) {
            ProCount = proCount;
        }
    }

    /**
     * Returns the stored list as is, so the result may be null.
     */
    public List<AddressListBean> getAddressList() {
        return AddressList;
    }

    public void setAddressList(List<AddressListBean> AddressList) {
        this.AddressList = AddressList;
    }

    /**
     * Turns null into "", so text display of the shop name never receives null.
     */
    public String getShopName() {
        if (ShopName == null) return "";
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public int getIsSelfSupport() {
        return IsSelfSupport;
    }

    public void setIsSelfSupport(int IsSelfSupport) {
        this.IsSelfSupport = IsSelfSupport;
    }

    public String getUserSN() {
        return UserSN;
    }

    public void setUserSN(String UserSN) {
        this.UserSN = UserSN;
    }

    /**
     * Returns "" when unset, while getUserSN just above returns null. The two related fields
     * differ in null handling.
     */
    public String getUserSN_S() {
        return UserSN_S==null?"":UserSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        UserSN_S = userSN_S;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public String getDiscountCoupon() {
        return DiscountCoupon;
    }

    public void setDiscountCoupon(String DiscountCoupon) {
        this.DiscountCoupon = DiscountCoupon;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public String getFinalTotal() {
        return FinalTotal;
    }

    public void setFinalTotal(String FinalTotal) {
        this.FinalTotal = FinalTotal;
    }

    public String getShopAttrTypeName() {
        return ShopAttrTypeName;
    }

    public void setShopAttrTypeName(String shopAttrTypeName) {
        ShopAttrTypeName = shopAttrTypeName;
    }

    public int getIsShowRemoveButton() {
        return IsShowRemoveButton;
    }

    public void setIsShowRemoveButton(int IsShowRemoveButton) {
        this.IsShowRemoveButton = IsShowRemoveButton;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getAllGoodsFailure() {
        return AllGoodsFailure;
    }

    public void setAllGoodsFailure(int AllGoodsFailure) {
        this.AllGoodsFailure = AllGoodsFailure;
    }

    /**
     * Returns a new empty list on null. For example, calling getShopDetails().add(item) on a fresh
     * bean changes nothing, and a second call still returns an empty list.
     */
    public List<ShopDetailsBean> getShopDetails() {
        if (ShopDetails == null) return new ArrayList<>();
        return ShopDetails;
    }

    public void setShopDetails(List<ShopDetailsBean> ShopDetails) {
        this.ShopDetails = ShopDetails;
    }

    /**
     * Returns null when unset, unlike getShopDetails, so a null check is needed before iterating.
     */
    public List<LogisticsListBean> getLogisticsList() {
        return LogisticsList;
    }

    public void setLogisticsList(List<LogisticsListBean> LogisticsList) {
        this.LogisticsList = LogisticsList;
    }

    /**
     * May return null. Each coupon's Discount is also a nullable Float, so both the list and its
     * elements need null checks before use.
     */
    public List<CouponListBean> getCouponList() {
        return CouponList;
    }

    public void setCouponList(List<CouponListBean> CouponList) {
        this.CouponList = CouponList;
    }

    public List<FailureGoodsListBean> getFailureGoodsList() {
        return FailureGoodsList;
    }

    public void setFailureGoodsList(List<FailureGoodsListBean> FailureGoodsList) {
        this.FailureGoodsList = FailureGoodsList;
    }

    public List<RemoveFailureInfoBean> getRemoveFailureInfo() {
        return RemoveFailureInfo;
    }

    public void setRemoveFailureInfo(List<RemoveFailureInfoBean> RemoveFailureInfo) {
        this.RemoveFailureInfo = RemoveFailureInfo;
    }

    /**
     * Reads the same public field that callers may also assign directly. A null set either way
     * comes back as null.
     */
    public String getTransFeeTotal() {
        return TransFeeTotal;
    }

    public void setTransFeeTotal(String transFeeTotal) {
        TransFeeTotal = transFeeTotal;
    }

}
