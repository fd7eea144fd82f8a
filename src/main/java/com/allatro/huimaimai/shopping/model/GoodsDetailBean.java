/*
 * Holds goods-detail data as plain fields with getters and setters, plus nested types for the spec
 * structure and the grouped attribute list. String getters return "" instead of null, and most
 * list getters return an empty list instead of null, so display code can use their results
 * directly. Int fields stay 0 when unset. ItemsBean also carries mutable selection and visibility
 * flags that callers change through its setters.
 */
package com.allatro.huimaimai.shopping.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean {

    // 商品状态
    private int Status;
    // 商品Id
    private int ProId;
    // 商品类型
    private int ProType;
    private String ProVideo;
    // 起批价
    private String ProPrice;
    // 商品名称
    private String ProName;
    // 卖点
    private String SellingPoint;
    // 获取商品最小起订量
    private int MinimumBuy;
    // 获取商品单日最大购买数量
    private int OneDayMaxBuyNum;
    // 品牌名称
    private String BrandName;
    // 是否整件
    private int PieceOfNum;
    // 是否收藏
    private int IsFocusOn;
    // 商品规格
    private String SpecStr;
    private int IsSelfSupport;
    private int GoodsAmount;
    private String UserSN_S;
    // 客户体验度
    private int GoodsScore;
    // 属性：是否有赠品
    private int IsGift;
    // 属性：是否有满减信息
    private int IsManjian;
    // 属性：是否验货
    private int IsYan;
    // 验货描述
    private String YanDesc;
    // 属性：是否爆款
    private int IsBaokuan;
    // 属性：是否转款
    private int IsZhuankuan;
    // 属性：是否毛利王
    private int IsMaoliwang;
    // 属性：是否OEM
    private int IsOEM;
    // 商品规格对象
    private SpecListBean SpecList;
    // 店铺名称
    private String ShopName;
    // 店标
    private String CompanyLogo;
    // 店铺链接地址
    private String ShopUrl;
    // 商品图片
    private List<String> ProImage;
    // 商品是由哪些商品组成的
    private List<?> TaocanInfo;
    // 商品赠品信息
    private List<?> GiftList;
    // 商品满减信息
    private List<?> ManjianRuleDesc;
    // 商品信息集
    private List<GoodsAttrListBean> GoodsAttrList;

    /**
     * Int getters return the raw value, which is 0 if never set.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getProId() {
        return ProId;
    }

    public void setProId(int proId) {
        ProId = proId;
    }

    public int getProType() {
        return ProType;
    }

    public void setProType(int proType) {
        ProType = proType;
    }

    /**
     * Only the getter maps null to "": the setter still stores null, so code that reads the field
     * directly must handle null.
     */
    public String getProVideo() {
        return ProVideo == null ? "" : ProVideo;
    }

    public void setProVideo(String proVideo) {
        ProVideo = proVideo;
    }

    public String getProPrice() {
        return ProPrice == null ? "" : ProPrice;
    }

    public void setProPrice(String proPrice) {
        ProPrice = proPrice;
    }

    public String getProName() {
        return ProName == null ? "" : ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getSellingPoint() {
        return SellingPoint == null ? "" : SellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        SellingPoint = sellingPoint;
    }

    public int getMinimumBuy() {
        return MinimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        MinimumBuy = minimumBuy;
    }

    public int getOneDayMaxBuyNum() {
        return OneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        OneDayMaxBuyNum = oneDayMaxBuyNum;
    }

    public String getBrandName() {
        return BrandName == null ? "" : BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getPieceOfNum() {
        return PieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        PieceOfNum = pieceOfNum;
    }

    public int getIsFocusOn() {
        return IsFocusOn;
    }

    public void setIsFocusOn(int isFocusOn) {
        IsFocusOn = isFocusOn;
    }

    public String getSpecStr() {
        return SpecStr == null ? "" : SpecStr;
    }

    public void setSpecStr(String specStr) {
        SpecStr = specStr;
    }

    public int getIsSelfSupport() {
        return IsSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        IsSelfSupport = isSelfSupport;
    }

    public int getGoodsAmount() {
        return GoodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        GoodsAmount = goodsAmount;
    }

    public String getUserSN_S() {
        return UserSN_S == null ? "" : UserSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        UserSN_S = userSN_S;
    }

    public int getGoodsScore() {
        return GoodsScore;
    }

    public void setGoodsScore(int goodsScore) {
        GoodsScore = goodsScore;
    }

    /**
     * These flags are plain ints that the bean does not interpret, so any nonzero test belongs to
     * the caller.
     */
    public int getIsGift() {
        return IsGift;
    }

    public void setIsGift(int isGift) {
        IsGift = isGift;
    }

    public int getIsManjian() {
        return IsManjian;
    }

    public void setIsManjian(int isManjian) {
        IsManjian = isManjian;
    }

    public int getIsYan() {
        return IsYan;
    }

    public void setIsYan(int isYan) {
        IsYan = isYan;
    }

    public int getIsBaokuan() {
        return IsBaokuan;
    }

    public void setIsBaokuan(int isBaokuan) {
        IsBaokuan = isBaokuan;
    }

    public int getIsZhuankuan() {
        return IsZhuankuan;
    }

    public void setIsZhuankuan(int isZhuankuan) {
        IsZhuankuan = isZhuankuan;
    }

    public int getIsMaoliwang() {
        return IsMaoliwang;
    }

    public void setIsMaoliwang(int isMaoliwang) {
        IsMaoliwang = isMaoliwang;
    }

    public int getIsOEM() {
        return IsOEM;
    }

    public void setIsOEM(int isOEM) {
        IsOEM = isOEM;
    }

    public String getYanDesc() {
        return YanDesc == null ? "" : YanDesc;
    }

    public void setYanDesc(String yanDesc) {
        YanDesc = yanDesc;
    }

    /**
     * Unlike the list getters, this returns the field as it is, so the result can be null.
     */
    public SpecListBean getSpecList() {
        return SpecList;
    }

    public void setSpecList(SpecListBean specBeans) {
        SpecList = specBeans;
    }

    public String getShopName() {
        return ShopName == null ? "" : ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getCompanyLogo() {
        return CompanyLogo == null ? "" : CompanyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public String getShopUrl() {
        return ShopUrl == null ? "" : ShopUrl;
    }

    public void setShopUrl(String shopUrl) {
        ShopUrl = shopUrl;
    }

    /**
     * When the field is null, each call returns a new empty list that is not stored, so items
     * added to it are lost; use the setter to keep a list.
     */
    public List<String> getProImage() {
        return ProImage == null ? new ArrayList<>() : ProImage;
    }

    public void setProImage(List<String> proImage) {
        ProImage = proImage;
    }

    public List<?> getTaocanInfo() {
        return TaocanInfo == null ? new ArrayList<>() : TaocanInfo;
    }

    public void setTaocanInfo(List<?> taocanInfo) {
        TaocanInfo = taocanInfo;
    }

    public List<?> getGiftList() {
        return GiftList == null ? new ArrayList<>() : GiftList;
    }

    public void setGiftList(List<?> giftList) {
        GiftList = giftList;
    }

    public List<?> getManjianRuleDesc() {
        return ManjianRuleDesc == null ? new ArrayList<>() : ManjianRuleDesc;
    }

    public void setManjianRuleDesc(List<?> manjianRuleDesc) {
        ManjianRuleDesc = manjianRuleDesc;
    }

    public List<GoodsAttrListBean> getGoodsAttrList() {
        return GoodsAttrList == null ? new ArrayList<>() : GoodsAttrList;
    }

    public void setGoodsAttrList(List<GoodsAttrListBean> goodsAttrListBeans) {
        GoodsAttrList = goodsAttrListBeans;
    }

    /**
     * Describes the specs in two shapes: ProList gives each product id with its own spec values,
     * and SpecInfo gives each spec title with its selectable items.
     */
    public static class SpecListBean {

        private List<ProListBean> ProList;
        private List<SpecInfoBeanX> SpecInfo;

        /**
         * Both getters here return the field as it is and can return null, unlike the null-safe
         * list getters in the nested types.
         */
        public List<ProListBean> getProList() {
            return ProList;
        }

        public void setProList(List<ProListBean> proList) {
            ProList = proList;
        }

        public List<SpecInfoBeanX> getSpecInfo() {
            return SpecInfo;
        }

        public void setSpecInfo(List<SpecInfoBeanX> specInfo) {
            SpecInfo = specInfo;
        }

        public static class ProListBean {

            /**
             * ProId is a String here but an int in the outer bean, so matching the two needs a
             * conversion.
             */
            private String ProId;
            private List<SpecInfoBean> SpecInfo;

            public String getProId() {
                return ProId;
            }

            public void setProId(String proId) {
                ProId = proId;
            }

            public List<SpecInfoBean> getSpecInfo() {
                return SpecInfo == null ? new ArrayList<>() : SpecInfo;
            }

            public void setSpecInfo(List<SpecInfoBean> specInfo) {
                SpecInfo = specInfo;
            }

            public static class SpecInfoBean {

                private String SpecTitle;
                private String SpecName;
                private String SpecId;

                public String getSpecTitle() {
                    return SpecTitle == null ? "" : SpecTitle;
                }

                public void setSpecTitle(String specTitle) {
                    SpecTitle = specTitle;
                }

                public String getSpecName() {
                    return SpecName == null ? "" : SpecName;
                }

                public void setSpecName(String specName) {
                    SpecName = specName;
                }

                /**
                 * SpecId has no null default, unlike the title and name getters, so it can return
                 * null.
                 */
                public String getSpecId() {
                    return SpecId;
                }

                public void setSpecId(String specId) {
                    SpecId = specId;
                }
            }
        }

        public static class SpecInfoBeanX {

            private String SpecTitle;
            private List<ItemsBean> Items;

            public String getSpecTitle() {
                return SpecTitle == null ? "" : SpecTitle;
            }

            public void setSpecTitle(String specTitle) {
                SpecTitle = specTitle;
            }

            public List<ItemsBean> getItems() {
                return Items == null ? new ArrayList<>() : Items;
            }

            public void setItems(List<ItemsBean> items) {
                Items = items;
            }

            /**
             * Besides name and id, each item holds two UI flags: isSelect starts false and
             * isVisible starts true until a setter changes them.
             */
            public static class ItemsBean {

                private String SpecName;
                private String SpecId;
                private boolean isSelect;
                private boolean isVisible = true;

                public boolean isVisible() {
                    return isVisible;
                }

                public void setVisible(boolean visible) {
                    isVisible = visible;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getSpecName() {
                    return SpecName == null ? "" : SpecName;
                }

                public void setSpecName(String specName) {
                    SpecName = specName;
                }

                public String getSpecId() {
                    return SpecId;
                }

                public void setSpecId(String specId) {
                    SpecId = specId;
                }
            }
        }
    }

    /**
     * A two-level list: each group has a title and child entries, each a title/content pair. Every
     * getter here is null-safe.
     */
    public static class GoodsAttrListBean {

        private String Title;
        private List<ChildBean> Child;

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public List<ChildBean> getChild() {
            return Child == null ? new ArrayList<>() : Child;
        }

        public void setChild(List<ChildBean> child) {
            Child = child;
        }

        public static class ChildBean {

            private String Title;
            private String Content;

            public String getTitle() {
                return Title == null ? "" : Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getContent() {
                return Content == null ? "" : Content;
            }

            public void setContent(String content) {
                Content = content;
            }
        }
    }
}
