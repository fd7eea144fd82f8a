/*
 * Serializable holder for a single invoke URL string, exposed through a plain getter and setter;
 * it is null until set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ZhaoBankData implements Serializable {
    private String invokeUrl;

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }
}
