/*
 * Holds a nested tree of plain beans with no logic beyond getters and setters. The top level mixes
 * int show flags, single section objects and lists of section items, and each static nested class
 * holds one kind of item. Nothing here computes, validates or relates one value to another. Values
 * arrive through setters or by binding fields directly, and leave through getters. Some getters
 * turn a null string into "" or a null list into a new empty ArrayList, while others return the
 * raw field, so callers must know which can return null. Under Gson's default naming, each field
 * without an annotation binds to the JSON key that matches its exact name, capitals included.
 */
package com.allatro.huimaimai.shopping.model;

import com.google.gson.annotations.SerializedName;
import com.allatro.huimaimai.model.IndexBrandBannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so a new instance holds null in every object and
 * list field and 0 in every int until a setter or field binding fills it.
 */
public class ShopMainBean {
    /**
     * The getters for these single-object sections return the stored reference as is, so each can
     * be null when nothing was set, and its nested getters cannot be called before a null check.
     */
    private BannerInfoBean BannerInfo;
    private GiveYouInfoBean GiveYouInfo;
    private HspInfoBean HspInfo;
    /**
     * These int switches stay 0 when never set; this class only stores them and never compares
     * them with anything, so what a given value means is not fixed here.
     */
    private int IsShowAds;
    private int IsShowAgent;
    private int IsShowArticle;
    private int IsShowBanner;
    private int IsShowBtnArea;
    private int IsShowGiveYou;
    private int IsShowHsp;
    private int IsShowYan;
    private int IsShowZcjc;
    /**
     * The getters for these five lists never return null: each call on a null field builds a fresh
     * empty ArrayList, so anything added to that result is not kept in the bean.
     */
    private List<ADListBean> ADList;
    private List<AgentListBean> AgentList;
    private List<ArticleListBean> ArticleList;
    private List<BtnListBean> BtnList;
    private List<YanListBean> YanList;

    private FxlmInfoBean FxlmInfo;//分销联盟
    private FxBtnInfoBean FxBtnInfo;//分销入口
    private PupupAdsBean PupupAds;//首页弹窗
    private HyflInfoBean HyflInfo;//会员福利
    /**
     * Unlike the five lists above, this list has a getter that returns the field as is, so it can
     * return null.
     */
    private List<ZcjcInfoBean> ZcjcInfo;//众筹进场列表
    private List<FloorRecommendListBean> FloorRecommendList;//楼层数据
    private String NavTitleColor;//几个按钮的颜色
    private String NavIconBackImage;//背景图

    /**
     * The annotation fixes the JSON key, so the Java field can be renamed without breaking
     * binding, but changing the annotation string changes which key fills it.
     */
    @SerializedName("BrandList")
    private List<IndexBrandBannerData> brandList;

    /**
     * Same pattern: the key is fixed by the annotation, and the int stays 0 when that key is
     * absent.
     */
    @SerializedName("IsShowBrands")
    private int isShowBrands;
    /**
     * Stored as a bare int with no range check; any value that arrives is kept.
     */
    @SerializedName("BrandsStyle")
    private int brandsStyle;

    /**
     * Returns the raw field, so null when unset; nothing checks the format of the stored color
     * string.
     */
    public String getNavTitleColor() {
        return NavTitleColor;
    }

    public void setNavTitleColor(String navTitleColor) {
        NavTitleColor = navTitleColor;
    }

    public List<FloorRecommendListBean> getFloorRecommendList() {
        // When set, the stored list itself is returned, so edits through it change the bean; when
        // null, a new empty list is built on each call and edits to it are lost.
        return FloorRecommendList != null ? FloorRecommendList : new ArrayList<FloorRecommendListBean>();
    }

    public void setFloorRecommendList(List<FloorRecommendListBean> floorRecommendList) {
        FloorRecommendList = floorRecommendList;
    }

    /**
     * Null becomes "", so an unset image and an empty one look the same to the caller.
     */
    public String getNavIconBackImage() {
        return NavIconBackImage == null ? "" : NavIconBackImage;
    }

    public void setNavIconBackImage(String navIconBackImage) {
        NavIconBackImage = navIconBackImage;
    }

    /**
     * Holds one floor's title, image, two link strings and product list. getLinkToolUrl turns null
     * into "", but getLinkToolUrl2 returns the raw field, so only the second can return null.
     */
    public static class FloorRecommendListBean {
        private String FloorTitle;
        private String FloorImageUrl;
        private String LinkToolUrl;
        private String LinkToolUrl2;
        private List<RecommendProListBean> RecommendProList;

