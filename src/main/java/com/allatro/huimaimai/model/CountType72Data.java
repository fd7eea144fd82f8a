/*
 * Holds a listing's clicked filter type, sort type and filter value as strings on top of
 * CountBaseData. Gson @SerializedName maps each to an underscored JSON key. Two constructors
 * exist: one sets only the filter type, the other sets all three.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType72Data extends CountBaseData implements Serializable {
    /**
     * 筛选类型，价格/品类/品牌
     */
    @SerializedName("Clicked_Filter_Type")
    private String clicked_Filter_Type;
    /**
     * 排序类型，默认排序、销量升序、销量降序、价格升序、价格降序、新品在上、新品在下
     */
    @SerializedName("Clicked_Sort_Type")
    private String clicked_Sort_Type;
    /**
     * 被点击的参数，如XX-XX、--XX、XX--、XX
     */
    @SerializedName("Clicked_Filter")
    private String clicked_Filter;

    /**
     * 筛选类型，价格/品类/品牌
     *
     * @return
     */
    public String getClicked_Filter_Type() {
        return clicked_Filter_Type;
    }

    /**
     * 筛选类型，价格/品类/品牌
     *
     * @param Clicked_Filter_Type
     */
    public void setClicked_Filter_Type(String Clicked_Filter_Type) {
        this.clicked_Filter_Type = Clicked_Filter_Type;
    }

    /**
     * This constructor leaves clicked_Sort_Type and clicked_Filter null until their setters are
     * called.
     */
    public CountType72Data(String clicked_Filter_Type) {
        this.clicked_Filter_Type = clicked_Filter_Type;
    }


    /**
     * 被点击的参数，如XX-XX、--XX、XX--、XX     *     * @return
     */
    public String getClicked_Filter() {
        return clicked_Filter;
    }

    /**
     * 被点击的参数，如XX-XX、--XX、XX--、XX     *     * @param
     * Clicked_Filter     */
    public void setClicked_Filter(String Clicked_Filter) {
        this.clicked_Filter = Clicked_Filter;
    }


    /**
     * 排序类型，默认排序、销量升序、销量降序、价格升序、价格降序、新品在上、新品在下     *     * @return
     */
    public String getClicked_Sort_Type() {
        return clicked_Sort_Type;
    }

    /**
     * 排序类型，默认排序、销量升序、销量降序、价格升序、价格降序、新品在上、新品在下     *     * @param
     * Clicked_Sort_Type     */
    public void setClicked_Sort_Type(String Clicked_Sort_Type) {
        this.clicked_Sort_Type = Clicked_Sort_Type;
    }


    public CountType72Data( String clicked_Filter_Type, String Clicked_Sort_Type, String Clicked_Filter) {
        this.clicked_Filter_Type = clicked_Filter_Type;
        // These parameters differ from the fields only in the case of their first letter, so the
        // unqualified assignments reach the fields. Renaming a parameter to match its field
        // exactly would turn the line into a self-assignment.
        clicked_Sort_Type = Clicked_Sort_Type;
        clicked_Filter = Clicked_Filter;
    }
}
