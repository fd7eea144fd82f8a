package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 11	首页广告点击埋点
 * */
public class CountType11Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/


    //Type Remarks
    String Type;
    /**
     * The field names act as JSON keys, capitalised as written.
     */
    String Remarks;

    /**
     * The constructor never sets this field; it stays null unless setExplanation is called.
     */
    String Explanation;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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

    /**
     * Sets only Type and Remarks.
     */
    public CountType11Data(String type, String remarks) {
        Type = type;
        Remarks = remarks;
    }
}
