package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 13	注册流程
 * */
public class CountType13Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Type Remarks
    String Type;
    /**
     * Remarks is never set by the constructor; only setRemarks fills it.
     */
    String Remarks;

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

    /**
     * Sets Type only.
     */
    public CountType13Data(String type) {
        Type = type;
    }
}
