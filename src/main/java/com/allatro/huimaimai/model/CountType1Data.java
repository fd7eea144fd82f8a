package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 *
 *
 * 1	商品详情浏览
 * */
public class CountType1Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //GoodsSkuId GoodsModel GoodsName FirstClass SecondClass ThirdClass BrandName StoreId StoreName Source Remarks
    String GoodsSkuId;
    String GoodsModel;
    String GoodsName;
    String FirstClass;
    String SecondClass;
    String ThirdClass;
    String BrandName;
    String StoreId;
    String StoreName;
    String Source;
    String Remarks;

    public CountType1Data(String goodsSkuId, String goodsModel, String goodsName, String firstClass, String secondClass, String thirdClass, String brandName, String storeId, String storeName, String source, String remarks) {
        GoodsSkuId = goodsSkuId;
        GoodsModel = goodsModel;
        GoodsName = goodsName;
        FirstClass = firstClass;
        SecondClass = secondClass;
        ThirdClass = thirdClass;
        BrandName = brandName;
        StoreId = storeId;
        StoreName = storeName;
        Source = source;
        Remarks = remarks;
    }
}
