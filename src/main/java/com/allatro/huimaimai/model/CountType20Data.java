package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 20	任务点行为埋点
 * */
public class CountType20Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //Type Source Ways Name

    String Type;
    /**
     * The field names act as JSON keys: Type, Source, Ways, Name.
     */
    String Source;
    String Ways;
    String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getWays() {
        return Ways;
    }

    public void setWays(String ways) {
        Ways = ways;
    }

    /**
     * Four Strings by position, in the order Type, Source, Ways, Name. Swapping any two still
     * compiles.
     */
    public CountType20Data(String type, String source, String ways, String name) {
        Type = type;
        Source = source;
        Ways = ways;
        Name = name;
    }
}
