/*
 * Holds a title string and an int HspType. getTitle returns an empty string in place of null, and
 * HspType reads 0 until set.
 */
package com.allatro.huimaimai.huishanpi.model;

/**
 * @describe:爆品活动标题的bean
 *
 */
public class HspTitleBean {

    private int HspType;
    private String Title;

    public int getHspType() {
        return HspType;
    }

    public void setHspType(int HspType) {
        this.HspType = HspType;
    }

    public String getTitle() {
        return Title==null?"":Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
