/*
 * Carries the three strings needed to share a video (address, cover image and title) as a mutable
 * bean. Each field stays null until it is set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A video to share: url, cover and title.
 */
public class VideoShareData implements Serializable {

    /**
     * The cover image address, kept apart from videoUrl; a getter returns null for any field never
     * set.
     */
    private String videoCoverUrl;
    private String videoTitle;
    private String videoUrl;

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
