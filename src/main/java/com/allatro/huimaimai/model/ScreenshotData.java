package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The page a screenshot was taken on: its path, type (1 web, 0 native), web url, the texts shown
 * and the time.
 */
public class ScreenshotData implements Serializable {

    private String pagePath;
    // Taken when the data is created, which is when the screenshot is detected.
    private long screenshotTime = System.currentTimeMillis();
    private String[] textContent;
    private String webUrl;
    private int pageType;

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public long getScreenshotTime() {
        return screenshotTime;
    }

    public String[] getTextContent() {
        return textContent;
    }

    public void setTextContent(String[] textContent) {
        this.textContent = textContent;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
