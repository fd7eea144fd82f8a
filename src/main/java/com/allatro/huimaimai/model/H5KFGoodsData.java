/*
 * Describes a goods item for a customer-service hand-off: source title, product id, several WangYi
 * seller and pre-sales ids and a name, product name, image list, price section text and spec.
 * Gson's @SerializedName maps capitalised JSON keys such as "ProId" onto the lower-camel fields,
 * so renaming a Java field keeps the mapping, but editing an annotation's string changes which
 * JSON key is read. sourceTitle and spec carry no annotation, so Gson matches them by their field
 * names.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class H5KFGoodsData  implements Serializable {

    private String sourceTitle;
    /**
     * Gson reads and writes this field only under the key "ProId". A JSON key "proId" would not
     * fill it unless the annotation lists it as an alternate.
     */
    @SerializedName("ProId")
    private String proId;
    @SerializedName("WangYi_SellerId")
    private String wangYi_SellerId;
    @SerializedName("WangYi_PreSalesGroupId")
    private String wangYi_PreSalesGroupId;
    @SerializedName("WangYi_PreSalesName")
    private String wangYi_PreSalesName;
    @SerializedName("WangYi_PreSalesRobotId")
    private String wangYi_PreSalesRobotId;
    @SerializedName("ProName")
    private String proName;
    /**
     * A JSON array under "ProImage" becomes this ArrayList of Strings. If the key is absent the
     * field keeps its default of null rather than an empty list.
     */
    @SerializedName("ProImage")
    private ArrayList<String> proImage;
    /**
     * The price range is kept as one String and is not split into low and high values here.
     */
    @SerializedName("PriceSection")
    private String priceSection;
    //商品规格
    private String spec;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getWangYi_SellerId() {
        return wangYi_SellerId;
    }

    public void setWangYi_SellerId(String wangYi_SellerId) {
        this.wangYi_SellerId = wangYi_SellerId;
    }

    public String getWangYi_PreSalesGroupId() {
        return wangYi_PreSalesGroupId;
    }

    public void setWangYi_PreSalesGroupId(String wangYi_PreSalesGroupId) {
        this.wangYi_PreSalesGroupId = wangYi_PreSalesGroupId;
    }

    public String getWangYi_PreSalesName() {
        return wangYi_PreSalesName;
    }

    public void setWangYi_PreSalesName(String wangYi_PreSalesName) {
        this.wangYi_PreSalesName = wangYi_PreSalesName;
    }

    public String getWangYi_PreSalesRobotId() {
        return wangYi_PreSalesRobotId;
    }

    public void setWangYi_PreSalesRobotId(String wangYi_PreSalesRobotId) {
        this.wangYi_PreSalesRobotId = wangYi_PreSalesRobotId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public ArrayList<String> getProImage() {
        return proImage;
    }

    public void setProImage(ArrayList<String> proImage) {
        this.proImage = proImage;
    }

    public String getPriceSection() {
        return priceSection;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }
}
