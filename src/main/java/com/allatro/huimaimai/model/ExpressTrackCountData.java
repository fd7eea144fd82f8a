/*
 * Carries logistics order counts for a recent period: one total plus a separate count per delivery
 * state, each a plain int with a getter and setter.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ExpressTrackCountData implements Serializable {
 //30天内订单总数
    private int total;
    //签收订单数
    private int logisticsStatus3;
    //在途订单数 100 109
    private int logisticsStatus107;
    //已揽收订单数 15 135
    private int logisticsStatus64;
    //待揽收订单数 5
    private int logisticsStatus5;
    //异常订单数 2
    private int logisticsStatus2;

    /**
     * Nothing here ties total to the state counts, so their sum need not equal total; derive
     * figures such as the signed share from both values, e.g. 30 signed of 120 total is 25
     * percent.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The number in each field name is part of the name only; the class gives it no behaviour.
     */
    public int getLogisticsStatus107() {
        return logisticsStatus107;
    }

    public void setLogisticsStatus107(int logisticsStatus107) {
        this.logisticsStatus107 = logisticsStatus107;
    }

    public int getLogisticsStatus5() {
        return logisticsStatus5;
    }

    public void setLogisticsStatus5(int logisticsStatus5) {
        this.logisticsStatus5 = logisticsStatus5;
    }

    public int getLogisticsStatus3() {
        return logisticsStatus3;
    }

    public void setLogisticsStatus3(int logisticsStatus3) {
        this.logisticsStatus3 = logisticsStatus3;
    }

    public int getLogisticsStatus64() {
        return logisticsStatus64;
    }

    public void setLogisticsStatus64(int logisticsStatus64) {
        this.logisticsStatus64 = logisticsStatus64;
    }

    public int getLogisticsStatus2() {
        return logisticsStatus2;
    }

    public void setLogisticsStatus2(int logisticsStatus2) {
        this.logisticsStatus2 = logisticsStatus2;
    }
}
