package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 15	礼品卡活动流程
 * */
public class CountType15Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    String Type;
    /**
     * The field names act as JSON keys: Type, Remarks, Explanation.
     */
    String Remarks;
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
     * Three Strings by position, in the order Type, Remarks, Explanation. A wrong order still
     * compiles.
     */
    public CountType15Data(String type, String remarks, String explanation) {
        Type = type;
        Remarks = remarks;
        Explanation = explanation;
    }
}