        public String getLinkToolUrl2() {
            return LinkToolUrl2;
        }

        public void setLinkToolUrl2(String linkToolUrl2) {
            LinkToolUrl2 = linkToolUrl2;
        }

        public String getFloorTitle() {
            return FloorTitle == null ? "" : FloorTitle;
        }

        public void setFloorTitle(String floorTitle) {
            FloorTitle = floorTitle;
        }

        public String getFloorImageUrl() {
            return FloorImageUrl == null ? "" : FloorImageUrl;
        }

        public void setFloorImageUrl(String floorImageUrl) {
            FloorImageUrl = floorImageUrl;
        }

        public String getLinkToolUrl() {
            return LinkToolUrl == null ? "" : LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }

        /**
         * Follows the same null rule as the outer list getters: the stored list when present,
         * otherwise a fresh empty list per call.
         */
        public List<RecommendProListBean> getRecommendProList() {
            return RecommendProList == null ? new ArrayList<RecommendProListBean>() : RecommendProList;
        }

        public void setRecommendProList(List<RecommendProListBean> recommendProList) {
            RecommendProList = recommendProList;
        }

        /**
         * Has the same fields as GiveYouInfoBean.DataBean, but here getProImage and
         * getPriceSection turn null into "" while that class returns them raw. PriceMarket and the
         * two IsControlArea strings are raw in both.
         */
        public static class RecommendProListBean {
            private int ProId;
            private String ProName;
            private String ProImage;
            private String PriceSection;

            /**
             * These flags are strings, not ints like the outer IsShow fields, so a check on them
             * needs string equality rather than ==.
             */
            private String IsControlAreaGoods;
            private String IsControlAreaRetailers;
            private String PriceMarket;
            private String LinkToolUrl;

            public String getPriceMarket() {
                return PriceMarket;
            }

            public void setPriceMarket(String priceMarket) {
                PriceMarket = priceMarket;
            }

            public String getIsControlAreaGoods() {
                return IsControlAreaGoods;
            }

            public void setIsControlAreaGoods(String isControlAreaGoods) {
                IsControlAreaGoods = isControlAreaGoods;
            }

            public String getIsControlAreaRetailers() {
                return IsControlAreaRetailers;
            }

            public void setIsControlAreaRetailers(String isControlAreaRetailers) {
                IsControlAreaRetailers = isControlAreaRetailers;
            }

            /**
             * ProId is an int here, reading 0 when unset; in ZcjcInfoBean and ChoicenessColumnBean
             * the same name is a String.
             */
            public int getProId() {
                return ProId;
            }

            public void setProId(int proId) {
                ProId = proId;
            }

            public String getProName() {
                return ProName == null ? "" : ProName;
            }

            public void setProName(String proName) {
                ProName = proName;
            }

            public String getProImage() {
                return ProImage == null ? "" : ProImage;
            }

            public void setProImage(String proImage) {
                ProImage = proImage;
            }

            public String getPriceSection() {
                return PriceSection == null ? "" : PriceSection;
            }

            public void setPriceSection(String priceSection) {
                PriceSection = priceSection;
            }

            public String getLinkToolUrl() {
                return LinkToolUrl == null ? "" : LinkToolUrl;
            }

            public void setLinkToolUrl(String linkToolUrl) {
                LinkToolUrl = linkToolUrl;
            }
        }
    }

    /**
     * The int IsShowHyfl stays 0 when unset and is not checked here. getPopImage returns the raw
     * field, while the other three string getters turn null into "".
     */
    public static class HyflInfoBean {
        private int IsShowHyfl;
        private String Id;
        private String HyflTitle;
        /**
         * The amount is kept as text, so arithmetic needs a parse first, and the "" that the
         * getter returns when the field is unset makes Double.parseDouble throw
         * NumberFormatException.
         */
        private String DiscountMoney;
        private String PopImage;

        public String getPopImage() {
            return PopImage;
        }

        public void setPopImage(String popImage) {
            PopImage = popImage;
        }

        public int getIsShowHyfl() {
            return IsShowHyfl;
        }

        public void setIsShowHyfl(int isShowHyfl) {
            IsShowHyfl = isShowHyfl;
        }

