/*
 * Mutable Serializable record for one entry, with ids and an ordering value as ints and names,
 * image references, times, share text and a link as strings. Every member is a direct
 * getter/setter pair with no parsing or checks, so start_Time, end_Time and lvieTime stay whatever
 * text was set, and no method relates them.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields alters the derived version and older
 * serialized instances no longer deserialize.
 */
public class HxdLiveData implements Serializable {

    private int id;
    private int roomId;
    private String name;
    private String cover_Img;
    private String start_Time;
    private String end_Time;
    private String anchor_Name;
    /**
     * live_status is a numeric code held apart from the display text liveStatusDesc; setting one
     * never updates the other, so both must be set together to stay in step.
     */
    private int live_status;
    private String share_img;
    private String posterBackgroundImg;
    private String shareWord;
    /**
     * liveSort is a plain int with no comparator here; it reads 0 when unset, so an unset entry
     * cannot be told apart from one given 0.
     */
    private int liveSort;

    private String roomLinkUrl ;
    /**
     * clientType is an int code that defaults to 0 when unset, and nothing here restricts its
     * range.
     */
    private int clientType;

    private String lvieTime;
    private String liveStatusDesc;


    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getRoomLinkUrl() {
        return roomLinkUrl;
    }

    public void setRoomLinkUrl(String roomLinkUrl) {
        this.roomLinkUrl = roomLinkUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_Img() {
        return cover_Img;
    }

    public void setCover_Img(String cover_Img) {
        this.cover_Img = cover_Img;
    }

    public String getStart_Time() {
        return start_Time;
    }

    public void setStart_Time(String start_Time) {
        this.start_Time = start_Time;
    }

    public String getEnd_Time() {
        return end_Time;
    }

    public void setEnd_Time(String end_Time) {
        this.end_Time = end_Time;
    }

    public String getAnchor_Name() {
        return anchor_Name;
    }

    public void setAnchor_Name(String anchor_Name) {
        this.anchor_Name = anchor_Name;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getPosterBackgroundImg() {
        return posterBackgroundImg;
    }

    public void setPosterBackgroundImg(String posterBackgroundImg) {
        this.posterBackgroundImg = posterBackgroundImg;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public int getLiveSort() {
        return liveSort;
    }

    public void setLiveSort(int liveSort) {
        this.liveSort = liveSort;
    }

    public String getLvieTime() {
        return lvieTime;
    }

    public void setLvieTime(String lvieTime) {
        this.lvieTime = lvieTime;
    }

    public String getLiveStatusDesc() {
        return liveStatusDesc;
    }

    public void setLiveStatusDesc(String liveStatusDesc) {
        this.liveStatusDesc = liveStatusDesc;
    }
}
