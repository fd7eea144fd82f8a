/*
 * Carries the seven fields shared by every tracking event, which subclasses extend with
 * event-specific fields. Each field has a @SerializedName, so Gson writes keys such as
 * "APPVersion" and "OS" instead of the Java names aPPVersion and oS.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountBaseData implements Serializable {

    /**
     * Nothing is set at construction, so all seven values are null until setBaseInfo or the
     * individual setters run.
     */
    @SerializedName("DateAdded")
    private String dateAdded;
    @SerializedName("UserIdAdded")
    private String userIdAdded;
    @SerializedName("UserType")
    private String userType;
    @SerializedName("APPVersion")
    private String aPPVersion;
    @SerializedName("Ip")
    private String ip;
    @SerializedName("Model")
    private String model;
    @SerializedName("OS")
    private String oS;


    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getUserIdAdded() {
        return userIdAdded;
    }

    public void setUserIdAdded(String userIdAdded) {
        this.userIdAdded = userIdAdded;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getaPPVersion() {
        return aPPVersion;
    }

    public void setaPPVersion(String aPPVersion) {
        this.aPPVersion = aPPVersion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getoS() {
        return oS;
    }

    public void setoS(String oS) {
        this.oS = oS;
    }

    /**
     * Fills all shared fields in one call. Every parameter is a String, so swapping two arguments
     * still compiles but sends, for example, the IP under the "Model" key.
     */
    public void setBaseInfo(String dateAdded, String userIdAdded, String userType, String aPPVersion, String ip, String model, String oS) {
        this.dateAdded = dateAdded;
        this.userIdAdded = userIdAdded;
        this.userType = userType;
        this.aPPVersion = aPPVersion;
        this.ip = ip;
        this.model = model;
        this.oS = oS;
    }
}
