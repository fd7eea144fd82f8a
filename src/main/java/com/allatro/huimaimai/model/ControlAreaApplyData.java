/*
 * Describes one control-area brand application: the brand's name and logo URL, a numeric status,
 * apply and audit dates, a failure type and a remark, all held as set with no validation.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ControlAreaApplyData implements Serializable {
    private String controlAreaBrandName;
    private String logoUrl;
    /**
     * status is an int that reads 0 when unset, while failureType here is a String, unlike the int
     * failureType in CartGoodsListData.
     */
    private int status;
    /**
     * Both dates are plain text; no parsing or ordering check ties dateAudit to dateAppler.
     */
    private String dateAppler;
    private String dateAudit;
    private String failureType;
    private String reMark;

    public String getControlAreaBrandName() {
        return controlAreaBrandName;
    }

    public void setControlAreaBrandName(String controlAreaBrandName) {
        this.controlAreaBrandName = controlAreaBrandName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateAppler() {
        return dateAppler;
    }

    public void setDateAppler(String dateAppler) {
        this.dateAppler = dateAppler;
    }

    public String getDateAudit() {
        return dateAudit;
    }

    public void setDateAudit(String dateAudit) {
        this.dateAudit = dateAudit;
    }

    public String getFailureType() {
        return failureType;
    }

    public void setFailureType(String failureType) {
        this.failureType = failureType;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }


}
