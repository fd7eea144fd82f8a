package com.allatro.huimaimai.personal.model;

import java.io.Serializable;

/**
 * An area of the area picker (GetAreaInfoByWX).
 */
public class AddressAreaListBean implements Serializable {

    private long areaCode;
    private String areaName;

    public long getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
