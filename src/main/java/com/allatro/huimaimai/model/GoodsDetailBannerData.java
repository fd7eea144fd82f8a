package com.allatro.huimaimai.model;

import android.graphics.Matrix;

import java.io.Serializable;

/**
 * One page of the goods banner: an image or video url. The gallery keeps the zoom state of each
 * page in matrix; it is transient, so it is not carried when the list is passed in an Intent.
 */
public class GoodsDetailBannerData implements Serializable {

    private String url;
    private boolean isVideo;
    private transient Matrix matrix;

    public GoodsDetailBannerData(String url, boolean isVideo) {
        this.url = url;
        this.isVideo = isVideo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
