/*
 * Holds one invited friend's row: date added, invite type, phone, shop, red-envelope value, status
 * text and avatar. Only getters are declared; inviteType defaults to 0 and the Strings may be
 * null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An invited friend of the invite-new-users activity
 * (QueryInviteFriendsActivityDataByInviteUserSN).
 */
public class CallNewListData implements Serializable {

    private String dateAdded;
    private int inviteType;
    private String phone;
    private String redEnvelopeValue;
    private String shopName;
    private String statusDesc;
    private String userImage;

    public String getDateAdded() {
        return dateAdded;
    }

    public int getInviteType() {
        return inviteType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRedEnvelopeValue() {
        return redEnvelopeValue;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUserImage() {
        return userImage;
    }
}
