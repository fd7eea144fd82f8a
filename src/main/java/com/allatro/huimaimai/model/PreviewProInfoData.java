/*
 * Carries two string identifiers, shoppingCarId and hspId, through plain getters and setters. It
 * is Serializable, does no validation, and its fields stay null until set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PreviewProInfoData implements Serializable {
    private String shoppingCarId;
    private String hspId;

    public String getShoppingCarId() {
        return shoppingCarId;
    }

    public void setShoppingCarId(String shoppingCarId) {
        this.shoppingCarId = shoppingCarId;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }
}
