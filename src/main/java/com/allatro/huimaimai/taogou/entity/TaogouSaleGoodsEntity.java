/*
 * A Gson model of a secondary goods entry offered with a primary item, using the same server field
 * names, an item type set by the caller, and a shallow clone. Two entries are equal when their
 * proId values match, and AbsExpandableItem's contains, getSubItemPosition and removeSubItem(T)
 * depend on that when looking up sub-items.
 */
package com.allatro.huimaimai.taogou.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class TaogouSaleGoodsEntity implements MultiItemEntity, Cloneable {
    @SerializedName("ProId")
    public String proId;
    @SerializedName("ProName")
    public String name;
    @SerializedName("GroupId")
    public String groupId;
    @SerializedName("ProCount")
    public int count = 1;
    @SerializedName("Images")
    public String thumbnail;
    @SerializedName("ProPrice")
    public String oPrice;
    @SerializedName("PackgeProPrice")
    public String nPrice;

    @SerializedName("PackgeType")
    public int packType;
    @SerializedName("SpecStr")
    public String spec;
    @SerializedName("IsFailure")
    public int isFailure;
    @SerializedName("FailureCause")
    public String failureCause; //失效原因

    private int itemType;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof TaogouSaleGoodsEntity) {
            return TextUtils.equals(proId, ((TaogouSaleGoodsEntity) obj).proId);
        } else
            return false;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public TaogouSaleGoodsEntity clone() {
        TaogouSaleGoodsEntity entity = null;
        try {
            entity = (TaogouSaleGoodsEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
