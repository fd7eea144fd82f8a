/*
 * Carries a change record id, a boolean flag, a level name and a list of coupons, each coupon
 * being a CouponsDTO with its own plain accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberUpLevelDialogData implements Serializable {

    private int changeRecordId;
    private boolean isUpPoP;
    private String levelName;
    private ArrayList<CouponsDTO> coupons;

    public int getChangeRecordId() {
        return changeRecordId;
    }

    public void setChangeRecordId(int changeRecordId) {
        this.changeRecordId = changeRecordId;
    }

    /**
     * The accessors are isIsUpPoP and setIsUpPoP, so the bean-style property name is isUpPoP
     * rather than upPoP.
     */
    public boolean isIsUpPoP() {
        return isUpPoP;
    }

    public void setIsUpPoP(boolean isUpPoP) {
        this.isUpPoP = isUpPoP;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; it is null until set.
     */
    public ArrayList<CouponsDTO> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponsDTO> coupons) {
        this.coupons = coupons;
    }

    /**
     * Static, so it can be built and serialized without an outer instance. It must stay
     * Serializable because serializing the coupons list writes each element too.
     */
    public static class CouponsDTO implements Serializable {

        private String condition;
        private String time;
        private int number;
        private String useAmount;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(String useAmount) {
            this.useAmount = useAmount;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
