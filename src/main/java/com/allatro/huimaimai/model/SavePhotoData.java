package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An image an H5 page asks to save, as base64.
 */
public class SavePhotoData implements Serializable {

    private String base64;

    public String getBase64() {
        return base64;
    }
}
