/*
 * Holds the data for one goods-detail record as plain fields, each with a getter and a setter,
 * plus static nested classes for its sub-objects: spec groups and variants, coupons, recommended
 * goods, price ladders, sample subsidies, area prices and labels. No method computes or checks
 * anything. Each getter returns its field as stored and each setter overwrites it, so every rule
 * about what a value means lives in the code that fills or reads the object. Gson's
 * @SerializedName annotations and the field names tie the fields to JSON keys. Every class
 * declared here implements Serializable, so the whole object graph can go through Java
 * serialization together.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization uses a UID computed from the class shape.
 * Adding, removing or changing a field or a non-private method changes that UID, and bytes written
 * with the earlier shape then fail to read back with InvalidClassException. Serializing an
 * instance also needs every object it references at run time to be serializable, including
 * AllowancePriceInfoData and ListTagData values and whatever List objects the setters were given.
 */
public class GoodsDetailsData implements Serializable {


    /**
     * Returns the stored text untouched, or null when it was never set. It is a separate value
     * from limitBuyMessage, and nothing here chooses which of the two applies.
     */
    public String getSampleLimitBuyMessage() {
        return sampleLimitBuyMessage;
    }

    public void setSampleLimitBuyMessage(String sampleLimitBuyMessage) {
        this.sampleLimitBuyMessage = sampleLimitBuyMessage;
    }

    /**
     * 抽样商品信息
     */
    public SampleInfoDTO getSampleInfo() {
        return sampleInfo;
    }

    /**
     * Replaces the whole sample sub-object. A null argument, or a JSON record without that key,
     * leaves getSampleInfo returning null, so readers must check for null before calling isSample
     * or getBatchSubsidis on the result.
     */
    public void setSampleInfo(SampleInfoDTO sampleInfo) {
        this.sampleInfo = sampleInfo;
    }

    /**
     * Primitive fields such as proId start at 0 or false. Gson leaves a primitive at that default
     * when its JSON key is missing or null, so a 0 read back cannot tell an absent value from a
     * real zero. Object fields such as proName stay null instead.
     */
    private int proId;//商品ID
    private String proName;//商品名称
    /**
     * impowerPrice, priceMarket, priceSection and the other String prices keep the text exactly as
     * received. Using one as a number means parsing it: Double.parseDouble throws
     * NumberFormatException for blank or non-numeric text such as "" or "abc", and
     * NullPointerException for null.
     */
    private String impowerPrice;
    private String priceMarket;//市场价格
    private String priceSection;//市场区间
    /**
     * A separate key from priceMarket. Nothing here copies one into the other, so either can be
     * null while the other holds text.
     */
    private String priceMarketNew;
    private String proVideo;//视频路径
    private String standardCode;//商品编码
    private String outerSkuCode;//商品外部编码
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and Gson
     * builds one for this field. getProImage hands back this same list, so a caller that adds or
     * removes images is editing this object's state.
     */
    private ArrayList<String> proImage;//商品图片
    private String brandName;//品牌名称
    private int proType;//商品类型
    private String sellingPoint;//商品卖点
    /**
     * A snapshot taken when the object was filled. Nothing here updates it when the cart changes,
     * so keeping it current is up to whoever calls setShoppingCartCount.
     */
    private int shoppingCartCount;//购物车数量
    private String hxdCommission;//汇享达佣金
    /**
     * The field name already contains "Is", so its getter becomes isHxdIsSales(). Gson still binds
     * it by the field name, hxdIsSales.
     */
    private boolean hxdIsSales;
    private int hxdShareType;//汇享达分享样式
    private int hxdProId; //汇享达商品id
    /**
     * yjhxShareCommission, yjhxSalesPrice and cbCommission are doubles, which hold binary
     * fractions. Adding 0.1 and 0.2 gives 0.30000000000000004, so sums of these amounts need
     * rounding, or BigDecimal, before being shown as money.
     */
    private double yjhxShareCommission;
    private double yjhxSalesPrice;
    private double cbCommission;//创帮佣金
    /**
     * isAdvance and the other "is"-named ints (isHsp, isPreSale, isYan and so on) hold numeric
     * codes, while fields such as isUndercarriage are booleans. Gson rejects a JSON true or false
     * for an int field, and a number for a boolean field, with a JsonSyntaxException, so each
     * key's JSON type must match its field.
     */
    private int isAdvance;//    是否预售
    /**
     * A numeric code with no constants defined in this class. Any value is stored as received.
     */
    private int proSaleType;//售卖方式
    /**
     * One object, kept apart from couponList and couponInfo. It is null when its key is absent,
     * and nothing here merges the three coupon sources.
     */
    private SendCouponBean sendCoupon;
    private String userImage;//会员图标
    /**
     * This boolean and the scribingPrice text come from separate keys. Nothing here hides or
     * clears scribingPrice when this flag is false.
     */
    private boolean scribePriceStatus;
    private CbInfoDTO cbInfo;
    /**
     * The structured form, read from its own key beside the yjhxGoodsGroupArea string. Either can
     * be present without the other.
     */
    private YjhxGoodsGroupAreaDetailDTO yjhxGoodsGroupAreaDetail;

    /**
     * An int with no values defined in this class. An absent key reads as 0.
     */
    private int status;
    private String procurementPrice;//批发价
    private int isControlArea;//是否区域售卖
    private String controlAreaDesc;//区域售卖描述
    /**
     * Gson binds this boolean by its field name, so the JSON key is "isConsumeLevel1". The
     * accessors isConsumeLevel1 and setConsumeLevel1 drop the prefix the way bean tools expect, so
     * a library that maps through getters instead of fields would look for a property named
     * "consumeLevel1".
     */
    private boolean isConsumeLevel1;//是否有一级返佣
    /**
     * Same pattern as isConsumeLevel1: the JSON key is "isUndercarriage", while the accessors are
     * isUndercarriage() and setUndercarriage.
     */
    private boolean isUndercarriage;//true 表示商品已经下架，  false 表示商品已上架

    /**
     * allowanceProPrice and allowanceDiscountMoney are text, while the other allowance amounts
     * below are doubles. Nothing here keeps the text and numeric forms in step.
     */
    private String allowanceProPrice;
    private String allowanceDiscountMoney;
    /**
     * isAllowancePrice and allowancePrice are two distinct fields that share the overloaded setter
     * name setAllowancePrice. Which field a call changes depends only on the static type of the
     * argument.
     */
    private boolean isAllowancePrice;
    private double allowancePrice;
    /**
     * These two discount amounts are independent doubles. Nothing here derives allowancePrice from
     * them or checks their sum against it.
     */
    private double allowancePlateformDiscountAmount;//平台额外优惠金额
    private double allowanceGovernmentDiscountAmount;//政府额外优惠金额
    private AllowancePriceInfoData allowancePriceInfo;

    /**
     * Both default to 0.0 when their keys are absent, so a 0.0 read back may mean the value was
     * never sent.
     */
    private double retailerSalesPrice;//商家售价
    private double hxdMarketPrice;//汇享达市场价

    /**
     * The coin object, the isNewspaperLoadingTips code and the tips text come from three separate
     * keys. The text can be null even when the code is non-zero.
     */
    private NewspaperLoadingCoinBean newspaperLoadingCoin;
    private String newspaperLoadingTipsContent;
    private int isNewspaperLoadingTips;

    /**
     * Declared here although its accessors appear at the top of the class. Methods may refer to
     * fields declared later, so the order carries no meaning.
     */
    private SampleInfoDTO sampleInfo;

    public String getAllowanceDiscountMoney() {
        return allowanceDiscountMoney;
    }

    public void setAllowanceDiscountMoney(String allowanceDiscountMoney) {
        this.allowanceDiscountMoney = allowanceDiscountMoney;
    }

