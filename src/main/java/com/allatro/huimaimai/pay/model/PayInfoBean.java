/*
 * Carries one payment order's parameters as plain strings, filled through setters and read back
 * through getters. Each getter returns an empty string in place of null, while each setter stores
 * its argument unchanged, null included. Nothing here validates, converts or derives any field, so
 * the object holds exactly what callers put in.
 */
package com.allatro.huimaimai.pay.model;

public class PayInfoBean {

    /**
     * Every field is a String, so values such as money_order and dt_order keep whatever text was
     * set, with no number or date parsing.
     */
    private String busi_partner;
    private String col_userid;
    private String dt_order;
    private String info_order;
    private String money_order;
    private String name_goods;
    private String no_order;
    private String notify_url;
    private String oid_partner;
    private String pay_type;
    private String risk_item;
    private String secured_partner;
    private String shareing_data;
    private String sign;
    private String sign_type;
    private String user_id;
    private String ver_app;

    public String getBusi_partner() {
        // An unset busi_partner reads as "", so through the getter an empty value and a missing
        // one look the same.
        return busi_partner==null?"":busi_partner;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public String getCol_userid() {
        return col_userid==null?"":col_userid;
    }

    public void setCol_userid(String col_userid) {
        this.col_userid = col_userid;
    }

    public String getDt_order() {
        return dt_order==null?"":dt_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public String getInfo_order() {
        return info_order==null?"":info_order;
    }

    public void setInfo_order(String info_order) {
        this.info_order = info_order;
    }

    public String getMoney_order() {
        // Returned exactly as set: "12.50" comes back as "12.50", with no rounding or unit change.
        return money_order==null?"":money_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public String getName_goods() {
        return name_goods==null?"":name_goods;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public String getNo_order() {
        return no_order==null?"":no_order;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public String getNotify_url() {
        return notify_url==null?"":notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOid_partner() {
        return oid_partner==null?"":oid_partner;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public String getPay_type() {
        return pay_type==null?"":pay_type;
    }

    public void setPay_type(String pay_type) {
        // pay_type, like every field here, accepts any string; no set of allowed values is
        // checked.
        this.pay_type = pay_type;
    }

    public String getRisk_item() {
        return risk_item==null?"":risk_item;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public String getSecured_partner() {
        return secured_partner==null?"":secured_partner;
    }

    public void setSecured_partner(String secured_partner) {
        this.secured_partner = secured_partner;
    }

    public String getShareing_data() {
        return shareing_data==null?"":shareing_data;
    }

    public void setShareing_data(String shareing_data) {
        this.shareing_data = shareing_data;
    }

    public String getSign() {
        // sign is only held here: nothing in this class computes or checks it, and changing
        // another field afterwards leaves sign as it was.
        return sign==null?"":sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type==null?"":sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getUser_id() {
        return user_id==null?"":user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVer_app() {
        // Like every getter here, this gives "" instead of null for an unset ver_app.
        return ver_app==null?"":ver_app;
    }

    public void setVer_app(String ver_app) {
        this.ver_app = ver_app;
    }
}
