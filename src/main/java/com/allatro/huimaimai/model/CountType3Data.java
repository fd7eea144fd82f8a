package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 *
 *
 * 3	首页浏览
 * */
public class CountType3Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Source
    String Source;

    public CountType3Data() {
    }

    public CountType3Data(String source) {
        Source = source;
    }
}