        public String getDiscountMoney() {
            return DiscountMoney == null ? "" : DiscountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            DiscountMoney = discountMoney;
        }

        public String getId() {
            return Id == null ? "" : Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getHyflTitle() {
            return HyflTitle == null ? "" : HyflTitle;
        }

        public void setHyflTitle(String hyflTitle) {
            HyflTitle = hyflTitle;
        }
    }

    /**
     * getAdsImage and getAdsUrl turn null into "", but getAdsTitle returns null when unset. The
     * int ShowPopupAds stays 0 if never set.
     */
    public static class PupupAdsBean {
        private String AdsImage;
        private String AdsUrl;
        private int ShowPopupAds;
        private String AdsTitle;

        public String getAdsTitle() {
            return AdsTitle;
        }

        public void setAdsTitle(String adsTitle) {
            AdsTitle = adsTitle;
        }

        public int getShowPopupAds() {
            return ShowPopupAds;
        }

        public void setShowPopupAds(int showPopupAds) {
            ShowPopupAds = showPopupAds;
        }

        public String getAdsImage() {
            return AdsImage == null ? "" : AdsImage;
        }

        public void setAdsImage(String adsImage) {
            AdsImage = adsImage;
        }

        public String getAdsUrl() {
            return AdsUrl == null ? "" : AdsUrl;
        }

        public void setAdsUrl(String adsUrl) {
            AdsUrl = adsUrl;
        }
    }

    /**
     * Neither getter returns null; a missing title or url comes back as "".
     */
    public static class FxBtnInfoBean {
        private String FxanTitle;
        private String FxanUrl;

        public String getFxanTitle() {
            return FxanTitle == null ? "" : FxanTitle;
        }

        public void setFxanTitle(String fxanTitle) {
            FxanTitle = fxanTitle;
        }

        public String getFxanUrl() {
            return FxanUrl == null ? "" : FxanUrl;
        }

        public void setFxanUrl(String fxanUrl) {
            FxanUrl = fxanUrl;
        }
    }

    /**
     * Holds four image and url pairs, Banner, Left, RightTop and RightDown, each getter turning
     * null into "", plus the int FxlmIsShow that stays 0 when unset. Each image and its url are
     * separate fields, so setting one leaves its partner unchanged.
     */
    public static class FxlmInfoBean {
        private int FxlmIsShow;
        private String FxlmBannerUrl;
        private String FxlmLeftUrl;
        private String FxlmRightTopUrl;
        private String FxlmRightDownUrl;
        private String FxlmBannerImage;
        private String FxlmLeftImage;
        private String FxlmRightTopImage;
        private String FxlmRightDownImage;

        public String getFxlmBannerImage() {
            return FxlmBannerImage == null ? "" : FxlmBannerImage;
        }

        public void setFxlmBannerImage(String fxlmBannerImage) {
            FxlmBannerImage = fxlmBannerImage;
        }

        public String getFxlmBannerUrl() {
            return FxlmBannerUrl == null ? "" : FxlmBannerUrl;
        }

        public void setFxlmBannerUrl(String fxlmBannerUrl) {
            FxlmBannerUrl = fxlmBannerUrl;
        }

        public int getFxlmIsShow() {
            return FxlmIsShow;
        }

        public void setFxlmIsShow(int fxlmIsShow) {
            FxlmIsShow = fxlmIsShow;
        }

        public String getFxlmLeftImage() {
            return FxlmLeftImage == null ? "" : FxlmLeftImage;
        }

        public void setFxlmLeftImage(String fxlmLeftImage) {
            FxlmLeftImage = fxlmLeftImage;
        }

        public String getFxlmLeftUrl() {
            return FxlmLeftUrl == null ? "" : FxlmLeftUrl;
        }

        public void setFxlmLeftUrl(String fxlmLeftUrl) {
            FxlmLeftUrl = fxlmLeftUrl;
        }

        public String getFxlmRightDownImage() {
            return FxlmRightDownImage == null ? "" : FxlmRightDownImage;
        }

        public void setFxlmRightDownImage(String fxlmRightDownImage) {
            FxlmRightDownImage = fxlmRightDownImage;
        }

        public String getFxlmRightDownUrl() {
            return FxlmRightDownUrl == null ? "" : FxlmRightDownUrl;
        }

        public void setFxlmRightDownUrl(String fxlmRightDownUrl) {
            FxlmRightDownUrl = fxlmRightDownUrl;
        }

