/*
 * Describes one goods tab: its name, sort order, goods count, status text, enable and delete
 * flags, and audit fields for who added or changed it and when. All fields are plain values with
 * accessors, and nothing is derived or checked.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShopGoodsTabData implements Serializable {
    /**
     * Dates are kept as strings, so ordering or comparing them needs parsing by the caller. Dates
     * that were never set read null.
     */
    private String dateAdded ;
    private String dateModify ;
    private String status ;
    /**
     * goodsCount is stored as given, not counted from any goods list.
     */
    private int goodsCount;
    private String modifieder;//修改人

    private String userSN  ;
    private String name ;
    private int sort;
    /**
     * The adder and modifier are stored as int ids that read 0 when unset. modifieder holds a
     * separate string, and nothing links them.
     */
    private int userIdAdded ;
    private int userIdModify ;
    private int id;
    /**
     * isEnable and isDel are independent flags that both default to false. Their accessors keep
     * the is prefix (isIsEnable, setIsDel).
     */
    private boolean isEnable ;
    private boolean isDel ;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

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
