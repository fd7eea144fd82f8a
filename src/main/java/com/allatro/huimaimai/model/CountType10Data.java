/*
 * Records one tracking event with a goods name, SKU id, brand, three category codes, a type and an
 * explanation, on top of the shared fields inherited from CountBaseData. The only constructor
 * fills these eight event fields. The shared ones stay null until setBaseInfo is called on the
 * same object.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 *
 *
 * 10	搜索
 * */
public class CountType10Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //CodeLevel1 CodeLevel2 CodeLevel3 BrandName
    String GoodsName;
    String SkuId;
    String BrandName;
    String CodeLevel1;
    String CodeLevel2;
    String CodeLevel3;
    String Type;
    String Explanation;

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getCodeLevel1() {
        return CodeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        CodeLevel1 = codeLevel1;
    }

    public String getCodeLevel2() {
        return CodeLevel2;
    }

    public void setCodeLevel2(String codeLevel2) {
        CodeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return CodeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        CodeLevel3 = codeLevel3;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }

    /**
     * Takes eight Strings and assigns them in declaration order. Declaring this constructor
     * removes the implicit no-argument one.
     */
    public CountType10Data(String goodsName, String skuId, String brandName, String codeLevel1, String codeLevel2, String codeLevel3, String type, String explanation) {
        GoodsName = goodsName;
        SkuId = skuId;
        BrandName = brandName;
        CodeLevel1 = codeLevel1;
        CodeLevel2 = codeLevel2;
        CodeLevel3 = codeLevel3;
        Type = type;
        Explanation = explanation;
    }
}
