/*
 * Turns the cart response objects into shop groups for display. Each NewCartList copies a shop's
 * header fields from a CartInfoBean, and it holds its own list of ShopDetailsBean rows, which a
 * caller supplies through setShopDetails. A ShopDetailsBean is built either from a whole promotion
 * group or from one group plus one of its products. In the second case the group fields are merged
 * with that product's fields into a single flat row. The selection, add and position fields are
 * local state that the source objects do not carry. The two constructors therefore leave different
 * fields at their defaults.
 */
package com.allatro.huimaimai.cart.model;

import java.util.ArrayList;
import java.util.List;

public class NewCartList {

    /**
     * The four shop-level fields are filled by the constructor from the matching CartInfoBean
     * getters and are not changed anywhere else in this class except through their setters.
     */
    private int IsSelfSupport;
    private String ShopName;
    private String ShopAttrTypeName;
    private String UserSN_S;
    /**
     * manjianPrice is not copied from the source, so it stays 0.0f until setManjianPrice is
     * called.
     */
    private float manjianPrice;

    public float getManjianPrice() {
        return manjianPrice;
    }

    public void setManjianPrice(float manjianPrice) {
        this.manjianPrice = manjianPrice;
    }

    /**
     * Stays null until setShopDetails is called, and getShopDetails returns it unchanged, so
     * callers must handle null here, unlike the nested list getters, which fall back to an empty
     * list.
     */
    private List<ShopDetailsBean> shopDetails;

    /**
     * Local selection state that defaults to false; neither the constructor nor the source object
     * sets it.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Copies only the shop name, attribute type name, UserSN_S and IsSelfSupport from the source;
     * shopDetails, manjianPrice and isSelected keep their defaults. A null argument throws a
     * NullPointerException on the first getter call.
     */
    public NewCartList(CartInfoBean shopGoodsInfo){
        setShopName(shopGoodsInfo.getShopName());
        setShopAttrTypeName(shopGoodsInfo.getShopAttrTypeName());
        setUserSN_S(shopGoodsInfo.getUserSN_S());
        setIsSelfSupport(shopGoodsInfo.getIsSelfSupport());
    }

    public int getIsSelfSupport() {
        return IsSelfSupport;
    }

