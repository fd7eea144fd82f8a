package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 32	扫一扫
 * */
public class CountType32Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Name
    String name;
}
