package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 23	搜索浏览	商品详情
 * */
public class CountType23GDData extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    /*    BrowseName	STRING	页面名称	√
    GoodsSkuId	STRING	SkuId	√
    GoodsModel	STRING	规格型号	√
    GoodsName	STRING	商品名称
    FirstClass	STRING	一级类目名称	√
    SecondClass	STRING	二级类目名称	√
    ThirdClass	STRING	三级类目名称	√
    BrandName	STRING	品牌名称	√
    StoreName	STRING	店铺名称	√
    StoreId	STRING	店铺id	√
    Source	STRING	来源, 如果从搜索页面来，传搜索二字
*/

    String BrowseName;
    /**
     * Every field here is a String, ids included. The field names are sent as JSON keys,
     * capitalised as written.
     */
    String GoodsSkuId;
    String GoodsModel;
    String GoodsName;
    String FirstClass;
    String SecondClass;
    String ThirdClass;
    String BrandName;
    String StoreName;
    String StoreId;
    /**
     * Per the table above, the caller passes the Chinese word for "search" when the page was
     * opened from search.
     */
    String Source;

    public String getBrowseName() {
        return BrowseName;
    }

    public void setBrowseName(String browseName) {
        BrowseName = browseName;
    }

    public String getGoodsSkuId() {
        return GoodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        GoodsSkuId = goodsSkuId;
    }

    public String getGoodsModel() {
        return GoodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        GoodsModel = goodsModel;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getFirstClass() {
        return FirstClass;
    }

    public void setFirstClass(String firstClass) {
        FirstClass = firstClass;
    }

    public String getSecondClass() {
        return SecondClass;
    }

    public void setSecondClass(String secondClass) {
        SecondClass = secondClass;
    }

    public String getThirdClass() {
        return ThirdClass;
    }

    public void setThirdClass(String thirdClass) {
        ThirdClass = thirdClass;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * Eleven Strings by position, in the order BrowseName, GoodsSkuId, GoodsModel, GoodsName,
     * FirstClass, SecondClass, ThirdClass, BrandName, StoreName, StoreId, Source. A shifted
     * argument still compiles and puts every later value under the wrong key.
     */
    public CountType23GDData(String browseName, String goodsSkuId, String goodsModel, String goodsName, String firstClass, String secondClass, String thirdClass, String brandName, String storeName, String storeId, String source) {
        BrowseName = browseName;
        GoodsSkuId = goodsSkuId;
        GoodsModel = goodsModel;
        GoodsName = goodsName;
        FirstClass = firstClass;
        SecondClass = secondClass;
        ThirdClass = thirdClass;
        BrandName = brandName;
        StoreName = storeName;
        StoreId = storeId;
        Source = source;
    }
}
