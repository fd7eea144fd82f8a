/*
 * Holds a club serial, a search keyword, a sort field and sortord; with no declared constructor,
 * values come only from setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutPromotersByClubData implements Serializable {
    private String clubSN;
    private String keyword;
    /**
     * Both sort values are ints with no range check here and default to 0 when never set.
     */
    private int sortField;
    private int sortord;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getClubSN() {
        return clubSN;
    }

    public void setClubSN(String clubSN) {
        this.clubSN = clubSN;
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
