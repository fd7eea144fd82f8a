package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The amounts of a withdrawal (GetCanApplyMoneyByUserSN): balance (money1), reserved (money2) and
 * withdrawable (money3).
 */
public class HxdMoneyData implements Serializable {

    private String hxdWithdrawMoneyMax;
    private double money1;
    private double money2;
    private double money3;

    public String getHxdWithdrawMoneyMax() {
        return hxdWithdrawMoneyMax;
    }

    public double getMoney1() {
        return money1;
    }

    public double getMoney2() {
        return money2;
    }

    public double getMoney3() {
        return money3;
    }
}
