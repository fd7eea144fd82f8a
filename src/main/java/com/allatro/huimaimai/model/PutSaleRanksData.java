/*
 * Holds a club serial, a date type, a sort field and sortord, built empty and filled through
 * setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutSaleRanksData implements Serializable {
    private String clubSN;
    /**
     * dateType, sortField and sortord stay 0 and clubSN stays null unless a setter is called.
     */
    private int dateType;
    private int sortField;
    private int sortord;

    public String getClubSN() {
        return clubSN;
    }

    public void setClubSN(String clubSN) {
        this.clubSN = clubSN;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getSortord() {
        return sortord;
    }

    public void setSortord(int sortord) {
        this.sortord = sortord;
    }

    public int getSortField() {
        return sortField;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }
}
