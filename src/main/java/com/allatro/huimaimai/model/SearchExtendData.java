/*
 * Holds search metadata: several text pieces, a level string and two int counters, with
 * latestContent the only field a caller can replace.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * What a search returns besides the goods (ElasticSearchListNew): corrected word, search count and
 * time.
 */
public class SearchExtendData implements Serializable {

    private String aftContent;
    private String content;
    private String correctWord;
    private String latestContent;
    private String level;
    private String preContent;
    private int searchCount;
    private int searchTime;

    public String getAftContent() {
        return aftContent;
    }

    public String getContent() {
        return content;
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public String getLatestContent() {
        return latestContent;
    }

    /**
     * A caller can overwrite latestContent after the object is built, so the value read back may
     * differ from the one first filled in; every other field keeps what it was given.
     */
    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getLevel() {
        return level;
    }

    public String getPreContent() {
        return preContent;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public int getSearchTime() {
        return searchTime;
    }
}
