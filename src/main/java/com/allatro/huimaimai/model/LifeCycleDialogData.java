/*
 * Holds a boolean flag, two int ids and three strings (name, picture and link tool url) through
 * plain accessors with no logic; unset strings are null and unset ints 0.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class LifeCycleDialogData implements Serializable {

    /**
     * This boolean has an is prefix and its accessors are isPopWinow and setPopWinow, so the
     * bean-style property name is popWinow. When renaming, the spelling must match across the
     * field, getter and setter.
     */
    private boolean isPopWinow;
    private String linkToolUrl;
    private String popWindowPic;
    /**
     * Both ids are int, so absent values read as 0 rather than null.
     */
    private int lifeCycleConfigId;
    private int lifeCycleStrategyId;
    private String popWindowName;

    public boolean isPopWinow() {
        return isPopWinow;
    }

    public void setPopWinow(boolean popWinow) {
        isPopWinow = popWinow;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    public String getPopWindowPic() {
        return popWindowPic;
    }

    public void setPopWindowPic(String popWindowPic) {
        this.popWindowPic = popWindowPic;
    }

    public int getLifeCycleConfigId() {
        return lifeCycleConfigId;
    }

    public void setLifeCycleConfigId(int lifeCycleConfigId) {
        this.lifeCycleConfigId = lifeCycleConfigId;
    }

    public int getLifeCycleStrategyId() {
        return lifeCycleStrategyId;
    }

    public void setLifeCycleStrategyId(int lifeCycleStrategyId) {
        this.lifeCycleStrategyId = lifeCycleStrategyId;
    }

    public String getPopWindowName() {
        return popWindowName;
    }

    public void setPopWindowName(String popWindowName) {
        this.popWindowName = popWindowName;
    }
}
