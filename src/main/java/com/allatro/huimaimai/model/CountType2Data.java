package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 *
 *
 * 2	店铺浏览
 * */
public class CountType2Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //ShopID ShopName ShopType PageName Remarks
    String ShopID;
    String ShopName;
    String ShopType;
    String PageName;
    String Remarks;

    public CountType2Data(String shopID, String shopName, String shopType, String pageName, String remarks) {
        ShopID = shopID;
        ShopName = shopName;
        ShopType = shopType;
        PageName = pageName;
        Remarks = remarks;
    }
}
