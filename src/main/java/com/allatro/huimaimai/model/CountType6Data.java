/*
 * Records a search word type and a search key as strings on top of CountBaseData. Gson
 * @SerializedName maps them to the SearchWordType and SearchKey JSON keys.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType6Data extends CountBaseData implements Serializable
{


    /**
     * SearchWordType : 0
     * SearchKey : 搜索的关键词
     */
    /**0-默认搜索词；1-搜索历史；2-热门搜索；3-热门品牌词；4-手动录入*/
    @SerializedName("SearchWordType")
    private String searchWordType;
    /**搜索关键词*/
    @SerializedName("SearchKey")
    private String searchKey;

    public String getSearchWordType()
    {
        return searchWordType;
    }

    public void setSearchWordType(String searchWordType)
    {
        this.searchWordType = searchWordType;
    }

    public String getSearchKey()
    {
        return searchKey;
    }

    public void setSearchKey(String searchKey)
    {
        this.searchKey = searchKey;
    }

    /**
     * The type comes first and is stored as a string, so a code such as "2" is passed as text
     * rather than as a number.
     */
    public CountType6Data(String searchWordType, String searchKey)
    {

        this.searchWordType = searchWordType;
        this.searchKey = searchKey;

    }
}
