/*
 * Describes one search outcome on top of CountBaseData: keyword, region, empty flag, empty reason,
 * result count and response time. Gson @SerializedName annotations fix each field's JSON key to a
 * capitalised name, so renaming a Java field does not change the output. The two flags are
 * strings, while the count and the time are ints.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType70Data extends CountBaseData implements Serializable
{


    /**
     * Keyword : 关键字
     * Region : 地区
     * IsEmpty : 0
     * IsEmptyReason : 0
     * ResultCount : 0
     * ResponseTime : 0
     */

    /**
     * 搜索关键词
     */
    @SerializedName("Keyword")
    private String keyword;
    /**
     * 地区
     */
    @SerializedName("Region")
    private String region;
    /**
     * 是否空结果        0：非空       1：空
     */
    @SerializedName("IsEmpty")
    private String isEmpty;
    /**
     * 为啥是空结果？        0：非空        1：没有搜到东西       2：网络错误      3：其他错误
     */
    @SerializedName("IsEmptyReason")
    private String isEmptyReason;
    /**
     * 搜索结果数目
     */
    @SerializedName("ResultCount")
    private int resultCount;
    /**
     * 搜索响应时间，毫秒为单位
     */
    @SerializedName("ResponseTime")
    private int responseTime;

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public String getIsEmpty()
    {
        return isEmpty;
    }

    public void setIsEmpty(String isEmpty)
    {
        this.isEmpty = isEmpty;
    }

    public String getIsEmptyReason()
    {
        return isEmptyReason;
    }

    public void setIsEmptyReason(String isEmptyReason)
    {
        this.isEmptyReason = isEmptyReason;
    }

    public int getResultCount()
    {
        return resultCount;
    }

    public void setResultCount(int resultCount)
    {
        this.resultCount = resultCount;
    }

    public int getResponseTime()
    {
        return responseTime;
    }

    public void setResponseTime(int responseTime)
    {
        this.responseTime = responseTime;
    }


    /**
     * The parameter order differs from the field order: resultCount comes third, before isEmpty
     * and isEmptyReason. Both flags are strings, so swapping them compiles. A call like (kw,
     * region, 0, "1", "1", 350) stores resultCount 0, isEmpty "1", isEmptyReason "1" and
     * responseTime 350.
     */
    public CountType70Data(String keyword, String region, int resultCount, String isEmpty, String isEmptyReason, int responseTime)
    {

        this.keyword = keyword;
        this.region = region;
        this.resultCount = resultCount;
        this.isEmpty = isEmpty;
        this.isEmptyReason = isEmptyReason;
        this.responseTime = responseTime;
    }
}
