/*
 * Collects query filters through setters only; with no getters, its values can leave the object
 * only through reflection or serialization.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Body of the distribution order list query: order code, status, time range and club.
 */
public class Put15Data implements Serializable {

    private String beginTime;
    private String clubSN;
    private String endTime;
    private String orderCode;
    /**
     * This stays 0 when setStatus is never called, and timeStatus behaves the same way, while the
     * String fields stay null.
     */
    private int status;
    private int timeStatus;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setClubSN(String clubSN) {
        this.clubSN = clubSN;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
    }
}
