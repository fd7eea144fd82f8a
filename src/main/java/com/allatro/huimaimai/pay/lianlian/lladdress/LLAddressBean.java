/*
 * Holds one address level's numeric code and name; getAreaName returns an empty string rather than
 * null when no name is set.
 */
package com.allatro.huimaimai.pay.lianlian.lladdress;

public class LLAddressBean {

    private long AreaCode;
    private String AreaName;

    public long getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(long areaCode) {
        AreaCode = areaCode;
    }

    public String getAreaName() {
        return AreaName == null ? "" : AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }
}
