/*
 * Holds one page of product-list data as plain fields with getters and setters: two column titles,
 * a Start and an End string, a nested HspInfoBean with page and row totals plus its own DataBean
 * list, and a separate GoodList of GoodListBean items. Nothing is computed here. The only logic
 * sits in the getters. String getters, except getSaleRatio, turn null into an empty string, and
 * list getters turn null into a new empty ArrayList, so readers of those values never get null.
 * getHspInfo has no such default, and int fields read as 0 until set.
 */
package com.allatro.huimaimai.huishanpi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 回扇批-商品列表model
 *
 */
public class HspListBean {

    /**
     * Column title strings stay null until set, but their getters read them back as an empty
     * string.
     */
    private String HspColumnTitle1;
    private String HspColumnTitle2;
    /**
     * Start and End are kept as raw strings, and nothing here parses them or checks their order
     * against each other.
     */
    private String End;
    /**
     * Nested paging block. Unlike the String and List fields, its getter returns null when it was
     * never set, so callers must check before reading TotalPages or Data.
     */
    private HspInfoBean HspInfo;
    private String Start;
    /**
     * A flat product list whose items carry the same fields as HspInfoBean.DataBean but use a
     * separate type.
     */
    private List<GoodListBean> GoodList;

    public String getHspColumnTitle1() {
        return HspColumnTitle1==null?"":HspColumnTitle1;
    }

    public void setHspColumnTitle1(String HspColumnTitle1) {
        this.HspColumnTitle1 = HspColumnTitle1;
    }

    public String getHspColumnTitle2() {
        return HspColumnTitle2==null?"":HspColumnTitle2;
    }

    public void setHspColumnTitle2(String HspColumnTitle2) {
        this.HspColumnTitle2 = HspColumnTitle2;
    }

    public String getEnd() {
        return End==null?"":End;
    }

    public void setEnd(String End) {
        this.End = End;
    }

    public HspInfoBean getHspInfo() {
        return HspInfo;
    }

    public void setHspInfo(HspInfoBean HspInfo) {
        this.HspInfo = HspInfo;
    }

    public String getStart() {
        return Start==null?"":Start;
    }

    public void setStart(String Start) {
        this.Start = Start;
    }

    /**
     * When GoodList is null, each call builds a fresh ArrayList and does not store it, so items
     * added to that list are lost. Call setGoodList first to keep additions. Once a list is set,
     * that same list object is returned, so changes made through it show in this bean.
     */
    public List<GoodListBean> getGoodList() {
        return GoodList==null?new ArrayList<GoodListBean>():GoodList;
    }

    public void setGoodList(List<GoodListBean> GoodList) {
        this.GoodList = GoodList;
    }

    /**
     * Groups the paging counters with a page of DataBean items. TotalPages and TotalRows are
     * stored as given, and nothing here checks them against the size of Data.
     */
    public static class HspInfoBean {

        private int TotalPages;
        private int TotalRows;
        private List<DataBean> Data;

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public int getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(int TotalRows) {
            this.TotalRows = TotalRows;
        }

        /**
         * Same rule as getGoodList: a null Data yields a new, unstored empty list on every call,
         * so adding to it changes nothing in this bean.
         */
        public List<DataBean> getData() {
            return Data==null?new ArrayList<DataBean>():Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        /**
         * One product entry with the same fifteen fields and getter behaviour as GoodListBean. The
         * two types share no code, so a change to a field or a null default must be made in both.
         */
        public static class DataBean {

            /**
             * Amount, prices and SaleRatio are held as strings, so any numeric use needs parsing
             * by the caller. An unset one reads back as an empty string, which is not a number.
             */
            private String Amount;
            private String HSPPrice;
            private String Images;
            /**
             * IsOver is an int rather than a boolean, and this class gives no meaning to its
             * values. Like the other int fields, it reads 0 until set.
             */
            private int IsOver;
            private String LinkToolUrl;
            private int MaxBuyNumPeriods;
            private int MinimumBuy;
            private int ProId;
            private String ProName;
            private String ProPrice;
            private int ProType;
            private int SaleCount;
            private int SaleNumVirtual;
            private String SaleRatio;
            private int Weight;

            public String getLinkToolUrl() {
                return LinkToolUrl==null?"":LinkToolUrl;
            }

            public void setLinkToolUrl(String Link) {
                this.LinkToolUrl = Link;
            }

            public String getAmount() {
                return Amount==null?"":Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }

            public String getHSPPrice() {
                return HSPPrice==null?"":HSPPrice;
            }

            public void setHSPPrice(String HSPPrice) {
                this.HSPPrice = HSPPrice;
            }

            public String getImages() {
                return Images==null?"":Images;
            }

            public void setImages(String Images) {
                this.Images = Images;
            }

            public int getIsOver() {
                return IsOver;
            }

            public void setIsOver(int IsOver) {
                this.IsOver = IsOver;
            }

            public int getMaxBuyNumPeriods() {
                return MaxBuyNumPeriods;
            }

            public void setMaxBuyNumPeriods(int MaxBuyNumPeriods) {
                this.MaxBuyNumPeriods = MaxBuyNumPeriods;
            }

            public int getMinimumBuy() {
                return MinimumBuy;
            }

            public void setMinimumBuy(int MinimumBuy) {
                this.MinimumBuy = MinimumBuy;
            }

            public int getProId() {
                return ProId;
            }

            public void setProId(int ProId) {
                this.ProId = ProId;
            }

            public String getProName() {
                return ProName==null?"":ProName;
            }

            public void setProName(String ProName) {
                this.ProName = ProName;
            }

            public String getProPrice() {
                return ProPrice==null?"":ProPrice;
            }

            public void setProPrice(String ProPrice) {
                this.ProPrice = ProPrice;
            }

            public int getProType() {
                return ProType;
            }

            public void setProType(int ProType) {
                this.ProType = ProType;
            }

            public int getSaleCount() {
                return SaleCount;
            }

            public void setSaleCount(int SaleCount) {
                this.SaleCount = SaleCount;
            }

            public int getSaleNumVirtual() {
                return SaleNumVirtual;
            }

            public void setSaleNumVirtual(int SaleNumVirtual) {
                this.SaleNumVirtual = SaleNumVirtual;
            }

            /**
             * Returns SaleRatio unchanged, so unlike the other String getters it can yield null.
             */
            public String getSaleRatio() {
                return SaleRatio;
            }

            public void setSaleRatio(String SaleRatio) {
                this.SaleRatio = SaleRatio;
            }

            public int getWeight() {
                return Weight;
            }

            public void setWeight(int Weight) {
                this.Weight = Weight;
            }
        }
    }

