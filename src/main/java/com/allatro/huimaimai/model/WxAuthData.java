package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted after a WeChat authorisation with the openid and phone.
 */
public class WxAuthData implements Serializable {

    private String openid;
    private String phone;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
