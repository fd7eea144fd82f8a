/*
 * Holds one cart line as a mutable, serializable bean: product identity and display text, price
 * strings, label and activity codes, selection state, and the limits and error fields that come
 * with add-to-cart checks. Every field is reached through its own getter and setter with no
 * validation, conversion or derived value in between, so a caller gets back exactly what was set.
 * Unset numbers read 0, unset text reads null and unset flags read false. CartListData gathers
 * these lines in its goods list.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances written before that change then fail to deserialize.
 */
public class CartGoodsListData implements Serializable {
    /**
     * proId and id are separate values and nothing here ties them together; CartVailData.ErrorsDTO
     * carries a proId but no id, so only proId can match a line to one of its errors.
     */
    private int proId;
    private int id;
    private String proName;
    private String images;
    private int status;
    private int amount;
    private int proSaleType;
    /**
     * Prices are kept as text, so no rounding or arithmetic happens here; totalling amount times
     * proPrice needs a parse first, and a plan for null or non-numeric strings.
     */
    private String proPrice;
    private String hspPrice;
    private String priceMarket;
    private String priceMarketNew;
    /**
     * Stored as one raw string; nothing in this class splits it into its ranges.
     */
    private String priceSection;//商品原批发阶梯价,如：11-20:￥200,21-30:￥300
    private String priceSection2;//商品的原代销阶梯价,如：11-20:￥200,21-30:￥300,下单后保存到订单明细表,供订单详情使用
    /**
     * An unset goodsType reads 0, the no-label code listed beside it; activityType and comType
     * likewise fall back to their 0 codes, no activity and ordinary.
     */
    private int goodsType;//0=无标签,1=促销,2=秒杀,3=推荐,4=配送
    private String tag1;
    private String tag2;
    private String tag3;
    private String userSN;
    private int activityType;//商品活动类型 0=无活动，1=秒杀，2=拼团
    /**
     * couponInfo and autoSendCoupon are free text, and this class reads no structure from them.
     */
    private String couponInfo;
    private String codeLevel1;
    private String codeLevel2;
    private String codeLevel3;

    /**
     * Stored as text and never parsed here, so it orders only as characters unless a caller
     * converts it first.
     */
    private String sortCartDate;

    /**
     * For boolean fields named with an is prefix the accessors drop it (isBlack() and setBlack),
     * so bean-style property names come out as black, notAddShoppingCart, controlAreaSales and hsp
     * rather than the field names.
     */
    private boolean isBlack;

    private boolean isNotAddShoppingCart;

    /**
     * A new instance starts unselected because this field defaults to false.
     */
    private boolean selected;


    private String specStr;
    private int brandId;
    /**
     * isSelfSupport and isShowSelfSeller are ints, not booleans, so their accessors keep the get
     * prefix and the property names keep the is.
     */
    private int isSelfSupport;

    /**
     * hspId is an int kept beside the boolean isHsp; setting one does not update the other.
     */
    private int hspId;

    private String returnCoinLabel; //满￥100返5￥回购币
    private String autoSendCoupon;
    private boolean isControlAreaSales;
    private boolean isHsp;
    private int comType;//0=普通(默认为0),1=特价,2=慢病
    private int isShowSelfSeller;
    private String otherErrMsg;
    private String limitBuyMessage;//限时购描述
    private int buyCount;//用户实际可以购买的数量，有起购量等判断标准

    //加入购物车校验属性 start
    private int pieceOfNum;
    /**
     * These limit fields take any int with no range check; 0 is both the unset value and a
     * storable real value, so a minimum of 0 can't be told apart from no minimum by the number
     * alone.
     */
    private int minimumBuy;
    private int controlQuantity;
    private int controlQuantityType;
    private String controlAreaDesc;
    private int oneOrderMaxBuyNum;
    private String limitDesc;
    /**
     * Two code and text pairs sit here, failureType with failureCause and errorType with
     * notCanBuyCause; each half has its own setter, so a code can be set without its text or the
     * other way round.
     */
    private int failureType;
    private String failureCause;
    private int errorType;//错误代码，推荐使用
    private String notCanBuyCause;//(不允许购买的原因与otherErrMsg（显示给用户的信息）不同，错误类型见errorType)，推荐使用
    private String linkToolUrl;//优化价H5导图链接
    //加入购物车校验属性 end

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public String getOtherErrMsg() {
        return otherErrMsg;
    }

    public void setOtherErrMsg(String otherErrMsg) {
        this.otherErrMsg = otherErrMsg;
    }

    public String getLimitBuyMessage() {
        return limitBuyMessage;
    }

    public void setLimitBuyMessage(String limitBuyMessage) {
        this.limitBuyMessage = limitBuyMessage;
    }

    public boolean isHsp() {
        return isHsp;
    }

    /**
     * No this. is needed because the parameter hsp does not shadow the field isHsp; the same holds
     * for setBlack, setNotAddShoppingCart and setControlAreaSales.
     */
    public void setHsp(boolean hsp) {
        isHsp = hsp;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public boolean isNotAddShoppingCart() {
        return isNotAddShoppingCart;
    }

    public void setNotAddShoppingCart(boolean notAddShoppingCart) {
        isNotAddShoppingCart = notAddShoppingCart;
    }

    public boolean isControlAreaSales() {
        return isControlAreaSales;
    }

    public void setControlAreaSales(boolean controlAreaSales) {
        isControlAreaSales = controlAreaSales;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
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

    /**
     * The count is stored as given, including zero, a negative value, or a value above buyCount or
     * oneOrderMaxBuyNum; this setter enforces none of those limits.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    public String getPriceSection() {
        return priceSection;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }

    public String getPriceSection2() {
        return priceSection2;
    }

    public void setPriceSection2(String priceSection2) {
        this.priceSection2 = priceSection2;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public String getCodeLevel2() {
        return codeLevel2;
    }

    public void setCodeLevel2(String codeLevel2) {
        this.codeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return codeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        this.codeLevel3 = codeLevel3;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getReturnCoinLabel() {
        return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
        this.returnCoinLabel = returnCoinLabel;
    }

    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public void setAutoSendCoupon(String autoSendCoupon) {
        this.autoSendCoupon = autoSendCoupon;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }


    public int getHspId() {
        return hspId;
    }

    public void setHspId(int hspId) {
        this.hspId = hspId;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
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

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getNotCanBuyCause() {
        return notCanBuyCause;
    }

    public void setNotCanBuyCause(String notCanBuyCause) {
        this.notCanBuyCause = notCanBuyCause;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * buyCount is kept apart from amount, and no setter here keeps one within the other.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getSortCartDate() {
        return sortCartDate;
    }

    public void setSortCartDate(String sortCartDate) {
        this.sortCartDate = sortCartDate;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the flag changes; amount and every other field are left as they were.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
