/*
 * Holds one tag's kind, display text, style values and optional link. Most of these are set
 * through a five-argument constructor and can then be read or changed through the accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ListTagData implements Serializable {
    private String linkTool;// 返回状态为  Redirect时候返回
    private String name;
    private int labelStyle;
    private String labelStyleCustome;

    private int tagType;//1:左侧标签，2-六边形品牌标，3：两个标签，4：营销标签
    /**
     * This is kept separate from tagType. The constructor takes both as adjacent int arguments,
     * tagType first, so swapping them still compiles without complaint.
     */
    private int type;
    private String showName;
    /**
     * This stays false unless setLabelLine is called, because the constructor does not take it.
     */
    private boolean isLabelLine;

    public boolean isLabelLine() {
        return isLabelLine;
    }

    public void setLabelLine(boolean labelLine) {
        isLabelLine = labelLine;
    }

    public String getLinkTool() {
        return linkTool;
    }

    public void setLinkTool(String linkTool) {
        this.linkTool = linkTool;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLabelStyle() {
        return labelStyle;
    }

    public void setLabelStyle(int labelStyle) {
        this.labelStyle = labelStyle;
    }

    public String getLabelStyleCustome() {
        return labelStyleCustome;
    }

    public void setLabelStyleCustome(String labelStyleCustome) {
        this.labelStyleCustome = labelStyleCustome;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * This is the only constructor declared, so the class has no no-arg constructor. linkTool,
     * name and isLabelLine are not among its arguments and start as null, null and false.
     */
    public ListTagData(int tagType, int type, String showName, int labelStyle, String labelStyleCustome) {
        this.tagType = tagType;
        this.type = type;
        this.showName = showName;
        this.labelStyle = labelStyle;
        this.labelStyleCustome = labelStyleCustome;
    }
}
