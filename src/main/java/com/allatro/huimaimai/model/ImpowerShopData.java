/*
 * Describes a shop and the goods listed under it: identity, logo, a type code and its description,
 * timestamps as strings, a score string, a numeric level, a URL and a list of nested
 * ImpowerProduceListDTO entries. Both levels are plain field holders with no logic. Gson's
 * SerializedName on one nested field binds the JSON key supplierSN to the Java field supplierSNX,
 * while the other fields take their keys from Gson's naming settings. Every field type here is
 * Serializable, so a shop can be serialized together with its list.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImpowerShopData implements Serializable {
    private int shopId;
    private String supplierSN;
    private String shopName;
    private String companyLogo;
    private int isHHD;
    private int isSelfSupport;
    private int isShowSelfSeller;
    /**
     * shopAttrType and shopAttrTypeDesc are set separately, and nothing keeps the description in
     * step with the code.
     */
    private int shopAttrType;//店铺类型
    private String shopAttrTypeDesc;//店铺类型描述
    private String latestCreateOrderTime;//最新下单时间
    private String dateAdded;//入驻时间
    /**
     * The score is a string while level is a double, so comparing or sorting shops by score needs
     * parsing first.
     */
    private String comprehensiveScore;//综合评分
    private double level;//店铺等级eproduct_supplier_level
    private String shopUrl;
    /**
     * Null until set. The setter stores the caller's list itself and the getter returns that same
     * list, so changes made through either reference are seen by both.
     */
    private ArrayList<ImpowerProduceListDTO> impowerProduceList;

    public String getSupplierSN() {
        return supplierSN;
    }

    public void setSupplierSN(String supplierSN) {
        this.supplierSN = supplierSN;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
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

    public int getIsHHD() {
        return isHHD;
    }

    public void setIsHHD(int isHHD) {
        this.isHHD = isHHD;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public int getShopAttrType() {
        return shopAttrType;
    }

    public void setShopAttrType(int shopAttrType) {
        this.shopAttrType = shopAttrType;
    }

    public String getShopAttrTypeDesc() {
        return shopAttrTypeDesc;
    }

    public void setShopAttrTypeDesc(String shopAttrTypeDesc) {
        this.shopAttrTypeDesc = shopAttrTypeDesc;
    }

    public String getLatestCreateOrderTime() {
        return latestCreateOrderTime;
    }

    public void setLatestCreateOrderTime(String latestCreateOrderTime) {
        this.latestCreateOrderTime = latestCreateOrderTime;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getComprehensiveScore() {
        return comprehensiveScore;
    }

    public void setComprehensiveScore(String comprehensiveScore) {
        this.comprehensiveScore = comprehensiveScore;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public ArrayList<ImpowerProduceListDTO> getImpowerProduceList() {
        return impowerProduceList;
    }

    public void setImpowerProduceList(ArrayList<ImpowerProduceListDTO> impowerProduceList) {
        this.impowerProduceList = impowerProduceList;
    }

    /**
     * Being a static nested class, each entry holds no reference to an enclosing ImpowerShopData,
     * so it can be created and serialized on its own.
     */
    public static class ImpowerProduceListDTO implements Serializable {
        /**
         * proId is a string here but an int in ImpowerGoodsData, and it is separate from the int
         * id field below; each has its own accessors.
         */
        private String proId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;
        /**
         * Gson reads and writes this field under the key supplierSN, so the Java name and its
         * accessors can change without affecting the JSON, while changing the annotation value
         * changes the key.
         */
        @SerializedName("supplierSN")
        private String supplierSNX;


        private String proName;
        private int proSaleType;
        private int minimumBuy;
        /**
         * Two prices with different types: proPrice as a string, and impowerPrice as a double that
         * reads 0.0 if never set.
         */
        private String proPrice;
        private String images;
        private String specStr;
        private String linkToolUrl;

        public double getImpowerPrice() {
            return impowerPrice;
        }

        public void setImpowerPrice(double impowerPrice) {
            this.impowerPrice = impowerPrice;
        }

        private double impowerPrice;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getSupplierSNX() {
            return supplierSNX;
        }

        public void setSupplierSNX(String supplierSNX) {
            this.supplierSNX = supplierSNX;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public int getProSaleType() {
            return proSaleType;
        }

        public void setProSaleType(int proSaleType) {
            this.proSaleType = proSaleType;
        }

        public int getMinimumBuy() {
            return minimumBuy;
        }

        public void setMinimumBuy(int minimumBuy) {
            this.minimumBuy = minimumBuy;
        }

        public String getProPrice() {
            return proPrice;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getSpecStr() {
            return specStr;
        }

        public void setSpecStr(String specStr) {
            this.specStr = specStr;
        }

        public String getLinkToolUrl() {
            return linkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            this.linkToolUrl = linkToolUrl;
        }


    }
}
