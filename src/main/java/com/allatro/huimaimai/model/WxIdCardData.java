package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The name and number read from an ID card photo (GetUserInfoFromAliRecognizeIdcard).
 */
public class WxIdCardData implements Serializable {

    private String idNumber;
    private String name;

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }
}
