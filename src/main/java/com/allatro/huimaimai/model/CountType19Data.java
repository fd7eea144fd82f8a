package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 19	任务点埋点
 * */
public class CountType19Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //ShopID ShopName Type Remarks Explanation
    String ShopID;
    /**
     * The key is ShopID with capital "ID", taken from the field name, even though the parameter
     * below is spelled shopId.
     */
    String ShopName;
    String Type;
    String Remarks;
    String Explanation;

    public String getShopID() {
        return ShopID;
    }

    /**
     * Writes to ShopID, so renaming the field would change the key that is sent.
     */
    public void setShopID(String shopId) {
        ShopID = shopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getType() {
        return Type;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Five Strings by position, in the order ShopID, ShopName, Type, Remarks, Explanation. A wrong
     * order still compiles.
     */
    public CountType19Data(String shopId, String shopName, String type, String remarks, String explanation) {
        ShopID = shopId;
        ShopName = shopName;
        Type = type;
        Remarks = remarks;
        Explanation = explanation;
    }
}
