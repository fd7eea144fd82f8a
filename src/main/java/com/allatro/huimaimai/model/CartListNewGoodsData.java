package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The goods a cart row changes to after its spec is switched, with the count and activity type.
 */
public class CartListNewGoodsData implements Serializable {

    private int proId;
    private int buyCount;
    private int activityType;

    public CartListNewGoodsData(int proId, int buyCount, int activityType) {
        this.proId = proId;
        this.buyCount = buyCount;
        this.activityType = activityType;
    }

    public int getProId() {
        return proId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getActivityType() {
        return activityType;
    }
}
