package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The visitor access setting (GetAppVisitConfig): whether browsing without login is on, and for
 * which app version.
 */
public class TouristData implements Serializable {

    private String appVersion;
    private boolean isEnabled;

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isIsEnabled() {
        return isEnabled;
    }
}
