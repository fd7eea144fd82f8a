package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 14	支付流程
 * */
public class CountType14Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    String PageName;
    /**
     * The field names act as JSON keys: PageName, Remarks, Explanation.
     */
    String Remarks;
    String Explanation;

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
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
     * Three Strings by position. Swapping them compiles but sends the values under the wrong keys.
     */
    public CountType14Data(String pageName, String remarks, String explanation) {
        PageName = pageName;
        Remarks = remarks;
        Explanation = explanation;
    }
}
