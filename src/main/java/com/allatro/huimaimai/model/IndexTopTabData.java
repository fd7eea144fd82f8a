/*
 * Describes one tab entry: id, display name, sort position, page type and value, colour, image,
 * flags, and audit fields for who added or changed it and when. Every member is a plain accessor,
 * so any ordering by sort or filtering on isDel is up to the caller.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 首页 导航栏
 */
@SuppressWarnings("serial")
public class IndexTopTabData implements Serializable {
    private int id;
    private String name;
    /**
     * Reads 0 when unset, and nothing in this class compares or orders by it.
     */
    private int sort;
    /**
     * An int code kept next to pageNameValue; this class gives it no meaning and accepts any
     * value.
     */
    private int pageNameType;
    private String pageNameValue;
    private String pageNameColor;
    private String pageImage;
    private String imageTitle;
    /**
     * isPlan and isDel get the accessors isIsPlan/setIsPlan and isIsDel/setIsDel, so bean-style
     * tools name these properties isPlan and isDel, while recommend uses the ordinary isRecommend.
     */
    private boolean isPlan;
    private boolean isDel;
    private boolean recommend;
    /**
     * Audit data comes in pairs, an int user id and a String date for adding and for modifying,
     * plus addName. Callers set all of them; none is filled in automatically.
     */
    private int userIdAdded;
    /**
     * Dates are stored as text, not as date types, so no parsing or time-zone handling happens
     * here.
     */
    private String dateAdded;
    private int userIdModify;
    private String addName;
    private String dateModify;

    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public boolean isIsPlan() {
        return isPlan;
    }

    public void setIsPlan(boolean plan) {
        isPlan = plan;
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

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getPageNameType() {
        return pageNameType;
    }

    public void setPageNameType(int pageNameType) {
        this.pageNameType = pageNameType;
    }

    public String getPageNameValue() {
        return pageNameValue;
    }

    public void setPageNameValue(String pageNameValue) {
        this.pageNameValue = pageNameValue;
    }

    public String getPageNameColor() {
        return pageNameColor;
    }

    public void setPageNameColor(String pageNameColor) {
        this.pageNameColor = pageNameColor;
    }

    public String getPageImage() {
        return pageImage;
    }

    public void setPageImage(String pageImage) {
        this.pageImage = pageImage;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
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
