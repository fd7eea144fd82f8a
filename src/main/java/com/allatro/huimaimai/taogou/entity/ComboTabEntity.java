/*
 * Holds one row of a combo-tab list: its adapter item type, a primary goods entry, a total price
 * string and a failure flag, set through the full constructor or the public fields.
 */
package com.allatro.huimaimai.taogou.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ComboTabEntity implements MultiItemEntity {
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * This stays 0 when the no-argument constructor is used, because there is no setter.
     */
    private int itemType;
    public TaogouPrimaryGoodsEntity primary;
    public String totalPrice;
    public boolean isFailure;

    public ComboTabEntity() {
    }

    public ComboTabEntity(int itemType, TaogouPrimaryGoodsEntity primary, String totalPrice, boolean isFailure) {
        this.itemType = itemType;
        this.primary = primary;
        this.totalPrice = totalPrice;
        this.isFailure = isFailure;
    }
}
