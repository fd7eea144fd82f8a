/*
 * Describes one service entry as a plain serializable bean: icon, numeric psId, title, service
 * details, video intro, remark and cover video. Each getter returns exactly what its setter
 * stored.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HMYInfo02Data implements Serializable {

    private String icon;
    /**
     * A primitive int, so an unset psId reads as 0, while the String fields read as null.
     */
    private int psId;
    private String title;
    private String serviceDetails;
    /**
     * videoIntro and coverVideo are separate Strings. This class neither links them nor checks one
     * against the other.
     */
    private String videoIntro;
    private String remark;
    private String coverVideo;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPsId() {
        return psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(String serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoverVideo() {
        return coverVideo;
    }

    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }
}
