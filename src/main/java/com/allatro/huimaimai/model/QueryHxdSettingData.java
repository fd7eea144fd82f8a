/*
 * Carries a banner-enabled flag and a list of supplier entries as serializable beans with plain
 * accessors. Each entry holds an id, a userSN, and a share image string and a share title string.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class QueryHxdSettingData implements Serializable {

    private boolean isEnableBanner;
    private List<SupplierSNListDTO> supplierSNList;

    /**
     * The names isIsEnableBanner and setIsEnableBanner give the JavaBeans property name
     * isEnableBanner, which matches the field name.
     */
    public boolean isIsEnableBanner() {
        return isEnableBanner;
    }

    public void setIsEnableBanner(boolean isEnableBanner) {
        this.isEnableBanner = isEnableBanner;
    }

    public List<SupplierSNListDTO> getSupplierSNList() {
        return supplierSNList;
    }

    public void setSupplierSNList(List<SupplierSNListDTO> supplierSNList) {
        this.supplierSNList = supplierSNList;
    }

    /**
     * Declared static, so its instances carry no reference to an enclosing QueryHxdSettingData and
     * can be created and serialized on their own. The list holding them must itself be
     * serializable for the outer object to serialize.
     */
    public static class SupplierSNListDTO implements Serializable {
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;

        private String userSN;
        private String shareImg;
        private String shareTitle;

        public String getUserSN() {
            return userSN;
        }

        public void setUserSN(String userSN) {
            this.userSN = userSN;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }


    }
}
