package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Body of the address list requests: the area code of the user (null when not filtered).
 */
public class Put16Data implements Serializable {

    private String areaCode;

    public Put16Data(String areaCode) {
        this.areaCode = areaCode;
    }
}
