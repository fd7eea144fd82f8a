/*
 * Holds one bundle-purchase offer as a tree of plain Serializable beans with no logic of their
 * own. The top object carries the offer's flags and counts plus two lists: one of ComSetingsDTO
 * rows and one of AllGroupByComIdDTO groups. Each group holds GoodsDTO items, and each item holds
 * MatrixPricesDTO rows. Every accessor reads or writes one field directly, so nothing is
 * validated, derived or kept consistent between fields, and the order of setter calls does not
 * matter. Each nested class implements Serializable because serializing the outer object also
 * writes every element of its lists.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 组合商品信息
 */
public class BundlePurchaseComData implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping a field makes earlier serialized forms fail to read back with an
     * InvalidClassException.
     */
    private String timeStamp;
    private String comName;
    /**
     * comType and numType are bare int codes with no constants or checks here, so any int is
     * accepted, and 0 is the value before the setter runs.
     */
    private int comType;
    private int numType;
    /**
     * An object whose setters were never called has canFreeCom and canBuy false and canBuyNum 0.
     */
    private boolean canFreeCom;
    private boolean canBuy;
    private int canBuyNum;
    private int comId;
    /**
     * activityId appears here, in each ComSetingsDTO, and in each GoodsDTO as ComBuyActivityId. No
     * code links them, so keeping them equal is up to whoever fills the tree.
     */
    private int activityId;
    private String activityDesc;
    /**
     * Both lists are null until their setters run, not empty, so loops over getComSetings or
     * getAllGroupByComId need a null check first.
     */
    private ArrayList<ComSetingsDTO> comSetings;
    private ArrayList<AllGroupByComIdDTO> allGroupByComId;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public boolean isCanFreeCom() {
        return canFreeCom;
    }

    public void setCanFreeCom(boolean canFreeCom) {
        this.canFreeCom = canFreeCom;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public int getCanBuyNum() {
        return canBuyNum;
    }

    public void setCanBuyNum(int canBuyNum) {
        this.canBuyNum = canBuyNum;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this object.
     */
    public ArrayList<ComSetingsDTO> getComSetings() {
        return comSetings;
    }

    /**
     * Keeps the given list reference as is; null is accepted, and later edits the caller makes to
     * that list show through here.
     */
    public void setComSetings(ArrayList<ComSetingsDTO> comSetings) {
        this.comSetings = comSetings;
    }

    public ArrayList<AllGroupByComIdDTO> getAllGroupByComId() {
        return allGroupByComId;
    }

    public void setAllGroupByComId(ArrayList<AllGroupByComIdDTO> allGroupByComId) {
        this.allGroupByComId = allGroupByComId;
    }

    /**
     * One settings row of the offer: a min and max number, an int ratio and its own id, tied to an
     * activity by activityId. Nothing checks that minNumber is not above maxNumber or that ranges
     * from different rows do not overlap.
     */
    public static class ComSetingsDTO implements Serializable {

        private int activityId;
        private int minNumber;
        private int maxNumber;
        private int ratio;
        private int id;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getMinNumber() {
            return minNumber;
        }

        public void setMinNumber(int minNumber) {
            this.minNumber = minNumber;
        }

        public int getMaxNumber() {
            return maxNumber;
        }

        public void setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One named group of goods within the offer. isMainPush marks a group by flag only, and
     * nothing here limits how many groups have it set.
     */
    public static class AllGroupByComIdDTO implements Serializable {

        private String groupName;
        /**
         * The accessors are isMainPush/setMainPush, so the bean property name is mainPush while
         * the field name is isMainPush. A mapper working by field name and one working by accessor
         * name see different keys, so rename both together.
         */
        private boolean isMainPush;
        private ArrayList<GoodsDTO> goods;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public boolean isMainPush() {
            return isMainPush;
        }

        public void setMainPush(boolean mainPush) {
            isMainPush = mainPush;
        }

        public ArrayList<GoodsDTO> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<GoodsDTO> goods) {
            this.goods = goods;
        }

        /**
         * One product entry in a group. Its descriptive fields sit beside selected and buyCount,
         * which start as false and 0 and change only through their setters.
         */
        public static class GoodsDTO implements Serializable {

            /**
             * ComBuyActivityId and IsMain start with a capital letter, unlike the other fields.
             * Their accessors getComBuyActivityId and isMain/setMain give the bean property names
             * comBuyActivityId and main, while the field names stay as written.
             */
            private int ComBuyActivityId;
            private int activityType;
            private boolean IsMain;
            private boolean isBlack;
            private int isImpower;
            private String linkTool;
            private int proId;
            private String proName;
            /**
             * The prices proPrice, priceMarket, priceMarketNew and discountMoney are held as
             * Strings, so any arithmetic needs the caller to parse them first. A null or
             * unparsable value is not caught here.
             */
            private String proPrice;
            private String images;
            private int status;
            private int amount;
            private int proSaleType;
            private String priceMarket;
            private String userSN;
            private int goodsType;
            private String priceMarketNew;
            private String specStr;
            /**
             * The purchase limits oneDayMaxBuyNum, oneOrderMaxBuyNum, minimumBuy, pieceOfNum and
             * controlQuantity are stored independently. Nothing here checks buyCount against them,
             * so a caller that enforces them must read each one.
             */
            private int oneDayMaxBuyNum;
            private String controlAreaDesc;
            private int controlQuantityType;
            private int controlQuantity;
            private boolean isControlAreaSales;
            private int minimumBuy;
            private int pieceOfNum;
            private int oneOrderMaxBuyNum;
            /**
             * failureType is an int code and failureCause its text; they are set separately, and
             * nothing keeps them in step.
             */
            private int failureType;
            private String failureCause;
            private boolean selected;
            private String discountMoney;
            private int buyCount;
            private ArrayList<MatrixPricesDTO> matrixPrices;

            public int getIsImpower() {
                return isImpower;
            }

            public void setIsImpower(int isImpower) {
                this.isImpower = isImpower;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public int getComBuyActivityId() {
                return ComBuyActivityId;
            }

            public void setComBuyActivityId(int ComBuyActivityId) {
                this.ComBuyActivityId = ComBuyActivityId;
            }

            public boolean isMain() {
                return IsMain;
            }

            public void setMain(boolean main) {
                IsMain = main;
            }

            public String getLinkTool() {
                return linkTool;
            }

            public void setLinkTool(String linkTool) {
                this.linkTool = linkTool;
            }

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getProSaleType() {
                return proSaleType;
            }

            public void setProSaleType(int proSaleType) {
                this.proSaleType = proSaleType;
            }

            public String getPriceMarket() {
                return priceMarket;
            }

            public void setPriceMarket(String priceMarket) {
                this.priceMarket = priceMarket;
            }

            public String getUserSN() {
                return userSN;
            }

            public void setUserSN(String userSN) {
                this.userSN = userSN;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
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

            public int getOneDayMaxBuyNum() {
                return oneDayMaxBuyNum;
            }

            public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
                this.oneDayMaxBuyNum = oneDayMaxBuyNum;
            }

            public String getControlAreaDesc() {
                return controlAreaDesc;
            }

            public void setControlAreaDesc(String controlAreaDesc) {
                this.controlAreaDesc = controlAreaDesc;
            }

            public int getControlQuantityType() {
                return controlQuantityType;
            }

            public void setControlQuantityType(int controlQuantityType) {
                this.controlQuantityType = controlQuantityType;
            }

            public int getControlQuantity() {
                return controlQuantity;
            }

            public void setControlQuantity(int controlQuantity) {
                this.controlQuantity = controlQuantity;
            }

            /**
             * The double prefix in isIsControlAreaSales makes the bean property name
             * isControlAreaSales, matching the field; a plain isControlAreaSales() would expose it
             * as controlAreaSales.
             */
            public boolean isIsControlAreaSales() {
                return isControlAreaSales;
            }

            public void setIsControlAreaSales(boolean isControlAreaSales) {
                this.isControlAreaSales = isControlAreaSales;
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

            public int getOneOrderMaxBuyNum() {
                return oneOrderMaxBuyNum;
            }

            public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
                this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
            }

            public int getFailureType() {
                return failureType;
            }

            public void setFailureType(int failureType) {
                this.failureType = failureType;
            }

            public String getFailureCause() {
                return failureCause;
            }

            public void setFailureCause(String failureCause) {
                this.failureCause = failureCause;
            }

            /**
             * isBlack/setBlack make the bean property name black while the field is named isBlack.
             */
            public boolean isBlack() {
                return isBlack;
            }

            public void setBlack(boolean black) {
                isBlack = black;
            }

            /**
             * selected has no tie to buyCount, so setting one never changes the other.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            /**
             * Null until set; like the other list getters, it hands back the stored list rather
             * than a copy.
             */
            public ArrayList<MatrixPricesDTO> getMatrixPrices() {
                return matrixPrices;
            }

            public void setMatrixPrices(ArrayList<MatrixPricesDTO> matrixPrices) {
                this.matrixPrices = matrixPrices;
            }

            /**
             * One row of a count-based price table: a price string with minCount and maxCount
             * bounds. Nothing here orders the rows, checks minCount against maxCount or fixes
             * whether the bounds are inclusive. Code choosing a row for a buyCount of, say, 5 must
             * scan the list and apply its own rule.
             */
            public static class MatrixPricesDTO implements Serializable{
                private String proPrice;
                private int minCount;
                private int maxCount;

                public String getProPrice() {
                    return proPrice;
                }

                public void setProPrice(String proPrice) {
                    this.proPrice = proPrice;
                }

                public int getMinCount() {
                    return minCount;
                }

                public void setMinCount(int minCount) {
                    this.minCount = minCount;
                }

                public int getMaxCount() {
                    return maxCount;
                }

                public void setMaxCount(int maxCount) {
                    this.maxCount = maxCount;
                }
            }
        }
    }
}
