package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A news article of the home page (GetArticles).
 */
public class IndexNewsData implements Serializable {

    private String sectionTitle;
    private String title;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getTitle() {
        return title;
    }
}
