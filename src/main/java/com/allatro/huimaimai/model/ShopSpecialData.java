/*
 * Groups one component's integer type and value with five optional payloads: a goods block, a list
 * of images, a list of coupons, a follow block and a list of videos, each held in its own static
 * nested class. The goods payload nests one level deeper and carries a list of per-product
 * records, which in turn hold ListTagData tags. Every type here only stores and returns values
 * through getters and setters. None of them validates, copies or derives anything, so the caller
 * decides which payload matters for a given component. Since every type implements Serializable,
 * the whole object graph can go through Java serialization in one pass, as long as every object it
 * references is also serializable.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization derives one
 * from each class's structure. Adding, removing or retyping a field changes that value, and
 * streams written before the change then fail to read back with an InvalidClassException.
 */
public class ShopSpecialData implements Serializable {

    /**
     * Both ints default to 0 when never set. Nothing in this class interprets them or checks them
     * against which payload fields are filled, so all five payloads can be set or left null
     * independently of componentType.
     */
    private int componentType;
    private int componentValue;
    /**
     * A single object rather than a list. It stays null until its setter is called, as do the four
     * payload fields below, so readers must null-check each one before use.
     */
    private ComponentGoodsModelsBean componentGoodsModels;
    /**
     * ArrayList itself implements Serializable, so only the element type decides whether writing
     * this field succeeds. The same holds for the coupon and video lists.
     */
    private ArrayList<ComponentImageModelsBean> componentImageModels;
    private ArrayList<ComponentCouponsModelsBean> componentCouponsModels;//优惠券
    private ComponentFollowModelsDTO componentFollowModels;//关注用户
    private ArrayList<VedioModelsDTO> vedioModels;//视频


    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public int getComponentValue() {
        return componentValue;
    }

    public void setComponentValue(int componentValue) {
        this.componentValue = componentValue;
    }

    /**
     * Returns the stored list itself, not a copy, and the setter keeps the caller's list by
     * reference. Adding or removing through either reference changes this object. Every list
     * getter and setter in this file behaves this way.
     */
    public ArrayList<ComponentImageModelsBean> getComponentImageModels() {
        return componentImageModels;
    }

    public void setComponentImageModels(ArrayList<ComponentImageModelsBean> componentImageModels) {
        this.componentImageModels = componentImageModels;
    }

    public ComponentGoodsModelsBean getComponentGoodsModels() {
        return componentGoodsModels;
    }

    public void setComponentGoodsModels(ComponentGoodsModelsBean componentGoodsModels) {
        this.componentGoodsModels = componentGoodsModels;
    }

    public ArrayList<ComponentCouponsModelsBean> getComponentCouponsModels() {
        return componentCouponsModels;
    }

    public void setComponentCouponsModels(ArrayList<ComponentCouponsModelsBean> componentCouponsModels) {
        this.componentCouponsModels = componentCouponsModels;
    }

    public ComponentFollowModelsDTO getComponentFollowModels() {
        return componentFollowModels;
    }

    public void setComponentFollowModels(ComponentFollowModelsDTO componentFollowModels) {
        this.componentFollowModels = componentFollowModels;
    }

    public ArrayList<VedioModelsDTO> getVedioModels() {
        return vedioModels;
    }

    public void setVedioModels(ArrayList<VedioModelsDTO> vedioModels) {
        this.vedioModels = vedioModels;
    }

    /**
     * One image entry. It holds an image string, a link target given both as the linkTool string
     * and the linkToolId number, two flags, and audit fields in which dates are raw strings and
     * user ids are ints.
     */
    public static class ComponentImageModelsBean implements Serializable {

        /**
         * Dates are kept as plain strings with no parsing or format check, so any format the
         * source supplies is stored as is.
         */
        private String dateAdded;
        private String dateModify;
        private int id;
        private String image;
        /**
         * The field keeps its is- prefix but its accessors drop it
         * (isCloseBottomInterval/setCloseBottomInterval). JavaBean introspection therefore reports
         * a property named closeBottomInterval, while field-based mapping uses
         * isCloseBottomInterval. Renaming either side changes which key is read.
         */
        private boolean isCloseBottomInterval;
        private boolean isDel;
        private String linkTool;
        private int linkToolId;
        private int userIdAdded;
        private int userIdModify;

