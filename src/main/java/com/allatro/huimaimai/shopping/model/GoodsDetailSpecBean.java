/*
 * Holds the spec data of a goods item: its own scalar fields plus ProList, which repeats those
 * fields for each variant with an IsCurrent flag and spec values, and SpecInfo, which lists spec
 * titles with their selectable items. String getters return "" and list getters return a new empty
 * list when the field is null; int fields default to 0. Spec ids are ints here, unlike the String
 * spec ids in GoodsDetailBean's nested types.
 */
package com.allatro.huimaimai.shopping.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailSpecBean {

    private int HspId;
    private String ProName;
    private int OneDayMaxBuyNum;
    private int ProType;
    private int TaocanId;
    private int ProId;
    private int MinimumBuy;
    private int PieceOfNum;
    private String ProImage;
    private String ProPrice;
    private String UserSN_S;
    private List<ProListBean> ProList;
    private List<SpecInfoBeanX> SpecInfo;

    public int getHspId() {
        return HspId;
    }

    public void setHspId(int hspId) {
        HspId = hspId;
    }

    public String getProName() {
        return ProName == null ? "" : ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public int getOneDayMaxBuyNum() {
        return OneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        OneDayMaxBuyNum = oneDayMaxBuyNum;
    }

    public int getProType() {
        return ProType;
    }

    public void setProType(int proType) {
        ProType = proType;
    }

    public int getTaocanId() {
        return TaocanId;
    }

    public void setTaocanId(int taocanId) {
        TaocanId = taocanId;
    }

    public int getProId() {
        return ProId;
    }

    public void setProId(int proId) {
        ProId = proId;
    }

    public int getMinimumBuy() {
        return MinimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        MinimumBuy = minimumBuy;
    }

    public int getPieceOfNum() {
        return PieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        PieceOfNum = pieceOfNum;
    }

    public String getProImage() {
        return ProImage == null ? "" : ProImage;
    }

    public void setProImage(String proImage) {
        ProImage = proImage;
    }

    public String getProPrice() {
        return ProPrice == null ? "" : ProPrice;
    }

    public void setProPrice(String proPrice) {
        ProPrice = proPrice;
    }

    public String getUserSN_S() {
        return UserSN_S == null ? "" : UserSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        UserSN_S = userSN_S;
    }

    /**
     * A null field yields a fresh, unstored empty list on each call, so changes to that list do
     * not persist in the bean.
     */
    public List<ProListBean> getProList() {
        return ProList == null ? new ArrayList<>() : ProList;
    }

    public void setProList(List<ProListBean> proList) {
        ProList = proList;
    }

    public List<SpecInfoBeanX> getSpecInfo() {
        return SpecInfo == null ? new ArrayList<>() : SpecInfo;
    }

    public void setSpecInfo(List<SpecInfoBeanX> specInfo) {
        SpecInfo = specInfo;
    }

    /**
     * Repeats the outer scalar fields for one variant and adds IsCurrent and that variant's spec
     * values.
     */
    public static class ProListBean {

        private int HspId;
        private String ProName;
        private int OneDayMaxBuyNum;
        private int ProType;
        private int TaocanId;
        /**
         * ProId is a String in this variant type but an int in the enclosing bean, so comparing
         * them needs a conversion.
         */
        private String ProId;
        private int MinimumBuy;
        private int PieceOfNum;
        private String ProImage;
        private String ProPrice;
        /**
         * An int flag that the bean does not interpret; it stays 0 when unset.
         */
        private int IsCurrent;
        private List<SpecInfoBean> SpecInfo;

        public int getHspId() {
            return HspId;
        }

        public void setHspId(int hspId) {
            HspId = hspId;
        }

        public String getProName() {
            return ProName == null ? "" : ProName;
        }

        public void setProName(String proName) {
            ProName = proName;
        }

        public int getOneDayMaxBuyNum() {
            return OneDayMaxBuyNum;
        }

        public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
            OneDayMaxBuyNum = oneDayMaxBuyNum;
        }

        public int getProType() {
            return ProType;
        }

        public void setProType(int proType) {
            ProType = proType;
        }

        public int getTaocanId() {
            return TaocanId;
        }

        public void setTaocanId(int taocanId) {
            TaocanId = taocanId;
        }

        public String getProId() {
            return ProId;
        }

        public void setProId(String proId) {
            ProId = proId;
        }

        public int getMinimumBuy() {
            return MinimumBuy;
        }

        public void setMinimumBuy(int minimumBuy) {
            MinimumBuy = minimumBuy;
        }

        public int getPieceOfNum() {
            return PieceOfNum;
        }

        public void setPieceOfNum(int pieceOfNum) {
            PieceOfNum = pieceOfNum;
        }

        public String getProImage() {
            return ProImage == null ? "" : ProImage;
        }

        public void setProImage(String proImage) {
            ProImage = proImage;
        }

        public String getProPrice() {
            return ProPrice == null ? "" : ProPrice;
        }

        public void setProPrice(String proPrice) {
            ProPrice = proPrice;
        }

        public int getIsCurrent() {
            return IsCurrent;
        }

        public void setIsCurrent(int isCurrent) {
            IsCurrent = isCurrent;
        }

        public List<SpecInfoBean> getSpecInfo() {
            return SpecInfo == null ? new ArrayList<>() : SpecInfo;
        }

        public void setSpecInfo(List<SpecInfoBean> specInfo) {
            SpecInfo = specInfo;
        }

        public static class SpecInfoBean {

            /**
             * An int id that reads as 0 when absent, unlike the String SpecId in GoodsDetailBean.
             */
            private int SpecId;
            private String SpecTitle;
            private String SpecName;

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

            public int getSpecId() {
                return SpecId;
            }

            public void setSpecId(int specId) {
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

        public static class ItemsBean {

            private String SpecName;
            private int SpecId;

            /**
             * Declaring the two-argument constructor removes the implicit default one, so this
             * keeps `new ItemsBean()` available to code that needs a no-argument constructor.
             */
            public ItemsBean() {
            }

            /**
             * The argument order is id first, then name.
             */
            public ItemsBean(int specId, String specName) {
                SpecId = specId;
                SpecName = specName;
            }

            public String getSpecName() {
                return SpecName == null ? "" : SpecName;
            }

            public void setSpecName(String specName) {
                SpecName = specName;
            }

            public int getSpecId() {
                return SpecId;
            }

            public void setSpecId(int specId) {
                SpecId = specId;
            }
        }
    }
}
