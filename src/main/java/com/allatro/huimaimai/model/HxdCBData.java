/*
 * Holds workbench display settings: a province name, a list of province names, a flag for showing
 * a subsidy policy, and a nested banner image with its link. The outer bean and its nested class
 * are both serializable, so the whole object can be written out with Java serialization.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HxdCBData implements Serializable {
    private String provinceName;
    /**
     * Declared as the concrete ArrayList, so the setter accepts only that type and the getter
     * returns the same list instance.
     */
    private ArrayList<String> provinceNameList;
    private boolean isShowSubsidePolicy;
    private ActivityInfoDTO activityInfo;

    public boolean isShowSubsidePolicy() {
        return isShowSubsidePolicy;
    }

    /**
     * The parameter name differs from the field, so no this qualifier is needed. Bean tools see
     * the property as showSubsidePolicy.
     */
    public void setShowSubsidePolicy(boolean showSubsidePolicy) {
        isShowSubsidePolicy = showSubsidePolicy;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public ArrayList<String> getProvinceNameList() {
        return provinceNameList;
    }

    public void setProvinceNameList(ArrayList<String> provinceNameList) {
        this.provinceNameList = provinceNameList;
    }

    public ActivityInfoDTO getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoDTO activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Static nested, so it holds no reference to an HxdCBData instance. It must stay Serializable,
     * because serializing the outer object with a non-null activityInfo would otherwise throw
     * NotSerializableException.
     */
    public static class ActivityInfoDTO implements Serializable {
        private String hxdWorkbenchGoodsListBannerImage;
        private String hxdWorkbenchGoodsListBannerLinkTool;

        public String getHxdWorkbenchGoodsListBannerImage() {
            return hxdWorkbenchGoodsListBannerImage;
        }

        public void setHxdWorkbenchGoodsListBannerImage(String hxdWorkbenchGoodsListBannerImage) {
            this.hxdWorkbenchGoodsListBannerImage = hxdWorkbenchGoodsListBannerImage;
        }

        public String getHxdWorkbenchGoodsListBannerLinkTool() {
            return hxdWorkbenchGoodsListBannerLinkTool;
        }

        public void setHxdWorkbenchGoodsListBannerLinkTool(String hxdWorkbenchGoodsListBannerLinkTool) {
            this.hxdWorkbenchGoodsListBannerLinkTool = hxdWorkbenchGoodsListBannerLinkTool;
        }
    }
}
