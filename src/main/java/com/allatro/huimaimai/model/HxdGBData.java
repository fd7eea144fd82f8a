/*
 * Holds the workbench notice as read-only values: image urls, a province name and a province list,
 * a subsidy-policy flag and a list of subsidy activities. The flag reads false when unfilled.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The share shop workbench notice (GetHxdWorkbenchNotification): subsidy banner, popup and the
 * provinces it covers.
 */
public class HxdGBData implements Serializable {

    private String bannerImage;
    private List<CbActivityListBean> cbActivityList;
    private String popupImage;
    private String provinceName;
    private ArrayList<String> provinceNameList;
    private boolean showSubsidePolicy;

    public String getBannerImage() {
        return bannerImage;
    }

    public List<CbActivityListBean> getCbActivityList() {
        return cbActivityList;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public ArrayList<String> getProvinceNameList() {
        return provinceNameList;
    }

    public boolean isShowSubsidePolicy() {
        return showSubsidePolicy;
    }

    /**
     * One subsidy activity: its id and a background image url. An unfilled id reads as 0.
     */
    public static class CbActivityListBean implements Serializable {

        private int id;
        private String hxdBackgroundImage;

        public int getId() {
            return id;
        }

        public String getHxdBackgroundImage() {
            return hxdBackgroundImage;
        }
    }
}