    /**
     * Returns the boolean flag only. getAllowancePrice returns the separate double, so reading one
     * tells nothing about the other.
     */
    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    /**
     * The overload is chosen by argument type. setAllowancePrice(true) sets this flag, while
     * setAllowancePrice(1) widens the int to double and writes 1.0 into allowancePrice, leaving
     * the flag untouched.
     */
    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    public double getAllowancePrice() {
        return allowancePrice;
    }

    /**
     * Writes only the numeric allowance price and leaves the flag as it was. Any int, long or
     * float argument reaches this overload through widening.
     */
    public void setAllowancePrice(double allowancePrice) {
        this.allowancePrice = allowancePrice;
    }

    public String getAllowanceProPrice() {
        return allowanceProPrice;
    }

    public void setAllowanceProPrice(String allowanceProPrice) {
        this.allowanceProPrice = allowanceProPrice;
    }

    public AllowancePriceInfoData getAllowancePriceInfo() {
        return allowancePriceInfo;
    }

    public void setAllowancePriceInfo(AllowancePriceInfoData allowancePriceInfo) {
        this.allowancePriceInfo = allowancePriceInfo;
    }

    public boolean isConsumeLevel1() {
        return isConsumeLevel1;
    }

    public void setConsumeLevel1(boolean consumeLevel1) {
        isConsumeLevel1 = consumeLevel1;
    }

    /**
     * A plain string beside the structured yjhxGoodsGroupAreaDetail. They come from separate keys,
     * and nothing here derives one from the other.
     */
    private String yjhxGoodsGroupArea;
    public String getYjhxGoodsGroupArea() {
        return yjhxGoodsGroupArea;
    }

    public void setYjhxGoodsGroupArea(String yjhxGoodsGroupArea) {
        this.yjhxGoodsGroupArea = yjhxGoodsGroupArea;
    }

    /**
     * This text form sits beside the int promiseSendGoodsTime declared further down. Each is read
     * from its own key, and neither is converted into the other here.
     */
    private String promiseSendGoodsTimeStr;//承诺发货时间（通用）
    public String getPromiseSendGoodsTimeStr() {
        return promiseSendGoodsTimeStr;
    }

    public void setPromiseSendGoodsTimeStr(String promiseSendGoodsTimeStr) {
        this.promiseSendGoodsTimeStr = promiseSendGoodsTimeStr;
    }

    /**
     * The outer standardCode. The area-detail object carries its own value under the same JSON key
     * but in a separate field, standardCodeX, so the two can differ.
     */
    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public int getIsNewspaperLoadingTips() {
        return isNewspaperLoadingTips;
    }

    public void setIsNewspaperLoadingTips(int isNewspaperLoadingTips) {
        this.isNewspaperLoadingTips = isNewspaperLoadingTips;
    }

    public String getNewspaperLoadingTipsContent() {
        return newspaperLoadingTipsContent;
    }

    public void setNewspaperLoadingTipsContent(String newspaperLoadingTipsContent) {
        this.newspaperLoadingTipsContent = newspaperLoadingTipsContent;
    }

    public double getRetailerSalesPrice() {
        return retailerSalesPrice;
    }

    public void setRetailerSalesPrice(double retailerSalesPrice) {
        this.retailerSalesPrice = retailerSalesPrice;
    }

    public double getHxdMarketPrice() {
        return hxdMarketPrice;
    }

    public void setHxdMarketPrice(double hxdMarketPrice) {
        this.hxdMarketPrice = hxdMarketPrice;
    }

    public double getAllowanceGovernmentDiscountAmount() {
        return allowanceGovernmentDiscountAmount;
    }

    public void setAllowanceGovernmentDiscountAmount(double allowanceGovernmentDiscountAmount) {
        this.allowanceGovernmentDiscountAmount = allowanceGovernmentDiscountAmount;
    }

    public double getAllowancePlateformDiscountAmount() {
        return allowancePlateformDiscountAmount;
    }

    public void setAllowancePlateformDiscountAmount(double allowancePlateformDiscountAmount) {
        this.allowancePlateformDiscountAmount = allowancePlateformDiscountAmount;
    }

    public double getCbCommission() {
        return cbCommission;
    }

    public void setCbCommission(double cbCommission) {
        this.cbCommission = cbCommission;
    }

    public int getHxdShareType() {
        return hxdShareType;
    }

    public void setHxdShareType(int hxdShareType) {
        this.hxdShareType = hxdShareType;
    }

    public String getHxdCommission() {
        return hxdCommission;
    }

    public void setHxdCommission(String hxdCommission) {
        this.hxdCommission = hxdCommission;
    }

    public boolean isHxdIsSales() {
        return hxdIsSales;
    }

    public void setHxdIsSales(boolean hxdIsSales) {
        this.hxdIsSales = hxdIsSales;
    }

    public int getHxdProId() {
        return hxdProId;
    }

