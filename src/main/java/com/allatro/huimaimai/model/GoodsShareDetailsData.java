/*
 * Carries the data for a shared goods detail view: SKU and user codes, type, amount and sending
 * flag, prices, images and video, name and text, brand, status, address and area, after-sales
 * text, shop phone, source and counts. It also holds a list of title/content attribute pairs and
 * one after-sales template. Each getter returns exactly what its setter stored, with no validation
 * or conversion. Both nested classes implement Serializable, so the whole object, the ArrayList of
 * attributes included, can go through Java serialization together.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsShareDetailsData implements Serializable {

    private String outerSkuCode;
    private String userSN_S;
    private String proType;
    /**
     * A primitive int that reads as 0 until set.
     */
    private int amount;
    /**
     * An int rather than a boolean. This class gives its values no meaning and stores whatever
     * number it receives.
     */
    private int canSendGoods;
    /**
     * The price and the underline price are Strings, so any comparison between them needs parsing
     * first.
     */
    private String proPrice;
    private String priceUnderline;
    /**
     * A single String, not a collection. This class does no splitting or parsing of it.
     */
    private String images;
    private String video;
    private String proName;
    private String sellingPoint;
    private String specStr;
    private String brandName;
    /**
     * Despite holding a purchase limit, the field is a String and is not converted to a number
     * here.
     */
    private String proOneDayMaxBuyNumName;
    /**
     * A primitive int, so an unset status reads as 0.
     */
    private int status;
    private String addressInfo;
    private String addressId;
    private String defaultAreaCode;
    private String afterSales;
    private String details;
    private String shopPhone;
    private String source;
    /**
     * proCount and shareCount are held as Strings, so sorting or adding them as numbers needs
     * parsing first, and "10" sorts before "9" as text.
     */
    private String proCount;
    private String shareCount;
    /**
     * Null until set, so callers that iterate it need a null check.
     */
    private ArrayList<GoodsAttrListBean> goodsAttrList;
    /**
     * Null until set, so calling getAfterSalesTemplate().getContent() before a template is stored
     * throws NullPointerException.
     */
    private AfterSalesTemplateBean afterSalesTemplate;

    public String getOuterSkuCode() {
        return outerSkuCode;
    }

    public void setOuterSkuCode(String outerSkuCode) {
        this.outerSkuCode = outerSkuCode;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCanSendGoods() {
        return canSendGoods;
    }

    public void setCanSendGoods(int canSendGoods) {
        this.canSendGoods = canSendGoods;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getPriceUnderline() {
        return priceUnderline;
    }

    public void setPriceUnderline(String priceUnderline) {
        this.priceUnderline = priceUnderline;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProOneDayMaxBuyNumName() {
        return proOneDayMaxBuyNumName;
    }

    public void setProOneDayMaxBuyNumName(String proOneDayMaxBuyNumName) {
        this.proOneDayMaxBuyNumName = proOneDayMaxBuyNumName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDefaultAreaCode() {
        return defaultAreaCode;
    }

    public void setDefaultAreaCode(String defaultAreaCode) {
        this.defaultAreaCode = defaultAreaCode;
    }

    public String getAfterSales() {
        return afterSales;
    }

    public void setAfterSales(String afterSales) {
        this.afterSales = afterSales;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getProCount() {
        return proCount;
    }

    public void setProCount(String proCount) {
        this.proCount = proCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<GoodsAttrListBean> getGoodsAttrList() {
        return goodsAttrList;
    }

    public void setGoodsAttrList(ArrayList<GoodsAttrListBean> goodsAttrList) {
        this.goodsAttrList = goodsAttrList;
    }

    public AfterSalesTemplateBean getAfterSalesTemplate() {
        return afterSalesTemplate;
    }

    public void setAfterSalesTemplate(AfterSalesTemplateBean afterSalesTemplate) {
        this.afterSalesTemplate = afterSalesTemplate;
    }

    /**
     * One attribute row, a title paired with its content text.
     */
    public static class GoodsAttrListBean implements Serializable {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * An after-sales template with a numeric id that defaults to 0, plus a name and content text.
     */
    public static class AfterSalesTemplateBean implements Serializable {

        private int id;
        private String name;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
