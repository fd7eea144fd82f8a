package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 37	智慧采购
 * */
public class CountType37Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/



    //Source
    String Source;

    /**
     * The key sent is Source.
     */
    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * Sets only Source; the base fields stay null until setBaseInfo is called.
     */
    public CountType37Data(String source) {
        Source = source;
    }
}
