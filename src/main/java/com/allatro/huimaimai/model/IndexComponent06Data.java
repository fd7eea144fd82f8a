/*
 * Wraps a single link string, which is null until setLinkTool is called; there is no other state
 * and no checking.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexComponent06Data implements Serializable {
    String LinkTool;

    public String getLinkTool() {
        return LinkTool;
    }

    public void setLinkTool(String linkTool) {
        LinkTool = linkTool;
    }
}