    public void setIsSelfSupport(int IsSelfSupport) {
        this.IsSelfSupport = IsSelfSupport;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopAttrTypeName() {
        return ShopAttrTypeName;
    }

    public void setShopAttrTypeName(String ShopAttrTypeName) {
        this.ShopAttrTypeName = ShopAttrTypeName;
    }

    public String getUserSN_S() {
        return UserSN_S;
    }

    public void setUserSN_S(String UserSN_S) {
        this.UserSN_S = UserSN_S;
    }

    public List<ShopDetailsBean> getShopDetails() {
        return shopDetails;
    }

    public void setShopDetails(List<ShopDetailsBean> ShopDetails) {
        this.shopDetails = ShopDetails;
    }

    /**
     * One flat row that carries promotion-group fields such as the title, rule text, Mj tiers and
     * group gifts alongside product fields such as the price, count, ids, failure state and
     * product gifts.
     */
    public static class ShopDetailsBean {

        private int ShowType;
        private String Title;
        private String RuleDesc;
        /**
         * Holds whatever list the source group's getProList returns; both constructors assign the
         * field directly rather than through setProList, which has the same effect.
         */
        private List<CartInfoBean.ShopDetailsBean.ProListBean> ProList;
        private List<CartInfoBean.ShopDetailsBean.GiftsBean> Gifts;
        /**
         * MjLevelType and the five MjAmount/MjDiscount pairs are copied unchanged from the group
         * by both constructors; no logic in this class reads or compares them.
         */
        private int MjLevelType;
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
        private String HspStartTime;
        private String HspEndTime;
        private String LinkToolUrl;
        private int PieceOfNum;
        private int IsFailure;
        private String FailureCause;
        private int ProType;
        /**
         * ProPrice is filled by both constructors, from the group in the first and from the
         * product in the second; SetPrice and ProPrice1 are set only by the product-level
         * constructor.
         */
        private String ProPrice;
        private String SetPrice;
        private String ProPrice1;
        private int BuyCount;
        private int TaocanId;
        private int ProId;
        private String ProImage;
        private String ProName;
        private String ProSpec;
        private String Discount;
        private int MinimumBuy;
        private int OneDayMaxBuyNum;
        private int IsHaveGift;
        private int YanType;
        private int IsFreeTransFee;
        private int CartId;

        /**
         * isSelected and isAdd are never set by either constructor, so every new row starts with
         * both false.
         */
        private boolean isSelected;
        private boolean isAdd;
        /**
         * Set only by the product-level constructor; rows built from a group alone keep position
         * 0.
         */
        private int position;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Takes both the group fields and the product-style fields (price, ids, name, failure
         * state) from the group object itself. SetPrice, ProPrice1, HspId and Gifts1 stay null and
         * position stays 0, so getters such as getGifts1 and getHspId return null for rows built
         * this way.
         */
        public ShopDetailsBean(CartInfoBean.ShopDetailsBean shopDetailsBean){
            setShowType(shopDetailsBean.getShowType());
            setTitle(shopDetailsBean.getTitle());
            setRuleDesc(shopDetailsBean.getRuleDesc());

            setIsFailure(shopDetailsBean.getIsFailure());
            setFailureCause(shopDetailsBean.getFailureCause());

            setProType(shopDetailsBean.getProType());
            setProPrice(shopDetailsBean.getProPrice());
            setBuyCount(shopDetailsBean.getBuyCount());
            setTaocanId(shopDetailsBean.getTaocanId());
            setProId(shopDetailsBean.getProId());
            setProImage(shopDetailsBean.getProImage());
            setProName(shopDetailsBean.getProName());
            setProSpec(shopDetailsBean.getProSpec());
            setMinimumBuy(shopDetailsBean.getMinimumBuy());
            setOneDayMaxBuyNum(shopDetailsBean.getOneDayMaxBuyNum());
            setIsHaveGift(shopDetailsBean.getIsHaveGift());

            ProList = shopDetailsBean.getProList();
            setGifts(shopDetailsBean.getGifts());

            setYanType(shopDetailsBean.getYanType());
            setIsFreeTransFee(shopDetailsBean.getIsFreeTransFee());
            setCartId(shopDetailsBean.getCartId());

            setMjLevelType(shopDetailsBean.getMjLevelType());
            setMjAmount1(shopDetailsBean.getMjAmount1());
            setMjAmount2(shopDetailsBean.getMjAmount2());
            setMjAmount3(shopDetailsBean.getMjAmount3());
            setMjAmount4(shopDetailsBean.getMjAmount4());
            setMjAmount5(shopDetailsBean.getMjAmount5());
            setMjDiscount1(shopDetailsBean.getMjDiscount1());
            setMjDiscount2(shopDetailsBean.getMjDiscount2());
            setMjDiscount3(shopDetailsBean.getMjDiscount3());
            setMjDiscount4(shopDetailsBean.getMjDiscount4());
            setMjDiscount5(shopDetailsBean.getMjDiscount5());
            setHspStartTime(shopDetailsBean.getHspStartTime());
            setHspEndTime(shopDetailsBean.getHspEndTime());
            setLinkToolUrl(shopDetailsBean.getLinkToolUrl());
            setPieceOfNum(shopDetailsBean.getPieceOfNum());
            setDiscount(shopDetailsBean.getDiscount());
        }

        // Group-level data comes from shopDetailsBean, product-level data from proListBean
        public ShopDetailsBean(int position, CartInfoBean.ShopDetailsBean shopDetailsBean, CartInfoBean.ShopDetailsBean.ProListBean proListBean){
            // Calling this once for each entry of a group's ProList yields rows that share every
            // group field but differ in position and product fields.
            setPosition(position);
            setShowType(shopDetailsBean.getShowType());
            setTitle(shopDetailsBean.getTitle());
            setRuleDesc(shopDetailsBean.getRuleDesc());

            // ProList and Gifts come from the group, not the product, so all rows built from the
            // same group expose the group's whole product list and group gift list.
            ProList = shopDetailsBean.getProList();
            setGifts(shopDetailsBean.getGifts());
            setMjLevelType(shopDetailsBean.getMjLevelType());
            setMjAmount1(shopDetailsBean.getMjAmount1());
            setMjAmount2(shopDetailsBean.getMjAmount2());
            setMjAmount3(shopDetailsBean.getMjAmount3());
            setMjAmount4(shopDetailsBean.getMjAmount4());
            setMjAmount5(shopDetailsBean.getMjAmount5());
            setMjDiscount1(shopDetailsBean.getMjDiscount1());
            setMjDiscount2(shopDetailsBean.getMjDiscount2());
            setMjDiscount3(shopDetailsBean.getMjDiscount3());
            setMjDiscount4(shopDetailsBean.getMjDiscount4());
            setMjDiscount5(shopDetailsBean.getMjDiscount5());
            setHspStartTime(shopDetailsBean.getHspStartTime());
            setHspEndTime(shopDetailsBean.getHspEndTime());
            setLinkToolUrl(shopDetailsBean.getLinkToolUrl());
            setDiscount(shopDetailsBean.getDiscount());

            // Failure state is read per product here, so each row can carry its own IsFailure and
            // FailureCause, while the first constructor takes both from the group.
            setIsFailure(proListBean.getIsFailure());
            setFailureCause(proListBean.getFailureCause());
            setProType(proListBean.getProType());
            setProPrice(proListBean.getProPrice());
            // Assigned directly; this constructor is the only place in the class that writes
            // SetPrice.
            SetPrice = proListBean.getSetPrice();
            setBuyCount(proListBean.getBuyCount());
            setTaocanId(proListBean.getTaocanId());
            setProId(proListBean.getProId());
            setProImage(proListBean.getProImage());
            setProName(proListBean.getProName());
            setProSpec(proListBean.getProSpec());
            setMinimumBuy(proListBean.getMinimumBuy());
            setOneDayMaxBuyNum(proListBean.getOneDayMaxBuyNum());
            setIsHaveGift(proListBean.getIsHaveGift());
            setYanType(proListBean.getYanType());
            setIsFreeTransFee(proListBean.getIsFreeTransFee());
            setCartId(proListBean.getCartId());
            setPieceOfNum(proListBean.getPieceOfNum());
            // The product's own gifts go into Gifts1, a list with a different element type, kept
            // apart from the group-level Gifts filled earlier.
            setGifts1(proListBean.getGifts());

            // ProPrice1 and HspId are read only from the product, so the group-only constructor
            // leaves both null.
            setProPrice1(proListBean.getProPrice1());
            setHspId(proListBean.getHspId());

        }

        public int getShowType() {
            return ShowType;
        }

        public void setShowType(int ShowType) {
            this.ShowType = ShowType;
        }

        public String getTitle() {
            // Like getRuleDesc, getFailureCause, getProPrice, getProImage, getProName, getProSpec
            // and getDiscount, this getter turns null into "", so callers can use the result
            // without a null check.
            return Title == null ? "":Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getRuleDesc() {
            return RuleDesc == null ? "":RuleDesc;
        }

        public void setRuleDesc(String RuleDesc) {
            this.RuleDesc = RuleDesc;
        }

        public List<CartInfoBean.ShopDetailsBean.ProListBean> getProList() {
            // When the field is null, this returns a new empty ArrayList that is not stored, so
            // elements added to that returned list are lost; use setProList to attach a list.
            return ProList == null ? new ArrayList<>():ProList;
        }

        public void setProList(List<CartInfoBean.ShopDetailsBean.ProListBean> ProList) {
            this.ProList = ProList;
        }

        public List<CartInfoBean.ShopDetailsBean.GiftsBean> getGifts() {
            // Same fallback as getProList: when the field is null, the empty list is new on each
            // call and is not stored back into Gifts.
            return Gifts == null ? new ArrayList<>():Gifts;
        }

        public void setGifts(List<CartInfoBean.ShopDetailsBean.GiftsBean> Gifts) {
            this.Gifts = Gifts;
        }

        public int getMjLevelType() {
            return MjLevelType;
        }

        public void setMjLevelType(int MjLevelType) {
            this.MjLevelType = MjLevelType;
        }

        public float getMjAmount1() {
            return MjAmount1;
        }

        public void setMjAmount1(float MjAmount1) {
            this.MjAmount1 = MjAmount1;
        }

        public float getMjAmount2() {
            return MjAmount2;
        }

        public void setMjAmount2(float MjAmount2) {
            this.MjAmount2 = MjAmount2;
        }

        public float getMjAmount3() {
            return MjAmount3;
        }

        public void setMjAmount3(float MjAmount3) {
            this.MjAmount3 = MjAmount3;
        }

        public float getMjAmount4() {
            return MjAmount4;
        }

        public void setMjAmount4(float MjAmount4) {
            this.MjAmount4 = MjAmount4;
        }

        public float getMjAmount5() {
            return MjAmount5;
        }

        public void setMjAmount5(float MjAmount5) {
            this.MjAmount5 = MjAmount5;
        }

        public float getMjDiscount1() {
            return MjDiscount1;
        }

        public void setMjDiscount1(float MjDiscount1) {
            this.MjDiscount1 = MjDiscount1;
        }

        public float getMjDiscount2() {
            return MjDiscount2;
        }

        public void setMjDiscount2(float MjDiscount2) {
            this.MjDiscount2 = MjDiscount2;
        }

        public float getMjDiscount3() {
            return MjDiscount3;
        }

        public void setMjDiscount3(float MjDiscount3) {
            this.MjDiscount3 = MjDiscount3;
        }

        public float getMjDiscount4() {
            return MjDiscount4;
        }

        public void setMjDiscount4(float MjDiscount4) {
            this.MjDiscount4 = MjDiscount4;
        }

        public float getMjDiscount5() {
            return MjDiscount5;
        }

        public void setMjDiscount5(float MjDiscount5) {
            this.MjDiscount5 = MjDiscount5;
        }

        /**
         * Unlike the text getters above, this returns the raw field, so it may be null if the
         * source supplied none.
         */
        public String getHspStartTime() {
            return HspStartTime;
        }

        public void setHspStartTime(String HspStartTime) {
            this.HspStartTime = HspStartTime;
        }

        public String getHspEndTime() {
            return HspEndTime;
        }

        public void setHspEndTime(String HspEndTime) {
            this.HspEndTime = HspEndTime;
        }

        /**
         * Returned as stored, with no empty-string fallback.
         */
        public String getLinkToolUrl() {
            return LinkToolUrl;
        }

        public void setLinkToolUrl(String LinkToolUrl) {
            this.LinkToolUrl = LinkToolUrl;
        }

        public int getPieceOfNum() {
            return PieceOfNum;
        }

        public void setPieceOfNum(int PieceOfNum) {
            this.PieceOfNum = PieceOfNum;
        }

        /**
         * An int flag copied as-is from the group or the product, depending on the constructor;
         * this class does not interpret its values.
         */
        public int getIsFailure() {
            return IsFailure;
        }

        public void setIsFailure(int IsFailure) {
            this.IsFailure = IsFailure;
        }

        public String getFailureCause() {
            return FailureCause == null ? "":FailureCause;
        }

        public void setFailureCause(String FailureCause) {
            this.FailureCause = FailureCause;
        }

        public int getProType() {
            return ProType;
        }

        public void setProType(int ProType) {
            this.ProType = ProType;
        }

        public String getProPrice() {
            return ProPrice == null ? "":ProPrice;
        }

        public void setProPrice(String ProPrice) {
            this.ProPrice = ProPrice;
        }

        public String getProPrice1() {
            // Null for rows built by the group-only constructor, because only the product-level
            // constructor sets this field.
            return ProPrice1;
        }

        public void setProPrice1(String ProPrice1) {
            this.ProPrice1 = ProPrice1;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
        }

        public int getTaocanId() {
            return TaocanId;
        }

        public void setTaocanId(int TaocanId) {
            this.TaocanId = TaocanId;
        }

        public int getProId() {
            return ProId;
        }

        public void setProId(int ProId) {
            this.ProId = ProId;
        }

        public String getProImage() {
            return ProImage == null ? "":ProImage;
        }

        public void setProImage(String ProImage) {
            this.ProImage = ProImage;
        }

        public String getProName() {
            return ProName == null ? "":ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public String getProSpec() {
            return ProSpec == null ? "":ProSpec;
        }

        public void setProSpec(String ProSpec) {
            this.ProSpec = ProSpec;
        }

        public String getDiscount() {
            return Discount == null ? "":Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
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

        public int getYanType() {
            return YanType;
        }

        public void setYanType(int YanType) {
            this.YanType = YanType;
        }

        public int getIsFreeTransFee() {
            return IsFreeTransFee;
        }

        public void setIsFreeTransFee(int IsFreeTransFee) {
            this.IsFreeTransFee = IsFreeTransFee;
        }

        public int getCartId() {
            return CartId;
        }

        public void setCartId(int CartId) {
            this.CartId = CartId;
        }

        /**
         * Has no empty-list fallback, unlike getGifts, and returns null for rows built by the
         * group-only constructor.
         */
        public List<CartInfoBean.ShopDetailsBean.ProListBean.GiftsBean> getGifts1() {
            return Gifts1;
        }

        public void setGifts1(List<CartInfoBean.ShopDetailsBean.ProListBean.GiftsBean> gifts1) {
            Gifts1 = gifts1;
        }

        /**
         * Holds the product-level gift list, set from the product by the second constructor, and
         * is separate from the group-level Gifts field.
         */
        private List<CartInfoBean.ShopDetailsBean.ProListBean.GiftsBean> Gifts1;

        public String getHspId() {
            // Null unless the row was built with a product, since only the product-level
            // constructor calls setHspId.
            return HspId;
        }

        public void setHspId(String HspId) {
            this.HspId = HspId;
        }

        private String HspId;

    }

}
