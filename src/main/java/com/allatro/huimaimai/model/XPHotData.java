/*
 * Serializable holder for a single URL string, read and written through a plain getter and setter
 * with no checks; it is null until set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class XPHotData implements Serializable {
    private String linkToolUrl;

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }
}
