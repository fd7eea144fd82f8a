/*
 * Describes one link entry: a numeric id and type plus a name and a link string. Gson annotations
 * map each capitalised JSON key to a lower-camel field.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndexComponent17LinkData implements Serializable {
    /**
     * Each SerializedName value must match the incoming key exactly, including case; a key that
     * differs leaves the field at its default, 0 for ints and null for strings.
     */
    @SerializedName("LinkToolId")
    private int linkToolId;
    @SerializedName("LinkToolName")
    private String linkToolName;
    @SerializedName("LinkType")
    private int linkType;
    @SerializedName("LinkTool")
    private String linkTool;

    public int getLinkToolId() {
        return linkToolId;
    }

    public void setLinkToolId(int linkToolId) {
        this.linkToolId = linkToolId;
    }

    public String getLinkToolName() {
        return linkToolName;
    }

    public void setLinkToolName(String linkToolName) {
        this.linkToolName = linkToolName;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkTool() {
        return linkTool;
    }

    public void setLinkTool(String linkTool) {
        this.linkTool = linkTool;
    }
}
