/*
 * Holds a status int, which stays 0 until set, and two strings. Both string getters turn a null
 * field into "", so callers never get null text from this bean.
 */
package com.allatro.huimaimai.shopping.model;

public class PastDueBean {
    private int status;
    private String hmmServiceEndTime;
    private String showDesc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHmmServiceEndTime() {
        return hmmServiceEndTime == null ? "" : hmmServiceEndTime;
    }

    public void setHmmServiceEndTime(String hmmServiceEndTime) {
        this.hmmServiceEndTime = hmmServiceEndTime;
    }

    public String getShowDesc() {
        return showDesc == null ? "" : showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }
}
