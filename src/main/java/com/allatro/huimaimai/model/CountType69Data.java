/*
 * Holds a keyword and an int suggestion rank on top of CountBaseData; the constructor takes them
 * in that order.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType69Data extends CountBaseData implements Serializable {


    /**
     * Keyword : 关键字
     * SuggestionRank : 0
     */
    /**关键字*/
    private String Keyword;
    /**
     * 搜索联想提示词的位置，从0开始，用户点击时，需要记下来
     */
    private int SuggestionRank;

    /**
     * 搜索关键词     *     * @return
     */
    public String getKeyword() {
        return Keyword;
    }

    /**
     * 搜索关键词     *     * @param
     * Keyword     */
    public void setKeyword(String Keyword) {
        // this. is required because the parameter shares the field's exact name; the same holds in
        // setSuggestionRank.
        this.Keyword = Keyword;
    }

    /**
     * 搜索联想提示词的位置，从0开始，用户点击时，需要记下来     *     * @return
     */
    public int getSuggestionRank() {
        return SuggestionRank;
    }

    /**
     * 搜索联想提示词的位置，从0开始，用户点击时，需要记下来     *     * @param
     * SuggestionRank     */
    public void setSuggestionRank(int SuggestionRank) {
        this.SuggestionRank = SuggestionRank;
    }


    /**
     * These lowercase parameter names differ from the capitalised fields, so the plain assignments
     * below reach the fields.
     */
    public CountType69Data(String keyword,int suggestionRank) {

        Keyword = keyword;
        SuggestionRank = suggestionRank;

    }


}
