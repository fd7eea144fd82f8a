/*
 * Describes one followed shop for a list: identity and user keys, follow and pin flags, display
 * details and scores, and a nested list of recommended goods. The shop and its goods are plain
 * Serializable holders with getter and setter pairs, so serializing a shop also writes its goods
 * list. Flags come in two forms, booleans such as isFollow and ints such as isSelfSupport, so each
 * must be compared by its own type.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/***
 * 关注/收藏的供应商
 */
public class FollowShopData implements Serializable {

    private int id;
    private int shopId;
    private String userSN_S;
    private String userSN_R;
    /**
     * Boolean flags use is-named fields with is/set accessors, so bean-style tools see properties
     * follow, topping and HHD while field-based mapping uses the field names.
     */
    private boolean isFollow;
    private boolean isTopping;
    private String shopName;
    private String companyLogo;
    private boolean isHHD;
    /**
     * Score and level are doubles, so a level can hold a fraction such as 4.5 rather than only a
     * whole step.
     */
    private double comprehensiveScore;
    private double level;
    /**
     * isSelfSupport, isShowSelfSeller and the type fields are int codes whose values the class
     * neither lists nor checks.
     */
    private int isSelfSupport;
    private int shopAttrType;
    /**
     * shopAttrTypeName is text kept beside the int shopAttrType; setting one does not update the
     * other.
     */
    private String shopAttrTypeName;
    private int shopType;
    private String showBuyDesc;
    private int isShowSelfSeller;
    /**
     * A list of the nested goods type below, whose elements are Serializable, so the whole shop
     * can be serialized.
     */
    private List<ReCommendGoodsDTO> reCommendGoods;

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    //传入的值不写入字段
    public void setIsShowSelfSeller(int isShowSelfSeller) {
    }

    public String getShopAttrTypeName() {
        return shopAttrTypeName;
    }

    public void setShopAttrTypeName(String shopAttrTypeName) {
        this.shopAttrTypeName = shopAttrTypeName;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public String getUserSN_R() {
        return userSN_R;
    }

    public void setUserSN_R(String userSN_R) {
        this.userSN_R = userSN_R;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isTopping() {
        return isTopping;
    }

    public void setTopping(boolean topping) {
        isTopping = topping;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public boolean isHHD() {
        return isHHD;
    }

    public void setHHD(boolean HHD) {
        isHHD = HHD;
    }

    public double getComprehensiveScore() {
        return comprehensiveScore;
    }

    public void setComprehensiveScore(double comprehensiveScore) {
        this.comprehensiveScore = comprehensiveScore;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getShopAttrType() {
        return shopAttrType;
    }

    public void setShopAttrType(int shopAttrType) {
        this.shopAttrType = shopAttrType;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getShowBuyDesc() {
        return showBuyDesc;
    }

    public void setShowBuyDesc(String showBuyDesc) {
        this.showBuyDesc = showBuyDesc;
    }

    /**
     * Returns the stored list itself, so caller changes alter this shop's goods; it is null until
     * set.
     */
    public List<ReCommendGoodsDTO> getReCommendGoods() {
        return reCommendGoods;
    }

    public void setReCommendGoods(List<ReCommendGoodsDTO> reCommendGoods) {
        this.reCommendGoods = reCommendGoods;
    }

    /**
     * Static nested class, so each goods item holds no reference to a shop and can be built or
     * serialized alone.
     */
    public static class ReCommendGoodsDTO implements Serializable {

        private int proId;
        private String proName;
        /**
         * proPrice and tagPrice are separate doubles; nothing here compares them or derives a
         * discount from them.
         */
        private double proPrice;
        private String images;
        /**
         * linkToolUrl and images are stored as given, with no format check.
         */
        private String linkToolUrl;
        private double tagPrice;

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public double getProPrice() {
            return proPrice;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLinkToolUrl() {
            return linkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            this.linkToolUrl = linkToolUrl;
        }

        public double getTagPrice() {
            return tagPrice;
        }

        public void setTagPrice(double tagPrice) {
            this.tagPrice = tagPrice;
        }
    }
}
