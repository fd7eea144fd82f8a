/*
 * Wraps a list of InfosBean entries, each pairing a prcptcd string with a brabank_name string.
 * None of the getters return null.
 */
package com.allatro.huimaimai.personal.model;

import java.util.ArrayList;
import java.util.List;

public class WalletBranchBean {

    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        // When infos is null, each call returns a new empty ArrayList that is not stored, so items
        // added to it are lost; call setInfos first to keep changes.
        return infos == null ? new ArrayList<>() : infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    /**
     * Static nested class, so entries can be created without an outer WalletBranchBean; both
     * getters map null to "".
     */
    public static class InfosBean {
        /**
         * prcptcd : 104291036073
         * brabank_name : 中国银行深圳市分行龙华支行
         */

        private String prcptcd;
        private String brabank_name;

        public String getPrcptcd() {
            return prcptcd == null ? "" : prcptcd;
        }

        public void setPrcptcd(String prcptcd) {
            this.prcptcd = prcptcd;
        }

        public String getBrabank_name() {
            return brabank_name == null ? "" : brabank_name;
        }

        public void setBrabank_name(String brabank_name) {
            this.brabank_name = brabank_name;
        }
    }
}
