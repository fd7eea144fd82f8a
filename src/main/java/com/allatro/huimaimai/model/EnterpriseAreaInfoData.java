/*
 * Describes an enterprise's authorized area names, whether it may sell goods from other areas'
 * agents, and its level code.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class EnterpriseAreaInfoData implements Serializable {

    /**
     * authorizationAreaNameList : ["全国,共享"]
     * isShareable : true
     * enterpriseType : 1
     */

    private List<String> authorizationAreaNameList;//授权区域列表
    private boolean isShareable;//是否能销售其它地区代理的货：true-能，false-不能
    private int enterpriseType;//企业类型：1-全国,2-大区,3-省,4-市

    public boolean isShareable() {
        return isShareable;
    }

    public void setShareable(boolean shareable) {
        isShareable = shareable;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller show up in this object;
     * the sample shows one entry may hold comma-joined names.
     */
    public List<String> getAuthorizationAreaNameList() {
        return authorizationAreaNameList;
    }

    public void setAuthorizationAreaNameList(List<String> authorizationAreaNameList) {
        this.authorizationAreaNameList = authorizationAreaNameList;
    }

}
