package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An image of a material post and whether it is picked for sharing.
 */
public class HxdScSelectImgData implements Serializable {

    private String url;
    private boolean select;

    public HxdScSelectImgData(String url, boolean select) {
        this.url = url;
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
