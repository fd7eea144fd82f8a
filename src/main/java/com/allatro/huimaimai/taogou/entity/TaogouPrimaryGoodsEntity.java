/*
 * A Gson model of the primary goods entry in a package, mapping the server's field names. Its
 * secondary goods come both as the parsed SecondaryGoods list and, through AbsExpandableItem, as
 * expandable sub-items. The caller sets the adapter item type, and clone makes a shallow copy.
 */
package com.allatro.huimaimai.taogou.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaogouPrimaryGoodsEntity extends AbsExpandableItem<TaogouSaleGoodsEntity> implements MultiItemEntity, Cloneable {
    @SerializedName("ProId")
    public String id;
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
    @SerializedName("PackageTotalPrice")
    public String packTotalPrice;
    @SerializedName("OriginalTotalPrice")
    public String originalTotalPrice;
    @SerializedName("SaveTotalPrice")
    public String saveTotalPrice;

    @SerializedName("PackgeType")
    public int packType;
    @SerializedName("SpecStr")
    public String spec;
    @SerializedName("IsFailure")
    public int isFailure;
    @SerializedName("FailureCause")
    public String failureCause; //失效原因
    @SerializedName("SecondaryGoods")
    public List<TaogouSaleGoodsEntity> saleGoodsEntities;
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public TaogouPrimaryGoodsEntity clone() {
        TaogouPrimaryGoodsEntity entity = null;
        try {
            entity = (TaogouPrimaryGoodsEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public int getLevel() {
        // Always level 0, the top of the expandable tree.
        return 0;
    }
}
