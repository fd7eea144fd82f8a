/*
 * Holds two code strings, wxCode and zfbCode. The fields are package-private, so classes in the
 * same package can bypass the accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdCodeData implements Serializable {
    String wxCode;
    String zfbCode;

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getZfbCode() {
        return zfbCode;
    }

    public void setZfbCode(String zfbCode) {
        this.zfbCode = zfbCode;
    }
}
