/*
 * Describes one tab header: an id, a main name, exactly three sub-titles in separate fields, a
 * sort value and a position value. Accessors store and return fields directly, with no validation.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdTabBigTitleData implements Serializable {
    private int id;//tabId
    private String tabName;//主标题
    /**
     * Three fixed fields rather than a list, so a header carries at most three sub-titles. Any
     * unset one is null, and adding a fourth means a new field and accessor pair.
     */
    private String tabTitle1;
    private String tabTitle2;
    private String tabTitle3;
    private int tabSort;//分类
    /**
     * The int fields read 0 when unset, the same as an explicit 0.
     */
    private int tabPosition;//分类底标位置

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabSort() {
        return tabSort;
    }

    public void setTabSort(int tabSort) {
        this.tabSort = tabSort;
    }

    public String getTabTitle1() {
        return tabTitle1;
    }

    public void setTabTitle1(String tabTitle1) {
        this.tabTitle1 = tabTitle1;
    }

    public String getTabTitle2() {
        return tabTitle2;
    }

    public void setTabTitle2(String tabTitle2) {
        this.tabTitle2 = tabTitle2;
    }

    public String getTabTitle3() {
        return tabTitle3;
    }

    public void setTabTitle3(String tabTitle3) {
        this.tabTitle3 = tabTitle3;
    }
}
