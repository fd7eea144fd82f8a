package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 18	订单来源埋点
 * */
public class CountType18Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    String Source;
    /**
     * The field names act as JSON keys: Source, Remarks, Explanation.
     */
    String Remarks;
    String Explanation;

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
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
     * Three Strings by position, in the order Source, Remarks, Explanation.
     */
    public CountType18Data(String source, String remarks, String explanation) {
        Source = source;
        Remarks = remarks;
        Explanation = explanation;
    }
}
