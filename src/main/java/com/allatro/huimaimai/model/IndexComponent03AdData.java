/*
 * Wraps a single imageList string, null until set; this class does not split or parse it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexComponent03AdData implements Serializable {
    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    private String imageList;
}
