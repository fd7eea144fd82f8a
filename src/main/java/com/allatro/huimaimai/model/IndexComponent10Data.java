/*
 * Holds only one link string, read and written through its getter and setter without any checks.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexComponent10Data implements Serializable {
    String LinkTool;

    public String getLinkTool() {
        return LinkTool;
    }

    public void setLinkTool(String linkTool) {
        LinkTool = linkTool;
    }
}
