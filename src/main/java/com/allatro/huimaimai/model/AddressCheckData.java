package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The address as typed, shown back for checking before it is saved: name, phone, area, details
 * and the street (fourth-level area).
 */
public class AddressCheckData implements Serializable {

    private String str01;//收货人
    private String str02;//手机号
    private String str03;//所在地区
    private String str04;//详细地址
    private String areaName4;//街道

    public AddressCheckData(String str01, String str02, String str03, String str04, String areaName4) {
        this.str01 = str01;
        this.str02 = str02;
        this.str03 = str03;
        this.str04 = str04;
        this.areaName4 = areaName4;
    }

    public String getStr01() {
        return str01;
    }

    public String getStr02() {
        return str02;
    }

    public String getStr03() {
        return str03;
    }

    public String getStr04() {
        return str04;
    }

    public String getAreaName4() {
        return areaName4;
    }
}
