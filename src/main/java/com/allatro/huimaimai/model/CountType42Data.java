package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 *
 *
 * 42	优惠券页签点击
 * */
public class CountType42Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Type Source
    String Type;
    String Source;

    public CountType42Data(String type, String source) {
        Type = type;
        Source = source;
    }
}
