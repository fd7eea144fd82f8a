/*
 * Holds the outcome of a bundle-purchase check: an error flag, its message and a refresh flag,
 * each set and read on its own with no link between them; both flags default to false.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CheckBundlePurchaseResponseData implements Serializable {
    private String errorMsg;
    private boolean isHaveError;
    private boolean isRefresh;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isHaveError() {
        return isHaveError;
    }

    public void setHaveError(boolean haveError) {
        isHaveError = haveError;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
