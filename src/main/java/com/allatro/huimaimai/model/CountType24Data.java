package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 24	底部导航点击
 * */
public class CountType24Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Type Name
    String Type;
    /**
     * The field names act as JSON keys: Type, Name.
     */
    String Name;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Two Strings by position, in the order Type, Name.
     */
    public CountType24Data(String type, String name) {
        Type = type;
        Name = name;
    }
}
