/*
 * Pairs an int SKU id with a third-level category name on top of CountBaseData. Gson
 * @SerializedName maps them to the SkuId and ThirdName JSON keys.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType74Data extends CountBaseData implements Serializable
{


    /**
     * SkuId : 商品SKUID
     * ThirdName : 三级目录名称
     */
    /**商品SKUID*/
    @SerializedName("SkuId")
    private int skuId;
    /**三级目录名称*/
    @SerializedName("ThirdName")
    private String thirdName;

    /**
     * 商品SKUID
     * @return
     */
    public int getSkuId()
    {
        return skuId;
    }

    /**
     * 商品SKUID
     * @param skuId
     */
    public void setSkuId(int skuId)
    {
        // this. is required because the parameter has the field's exact name; the same holds in
        // setThirdName.
        this.skuId = skuId;
    }

    /**
     * 三级目录名称
     * @return
     */
    public String getThirdName()
    {
        return thirdName;
    }

    /**
     * 三级目录名称
     * @param thirdName
     */
    public void setThirdName(String thirdName)
    {
        this.thirdName = thirdName;
    }

    /**
     * As the only constructor, it requires both values; there is no no-argument form.
     */
    public CountType74Data(int skuId, String thirdName)
    {

        this.skuId = skuId;
        this.thirdName = thirdName;
    }

}