        public String getFxlmRightTopImage() {
            return FxlmRightTopImage == null ? "" : FxlmRightTopImage;
        }

        public void setFxlmRightTopImage(String fxlmRightTopImage) {
            FxlmRightTopImage = fxlmRightTopImage;
        }

        public String getFxlmRightTopUrl() {
            return FxlmRightTopUrl == null ? "" : FxlmRightTopUrl;
        }

        public void setFxlmRightTopUrl(String fxlmRightTopUrl) {
            FxlmRightTopUrl = fxlmRightTopUrl;
        }
    }

    /**
     * Unlike most beans here, both getters return raw fields, so either can return null.
     */
    public static class BannerInfoBean {
        private String BannerImageUrl;
        private String LinkToolUrl;

        public String getBannerImageUrl() {
            return BannerImageUrl;
        }

        public void setBannerImageUrl(String bannerImageUrl) {
            BannerImageUrl = bannerImageUrl;
        }

        public String getLinkToolUrl() {
            return LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }
    }

    /**
     * Holds two int counts next to the Data list. Nothing here checks that the list size agrees
     * with TotalRows or TotalPages, and getData returns null when unset rather than an empty list.
     */
    public static class GiveYouInfoBean {
        private int TotalPages;
        private int TotalRows;
        private List<DataBean> Data;

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int totalPages) {
            TotalPages = totalPages;
        }

        public int getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(int totalRows) {
            TotalRows = totalRows;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> data) {
            Data = data;
        }

        /**
         * getProImage and getPriceSection return raw fields in this class, so null reaches the
         * caller; getProName and getLinkToolUrl turn null into "".
         */
        public static class DataBean {
            private int ProId;
            private String ProName;
            private String ProImage;
            private String PriceSection;

            private String IsControlAreaGoods;
            private String IsControlAreaRetailers;
            private String PriceMarket;
            private String LinkToolUrl;

            public String getPriceMarket() {
                return PriceMarket;
            }

            public void setPriceMarket(String priceMarket) {
                PriceMarket = priceMarket;
            }

            public String getIsControlAreaGoods() {
                return IsControlAreaGoods;
            }

            public void setIsControlAreaGoods(String isControlAreaGoods) {
                IsControlAreaGoods = isControlAreaGoods;
            }

            public String getIsControlAreaRetailers() {
                return IsControlAreaRetailers;
            }

            public void setIsControlAreaRetailers(String isControlAreaRetailers) {
                IsControlAreaRetailers = isControlAreaRetailers;
            }

            public String getLinkToolUrl() {
                return LinkToolUrl == null ? "" : LinkToolUrl;
            }

            public void setLinkToolUrl(String linkToolUrl) {
                LinkToolUrl = linkToolUrl;
            }

            public String getProName() {
                return ProName == null ? "" : ProName;
            }

            public void setProName(String proName) {
                ProName = proName;
            }

            public String getPriceSection() {
                return PriceSection;
            }

            public void setPriceSection(String priceSection) {
                PriceSection = priceSection;
            }

            public int getProId() {
                return ProId;
            }

            public void setProId(int proId) {
                ProId = proId;
            }

            public String getProImage() {
                return ProImage;
            }

            public void setProImage(String proImage) {
                ProImage = proImage;
            }
        }
    }

    /**
     * Start and End are strings that turn null into "", and nothing here parses or orders them.
     * IsStart is a separate int not derived from them, so the three can disagree. HspTitleIndex
     * has no range check.
     */
    public static class HspInfoBean {
        private String End;
        private int IsStart;
        private String Start;
        /**
         * Nothing caps the size of this list; getTop3 returns a fresh empty list when the field is
         * null.
         */
        private List<Top3Bean> Top3;
        private int HspTitleIndex;

        public int getHspTitleIndex() {
            return HspTitleIndex;
        }

        public void setHspTitleIndex(int hspTitleIndex) {
            HspTitleIndex = hspTitleIndex;
        }

        public String getEnd() {
            return End == null ? "" : End;
        }

        public void setEnd(String end) {
            End = end;
        }

        public int getIsStart() {
            return IsStart;
        }

        public void setIsStart(int isStart) {
            IsStart = isStart;
        }

        public String getStart() {
            return Start == null ? "" : Start;
        }

        public void setStart(String start) {
            Start = start;
        }

