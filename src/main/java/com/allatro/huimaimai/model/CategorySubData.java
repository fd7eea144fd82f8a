/*
 * Describes the categories below a first-level category as a tree: a list of Level2Bean groups,
 * each with a name and a list of ChildBean entries that carry an image, a link tool URL and a
 * name. It also holds an optional advert image and link. Getters return the stored lists
 * themselves, so a caller's changes show up in this object.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The second and third category levels under a first-level category (RGetShopCategoryLevel23), with
 * the optional advert on top.
 */
public class CategorySubData implements Serializable {

    private String aDImage;
    private String aDLinkToolUrl;
    private int isShowAD;
    private List<Level2Bean> level2;

    public String getADImage() {
        return aDImage;
    }

    public String getADLinkToolUrl() {
        return aDLinkToolUrl;
    }

    /**
     * Stored as an int; this class gives its values no meaning, so callers decide which value
     * shows the advert.
     */
    public int getIsShowAD() {
        return isShowAD;
    }

    public List<Level2Bean> getLevel2() {
        return level2;
    }

    public static class Level2Bean implements Serializable {

        private ArrayList<ChildBean> child;
        private String name;

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        public String getName() {
            return name;
        }

        public static class ChildBean implements Serializable {

            private String image;
            private String linkToolUrl;
            private String name;

            public String getImage() {
                return image;
            }

            public String getLinkToolUrl() {
                return linkToolUrl;
            }

            public String getName() {
                return name;
            }
        }
    }
}
