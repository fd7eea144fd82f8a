/*
 * Holds one row in a list of directly promoted members: identity and contact fields, an avatar,
 * team size, a profit-share ratio with its commission total, and a count of pending forms. It is a
 * plain mutable bean: each setter stores its argument unchanged and each getter returns it, with
 * no checks and no derived values.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field means instances written before the change can
 * no longer be read back.
 */
public class HxdPromoteListData implements Serializable {
    private int id;
    private String userSN_T;//直推人账号
    private String phone_T;//直推人手机号
    private String name;//直推人姓名
    private String headImage;//用户头像
    /**
     * Unset int and double fields stay 0, so a zero memberNum, ratio or totalMoney cannot be told
     * apart from one that was never set.
     */
    private int memberNum;//团队人数
    private double ratio;//利润抽成比例
    private double totalMoney;//抽成佣金金额
    private int waitSubmitAllowanceData;//待提交申请单

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserSN_T() {
        return userSN_T;
    }

    public void setUserSN_T(String userSN_T) {
        this.userSN_T = userSN_T;
    }

    public String getPhone_T() {
        return phone_T;
    }

    public void setPhone_T(String phone_T) {
        this.phone_T = phone_T;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getWaitSubmitAllowanceData() {
        return waitSubmitAllowanceData;
    }

    public void setWaitSubmitAllowanceData(int waitSubmitAllowanceData) {
        this.waitSubmitAllowanceData = waitSubmitAllowanceData;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
