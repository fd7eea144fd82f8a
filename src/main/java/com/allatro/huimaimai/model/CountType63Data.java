package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 *
 *
 * 63	广告点击
 * */
public class CountType63Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Type AdTitle AdType
    String Type;
    String AdTitle;
    String AdType;

    public CountType63Data(String type, String adTitle, String adType) {
        Type = type;
        AdTitle = adTitle;
        AdType = adType;
    }
}
