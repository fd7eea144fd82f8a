/*
 * Serializable holder keyed by proId with two boolean flags, two double amounts and one text
 * label, each exposed by a getter and setter that store and return values as given.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdListCBData implements Serializable {
    private int proId;
    private boolean isCB;
    private double cB_YHJ;
    private double cB_DSJ;
    private String cB_BQ;

    private boolean isGJ;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    /**
     * isCB()/setCB expose a bean property named CB because both leading capitals stay as written,
     * and isGJ/setGJ likewise give GJ; both differ from the field names.
     */
    public boolean isCB() {
        return isCB;
    }

    public void setCB(boolean CB) {
        isCB = CB;
    }

    public double getcB_YHJ() {
        return cB_YHJ;
    }

    public void setcB_YHJ(double cB_YHJ) {
        this.cB_YHJ = cB_YHJ;
    }

    public double getcB_DSJ() {
        return cB_DSJ;
    }

    public void setcB_DSJ(double cB_DSJ) {
        this.cB_DSJ = cB_DSJ;
    }

    public String getcB_BQ() {
        return cB_BQ;
    }

    public void setcB_BQ(String cB_BQ) {
        this.cB_BQ = cB_BQ;
    }

    public boolean isGJ() {
        return isGJ;
    }

    public void setGJ(boolean GJ) {
        isGJ = GJ;
    }
}
