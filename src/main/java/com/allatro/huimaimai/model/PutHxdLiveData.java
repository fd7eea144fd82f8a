/*
 * Pairs an app flag with an array of live status codes, both set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutHxdLiveData implements Serializable {
    private boolean isApp;
    private Integer[] liveStatus;

    public boolean isApp() {
        return isApp;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public Integer[] getLiveStatus() {
        return liveStatus;
    }

    /**
     * The array itself is stored, so later writes to it by the caller show up here.
     */
    public void setLiveStatus(Integer[] liveStatus) {
        this.liveStatus = liveStatus;
    }

    public PutHxdLiveData(boolean isApp, Integer[] liveStatus) {
        this.isApp = isApp;
        this.liveStatus = liveStatus;
    }
}
