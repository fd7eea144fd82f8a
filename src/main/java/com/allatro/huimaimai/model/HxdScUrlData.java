package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The short link made for a share (GetWXAShortLink).
 */
public class HxdScUrlData implements Serializable {

    private String link;

    public String getLink() {
        return link;
    }
}
