package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 17	app链接打开（分享）
 * */
public class CountType17Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    int AccessId;

    /**
     * AccessId is an int with no constructor, so it is 0 until setAccessId is called.
     */
    public int getAccessId() {
        return AccessId;
    }

    /**
     * The key sent is AccessId, taken from the field name.
     */
    public void setAccessId(int accessId) {
        AccessId = accessId;
    }
}
