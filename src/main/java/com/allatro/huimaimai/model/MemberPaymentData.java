/*
 * Bundles fee, package, renewal, platform, user, role and style values. Four fields carry Gson
 * SerializedName keys; the rest are plain accessors with no logic.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberPaymentData implements Serializable {
    /**
     * Gson reads and writes this field under the key FeeId rather than feeId, and the next three
     * annotated fields follow the same pattern, so renaming these Java fields leaves their JSON
     * keys unchanged.
     */
    @SerializedName("FeeId")
    private int feeId;
    @SerializedName("IsContinue")
    private int isContinue;// 是否是续费
    @SerializedName("PackageId")
    private int packageId; // 套餐ID
    @SerializedName("PlatformType")
    private String platformType;//  平台名称
    // 用户SN
    private String userSN;

    //角色  1是普通1号店 2是服务商
    private int retailerRole;
    /**
     * Without SerializedName, Gson uses the field's own name as its key, here and for userSN,
     * retailerRole and style, so renaming any of them changes the JSON.
     */
    private int roleChangeDetailId;

    // 0-会员套餐 1-组合套餐
    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getRoleChangeDetailId() {
        return roleChangeDetailId;
    }

    public void setRoleChangeDetailId(int roleChangeDetailId) {
        this.roleChangeDetailId = roleChangeDetailId;
    }

    public int getRetailerRole() {
        return retailerRole;
    }

    public void setRetailerRole(int retailerRole) {
        this.retailerRole = retailerRole;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getFeeId() {
        return feeId;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public int getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(int isContinue) {
        this.isContinue = isContinue;
    }
}
