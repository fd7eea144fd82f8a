package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A link tool string, as passed between pages.
 */
public class LinkToolData implements Serializable {

    private String linkTool;

    public String getLinkTool() {
        return linkTool;
    }
}
