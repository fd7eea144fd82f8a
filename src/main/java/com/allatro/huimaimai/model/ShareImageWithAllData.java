/*
 * Holds two pairs of share settings, each made of a background picture and a description. One pair
 * is for app and one for applet, and the class has plain accessors and no logic.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShareImageWithAllData implements Serializable {


    /**
     * All four strings start null and are independent, so setting one pair leaves the other pair
     * unchanged.
     */
    private String appBackgroundPic;
    private String appShareDesc;
    private String appletBackgroundPic;
    private String appletShareDesc;


    public String getAppBackgroundPic() {
        return appBackgroundPic;
    }

    public void setAppBackgroundPic(String appBackgroundPic) {
        this.appBackgroundPic = appBackgroundPic;
    }

    public String getAppShareDesc() {
        return appShareDesc;
    }

    public void setAppShareDesc(String appShareDesc) {
        this.appShareDesc = appShareDesc;
    }

    public String getAppletBackgroundPic() {
        return appletBackgroundPic;
    }

    public void setAppletBackgroundPic(String appletBackgroundPic) {
        this.appletBackgroundPic = appletBackgroundPic;
    }

    public String getAppletShareDesc() {
        return appletShareDesc;
    }

    public void setAppletShareDesc(String appletShareDesc) {
        this.appletShareDesc = appletShareDesc;
    }
}