        public List<Top3Bean> getTop3() {
            return Top3 == null ? new ArrayList<Top3Bean>() : Top3;
        }

        public void setTop3(List<Top3Bean> top3) {
            Top3 = top3;
        }

        /**
         * Only getProImage turns null into ""; every other string getter, the three price fields
         * included, returns null when unset. HspPrice, ProPrice and PriceMarket are stored side by
         * side and kept in no fixed relation.
         */
        public static class Top3Bean {
            private String HspPrice;
            private int ProId;
            private String ProImage;
            private String ProName;
            private String StraightDown;
            private String LinkToolUrl;
            private String ProPrice;
            private String PriceMarket;

            public String getPriceMarket() {
                return PriceMarket;
            }

            public void setPriceMarket(String priceMarket) {
                PriceMarket = priceMarket;
            }

            public String getLinkToolUrl() {
                return LinkToolUrl;
            }

            public void setLinkToolUrl(String linkToolUrl) {
                LinkToolUrl = linkToolUrl;
            }

            public String getStraightDown() {
                return StraightDown;
            }

            public void setStraightDown(String straightDown) {
                StraightDown = straightDown;
            }

            public String getProName() {
                return ProName;
            }

            public void setProName(String proName) {
                ProName = proName;
            }

            public String getHspPrice() {
                return HspPrice;
            }

            public void setHspPrice(String hspPrice) {
                HspPrice = hspPrice;
            }

            public int getProId() {
                return ProId;
            }

            public void setProId(int proId) {
                ProId = proId;
            }

            public String getProImage() {
                return ProImage == null ? "" : ProImage;
            }

            public void setProImage(String proImage) {
                ProImage = proImage;
            }

            public String getProPrice() {
                return ProPrice;
            }

            public void setProPrice(String proPrice) {
                ProPrice = proPrice;
            }
        }
    }

    /**
     * All three getters turn null into "", so an item with no link returns "" rather than null.
     */
    public static class ADListBean {
        private String Title;
        private String ImageUrl;
        private String LinkToolUrl;

