package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 36	限时抢购点击
 * */
public class CountType36Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //venuName venuTime adTitle crowd
    String venuName;
    /**
     * These keys are lower camel case (venuName, venuTime, adTitle, crowd), the same as in
     * CountType35Data.
     */
    String venuTime;
    String adTitle;
    String crowd;

    public String getVenuName() {
        return venuName;
    }

    public void setVenuName(String venuName) {
        this.venuName = venuName;
    }

    public String getVenuTime() {
        return venuTime;
    }

    public void setVenuTime(String venuTime) {
        this.venuTime = venuTime;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    /**
     * Four Strings by position, in the order venuName, venuTime, adTitle, crowd.
     */
    public CountType36Data(String venuName, String venuTime, String adTitle, String crowd) {
        this.venuName = venuName;
        this.venuTime = venuTime;
        this.adTitle = adTitle;
        this.crowd = crowd;
    }
}