        public boolean isCloseBottomInterval() {
            return isCloseBottomInterval;
        }

        public void setCloseBottomInterval(boolean closeBottomInterval) {
            isCloseBottomInterval = closeBottomInterval;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(String dateAdded) {
            this.dateAdded = dateAdded;
        }

        public String getDateModify() {
            return dateModify;
        }

        public void setDateModify(String dateModify) {
            this.dateModify = dateModify;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Named isIsDel so that bean introspection derives the property isDel, which matches the
         * field name. Unlike closeBottomInterval above, both field-based and accessor-based
         * mapping use the key isDel here.
         */
        public boolean isIsDel() {
            return isDel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String linkTool) {
            this.linkTool = linkTool;
        }

        public int getLinkToolId() {
            return linkToolId;
        }

        public void setLinkToolId(int linkToolId) {
            this.linkToolId = linkToolId;
        }

        public int getUserIdAdded() {
            return userIdAdded;
        }

        public void setUserIdAdded(int userIdAdded) {
            this.userIdAdded = userIdAdded;
        }

        public int getUserIdModify() {
            return userIdModify;
        }

        public void setUserIdModify(int userIdModify) {
            this.userIdModify = userIdModify;
        }
    }

    /**
     * The goods block. It holds button and label display settings, a componentCount, audit fields,
     * and the list of product records in goodsModels.
     */
    public static class ComponentGoodsModelsBean implements Serializable {

        private String dateAdded;
        private String dateModify;
        private int decorationId;
        private int userIdAdded;
        private int userIdModify;
        private int buttonStyle;
        private String buttonName;
        private int labelStyle;
        private String labelImage;
        private boolean isDel;
        /**
         * componentCount is stored independently of goodsModels, and nothing here keeps it equal
         * to goodsModels.size(). For example, a count of 6 can sit alongside a list of 4 entries
         * or a null list.
         */
        private int componentCount;
        private int id;
        /**
         * Null until setGoodsModels is called. An empty list and null are different states that a
         * reader has to handle separately.
         */
        private ArrayList<GoodsModelsBean> goodsModels;

        public ArrayList<GoodsModelsBean> getGoodsModels() {
            return goodsModels;
        }

        public void setGoodsModels(ArrayList<GoodsModelsBean> goodsModels) {
            this.goodsModels = goodsModels;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(String dateAdded) {
            this.dateAdded = dateAdded;
        }

        public String getDateModify() {
            return dateModify;
        }

        public void setDateModify(String dateModify) {
            this.dateModify = dateModify;
        }

        public int getDecorationId() {
            return decorationId;
        }

        public void setDecorationId(int decorationId) {
            this.decorationId = decorationId;
        }

        public int getComponentCount() {
            return componentCount;
        }

        public void setComponentCount(int componentCount) {
            this.componentCount = componentCount;
        }

        public int getButtonStyle() {
            return buttonStyle;
        }

        public void setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public int getLabelStyle() {
            return labelStyle;
        }

        public void setLabelStyle(int labelStyle) {
            this.labelStyle = labelStyle;
        }

        public String getLabelImage() {
            return labelImage;
        }

        public void setLabelImage(String labelImage) {
            this.labelImage = labelImage;
        }

        public boolean isIsDel() {
            return isDel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public int getUserIdAdded() {
            return userIdAdded;
        }

        public void setUserIdAdded(int userIdAdded) {
            this.userIdAdded = userIdAdded;
        }

        public int getUserIdModify() {
            return userIdModify;
        }

        public void setUserIdModify(int userIdModify) {
            this.userIdModify = userIdModify;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The per-product record inside the goods block. It is static, so instances hold no
         * reference to an enclosing ComponentGoodsModelsBean and can be created and serialized on
         * their own.
         */
        public static class GoodsModelsBean implements Serializable {

            private int amountSum;
            /**
             * brand and matrixPrice are typed Object, so the stored runtime value decides what
             * callers get back. A value that is not Serializable makes writing the enclosing
             * record throw NotSerializableException.
             */
            private Object brand;
            private String brandName;
            private String codeLevelName1;
            private String codeLevelName2;
            private String codeLevelName3;
            /**
             * Prices come in two forms. hspPrice, priceMarketNew and matrixPriceStr are Strings,
             * while priceMarket, proPrice and tagPrice are doubles. No field is derived from
             * another, so setting proPrice to 9.9 leaves every String price unchanged.
             */
            private String hspPrice;
            private int id;
            private String image;
            private String linkToolUrl;
            private Object matrixPrice;
            private String matrixPriceStr;
            /**
             * These three purchase-quantity ints default to 0, and no relation between them is
             * enforced. For example, minimumBuy 10 with maxBuyNumPeriods 5 is accepted as is.
             */
            private int maxBuyNumPeriods;
            private int minimumBuy;
            private int pieceOfNum;
            private double priceMarket;
            private String priceMarketNew;
            private int proId;
            private String proName;
            private double proPrice;
            private int proSaleType;
            private int proStatus;
            private String proStatusDesc;
            /**
             * The sort value is only stored. This class does not order goodsModels by it, so any
             * ordering is up to the caller.
             */
            private int sort;
            private String specStr;
            private int specialActivityId;
            private double tagPrice;
            /**
             * Serializing this record also serializes each tag in the list, so ListTagData must
             * itself be serializable for the write to succeed.
             */
            private ArrayList<ListTagData> tags;
            /**
             * Of the five is-prefixed flags in this record, only isRecommend keeps its prefix in
             * the bean property name (isIsRecommend/setIsRecommend). isHsp, isHaveHighGradePrice,
             * isImpower and isAllowancePrice expose the properties hsp, haveHighGradePrice,
             * impower and allowancePrice, so accessor-based and field-based mapping use different
             * keys for those four.
             */
            private boolean isRecommend;
            private boolean isHsp;
            private boolean isHaveHighGradePrice;
            private String standardCode;
            private boolean isImpower;
            private boolean isAllowancePrice;


            public boolean isImpower() {
                return isImpower;
            }

            public void setImpower(boolean impower) {
                isImpower = impower;
            }

            public boolean isAllowancePrice() {
                return isAllowancePrice;
            }

            public void setAllowancePrice(boolean allowancePrice) {
                isAllowancePrice = allowancePrice;
            }

            public double getTagPrice() {
                return tagPrice;
            }

            public void setTagPrice(double tagPrice) {
                this.tagPrice = tagPrice;
            }

            public String getStandardCode() {
                return standardCode;
            }

            public void setStandardCode(String standardCode) {
                this.standardCode = standardCode;
            }

            public ArrayList<ListTagData> getTags() {
                return tags;
            }

            public void setTags(ArrayList<ListTagData> tags) {
                this.tags = tags;
            }

            public String getLinkToolUrl() {
                return linkToolUrl;
            }

            public void setLinkToolUrl(String linkToolUrl) {
                this.linkToolUrl = linkToolUrl;
            }

            public String getHspPrice() {
                return hspPrice;
            }

            public void setHspPrice(String hspPrice) {
                this.hspPrice = hspPrice;
            }

            public boolean isHsp() {
                return isHsp;
            }

            public void setHsp(boolean hsp) {
                isHsp = hsp;
            }


            public String getPriceMarketNew() {
                return priceMarketNew;
            }

            public void setPriceMarketNew(String priceMarketNew) {
                this.priceMarketNew = priceMarketNew;
            }

            public String getSpecStr() {
                return specStr;
            }

            public void setSpecStr(String specStr) {
                this.specStr = specStr;
            }


            public boolean isHaveHighGradePrice() {
                return isHaveHighGradePrice;
            }

            public void setHaveHighGradePrice(boolean haveHighGradePrice) {
                isHaveHighGradePrice = haveHighGradePrice;
            }

            public int getSpecialActivityId() {
                return specialActivityId;
            }

            public void setSpecialActivityId(int specialActivityId) {
                this.specialActivityId = specialActivityId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public int getProId() {
                return proId;
            }

            public void setProId(int proId) {
                this.proId = proId;
            }

            public int getProSaleType() {
                return proSaleType;
            }

            public void setProSaleType(int proSaleType) {
                this.proSaleType = proSaleType;
            }

            public Object getBrand() {
                return brand;
            }

            public void setBrand(Object brand) {
                this.brand = brand;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getCodeLevelName1() {
                return codeLevelName1;
            }

            public void setCodeLevelName1(String codeLevelName1) {
                this.codeLevelName1 = codeLevelName1;
            }

            public String getCodeLevelName2() {
                return codeLevelName2;
            }

            public void setCodeLevelName2(String codeLevelName2) {
                this.codeLevelName2 = codeLevelName2;
            }

            public String getCodeLevelName3() {
                return codeLevelName3;
            }

            public void setCodeLevelName3(String codeLevelName3) {
                this.codeLevelName3 = codeLevelName3;
            }

            public double getPriceMarket() {
                return priceMarket;
            }

            public void setPriceMarket(double priceMarket) {
                this.priceMarket = priceMarket;
            }

            public double getProPrice() {
                return proPrice;
            }

            public void setProPrice(double proPrice) {
                this.proPrice = proPrice;
            }

            public int getProStatus() {
                return proStatus;
            }

            public void setProStatus(int proStatus) {
                this.proStatus = proStatus;
            }

            public String getProStatusDesc() {
                return proStatusDesc;
            }

            public void setProStatusDesc(String proStatusDesc) {
                this.proStatusDesc = proStatusDesc;
            }

            public int getAmountSum() {
                return amountSum;
            }

            public void setAmountSum(int amountSum) {
                this.amountSum = amountSum;
            }

            public int getMaxBuyNumPeriods() {
                return maxBuyNumPeriods;
            }

            public void setMaxBuyNumPeriods(int maxBuyNumPeriods) {
                this.maxBuyNumPeriods = maxBuyNumPeriods;
            }

            public int getMinimumBuy() {
                return minimumBuy;
            }

            public void setMinimumBuy(int minimumBuy) {
                this.minimumBuy = minimumBuy;
            }

            public int getPieceOfNum() {
                return pieceOfNum;
            }

            public void setPieceOfNum(int pieceOfNum) {
                this.pieceOfNum = pieceOfNum;
            }

            public Object getMatrixPrice() {
                return matrixPrice;
            }

            public void setMatrixPrice(Object matrixPrice) {
                this.matrixPrice = matrixPrice;
            }

            public String getMatrixPriceStr() {
                return matrixPriceStr;
            }

            public void setMatrixPriceStr(String matrixPriceStr) {
                this.matrixPriceStr = matrixPriceStr;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public boolean isIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(boolean recommend) {
                isRecommend = recommend;
            }

        }
    }

    /**
     * One coupon entry. It holds the coupon and relation ids, two money amounts as doubles, and a
     * received flag.
     */
    public static class ComponentCouponsModelsBean implements Serializable {

        /**
         * crrId and isReceive lack the private modifier, so other classes in
         * com.allatro.huimaimai.model can read and write them directly without the accessors. The
         * other three fields are reachable only through their getters and setters.
         */
        int crrId;//优惠券关联表ID
        private int couponId;
        /**
         * discountMoney and useAmount are stored without any relation check. For example, a
         * discount of 50.0 with a useAmount of 20.0 is accepted.
         */
        private double discountMoney;
        private double useAmount;
          /**
           * Defaults to false until setReceive is called. The accessor pair isReceive/setReceive
           * makes the bean property receive, which differs from the field name.
           */
          boolean isReceive;//自定义，是否领取

        public int getCrrId() {
            return crrId;
        }

        public void setCrrId(int crrId) {
            this.crrId = crrId;
        }

        public boolean isReceive() {
            return isReceive;
        }

        public void setReceive(boolean receive) {
            isReceive = receive;
        }

        public double getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(double useAmount) {
            this.useAmount = useAmount;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }
    }

    /**
     * The follow block: two image strings and two colour strings, all stored verbatim. Colours are
     * not parsed or checked here, so a malformed value surfaces only where it is used.
     */
    public static class ComponentFollowModelsDTO implements Serializable {

        private String image1;
        private String image2;
        private String buttonColor;
        private String wordColor;

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public String getWordColor() {
            return wordColor;
        }

        public void setWordColor(String wordColor) {
            this.wordColor = wordColor;
        }
    }

    /**
     * One video entry with cover and content strings, both null until set. No link or format check
     * happens here.
     */
    public static class VedioModelsDTO implements Serializable {

        private String vedioCover;
        private String vedioContent;

        public String getVedioCover() {
            return vedioCover;
        }

        public void setVedioCover(String vedioCover) {
            this.vedioCover = vedioCover;
        }

        public String getVedioContent() {
            return vedioContent;
        }

        public void setVedioContent(String vedioContent) {
            this.vedioContent = vedioContent;
        }
    }
}
