/*
 * Records a click on one search result on top of CountBaseData. It holds the query, its corrected
 * form, the clicked item's id, rank and type, and the SKU's id, name, class and brand. Every field
 * carries a Gson @SerializedName, so the JSON keys are the annotation strings exactly as written,
 * including ClickedItemYype and the underscored Sku_ keys. The single constructor sets all nine
 * values, and each has a getter and a setter for later changes.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType71Data extends CountBaseData implements Serializable {
    /**
     * Keyword : 查询词
     * CorrectedKeyword : 修正后的查询词
     * ClickedItemId : 点击商品ID
     * ClickedItemRank : 点击商品的排名
     * ClickedItemYype : 被点商品类型，1=商品，2=活动
     */
    /**
     * 查询词
     */
    @SerializedName("Keyword")
    private String keyword;
    /**
     * 修正后的查询词
     */
    @SerializedName("CorrectedKeyword")
    private String correctedKeyword;
    /**
     * 点击商品ID
     */
    @SerializedName("ClickedItemId")
    private String clickedItemId;
    /**
     * 点击商品的排名
     */
    @SerializedName("ClickedItemRank")
    private int clickedItemRank;
    /**
     * 被点商品类型，1=商品，2=活动
     */
    @SerializedName("ClickedItemYype")
    private String clickedItemYype;


    /**
     * 商品编号
     */

    @SerializedName("Sku_Id")
    private int sku_Id;
    /**
     * 商品名称
     */

    @SerializedName("Sku_Name")
    private String sku_Name;
    /**
     * 商品分类
     */

    @SerializedName("Sku_Class")
    private String sku_Class;
    /**
     * 商品品牌
     */

    @SerializedName("Sku_Brand")
    private String sku_Brand;
    /**
     * 查询词     *     * @return
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 查询词     *     * @param
     * Keyword     */
    public void setKeyword(String Keyword) {
        // The parameter differs from the field in the case of its first letter, so this. is not
        // strictly needed here or in the other setters; the assignment still reaches the field.
        this.keyword = Keyword;
    }

    /**
     * 修正后的查询词     *     * @return
     */
    public String getCorrectedKeyword() {
        return correctedKeyword;
    }

    /**
     * 修正后的查询词     *     * @param
     * CorrectedKeyword     */
    public void setCorrectedKeyword(String CorrectedKeyword) {
        this.correctedKeyword = CorrectedKeyword;
    }

    /**
     * 点击商品ID     *     * @return
     */
    public String getClickedItemId() {
        return clickedItemId;
    }

    /**
     * 点击商品ID     *     * @param
     * ClickedItemId     */
    public void setClickedItemId(String ClickedItemId) {
        this.clickedItemId = ClickedItemId;
    }

    /**
     * 点击商品的排名     *     * @return
     */
    public int getClickedItemRank() {
        return clickedItemRank;
    }

    /**
     * 点击商品的排名     *     * @param
     * ClickedItemRank     */
    public void setClickedItemRank(int ClickedItemRank) {
        this.clickedItemRank = ClickedItemRank;
    }

    /**
     * 被点商品类型，1=商品，2=活动     *     * @return
     */
    public String getClickedItemYype() {
        return clickedItemYype;
    }

    /**
     * 被点商品类型，1=商品，2=活动     *     * @param
     * ClickedItemYype     */
    public void setClickedItemYype(String ClickedItemYype) {
        this.clickedItemYype = ClickedItemYype;
    }


    /**
     * Takes nine positional arguments in declaration order. The clicked item id is a string while
     * the SKU id is an int. Neighbouring string arguments, such as keyword and correctedKeyword,
     * can be swapped without a compile error.
     */
    public CountType71Data(String keyword,
                            String correctedKeyword,
                            String clickedItemId,
                            int clickedItemRank,
                            String clickedItemYype,
                            int sku_Id,
                            String sku_Name,
                            String sku_Class,
                            String sku_Brand
                             ) {

        this.keyword = keyword;
        this.correctedKeyword = correctedKeyword;
        this.clickedItemId = clickedItemId;
        this.clickedItemRank = clickedItemRank;
        this.clickedItemYype = clickedItemYype;
        // sku_Id is the only int among the SKU values. Its accessors, like those of the other SKU
        // fields, are declared after this constructor.
        this.sku_Id = sku_Id;
        this.sku_Name = sku_Name;
        this.sku_Class = sku_Class;
        this.sku_Brand = sku_Brand;
    }

    /**
     * Because sku_Id is a primitive int, it is never null; it holds whatever the caller passed.
     */
    public int getSku_Id() {
        return sku_Id;
    }

    public void setSku_Id(int sku_Id) {
        this.sku_Id = sku_Id;
    }

    public String getSku_Name() {
        return sku_Name;
    }

    public void setSku_Name(String sku_Name) {
        this.sku_Name = sku_Name;
    }

    public String getSku_Class() {
        return sku_Class;
    }

    public void setSku_Class(String sku_Class) {
        this.sku_Class = sku_Class;
    }

    public String getSku_Brand() {
        return sku_Brand;
    }

    public void setSku_Brand(String sku_Brand) {
        this.sku_Brand = sku_Brand;
    }
}
