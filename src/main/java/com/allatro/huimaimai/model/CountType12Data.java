/*
 * Extends the shared tracking fields with two alternative payloads. One constructor sets Type and
 * Remarks, the other sets page, firstName and skuId, and whichever group is not passed stays at
 * its default.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType12Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/


    //Page FirstName SkuId
    @SerializedName("Page")
    private String page;
    @SerializedName("FirstName")
    private String firstName;
    /**
     * Unlike the String SkuId of the search event, this id is an int. An unset value is therefore
     * 0 rather than null, and Gson still writes it.
     */
    @SerializedName("SkuId")
    private int skuId;



    /**
     * These two fields are unannotated, so Gson uses "Type" and "Remarks" as keys, matching the
     * capitalised style of the annotated keys above.
     */
    String Type;
    String Remarks;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public CountType12Data(String type, String remarks) {
        Type = type;
        Remarks = remarks;
    }

    public CountType12Data(String page, String firstName, int skuId) {
        this.page = page;
        this.firstName = firstName;
        this.skuId = skuId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
