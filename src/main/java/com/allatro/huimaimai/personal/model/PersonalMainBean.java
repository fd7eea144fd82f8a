/*
 * Carries a user name, nickname, image string and four order counters, with no logic beyond
 * accessors. The String getters turn null into an empty string, so callers can display or compare
 * the values without null checks. The int counters read 0 when never set.
 */
package com.allatro.huimaimai.personal.model;

public class PersonalMainBean {

    /**
     * UserName :
     * NickName :
     * WaitPayOrderNum : 1
     * WaitSendOrderNum : 2
     * WaitConfirmGoodsOrderNum : 3
     * AfterSaleOrderNum : 4
     */

    private String UserName;
    private String NickName;
    private String UserImage;
    /**
     * These counters are plain ints, so a count that was never set reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int WaitPayOrderNum;
    private int WaitSendOrderNum;
    private int WaitConfirmGoodsOrderNum;
    private int AfterSaleOrderNum;

    public String getUserName() {
        // Null becomes "", and the NickName and UserImage getters do the same; the setters store
        // null as given, so only reads are protected.
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserImage() {
        return UserImage == null ? "" : UserImage;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public int getWaitPayOrderNum() {
        return WaitPayOrderNum;
    }

    public void setWaitPayOrderNum(int WaitPayOrderNum) {
        this.WaitPayOrderNum = WaitPayOrderNum;
    }

    public int getWaitSendOrderNum() {
        return WaitSendOrderNum;
    }

    public void setWaitSendOrderNum(int WaitSendOrderNum) {
        this.WaitSendOrderNum = WaitSendOrderNum;
    }

    public int getWaitConfirmGoodsOrderNum() {
        return WaitConfirmGoodsOrderNum;
    }

    public void setWaitConfirmGoodsOrderNum(int WaitConfirmGoodsOrderNum) {
        this.WaitConfirmGoodsOrderNum = WaitConfirmGoodsOrderNum;
    }

    public int getAfterSaleOrderNum() {
        return AfterSaleOrderNum;
    }

    public void setAfterSaleOrderNum(int AfterSaleOrderNum) {
        this.AfterSaleOrderNum = AfterSaleOrderNum;
    }
}
