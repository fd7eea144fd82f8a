package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 23	搜索浏览
 * */
public class CountType23Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

/*    BrowseName	STRING	页面名称	√*/

    String BrowseName;

    /**
     * The key sent is BrowseName.
     */
    public String getBrowseName() {
        return BrowseName;
    }

    public void setBrowseName(String browseName) {
        BrowseName = browseName;
    }

    /**
     * Sets only BrowseName; the base fields stay null until setBaseInfo is called.
     */
    public CountType23Data(String browseName) {
        BrowseName = browseName;
    }
}
