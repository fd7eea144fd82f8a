/*
 * Holds three string identifiers, shoppingCarId, tempProId and hspId, behind plain getters and
 * setters for Java serialization. Setters store values unchecked, so null or empty strings pass
 * through, and unset fields read as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ProInfoCartData implements Serializable{

    private String shoppingCarId;
    private String tempProId;
    private String hspId;
    public String getShoppingCarId() {
        return shoppingCarId;
    }

    public void setShoppingCarId(String shoppingCarId) {
        this.shoppingCarId = shoppingCarId;
    }

    public String getTempProId() {
        return tempProId;
    }

    public void setTempProId(String tempProId) {
        this.tempProId = tempProId;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }
}