        public String getImageUrl() {
            return ImageUrl == null ? "" : ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getLinkToolUrl() {
            return LinkToolUrl == null ? "" : LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    /**
     * getRecommendValue is the only getter here that can return null; the other strings turn null
     * into "", and Id reads 0 when unset.
     */
    public static class AgentListBean {
        private String CompanyName;
        private String CompanyProduct;
        private int Id;
        private String Logo;
        private String RecommendValue;

        public String getCompanyName() {
            return CompanyName == null ? "" : CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getCompanyProduct() {
            return CompanyProduct == null ? "" : CompanyProduct;
        }

        public void setCompanyProduct(String companyProduct) {
            CompanyProduct = companyProduct;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getLogo() {
            return Logo == null ? "" : Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getRecommendValue() {
            return RecommendValue;
        }

        public void setRecommendValue(String recommendValue) {
            RecommendValue = recommendValue;
        }
    }

    /**
     * Every string getter turns null into ""; Id is an int that reads 0 when unset.
     */
    public static class ArticleListBean {
        private int Id;
        private String Title;
        private String SectionTitle;
        private String LinkToolUrl;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getLinkToolUrl() {
            return LinkToolUrl == null ? "" : LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }

        public String getSectionTitle() {
            return SectionTitle == null ? "" : SectionTitle;
        }

        public void setSectionTitle(String sectionTitle) {
            SectionTitle = sectionTitle;
        }

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    /**
     * All three getters turn null into "", so the title, icon and link are never null to callers.
     */
    public static class BtnListBean {
        private String Title;
        private String IconImage;
        private String LinkToolUrl;

        public String getIconImage() {
            return IconImage == null ? "" : IconImage;
        }

        public void setIconImage(String iconImage) {
            IconImage = iconImage;
        }

        public String getLinkToolUrl() {
            return LinkToolUrl == null ? "" : LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    /**
     * Every string getter turns null into "", and ProId is an int reading 0 when unset.
     */
    public static class YanListBean {
        private int ProId;
        private String ProName;
        private String ProImage;
        private String PriceSection;
        private String LinkToolUrl;

        public String getLinkToolUrl() {
            return LinkToolUrl == null ? "" : LinkToolUrl;
        }

        public void setLinkToolUrl(String linkToolUrl) {
            LinkToolUrl = linkToolUrl;
        }

        public String getPriceSection() {
            return PriceSection == null ? "" : PriceSection;
        }

        public void setPriceSection(String priceSection) {
            PriceSection = priceSection;
        }

        public int getProId() {
            return ProId;
        }

        public void setProId(int proId) {
            ProId = proId;
        }

        public String getProImage() {
            return ProImage == null ? "" : ProImage;
        }

        public void setProImage(String proImage) {
            ProImage = proImage;
        }

        public String getProName() {
            return ProName == null ? "" : ProName;
        }

        public void setProName(String proName) {
            ProName = proName;
        }
    }

    /**
     * Public fields with no accessors, so readers get raw values, nulls included. ProId and
     * CrowdRaiseActivityId are strings, BuyNum and CrowdRaiseActivityType ints, and Schedule a
     * double reading 0.0 when unset, with no range check. EndDate and ReMainDays are separate
     * strings that nothing here keeps consistent.
     */
    public static class ZcjcInfoBean {
        public int BuyNum;
        public String CrowdRaiseActivityId;
        public int CrowdRaiseActivityType;
        public String EndDate;
        public String LinkToolUrl;
        public String PriceMarket;
        public String PriceSection;
        public String ProId;
        public String ProImage;
        public String ProName;
        public String ReMainDays;
        public double Schedule;
    }

    /*精选联盟*/
    public int IsShowJxlm;
    /**
     * These fields are public with no accessors: IsShowJxlm above, this title and the Jxlm list
     * are read and written directly, and Jxlm stays null when unset since no getter supplies an
     * empty list.
     */
    public String JxlmTitle;
    public List<ChoicenessColumnBean> Jxlm;

    /**
     * Also public fields only. MinPrice, ProPrice, PieceOfNum and StoreNum are strings, while
     * MinimumBuy, OneDayMaxBuyNum, IsSelfSupport and Status are ints. Nothing checks MinimumBuy
     * against OneDayMaxBuyNum or StoreNum, and Status and StatusDesc are set independently.
     */
    public static class ChoicenessColumnBean {
        public String CCCategoryName;
        public String MinPrice;
        public String ProId;
        public String ProName;
        public String Images;
        public String PriceMarket;
        public String PriceSection;
        public String ProPrice;
        public String PieceOfNum;
        public String StoreNum;
        public int MinimumBuy;
        public int OneDayMaxBuyNum;
        public int IsSelfSupport;
        public String LinkToolUrl;
        public String ShopName;
        public String StatusDesc;
        public int Status;
    }

    /**
     * Returns the raw list, so null when unset, unlike getADList and the four list getters like
     * it, which return an empty list.
     */
    public List<IndexBrandBannerData> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<IndexBrandBannerData> brandList) {
        this.brandList = brandList;
    }

    public BannerInfoBean getBannerInfo() {
        return BannerInfo;
    }

    public void setBannerInfo(BannerInfoBean bannerInfo) {
        BannerInfo = bannerInfo;
    }

    public GiveYouInfoBean getGiveYouInfo() {
        return GiveYouInfo;
    }

    public void setGiveYouInfo(GiveYouInfoBean giveYouInfo) {
        GiveYouInfo = giveYouInfo;
    }

    public HspInfoBean getHspInfo() {
        return HspInfo;
    }

    public void setHspInfo(HspInfoBean hspInfo) {
        HspInfo = hspInfo;
    }

    /**
     * Each IsShow getter returns the stored int unchanged, and this class never combines flags.
     */
    public int getIsShowAds() {
        return IsShowAds;
    }

    public void setIsShowAds(int isShowAds) {
        IsShowAds = isShowAds;
    }

    public int getIsShowAgent() {
        return IsShowAgent;
    }

    public void setIsShowAgent(int isShowAgent) {
        IsShowAgent = isShowAgent;
    }

    public int getIsShowArticle() {
        return IsShowArticle;
    }

    public void setIsShowArticle(int isShowArticle) {
        IsShowArticle = isShowArticle;
    }

    public int getIsShowBanner() {
        return IsShowBanner;
    }

    public void setIsShowBanner(int isShowBanner) {
        IsShowBanner = isShowBanner;
    }

    public int getIsShowBtnArea() {
        return IsShowBtnArea;
    }

    public void setIsShowBtnArea(int isShowBtnArea) {
        IsShowBtnArea = isShowBtnArea;
    }

    public int getIsShowGiveYou() {
        return IsShowGiveYou;
    }

    public void setIsShowGiveYou(int isShowGiveYou) {
        IsShowGiveYou = isShowGiveYou;
    }

    public int getIsShowHsp() {
        return IsShowHsp;
    }

    public void setIsShowHsp(int isShowHsp) {
        IsShowHsp = isShowHsp;
    }

    public int getIsShowYan() {
        return IsShowYan;
    }

    public void setIsShowYan(int isShowYan) {
        IsShowYan = isShowYan;
    }

    public int getIsShowZcjc() {
        return IsShowZcjc;
    }

    public void setIsShowZcjc(int isShowZcjc) {
        IsShowZcjc = isShowZcjc;
    }

    /**
     * Returns the stored reference, null included, and does not copy it.
     */
    public List<ZcjcInfoBean> getZcjcInfo() {
        return ZcjcInfo;
    }

    public void setZcjcInfo(List<ZcjcInfoBean> zcjcInfo) {
        ZcjcInfo = zcjcInfo;
    }

    /**
     * The same rule runs through getADList, getAgentList, getArticleList, getBtnList and
     * getYanList. For example, with ADList null, getADList().add(item) followed by
     * getADList().size() gives 0, because each call builds a separate list.
     */
    public List<ADListBean> getADList() {
        return ADList == null ? new ArrayList<ADListBean>() : ADList;
    }

    /**
     * The parameter has the field's name, so this. is required; without it the parameter would be
     * assigned to itself and the field left unchanged.
     */
    public void setADList(List<ADListBean> ADList) {
        this.ADList = ADList;
    }

    public List<AgentListBean> getAgentList() {
        return AgentList == null ? new ArrayList<AgentListBean>() : AgentList;
    }

    /**
     * Same shadowing as setADList; the this. qualifier is what reaches the field.
     */
    public void setAgentList(List<AgentListBean> AgentList) {
        this.AgentList = AgentList;
    }

    public List<ArticleListBean> getArticleList() {
        return ArticleList == null ? new ArrayList<ArticleListBean>() : ArticleList;
    }

    public void setArticleList(List<ArticleListBean> ArticleList) {
        this.ArticleList = ArticleList;
    }

    public List<BtnListBean> getBtnList() {
        return BtnList == null ? new ArrayList<BtnListBean>() : BtnList;
    }

    public void setBtnList(List<BtnListBean> BtnList) {
        this.BtnList = BtnList;
    }

    public List<YanListBean> getYanList() {
        return YanList == null ? new ArrayList<YanListBean>() : YanList;
    }

    public void setYanList(List<YanListBean> YanList) {
        this.YanList = YanList;
    }

    /**
     * Returns null when unset, and getFxlmIsShow cannot be reached through null, so check the
     * section object before reading its flag.
     */
    public FxlmInfoBean getFxlmInfo() {
        return FxlmInfo;
    }

    public void setFxlmInfo(FxlmInfoBean fxlmInfo) {
        FxlmInfo = fxlmInfo;
    }

    /**
     * Returns the raw reference, so null is possible when nothing was set.
     */
    public FxBtnInfoBean getFxBtnInfo() {
        return FxBtnInfo;
    }

    public void setFxBtnInfo(FxBtnInfoBean fxBtnInfo) {
        FxBtnInfo = fxBtnInfo;
    }

    /**
     * Returns the raw reference; a null here means none of the popup's getters can be called until
     * checked.
     */
    public PupupAdsBean getPupupAds() {
        return PupupAds;
    }

    public void setPupupAds(PupupAdsBean pupupAds) {
        PupupAds = pupupAds;
    }

    /**
     * Returns the raw reference, null when unset.
     */
    public HyflInfoBean getHyflInfo() {
        return HyflInfo;
    }

    public void setHyflInfo(HyflInfoBean hyflInfo) {
        HyflInfo = hyflInfo;
    }

    /**
     * Holds the value bound from the annotated IsShowBrands key; it reads 0 when that key is
     * absent.
     */
    public int getIsShowBrands() {
        return isShowBrands;
    }

    public void setIsShowBrands(int isShowBrands) {
        this.isShowBrands = isShowBrands;
    }

    /**
     * Returns the stored int with no mapping or range check.
     */
    public int getBrandsStyle() {
        return brandsStyle;
    }

    public void setBrandsStyle(int brandsStyle) {
        this.brandsStyle = brandsStyle;
    }
}
