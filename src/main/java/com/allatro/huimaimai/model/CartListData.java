/*
 * Groups cart lines under one seller for display: a seller identifier and shop name, a change
 * date, flags for showing a coupon tag and an expand control, the coupons that can be received, a
 * follow-return model and the goods themselves. All members are plain accessors, and the list
 * getters hand back the stored ArrayList itself, so adding or removing through a returned list
 * changes this object.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CartListData implements Serializable {
    private String userSN_S;
    private String changeDate;
    private int isSelfSupport;
    private String shopName;

    /**
     * The accessors isShowCouponTag() and isShowOpenMoreLayout() give bean properties
     * showCouponTag and showOpenMoreLayout, even though only the first field carries the is
     * prefix.
     */
    private boolean isShowCouponTag;
    private boolean showOpenMoreLayout;

    /**
     * Java serialization of this object also serializes every list element, which works only if
     * GoodsDetailActivityData's nested types are Serializable; a null list stays null and is not
     * replaced by an empty one.
     */
    private ArrayList<GoodsDetailActivityData.ReceiveCouponInfosDTO> receiveCouponInfos;

    private GoodsDetailActivityData.FollowReturnModelDTO followReturnModel;

    private ArrayList<CartGoodsListData> goods;

    public GoodsDetailActivityData.FollowReturnModelDTO getFollowReturnModel() {
        return followReturnModel;
    }

    public void setFollowReturnModel(GoodsDetailActivityData.FollowReturnModelDTO followReturnModel) {
        this.followReturnModel = followReturnModel;
    }

    public boolean isShowOpenMoreLayout() {
        return showOpenMoreLayout;
    }

    public void setShowOpenMoreLayout(boolean showOpenMoreLayout) {
        this.showOpenMoreLayout = showOpenMoreLayout;
    }

    public ArrayList<GoodsDetailActivityData.ReceiveCouponInfosDTO> getReceiveCouponInfos() {
        return receiveCouponInfos;
    }

    public void setReceiveCouponInfos(ArrayList<GoodsDetailActivityData.ReceiveCouponInfosDTO> receiveCouponInfos) {
        this.receiveCouponInfos = receiveCouponInfos;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ArrayList<CartGoodsListData> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<CartGoodsListData> goods) {
        this.goods = goods;
    }

    public boolean isShowCouponTag() {
        return isShowCouponTag;
    }

    public void setShowCouponTag(boolean showCouponTag) {
        isShowCouponTag = showCouponTag;
    }
}