    /**
     * Item type of GoodList. Its fields and getter defaults mirror HspInfoBean.DataBean one for
     * one, and it is a separate, unrelated class.
     */
    public static class GoodListBean {

        private String Amount;
        private String HSPPrice;
        private String Images;
        private int IsOver;
        private String LinkToolUrl;
        private int MaxBuyNumPeriods;
        private int MinimumBuy;
        private int ProId;
        private String ProName;
        private String ProPrice;
        private int ProType;
        private int SaleCount;
        private int SaleNumVirtual;
        private String SaleRatio;
        private int Weight;

        public String getLinkToolUrl() {
            return LinkToolUrl==null?"":LinkToolUrl;
        }

        public void setLinkToolUrl(String LinkToolUrl) {
            this.LinkToolUrl = LinkToolUrl;
        }

        /**
         * Unset string fields come back as an empty string, so an empty result cannot tell "never
         * set" apart from a value that was set to "".
         */
        public String getAmount() {
            return Amount==null?"":Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getHSPPrice() {
            return HSPPrice==null?"":HSPPrice;
        }

        public void setHSPPrice(String HSPPrice) {
            this.HSPPrice = HSPPrice;
        }

        public String getImages() {
            return Images==null?"":Images;
        }

        public void setImages(String Images) {
            this.Images = Images;
        }

        public int getIsOver() {
            return IsOver;
        }

        public void setIsOver(int IsOver) {
            this.IsOver = IsOver;
        }

        public int getMaxBuyNumPeriods() {
            return MaxBuyNumPeriods;
        }

        public void setMaxBuyNumPeriods(int MaxBuyNumPeriods) {
            this.MaxBuyNumPeriods = MaxBuyNumPeriods;
        }

        public int getMinimumBuy() {
            return MinimumBuy;
        }

        public void setMinimumBuy(int MinimumBuy) {
            this.MinimumBuy = MinimumBuy;
        }

        /**
         * ProId stays 0 until set, so 0 also stands for "no id stored".
         */
        public int getProId() {
            return ProId;
        }

        public void setProId(int ProId) {
            this.ProId = ProId;
        }

        public String getProName() {
            return ProName==null?"":ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public String getProPrice() {
            return ProPrice==null?"":ProPrice;
        }

        public void setProPrice(String ProPrice) {
            this.ProPrice = ProPrice;
        }

        public int getProType() {
            return ProType;
        }

        public void setProType(int ProType) {
            this.ProType = ProType;
        }

        public int getSaleCount() {
            return SaleCount;
        }

        public void setSaleCount(int SaleCount) {
            this.SaleCount = SaleCount;
        }

        public int getSaleNumVirtual() {
            return SaleNumVirtual;
        }

        public void setSaleNumVirtual(int SaleNumVirtual) {
            this.SaleNumVirtual = SaleNumVirtual;
        }

        /**
         * Like DataBean.getSaleRatio, this is the one String getter with no empty-string default,
         * so it returns null when SaleRatio was never set.
         */
        public String getSaleRatio() {
            return SaleRatio;
        }

        public void setSaleRatio(String SaleRatio) {
            this.SaleRatio = SaleRatio;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }
    }
}
