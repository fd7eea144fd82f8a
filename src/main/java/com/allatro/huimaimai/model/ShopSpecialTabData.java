/*
 * Holds one activity tab as a flat Serializable record with names, status text, an enable count, a
 * sort value, enable and delete flags, and audit fields. It is reached only through plain getters
 * and setters, with no validation or derived state.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShopSpecialTabData implements Serializable {

    /**
     * The fields are declared in two groups, before and after the first accessors. Declaration
     * order does not change how fields map by name.
     */
    private int enableCount;
    private String modifieder;
    private String userSN;
    private String activityName;
    private String activityNickName;
    /**
     * status is free text while isEnable is a separate boolean. Nothing here keeps the two
     * consistent, so a reader may see an enabled flag next to any status string.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public String getModifieder() {
        return modifieder;
    }

    public void setModifieder(String modifieder) {
        this.modifieder = modifieder;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityNickName() {
        return activityNickName;
    }

    public void setActivityNickName(String activityNickName) {
        this.activityNickName = activityNickName;
    }

    private int sort;
    private boolean isEnable;
    private boolean isDel;
    private int userIdAdded;
    private int userIdModify;
    private int id;
    /**
     * Both dates are raw strings with no parsing. An unset date is null, while unset ints are 0.
     */
    private String dateAdded;
    private String dateModify;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Named isIsEnable so that bean introspection derives the property isEnable, matching the
     * field. isIsDel below follows the same pattern.
     */
    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public int getUserIdAdded() {
        return userIdAdded;
    }

    public void setUserIdAdded(int userIdAdded) {
        this.userIdAdded = userIdAdded;
    }

    public int getUserIdModify() {
        return userIdModify;
    }

    public void setUserIdModify(int userIdModify) {
        this.userIdModify = userIdModify;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }
}