    public void setHxdProId(int hxdProId) {
        this.hxdProId = hxdProId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * The field is declared after these methods, and its JSON key is "isShowB2bYJHXShare". The
     * setter drops the prefix, so it is setShowB2bYJHXShare.
     */
    public boolean isShowB2bYJHXShare() {
        return isShowB2bYJHXShare;
    }

    public void setShowB2bYJHXShare(boolean showB2bYJHXShare) {
        isShowB2bYJHXShare = showB2bYJHXShare;
    }

    public boolean isShowB2bYJHXFloatShare() {
        return isShowB2bYJHXFloatShare;
    }

    public void setShowB2bYJHXFloatShare(boolean showB2bYJHXFloatShare) {
        isShowB2bYJHXFloatShare = showB2bYJHXFloatShare;
    }

    /**
     * Both fields share the same inline comment, but they are separate keys and can be true or
     * false independently of each other.
     */
    private boolean isShowB2bYJHXShare;// 是否显示b2b分享
    private boolean isShowB2bYJHXFloatShare;// 是否显示b2b分享


    public String getOuterSkuCode() {
        return outerSkuCode;
    }

    public void setOuterSkuCode(String outerSkuCode) {
        this.outerSkuCode = outerSkuCode;
    }

    public boolean isUndercarriage() {
        return isUndercarriage;
    }

    public void setUndercarriage(boolean undercarriage) {
        isUndercarriage = undercarriage;
    }

    public String getPreSaleSendGoodsTimeStr() {
        return preSaleSendGoodsTimeStr;
    }

    public void setPreSaleSendGoodsTimeStr(String preSaleSendGoodsTimeStr) {
        this.preSaleSendGoodsTimeStr = preSaleSendGoodsTimeStr;
    }

    /**
     * Text from its own key. The String preSaleSendGoodsTime declared near the end is a different
     * key, and nothing here relates the two.
     */
    private String preSaleSendGoodsTimeStr;//预售文案

    public int getYjhxProId() {
        return yjhxProId;
    }

    public void setYjhxProId(int yjhxProId) {
        this.yjhxProId = yjhxProId;
    }

    /**
     * Separate from proId and hxdProId. Each id stays 0 when its own key is absent, and nothing
     * here copies one into another.
     */
    private int yjhxProId;//营健汇鲜商品id

    public double getYjhxAllowancePrice() {
        return yjhxAllowancePrice;
    }

    public void setYjhxAllowancePrice(double yjhxAllowancePrice) {
        this.yjhxAllowancePrice = yjhxAllowancePrice;
    }

    /**
     * The percentage is kept as text, not as a number, while yjhxAllowancePrice and
     * yjhxAllowanceMoney are doubles. Nothing here computes any one of the three from the others.
     */
    public String getYjhxAllowancePercent() {
        return yjhxAllowancePercent;
    }

    public void setYjhxAllowancePercent(String yjhxAllowancePercent) {
        this.yjhxAllowancePercent = yjhxAllowancePercent;
    }

    public double getYjhxAllowanceMoney() {
        return yjhxAllowanceMoney;
    }

    public void setYjhxAllowanceMoney(double yjhxAllowanceMoney) {
        this.yjhxAllowanceMoney = yjhxAllowanceMoney;
    }

    public double getYjhxShareCommission() {
        return yjhxShareCommission;
    }

    public void setYjhxShareCommission(double yjhxShareCommission) {
        this.yjhxShareCommission = yjhxShareCommission;
    }

    public double getYjhxSalesPrice() {
        return yjhxSalesPrice;
    }

    public void setYjhxSalesPrice(double yjhxSalesPrice) {
        this.yjhxSalesPrice = yjhxSalesPrice;
    }

    private double yjhxAllowancePrice;
    private String yjhxAllowancePercent;
    private double yjhxAllowanceMoney;
    /**
     * The element type is unknown, so Gson fills this list with generic JSON values: maps for
     * objects, lists, strings, booleans and, under its default number policy, doubles. A JSON 3
     * arrives as 3.0, and callers must cast each element.
     */
    private List<?> taocanInfo;

    public YjhxGoodsGroupAreaDetailDTO getYjhxGoodsGroupAreaDetail() {
        return yjhxGoodsGroupAreaDetail;
    }

    public void setYjhxGoodsGroupAreaDetail(YjhxGoodsGroupAreaDetailDTO yjhxGoodsGroupAreaDetail) {
        this.yjhxGoodsGroupAreaDetail = yjhxGoodsGroupAreaDetail;
    }

    public CbInfoDTO getCbInfo() {
        return cbInfo;
    }

    public void setCbInfo(CbInfoDTO cbInfo) {
        this.cbInfo = cbInfo;
    }

    /**
     * The field is isControlAreaSales, so the generated accessors double the prefix as
     * isIsControlAreaSales and setIsControlAreaSales. It is unrelated in code to the int fields
     * isControlArea and isControlAreaGoods.
     */
    public boolean isIsControlAreaSales() {
        return isControlAreaSales;
    }

    public void setIsControlAreaSales(boolean controlAreaSales) {
        isControlAreaSales = controlAreaSales;
    }

    private boolean isControlAreaSales;

    /**
     * Values outside the codes listed on the field are stored unchanged. Nothing here validates
     * the code or applies controlQuantity according to it.
     */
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

    public String getControlUserRegAddress() {
        return controlUserRegAddress;
    }

    public void setControlUserRegAddress(String controlUserRegAddress) {
        this.controlUserRegAddress = controlUserRegAddress;
    }

    /**
     * The JSON key keeps the "is" prefix, while the accessors drop it. The flag is read as
     * received, and nothing here consults it before anything else is stored.
     */
    public boolean isNotAddShoppingCart() {
        return isNotAddShoppingCart;
    }

    public void setNotAddShoppingCart(boolean notAddShoppingCart) {
        isNotAddShoppingCart = notAddShoppingCart;
    }

    /**
     * fullControlQuantityCanBuy, notExceedControlQuantityCanBuy and exceedControlQuantityCanBuy
     * are three independent booleans, each set from its own key. Nothing ties them to
     * controlQuantityType or stops two of them from being true at once.
     */
    public boolean isFullControlQuantityCanBuy() {
        return fullControlQuantityCanBuy;
    }

    public void setFullControlQuantityCanBuy(boolean fullControlQuantityCanBuy) {
        this.fullControlQuantityCanBuy = fullControlQuantityCanBuy;
    }

    public boolean isNotExceedControlQuantityCanBuy() {
        return notExceedControlQuantityCanBuy;
    }

    public void setNotExceedControlQuantityCanBuy(boolean notExceedControlQuantityCanBuy) {
        this.notExceedControlQuantityCanBuy = notExceedControlQuantityCanBuy;
    }

    public boolean isExceedControlQuantityCanBuy() {
        return exceedControlQuantityCanBuy;
    }

    public void setExceedControlQuantityCanBuy(boolean exceedControlQuantityCanBuy) {
        this.exceedControlQuantityCanBuy = exceedControlQuantityCanBuy;
    }

    /**
     * 0:不控量
     * 1:超过控量不可购买
     * 2:不超过控量可购买
     */
    private int controlQuantityType;
    /**
     *控量商品数量，无校验
     */
    private int controlQuantity;
    /**
     * 用户注册地址
     */
    private String controlUserRegAddress;

    private boolean isNotAddShoppingCart;
    private boolean fullControlQuantityCanBuy;
    private boolean notExceedControlQuantityCanBuy;
    private boolean exceedControlQuantityCanBuy;

    /**
     * An int, so a JSON value above 2,147,483,647 cannot be stored. Gson then fails the whole
     * parse with JsonSyntaxException instead of wrapping the number.
     */
    private int salesVolume;//商品总销量

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    /**
     * proPrice1 (a double) and proPrice (a String) share the same inline comment but are separate
     * keys and separate fields. For example, a record carrying "proPrice": "12.50" without
     * proPrice1 makes getProPrice1 return 0.0.
     */
    private double proPrice1;//会员价格
    private String proPrice;//会员价格
    private String shopUrl;//商家链接
    /**
     * Gson binds this field by its exact name, underscore included, so the JSON key is "userSN_S".
     * SpecListBean has its own field of the same name, filled separately.
     */
    private String userSN_S;//创建人SN，作为商家的唯一标志
    private String shopName;//商家名称
    private String shopAttrTypeName;//商家属性名称
    private String companyLogo;//店铺logo
    /**
     * 商品销售信息
     */
    private int oneOrderMaxBuyNum;//单此购买商品不能超过的数量
    /**
     * oneOrderMaxBuyNum, oneDayMaxBuyNum and minimumBuy are stored independently. A record with
     * minimumBuy 10 and oneOrderMaxBuyNum 5 keeps both as given, and a missing key reads as 0, so
     * code applying these limits must decide what 0 means.
     */
    private int oneDayMaxBuyNum;//当前用户1天内最多购买数量
    private int pieceOfNum;//每盒（箱）含
    private int minimumBuy;//最小购买量
    //服务标签
    private List<ServiceLabelsDTO> serviceLabels;
    /**
     * isHsp, isHspTime, hspStartTime, hspEndTime and hspPrice are independent fields. The times
     * and the price are raw strings that nothing here parses or compares with currentTime, and a
     * flag can be set while its times are null.
     */
    private int isHsp;
    private int isHspTime;
    private String hspStartTime;
    private String hspEndTime;
    private String hspPrice;
    /**
     * The advance and pre-sale flags, like the deposit and preSaleEndTime strings, are separate
     * keys. None of them is checked against another or against currentTime in this class.
     */
    private int isAdvanceTime;
    private int isPreSaleTime;
    private int isPreSale;
    /**
     * Text captured when the record was filled. Nothing here refreshes it, so it ages while the
     * object is held.
     */
    private String currentTime;
    private String depositRuleDesc;
    private String depositStartTime;
    private String depositEndTime;
    private String preSaleEndTime;
    private String scribingPrice;
    private String limitBuyMessage;

    /**
     * The int form of the promised shipping value. The String promiseSendGoodsTimeStr is filled
     * from a different key.
     */
    private int promiseSendGoodsTime;

    /**
     * Three separate strings, any of which may be null. Nothing here requires the higher levels to
     * be present when a lower one is.
     */
    private String codeLevelName1;
    private String codeLevelName2;
    private String codeLevelName3;
    private int isExclusive;
    private int isControlAreaGoods;
    /**
     * Declared as ArrayList, so Gson creates an ArrayList and the setter accepts only that type.
     * An absent key leaves the field null, not an empty list.
     */
    private ArrayList<CouponListBean> couponList;
    private ArrayList<ReCommendGoodsListBean> reCommendGoodsList;
    /**
     * Has the same shape as afterSalesTemplate (id, name, content) but a different class. Values
     * cannot be assigned across the two without copying their fields.
     */
    private XbAfterSalesTemplateBean xbAfterSalesTemplate;
    private int isYan;
    private int isBaokuan;
    private int isZhuankuan;
    private int isMaoliwang;
    private int isOEM;
    private String yanDesc;
    /**
     * Title and content pairs, in the order the source sent them. Nothing here sorts them or
     * removes duplicates.
     */
    private List<GoodsAttrListBean> goodsAttrList;


    public String getProcurementPrice() {
        return procurementPrice;
    }

    public void setProcurementPrice(String procurementPrice) {
        this.procurementPrice = procurementPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public ArrayList<String> getProImage() {
        return proImage;
    }

    public void setProImage(ArrayList<String> proImage) {
        this.proImage = proImage;
    }

    public String getProVideo() {
        return proVideo;
    }

    public void setProVideo(String proVideo) {
        this.proVideo = proVideo;
    }

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    public String getPriceSection() {
        return priceSection;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }

    public String getImpowerPrice() {
        return impowerPrice;
    }

    public void setImpowerPrice(String impowerPrice) {
        this.impowerPrice = impowerPrice;
    }

    /**
     * The field, declared near the end, is named isActivityRule, so the setter drops the prefix.
     * The JSON key is still "isActivityRule".
     */
    public boolean isActivityRule() {
        return isActivityRule;
    }

    public void setActivityRule(boolean activityRule) {
        isActivityRule = activityRule;
    }

    /**
     * Returns the String price. getProPrice1 returns the separate double, and the two are not
     * synchronized.
     */
    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public double getProPrice1() {
        return proPrice1;
    }

    public void setProPrice1(double proPrice1) {
        this.proPrice1 = proPrice1;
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

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public int getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    public int getOneDayMaxBuyNum() {
        return oneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        this.oneDayMaxBuyNum = oneDayMaxBuyNum;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    public int getIsFocusOn() {
        return isFocusOn;
    }

    public void setIsFocusOn(int isFocusOn) {
        this.isFocusOn = isFocusOn;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    /**
     * Because the list is typed List<?>, callers can read its elements only as Object and can add
     * nothing through this reference except null.
     */
    public List<?> getTaocanInfo() {
        return taocanInfo;
    }

    public void setTaocanInfo(List<?> taocanInfo) {
        this.taocanInfo = taocanInfo;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public int getGoodsIsInArea() {
        return goodsIsInArea;
    }

    public void setGoodsIsInArea(int goodsIsInArea) {
        this.goodsIsInArea = goodsIsInArea;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public int getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(int goodsScore) {
        this.goodsScore = goodsScore;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    /**
     * Like taocanInfo, this is a wildcard list of generic JSON values. Elements must be cast after
     * an instanceof check.
     */
    public List<?> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<?> giftList) {
        this.giftList = giftList;
    }

    public int getIsManjian() {
        return isManjian;
    }

    public void setIsManjian(int isManjian) {
        this.isManjian = isManjian;
    }

    /**
     * Returns the stored ArrayList itself, so changes a caller makes to the rule lines show up in
     * this object.
     */
    public ArrayList<String> getManjianRuleDesc() {
        return manjianRuleDesc;
    }

    public void setManjianRuleDesc(ArrayList<String> manjianRuleDesc) {
        this.manjianRuleDesc = manjianRuleDesc;
    }

    public String getManjianStart() {
        return manjianStart;
    }

    public void setManjianStart(String manjianStart) {
        this.manjianStart = manjianStart;
    }

    public String getManjianEnd() {
        return manjianEnd;
    }

    public void setManjianEnd(String manjianEnd) {
        this.manjianEnd = manjianEnd;
    }

    public int getIsYan() {
        return isYan;
    }

    public void setIsYan(int isYan) {
        this.isYan = isYan;
    }

    public int getIsBaokuan() {
        return isBaokuan;
    }

    public void setIsBaokuan(int isBaokuan) {
        this.isBaokuan = isBaokuan;
    }

    public int getIsZhuankuan() {
        return isZhuankuan;
    }

    public void setIsZhuankuan(int isZhuankuan) {
        this.isZhuankuan = isZhuankuan;
    }

    public int getIsMaoliwang() {
        return isMaoliwang;
    }

    public void setIsMaoliwang(int isMaoliwang) {
        this.isMaoliwang = isMaoliwang;
    }

    public int getIsOEM() {
        return isOEM;
    }

    public void setIsOEM(int isOEM) {
        this.isOEM = isOEM;
    }

    public String getYanDesc() {
        return yanDesc;
    }

    public void setYanDesc(String yanDesc) {
        this.yanDesc = yanDesc;
    }

    public List<GoodsAttrListBean> getGoodsAttrList() {
        return goodsAttrList;
    }

    public void setGoodsAttrList(List<GoodsAttrListBean> goodsAttrList) {
        this.goodsAttrList = goodsAttrList;
    }

    /**
     * The spec sub-object bundles spec groups and the list of sibling variants. It is null when
     * the key is absent.
     */
    public SpecListBean getSpecList() {
        return specList;
    }

    public void setSpecList(SpecListBean specList) {
        this.specList = specList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAttrTypeName() {
        return shopAttrTypeName;
    }

    public void setShopAttrTypeName(String shopAttrTypeName) {
        this.shopAttrTypeName = shopAttrTypeName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * One of two price-ladder forms. This one holds integer count bounds per entry, while
     * getResGetShopImpowerProduceMatrixPrice holds text ladder and price pairs. Nothing here
     * converts between them.
     */
    public List<MatrixPriceListBean> getMatrixPriceList() {
        return matrixPriceList;
    }

    public void setMatrixPriceList(List<MatrixPriceListBean> matrixPriceList) {
        this.matrixPriceList = matrixPriceList;
    }

    public int getShoppingCartCount() {
        return shoppingCartCount;
    }

    public void setShoppingCartCount(int shoppingCartCount) {
        this.shoppingCartCount = shoppingCartCount;
    }


    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    public int getIsPackageActivity() {
        return isPackageActivity;
    }

    public void setIsPackageActivity(int isPackageActivity) {
        this.isPackageActivity = isPackageActivity;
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

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public int getIsControlAreaGoods() {
        return isControlAreaGoods;
    }

    public void setIsControlAreaGoods(int isControlAreaGoods) {
        this.isControlAreaGoods = isControlAreaGoods;
    }

    public SendCouponBean getSendCoupon() {
        return sendCoupon;
    }

    public void setSendCoupon(SendCouponBean sendCoupon) {
        this.sendCoupon = sendCoupon;
    }

    public ArrayList<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public String getDepositRuleDesc() {
        return depositRuleDesc;
    }

    public void setDepositRuleDesc(String depositRuleDesc) {
        this.depositRuleDesc = depositRuleDesc;
    }

    public String getDepositStartTime() {
        return depositStartTime;
    }

    public void setDepositStartTime(String depositStartTime) {
        this.depositStartTime = depositStartTime;
    }

    public String getDepositEndTime() {
        return depositEndTime;
    }

    public void setDepositEndTime(String depositEndTime) {
        this.depositEndTime = depositEndTime;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    public String getHspStartTime() {
        return hspStartTime;
    }

    public void setHspStartTime(String hspStartTime) {
        this.hspStartTime = hspStartTime;
    }

    public int getIsHspTime() {
        return isHspTime;
    }

    public void setIsHspTime(int isHspTime) {
        this.isHspTime = isHspTime;
    }

    public String getHspEndTime() {
        return hspEndTime;
    }

    public void setHspEndTime(String hspEndTime) {
        this.hspEndTime = hspEndTime;
    }

    public int getIsHsp() {
        return isHsp;
    }

    public void setIsHsp(int isHsp) {
        this.isHsp = isHsp;
    }

    public int getIsAdvanceTime() {
        return isAdvanceTime;
    }

    public void setIsAdvanceTime(int isAdvanceTime) {
        this.isAdvanceTime = isAdvanceTime;
    }

    public String getLimitBuyMessage() {
        return limitBuyMessage;
    }

    public void setLimitBuyMessage(String limitBuyMessage) {
        this.limitBuyMessage = limitBuyMessage;
    }

    public String getPreSaleEndTime() {
        return preSaleEndTime;
    }

    public void setPreSaleEndTime(String preSaleEndTime) {
        this.preSaleEndTime = preSaleEndTime;
    }

    public int getIsPreSaleTime() {
        return isPreSaleTime;
    }

    public void setIsPreSaleTime(int isPreSaleTime) {
        this.isPreSaleTime = isPreSaleTime;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getScribingPrice() {
        return scribingPrice;
    }

    public void setScribingPrice(String scribingPrice) {
        this.scribingPrice = scribingPrice;
    }

    public ArrayList<ReCommendGoodsListBean> getReCommendGoodsList() {
        return reCommendGoodsList;
    }

    public void setReCommendGoodsList(ArrayList<ReCommendGoodsListBean> reCommendGoodsList) {
        this.reCommendGoodsList = reCommendGoodsList;
    }

    /**
     * A third coupon source, alongside couponList and sendCoupon. It holds plain strings, and
     * nothing here relates it to the other two.
     */
    public List<String> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<String> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public NewspaperLoadingCoinBean getNewspaperLoadingCoin() {
        return newspaperLoadingCoin;
    }

    public void setNewspaperLoadingCoin(NewspaperLoadingCoinBean newspaperLoadingCoin) {
        this.newspaperLoadingCoin = newspaperLoadingCoin;
    }

    public XbAfterSalesTemplateBean getXbAfterSalesTemplate() {
        return xbAfterSalesTemplate;
    }

    public void setXbAfterSalesTemplate(XbAfterSalesTemplateBean xbAfterSalesTemplate) {
        this.xbAfterSalesTemplate = xbAfterSalesTemplate;
    }

    /**
     * An int read as received. The label, icon and rule text come from their own keys, and nothing
     * here clears them when this value is 0.
     */
    public int getReturnCoinLabelType() {
        return returnCoinLabelType;
    }

    public void setReturnCoinLabelType(int returnCoinLabelType) {
        this.returnCoinLabelType = returnCoinLabelType;
    }

    public String getReturnCoinRuleText() {
        return returnCoinRuleText;
    }

    public void setReturnCoinRuleText(String returnCoinRuleText) {
        this.returnCoinRuleText = returnCoinRuleText;
    }

    public String getReturnCoinRule() {
        return returnCoinRule;
    }

    public void setReturnCoinRule(String returnCoinRule) {
        this.returnCoinRule = returnCoinRule;
    }

    public String getReturnCoinLabelIcon() {
        return returnCoinLabelIcon;
    }

    public void setReturnCoinLabelIcon(String returnCoinLabelIcon) {
        this.returnCoinLabelIcon = returnCoinLabelIcon;
    }

    public String getReturnCoinLabel() {
        return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
        this.returnCoinLabel = returnCoinLabel;
    }

    public List<ServiceLabelsDTO> getServiceLabels() {
        return serviceLabels;
    }

    public void setServiceLabels(List<ServiceLabelsDTO> serviceLabels) {
        this.serviceLabels = serviceLabels;
    }

    public List<ResGetShopImpowerProduceMatrixPriceDTO> getResGetShopImpowerProduceMatrixPrice() {
        return resGetShopImpowerProduceMatrixPrice;
    }

    public void setResGetShopImpowerProduceMatrixPrice(List<ResGetShopImpowerProduceMatrixPriceDTO> resGetShopImpowerProduceMatrixPrice) {
        this.resGetShopImpowerProduceMatrixPrice = resGetShopImpowerProduceMatrixPrice;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public boolean isScribePriceStatus() {
        return scribePriceStatus;
    }

    public void setScribePriceStatus(boolean scribePriceStatus) {
        this.scribePriceStatus = scribePriceStatus;
    }

    /**
     * exclusiveStatus, exclusivePrice, the start and end text and exclusiveMessage are separate
     * keys. Nothing here checks that the price or the dates are present for a given status.
     */
    public int getExclusiveStatus() {
        return exclusiveStatus;
    }

    public void setExclusiveStatus(int exclusiveStatus) {
        this.exclusiveStatus = exclusiveStatus;
    }

    public double getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(double exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public String getExclusiveStart() {
        return exclusiveStart;
    }

    public void setExclusiveStart(String exclusiveStart) {
        this.exclusiveStart = exclusiveStart;
    }

    public String getExclusiveEnd() {
        return exclusiveEnd;
    }

    public void setExclusiveEnd(String exclusiveEnd) {
        this.exclusiveEnd = exclusiveEnd;
    }

    public String getExclusiveMessage() {
        return exclusiveMessage;
    }

    public void setExclusiveMessage(String exclusiveMessage) {
        this.exclusiveMessage = exclusiveMessage;
    }

    public MaterialInfoDTO getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(MaterialInfoDTO materialInfo) {
        this.materialInfo = materialInfo;
    }

    public AfterSalesTemplateDTO getAfterSalesTemplate() {
        return afterSalesTemplate;
    }

    public void setAfterSalesTemplate(AfterSalesTemplateDTO afterSalesTemplate) {
        this.afterSalesTemplate = afterSalesTemplate;
    }

    private MaterialInfoDTO materialInfo;
    private AfterSalesTemplateDTO afterSalesTemplate;

    /**
     * A nested record with an id, a name, a category id, copy text and a list of image strings. It
     * is declared static, so Gson and deserialization can create it without an outer instance.
     */
    public static class MaterialInfoDTO implements Serializable {

        private int id;
        private String name;
        private int categoryId;
        private String copywriting;
        /**
         * Declared as List, and Gson fills it with an ArrayList. The getter returns that list
         * itself.
         */
        private List<String> images;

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

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getCopywriting() {
            return copywriting;
        }

        public void setCopywriting(String copywriting) {
            this.copywriting = copywriting;
        }
    }

    /**
     * Same field set as XbAfterSalesTemplateBean but a separate type, filled from the
     * afterSalesTemplate key.
     */
    public static class AfterSalesTemplateDTO implements Serializable {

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

    /**
     * One attribute row holding a title and its content text. Both may be null.
     */
    public static class GoodsAttrListBean implements Serializable {

        private String valueTitle;
        private String content;

        public String getValueTitle() {
            return valueTitle;
        }

        public void setValueTitle(String valueTitle) {
            this.valueTitle = valueTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Repeats several of the outer record's field names at its own level. Gson reads each field by
     * its own declared type, so the two levels are filled independently.
     */
    public static class SpecListBean implements Serializable {

        private int proId;
        private String proName;
        private int minimumBuy;
        private int pieceOfNum;
        private int oneDayMaxBuyNum;
        private int proType;
        private int taocanId;
        private int hspId;
        /**
         * A single String here, while the outer proImage is an ArrayList. A JSON array under this
         * nested key would make Gson fail the parse.
         */
        private String proImage;
        private String proPrice;
        private String userSN_S;
        /**
         * Here SpecInfoBean means SpecListBean.SpecInfoBean, the grouped form with a title and
         * items. ProListBean declares its own SpecInfoBean, which has a different shape.
         */
        private List<SpecInfoBean> specInfo;
        private List<ProListBean> proList;

        public List<ProListBean> getProList() {
            return proList;
        }

        public void setProList(List<ProListBean> proList) {
            this.proList = proList;
        }

        public List<SpecInfoBean> getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(List<SpecInfoBean> specInfo) {
            this.specInfo = specInfo;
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

        public int getOneDayMaxBuyNum() {
            return oneDayMaxBuyNum;
        }

        public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
            this.oneDayMaxBuyNum = oneDayMaxBuyNum;
        }

        public int getProType() {
            return proType;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public int getTaocanId() {
            return taocanId;
        }

        public void setTaocanId(int taocanId) {
            this.taocanId = taocanId;
        }

        public int getHspId() {
            return hspId;
        }

        public void setHspId(int hspId) {
            this.hspId = hspId;
        }

        public String getProImage() {
            return proImage;
        }

        public void setProImage(String proImage) {
            this.proImage = proImage;
        }

        public String getProPrice() {
            return proPrice;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }

        public String getUserSN_S() {
            return userSN_S;
        }

        public void setUserSN_S(String userSN_S) {
            this.userSN_S = userSN_S;
        }

        /**
         * One spec group: a title plus the items that can be chosen under it. Code outside must
         * name it GoodsDetailsData.SpecListBean.SpecInfoBean to avoid confusion with the flat
         * class of the same simple name.
         */
        public static class SpecInfoBean implements Serializable {

            private String specTitle;
            private List<ItemsBean> items;

            public String getSpecTitle() {
                return specTitle;
            }

            public void setSpecTitle(String specTitle) {
                this.specTitle = specTitle;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One choice within a group, identified by specId. It is 0 when the key is absent.
             */
            public static class ItemsBean implements Serializable {

                private String specName;
                private int specId;

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }
            }
        }

        /**
         * One sibling variant of the product, with its own ids, limits and spec values. isCurrent
         * is an int code that is read as received and never compared here.
         */
        public static class ProListBean implements Serializable {

            /**
             * An ordinary field like the others: Gson fills it if a key named
             * "isFromMoreSpecsPage" is present and otherwise leaves it false. The setter lets code
             * mark a variant after parsing.
             */
            private boolean isFromMoreSpecsPage;
            private int proId;
            private int specialAreaId;
            private String proName;
            private int minimumBuy;
            private int pieceOfNum;
            private int oneDayMaxBuyNum;
            private int taocanId;
            private int proType;
            private String proImage;
            private String proPrice;
            private int isCurrent;
            private int hspId;
            private int isImpower;
            private int crowdId;
            /**
             * Inside ProListBean, the simple name SpecInfoBean resolves to
             * ProListBean.SpecInfoBean, because a member class of the innermost enclosing class
             * shadows the outer one. The elements are therefore the flat name, id and title form,
             * not groups with items.
             */
            private List<SpecInfoBean> specInfo;

            public boolean isFromMoreSpecsPage() {
                return isFromMoreSpecsPage;
            }

            public void setFromMoreSpecsPage(boolean fromMoreSpecsPage) {
                isFromMoreSpecsPage = fromMoreSpecsPage;
            }

            public int getIsImpower() {
                return isImpower;
            }

            public void setIsImpower(int isImpower) {
                this.isImpower = isImpower;
            }

            public int getSpecialAreaId() {
                return specialAreaId;
            }

            public void setSpecialAreaId(int specialAreaId) {
                this.specialAreaId = specialAreaId;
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

            public int getOneDayMaxBuyNum() {
                return oneDayMaxBuyNum;
            }

            public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
                this.oneDayMaxBuyNum = oneDayMaxBuyNum;
            }

            public int getTaocanId() {
                return taocanId;
            }

            public void setTaocanId(int taocanId) {
                this.taocanId = taocanId;
            }

            public int getProType() {
                return proType;
            }

            public void setProType(int proType) {
                this.proType = proType;
            }

            public String getProImage() {
                return proImage;
            }

            public void setProImage(String proImage) {
                this.proImage = proImage;
            }

            public List<SpecInfoBean> getSpecInfo() {
                return specInfo;
            }

            public void setSpecInfo(List<SpecInfoBean> specInfo) {
                this.specInfo = specInfo;
            }

            public int getHspId() {
                return hspId;
            }

            public void setHspId(int hspId) {
                this.hspId = hspId;
            }

            public String getProPrice() {
                return proPrice;
            }

            public void setProPrice(String proPrice) {
                this.proPrice = proPrice;
            }

            public int getIsCurrent() {
                return isCurrent;
            }

            public void setIsCurrent(int isCurrent) {
                this.isCurrent = isCurrent;
            }

            public int getCrowdId() {
                return crowdId;
            }

            public void setCrowdId(int crowdId) {
                this.crowdId = crowdId;
            }

            /**
             * The flat spec form: each entry carries its own specTitle next to specName and
             * specId. Outside code must write
             * GoodsDetailsData.SpecListBean.ProListBean.SpecInfoBean to reach it.
             */
            public static class SpecInfoBean implements Serializable {

                private String specName;
                private int specId;
                private String specTitle;

                public String getSpecTitle() {
                    return specTitle;
                }

                public void setSpecTitle(String specTitle) {
                    this.specTitle = specTitle;
                }

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }
            }
        }
    }

    /**
     * One recommended item. Its proPrice is a double, unlike the outer String proPrice, so JSON
     * for it must hold a number or numeric text.
     */
    public static class ReCommendGoodsListBean implements Serializable {
        private int brandId;
        private String brandName;
        private String dateModify;
        /**
         * images and images1 are two separate strings. Nothing here falls back from one to the
         * other.
         */
        private String images;
        private String images1;
        private boolean isAllowancePrice;
        private boolean isHsp;
        private boolean isImpower;
        private boolean isRecommend;
        private String linkToolUrl;
        private String priceMarketNew;
        private String priceSection;
        private int proId;
        private String proName;
        private double proPrice;
        private int proSaleType;
        private String specStr;
        private String standardCode;
        private double tagPrice;
        /**
         * Elements are of the ListTagData type declared elsewhere. That type must be Serializable
         * for this bean to serialize.
         */
        private ArrayList<ListTagData> tags;

        public boolean isAllowancePrice() {
            return isAllowancePrice;
        }

        public void setAllowancePrice(boolean allowancePrice) {
            isAllowancePrice = allowancePrice;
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

        public ArrayList<ListTagData> getTags() {
            return tags;
        }

        public void setTags(ArrayList<ListTagData> tags) {
            this.tags = tags;
        }

        public boolean isHsp() {
            return isHsp;
        }

        public void setHsp(boolean hsp) {
            isHsp = hsp;
        }

        public boolean isImpower() {
            return isImpower;
        }

        public void setImpower(boolean impower) {
            isImpower = impower;
        }

        public int getProSaleType() {
            return proSaleType;
        }

        public void setProSaleType(int proSaleType) {
            this.proSaleType = proSaleType;
        }

        public String getPriceMarketNew() {
            return priceMarketNew;
        }

        public void setPriceMarketNew(String priceMarketNew) {
            this.priceMarketNew = priceMarketNew;
        }

        public String getPriceSection() {
            return priceSection;
        }

        public void setPriceSection(String priceSection) {
            this.priceSection = priceSection;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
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

        public double getProPrice() {
            return proPrice;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public String getImages1() {
            return images1;
        }

        public void setImages1(String images1) {
            this.images1 = images1;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSpecStr() {
            return specStr;
        }

        public void setSpecStr(String specStr) {
            this.specStr = specStr;
        }

        public String getStandardCode() {
            return standardCode;
        }

        public void setStandardCode(String standardCode) {
            this.standardCode = standardCode;
        }

        /**
         * The field is isRecommend, and these accessors keep the prefix: isIsRecommend and
         * setIsRecommend.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getDateModify() {
            return dateModify;
        }

        public void setDateModify(String dateModify) {
            this.dateModify = dateModify;
        }
    }

    /**
     * One coupon entry. start and end are raw text that nothing here parses or compares, and
     * receive is the only boolean in it.
     */
    public static class CouponListBean implements Serializable {
        private String discountContent;
        /**
         * Stored as a double, so a code such as 1 reads back as 1.0. Comparisons must use numeric
         * equality, not string forms.
         */
        private double discountType;
        private double useAmount;
        private String start;
        private String end;
        private int couponType;
        /**
         * The getter and setter are spelled getCId and setCId, but Gson binds the field by name,
         * so the JSON key is "cId".
         */
        private int cId;
        private boolean receive;
        private String discountUseCondition;
        private String useDesc;

        public double getDiscountType() {
            return discountType;
        }

        public void setDiscountType(double discountType) {
            this.discountType = discountType;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public double getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(double useAmount) {
            this.useAmount = useAmount;
        }

        public String getDiscountUseCondition() {
            return discountUseCondition;
        }

        public void setDiscountUseCondition(String discountUseCondition) {
            this.discountUseCondition = discountUseCondition;
        }

        public String getDiscountContent() {
            return discountContent;
        }

        public void setDiscountContent(String discountContent) {
            this.discountContent = discountContent;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public void setUseDesc(String useDesc) {
            this.useDesc = useDesc;
        }
    }

    /**
     * A label, a show-rule flag and rule text, each read from its own key. ruleDesc can be null
     * even when isShowRule is true.
     */
    public static class SendCouponBean implements Serializable {

        private String activityLabel;
        private boolean isShowRule;
        private String ruleDesc;

        public String getActivityLabel() {
            return activityLabel;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        /**
         * The field is isShowRule, so the accessors double the prefix as isIsShowRule and
         * setIsShowRule.
         */
        public boolean isIsShowRule() {
            return isShowRule;
        }

        public void setIsShowRule(boolean isShowRule) {
            this.isShowRule = isShowRule;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }
    }

    /**
     * Declared here, far from its accessors. Its JSON key is "specList".
     */
    private SpecListBean specList;

    private int isManjian; //是否满减活动商品   0:不是  1:是满减商品
    private ArrayList<String> manjianRuleDesc; //满减规则说明
    private String manjianStart;//满减开始时间
    private String manjianEnd;// 满减结束时间
    private List<?> giftList; //赠品信息
    private int isGift; // 是否第三方赠品   0:不是，1：是
    private int goodsScore;// 商品评论分数
    private List<String> couponInfo;//优惠券信息
    private boolean isActivityRule;
    /**
     * The int stock count. A missing key also reads as 0, which looks the same as a count of zero.
     */
    private int goodsAmount;// 商品库存数（等于0无货，大于0有货
    private int goodsIsInArea;// 0:表示不在售卖区域内，1:表示在售卖区域内
    private int isPackageActivity;//1:表示有进行中的打包销售活动，0:表示没有进行中的打包销售活动
    private int isSelfSupport;
    private int isFocusOn;//1表示商品已关注，0表示商品未关注
    private String specStr;
    private String exclusiveMessage;
    private String exclusiveEnd;
    private String exclusiveStart;
    /**
     * A double, while exclusiveStart and exclusiveEnd beside it are strings. Nothing here derives
     * the status from the dates.
     */
    private double exclusivePrice;

    private int exclusiveStatus;

    /**
     * Price as text with an int status from separate keys. Nothing here links the status to
     * whether the price is filled.
     */
    private String specialAreaPrice;
    private int specialAreaStatus;

    private List<ResGetShopImpowerProduceMatrixPriceDTO> resGetShopImpowerProduceMatrixPrice;
    private String preSaleSendGoodsTime;
    /**
     * Declared as a List of beans with integer bounds. Gson builds an ArrayList for it.
     */
    private List<MatrixPriceListBean> matrixPriceList; // 矩阵价格列表

    /**
     * The backing field for the accessors at the top of the class. It is independent of
     * limitBuyMessage.
     */
    private String sampleLimitBuyMessage;

    /**
     * 抽样商品信息model
     */
    public static class SampleInfoDTO implements Serializable {
        /**
         * 是否抽样
         */
        @SerializedName("isSample")
        private boolean isSample;

        /**
         * The annotation pins the JSON key to "isSample" whatever naming policy Gson is given. The
         * bean-style pair isSample() and setSample drops the prefix.
         */
        public boolean isSample() {
            return isSample;
        }

        public void setSample(boolean sample) {
            isSample = sample;
        }

        public int getSampleActivityId() {
        return sampleActivityId;
    }

        public void setSampleActivityId(int sampleActivityId) {
        this.sampleActivityId = sampleActivityId;
    }

        /**
         * Stored as received. Nothing here decrements it, so it is a snapshot taken when the
         * object was filled.
         */
        public int getCountDown() {
        return countDown;
    }

        public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

        /**
         * Codes other than the two listed on the field are stored unchanged. Nothing here checks
         * this code against subsidyMoney.
         */
        public int getSubsidyType() {
        return subsidyType;
    }

        public void setSubsidyType(int subsidyType) {
        this.subsidyType = subsidyType;
    }

        /**
         * The sample-level amount. Each BatchSubsidisDTO carries its own subsidyMoney, and nothing
         * here picks between them or adds them up.
         */
        public double getSubsidyMoney() {
        return subsidyMoney;
    }

        public void setSubsidyMoney(double subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

        /**
         * An int limit. An absent key reads as 0, the same as an explicit 0.
         */
        public int getLimitCount() {
        return limitCount;
    }

        public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

        /**
         * Nothing here uses batch to select an entry from batchSubsidis. For example, batch 2 does
         * not pick out a level-2 entry, so any matching is left to readers.
         */
        public int getBatch() {
        return batch;
    }

        public void setBatch(int batch) {
        this.batch = batch;
    }

        /**
         * Returns the stored list itself, or null when the key was absent.
         */
        public List<BatchSubsidisDTO> getBatchSubsidis() {
        return batchSubsidis;
    }

        public void setBatchSubsidis(List<BatchSubsidisDTO> batchSubsidis) {
        this.batchSubsidis = batchSubsidis;
    }

        /**
         * 活动id
         */
        private int sampleActivityId;
        /**
         * 购买时间倒计时
         */
        private int countDown;
        /**
         * 领样补贴类型:0 全额补贴  1 部分补贴
         */
        private int subsidyType;


        /**
         * 补贴金额
         */
        private double subsidyMoney;

        /**
         * 每店每日限制领取数量
         */
        private int limitCount;

        /**
         * 第几批补贴
         */
        private int batch;

        /**
         * 补贴倍率
         */
        private List<BatchSubsidisDTO> batchSubsidis;

        /**
         * One tier, with a level, an amount, a day count and verification text. Entries keep the
         * order the source sent, and nothing here sorts them by level.
         */
        public static class BatchSubsidisDTO implements Serializable {
            /**
             * 倍率等级
             */
            private int level;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public double getSubsidyMoney() {
                return subsidyMoney;
            }

            public void setSubsidyMoney(double subsidyMoney) {
                this.subsidyMoney = subsidyMoney;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            /**
             * Despite its name this is a single String, not a Java List. A JSON array under this
             * key would make Gson fail the parse.
             */
            public String getVerificationMaterialList() {
                return verificationMaterialList;
            }

            public void setVerificationMaterialList(String verificationMaterialList) {
                this.verificationMaterialList = verificationMaterialList;
            }

            /**
             * 补贴金额
             */
            private double subsidyMoney;
            /**
             * An int read as received. An absent key gives 0.
             */
            private int day;
            private String verificationMaterialList;


        }
    }

    /**
     * Returns this String field, not the separate preSaleSendGoodsTimeStr.
     */
    public String getPreSaleSendGoodsTime() {
        return preSaleSendGoodsTime;
    }

    public void setPreSaleSendGoodsTime(String preSaleSendGoodsTime) {
        this.preSaleSendGoodsTime = preSaleSendGoodsTime;
    }

    public int getPromiseSendGoodsTime() {
        return promiseSendGoodsTime;
    }

    public void setPromiseSendGoodsTime(int promiseSendGoodsTime) {
        this.promiseSendGoodsTime = promiseSendGoodsTime;
    }

    /**
     * An int code, distinct from the boolean isControlAreaSales and the int isControlAreaGoods.
     * controlAreaDesc is read independently of all three.
     */
    public int getIsControlArea() {
        return isControlArea;
    }

    public void setIsControlArea(int isControlArea) {
        this.isControlArea = isControlArea;
    }

    public String getControlAreaDesc() {
        return controlAreaDesc;
    }

    public void setControlAreaDesc(String controlAreaDesc) {
        this.controlAreaDesc = controlAreaDesc;
    }

    /**
     * These five fields are read independently. The label, icon and texts may be null whatever
     * returnCoinLabelType holds.
     */
    private String returnCoinLabel;//返利名称
    private String returnCoinLabelIcon;//返利图标
    private String returnCoinRule;//返利描述
    private String returnCoinRuleText;//返利追加文字
    private int returnCoinLabelType; //是否显示

    /**
     * 是否显示自营价格
     */
    private int  isShowSelfSeller;

    /**
     * An int code read as received. Nothing here ties it to isSelfSupport.
     */
    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    /**
     * Returns the price text as stored. Nothing here checks specialAreaStatus before returning it.
     */
    public String getSpecialAreaPrice() {
        return specialAreaPrice;
    }

    public void setSpecialAreaPrice(String specialAreaPrice) {
        this.specialAreaPrice = specialAreaPrice;
    }

    public int getSpecialAreaStatus() {
        return specialAreaStatus;
    }

    public void setSpecialAreaStatus(int specialAreaStatus) {
        this.specialAreaStatus = specialAreaStatus;
    }

    //服务标签
    public static class ServiceLabelsDTO implements Serializable {

        /**
         * Gson binds the field name "psId", while the accessors are spelled getPSId and setPSId.
         */
        private int psId;
        private String title;
        /**
         * An ordering value stored as received. Nothing in this class sorts serviceLabels by it.
         */
        private int sort;

        public int getPSId() {
            return psId;
        }

        public void setPSId(int PSId) {
            this.psId = PSId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Same field set as AfterSalesTemplateDTO, filled from the xbAfterSalesTemplate key.
     */
    public static class XbAfterSalesTemplateBean implements Serializable {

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

    /**
     * An id, an activity tag, install text and rule text. The text fields can be null regardless
     * of the tag.
     */
    public static class NewspaperLoadingCoinBean implements Serializable {

        private int id;
        private int activityTag;
        private String installDesc;
        private String ruleDetail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(int activityTag) {
            this.activityTag = activityTag;
        }

        public String getInstallDesc() {
            return installDesc;
        }

        public void setInstallDesc(String installDesc) {
            this.installDesc = installDesc;
        }

        public String getRuleDetail() {
            return ruleDetail;
        }

        public void setRuleDetail(String ruleDetail) {
            this.ruleDetail = ruleDetail;
        }
    }

    /**
     * Both ladder and price are text, so any range or amount they hold must be parsed by whoever
     * reads them.
     */
    public static class ResGetShopImpowerProduceMatrixPriceDTO implements Serializable {

        private String ladder;
        private String price;

        public String getLadder() {
            return ladder;
        }

        public void setLadder(String ladder) {
            this.ladder = ladder;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One price tier, with integer count bounds and a text price. Nothing here checks that
     * proCountMin is at most proCountMax, or that tiers do not overlap, and nothing picks the tier
     * for a given quantity.
     */
    public static class MatrixPriceListBean implements Serializable {

        private int proCountMax;
        private int proCountMin;
        private int proId;
        private int proCount;
        private String proPrice;

        public int getProCountMax() {
            return proCountMax;
        }

        public void setProCountMax(int proCountMax) {
            this.proCountMax = proCountMax;
        }

        public int getProCountMin() {
            return proCountMin;
        }

        public void setProCountMin(int proCountMin) {
            this.proCountMin = proCountMin;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public int getProCount() {
            return proCount;
        }

        public void setProCount(int proCount) {
            this.proCount = proCount;
        }

        public String getProPrice() {
            return proPrice;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }
    }

    /**
     * Gson binds these fields by their exact names, so the JSON keys are "isCB", "cB_YHJ",
     * "cB_DSJ", "cB_BQ" and "isGJ". The accessors use other spellings, such as getcB_YHJ and
     * setCB.
     */
    public static class CbInfoDTO implements Serializable {

        private boolean isCB;
        private String cB_YHJ;
        private String cB_DSJ;
        private String cB_BQ;
        private boolean isGJ;

        public boolean isCB() {
            return isCB;
        }

        public void setCB(boolean CB) {
            isCB = CB;
        }

        public String getcB_YHJ() {
            return cB_YHJ;
        }

        public void setcB_YHJ(String cB_YHJ) {
            this.cB_YHJ = cB_YHJ;
        }

        public String getcB_DSJ() {
            return cB_DSJ;
        }

        public void setcB_DSJ(String cB_DSJ) {
            this.cB_DSJ = cB_DSJ;
        }

        public String getcB_BQ() {
            return cB_BQ;
        }

        public void setcB_BQ(String cB_BQ) {
            this.cB_BQ = cB_BQ;
        }

        public boolean isGJ() {
            return isGJ;
        }

        public void setGJ(boolean GJ) {
            isGJ = GJ;
        }
    }

    public static class YjhxGoodsGroupAreaDetailDTO implements Serializable {

        /**
         * The annotation reads the JSON key "standardCode" into a field named standardCodeX. Java
         * code reaches it only through getStandardCodeX, and it is independent of the outer
         * standardCode.
         */
        @SerializedName("standardCode")
        private String standardCodeX;
        @SerializedName("outerSkuCode")
        private String outerSkuCodeX;
        /**
         * Declared as List, and Gson fills it with an ArrayList. It is null when the key is
         * absent.
         */
        private List<GoodsAreaListDTO> goodsAreaList;

        public String getStandardCodeX() {
            return standardCodeX;
        }

        public void setStandardCodeX(String standardCodeX) {
            this.standardCodeX = standardCodeX;
        }

        public String getOuterSkuCodeX() {
            return outerSkuCodeX;
        }

        public void setOuterSkuCodeX(String outerSkuCodeX) {
            this.outerSkuCodeX = outerSkuCodeX;
        }

        public List<GoodsAreaListDTO> getGoodsAreaList() {
            return goodsAreaList;
        }

        public void setGoodsAreaList(List<GoodsAreaListDTO> goodsAreaList) {
            this.goodsAreaList = goodsAreaList;
        }

        /**
         * One area entry with a name and a declared price, both as text. Nothing here parses the
         * price.
         */
        public static class GoodsAreaListDTO implements Serializable {

            private String areaName;
            private String declaredPrice;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getDeclaredPrice() {
                return declaredPrice;
            }

            public void setDeclaredPrice(String declaredPrice) {
                this.declaredPrice = declaredPrice;
            }
        }
    }

}
