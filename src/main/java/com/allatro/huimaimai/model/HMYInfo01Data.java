/*
 * Holds an introduction text and a video cover, which Gson's @SerializedName reads from the JSON
 * keys "Introduce" and "VideoCover". Because of these annotations, the Java field names do not
 * need to match the capitalised keys.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HMYInfo01Data implements Serializable {

    @SerializedName("Introduce")
    private String introduce;
    @SerializedName("VideoCover")
    private String videoCover;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
