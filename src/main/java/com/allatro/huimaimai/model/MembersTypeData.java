/*
 * Groups seven boolean flags with a list of open role ints, exposed through plain accessors with
 * no logic; unset flags read false and the list is null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MembersTypeData implements Serializable {

    /**
     * Accessor names follow two styles. isShowHYS, isAcquireNew and isShowHTK pair with set
     * methods that drop the is, while the other four flags use isIs getters and setIs setters, so
     * bean-style property names differ between the two groups.
     */
    private boolean isShowHYS;
    private boolean isAcquireNew;
    private boolean isShowHTK;
    private boolean isExclusiveMember;
    private boolean isAuthorizationZoneMember;
    private boolean isLockMember;
    private boolean isShowHXD;
    private ArrayList<Integer> openRoles;

    /**
     * Returns the stored list itself, so a caller editing it changes this object.
     */
    public ArrayList<Integer> getOpenRoles() {
        return openRoles;
    }

    public void setOpenRoles(ArrayList<Integer> openRoles) {
        this.openRoles = openRoles;
    }

    public boolean isAcquireNew() {
        return isAcquireNew;
    }

    public void setAcquireNew(boolean acquireNew) {
        isAcquireNew = acquireNew;
    }

    public boolean isShowHYS() {
        return isShowHYS;
    }

    public void setShowHYS(boolean showHYS) {
        isShowHYS = showHYS;
    }

    public boolean isShowHTK() {
        return isShowHTK;
    }

    public void setShowHTK(boolean showHTK) {
        isShowHTK = showHTK;
    }

    public boolean isIsExclusiveMember() {
        return isExclusiveMember;
    }

    public void setIsExclusiveMember(boolean isExclusiveMember) {
        this.isExclusiveMember = isExclusiveMember;
    }

    public boolean isIsAuthorizationZoneMember() {
        return isAuthorizationZoneMember;
    }

    public void setIsAuthorizationZoneMember(boolean isAuthorizationZoneMember) {
        this.isAuthorizationZoneMember = isAuthorizationZoneMember;
    }

    public boolean isIsLockMember() {
        return isLockMember;
    }

    public void setIsLockMember(boolean isLockMember) {
        this.isLockMember = isLockMember;
    }

    public boolean isIsShowHXD() {
        return isShowHXD;
    }

    /**
     * The parameter is showHXD, distinct from the field isShowHXD, so the assignment reaches the
     * field without this.
     */
    public void setIsShowHXD(boolean showHXD) {
        isShowHXD = showHXD;
    }
}
