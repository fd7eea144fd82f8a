/*
 * Bundles a user serial, an enable flag, an area code and a code type with two code levels into
 * one serializable object; the constructor fills all six fields and each has a getter and setter.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutHxdGoodsBrandsData implements Serializable {
    private String userSN;
    private boolean isEnable;
    private String areaCode;
    private int codeType;
    private String codeLevel2;
    private String codeLevel3;

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    /**
     * Getter and setter drop the field's "is" prefix, so bean-style introspection sees a property
     * named enable.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * No no-argument constructor is declared, so every instance must be built with all six values;
     * null strings are stored as given.
     */
    public PutHxdGoodsBrandsData(String userSN, boolean isEnable, String areaCode, int codeType, String codeLevel2, String codeLevel3) {
        this.userSN = userSN;
        this.isEnable = isEnable;
        this.areaCode = areaCode;
        this.codeType = codeType;
        this.codeLevel2 = codeLevel2;
        this.codeLevel3 = codeLevel3;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getCodeLevel2() {
        return codeLevel2;
    }

    public void setCodeLevel2(String codeLevel2) {
        this.codeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return codeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        this.codeLevel3 = codeLevel3;
    }
}
