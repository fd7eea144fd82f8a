package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 25	直播行为
 * */
public class CountType25Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //RoomId Name Type Ways Source
    int RoomId;     //"RoomId": 54671
    /**
     * The trailing comments show sample values. RoomId is the only number; the other four are
     * Strings.
     */
    String Name;    //"Name": "1564473464.906584"
    String Type;    //"Type": "开始直播"
    String Ways;    //"Ways": "开始直播[站内]"
    String Source;  //"Source": "（新人）直播"

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * RoomId is an int. It is sent as 0 if it is never set.
     */
    public int getRoomId() {
        return RoomId;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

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

    public String getWays() {
        return Ways;
    }

    public void setWays(String ways) {
        Ways = ways;
    }

    /**
     * The int comes first, then four Strings in the order Name, Type, Ways, Source. Swapping two
     * Strings still compiles.
     */
    public CountType25Data(int roomId, String name, String type, String ways, String source) {
        RoomId = roomId;
        Name = name;
        Type = type;
        Ways = ways;
        Source = source;
    }
}
