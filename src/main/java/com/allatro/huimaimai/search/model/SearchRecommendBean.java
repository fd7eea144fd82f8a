/*
 * Carries the default and recommended search keywords as comma-separated strings with int show
 * flags, and splits each string into a list when it is asked for.
 */
package com.allatro.huimaimai.search.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchRecommendBean {
    private int isShowSearchDefaultKeys;
    private int isShowSearchRecommendKeys;
    private String searchDefaultKeys;
    private String searchRecommendKeys;


    public int getIsShowSearchDefaultKeys() {
        return isShowSearchDefaultKeys;
    }

    public int getIsShowSearchRecommendKeys() {
        return isShowSearchRecommendKeys;
    }

    public List<String> getSearchDefaultKeys() {

        // Null or empty gives a new empty ArrayList, and so does "," because split drops trailing
        // empty parts and leaves length 0. Otherwise the result comes from Arrays.asList and is
        // fixed-size. Example: "a,b," gives [a, b].
        return !TextUtils.isEmpty(searchDefaultKeys) && searchDefaultKeys.split(",").length > 0 ?
                Arrays.asList(searchDefaultKeys.split(","))
                :
                new ArrayList<>();
    }

    public List<String> getSearchRecommendKeys() {
        return !TextUtils.isEmpty(searchRecommendKeys) && searchRecommendKeys.split(",").length > 0 ?
                Arrays.asList(searchRecommendKeys.split(","))
                :
                new ArrayList<>();
    }

}
