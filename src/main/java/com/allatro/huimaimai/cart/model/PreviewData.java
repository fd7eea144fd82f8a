/*
 * Holds the figures and lists for one order preview as plain mutable state: price totals kept as
 * strings, a flag for whether every item failed, and lists of addresses, logistics options, shop
 * rows with their items, usable and unusable coupons, and failed goods. Nothing is computed here;
 * each getter hands back a field and each setter overwrites it, so the values are only as
 * consistent as whoever fills them. Some getters turn null into an empty string or a fresh empty
 * list so display code can read them without null checks, while the rest return null as is. The
 * nested classes form a tree: shop rows carry their product items, which carry their own gifts,
 * while the coupon, address, logistics and failure rows sit beside them.
 */
package com.allatro.huimaimai.cart.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder. It does not implement Serializable; among the nested types, only the coupon
 * and logistics rows do.
 */
public class PreviewData {

  /**
   * Price totals are strings, so any arithmetic on them needs parsing by the caller, and the
   * getter returns null until a value is set.
   */
  private String total;//原价
  /**
   * transFeeTotal, depositTotalMoney and finalTotal are public and also have accessors, so a
   * direct field write and a setter call change the same value; searching only for setter calls
   * will miss direct writes.
   */
  public String transFeeTotal;
  public String depositTotalMoney;//超预付金总金额
  public String finalTotal;//折后价
  /**
   * Unlike ShopDetailsBean.getDiscount, the getter for this outer discount returns null when unset
   * rather than an empty string.
   */
  private String discount;//优惠金额
  private int isSelfSupport;
  /**
   * Held as a string at this level, while ShopDetailsBean keeps its own discountCoupon as a float,
   * so moving a value between the two needs a conversion.
   */
  private String discountCoupon;
  /**
   * The getters for this list and the other outer lists return the stored object itself, so edits
   * to a returned list change this preview; only shopDetails has a null fallback, and the rest
   * return null when unset.
   */
  private List<AddressListBean> addressList;
  private List<LogisticsListBean> logisticsList;
  /**
   * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; couponList
   * and noCouponList follow the same rule.
   */
  private ArrayList<ShopDetailsBean> shopDetails;
  private ArrayList<CouponListBean> couponList;//可用
  /**
   * Both coupon lists hold the same row type, and no field on a CouponListBean records which list
   * it belongs to, so moving a coupon means removing it from one list and adding it to the other.
   */
  private ArrayList<CouponListBean> noCouponList;//不可用
  /**
   * Failed goods rows carry display text such as name, image and cause, while removeFailureInfo
   * rows carry only ids, counts and types; the two lists are separate and nothing here keeps them
   * aligned.
   */
  private List<FailureGoodsListBean> failureGoodsList;

  private List<RemoveFailureInfoBean> removeFailureInfo;

  /**
   * An int reads 0 until set, so an unset value behaves as the case that is not 1 under the rule
   * in the comment.
   */
  private int allGoodsFailure;//==1代表所有商品失效
  /**
   * Public with no getter or setter, so it is used only as a field; it is separate from the
   * proType fields on ShopDetailsBean, ProListBean and RemoveFailureInfoBean.
   */
  public int proType;//判断是预存款

  /**
   * Accessed through isHHD and setHHD; there is no getIsHHD, so callers must use the is-prefixed
   * name.
   */
  private boolean isHHD;
  private boolean isSelected;
  /**
   * Accessed as getHBCount and setHBCount, and it reads 0 until set.
   */
  private int hBCount;
  /**
   * totalReturnCoinText and returnCoinLabel also exist on ShopDetailsBean; the two levels hold
   * independent values, and nothing here sums or copies the shop values upward.
   */
  private String totalReturnCoinText;
  private String returnCoinLabel;
  private String shopName;
  private String shopAttrTypeName;
  private boolean canMessage;//是否可以购买
  private String newspaperLoadingTipsContent;//报纸广告投放 加载新页面提示

  public boolean isCanMessage() {
    return canMessage;
  }

  public void setCanMessage(boolean canMessage) {
    this.canMessage = canMessage;
  }

  public String getNewspaperLoadingTipsContent() {
    return newspaperLoadingTipsContent;
  }

  public void setNewspaperLoadingTipsContent(String newspaperLoadingTipsContent) {
    this.newspaperLoadingTipsContent = newspaperLoadingTipsContent;
  }

  public String getDepositTotalMoney() {
    return depositTotalMoney;
  }

  public void setDepositTotalMoney(String depositTotalMoney) {
    this.depositTotalMoney = depositTotalMoney;
  }

  public ArrayList<CouponListBean> getNoCouponList() {
    return noCouponList;
  }

  public void setNoCouponList(ArrayList<CouponListBean> noCouponList) {
    this.noCouponList = noCouponList;
  }

  public boolean isHHD() {
    return isHHD;
  }

  public void setHHD(boolean HHD) {
    isHHD = HHD;
  }

  public String getShopName() {
    // Null falls back to an empty string so the name can be shown directly; for example, an unset
    // name gives "" and "A" gives "A". A null name and an empty name therefore look the same to
    // callers.
    return shopName == null ? "" : shopName;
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

  public ArrayList<ShopDetailsBean> getShopDetails() {
    // When no list was set, each call builds a new empty ArrayList and does not store it, so items
    // added to that list are lost; attach a list with setShopDetails first. Once a list is set,
    // the same instance is returned and edits to it change this preview.
    return shopDetails == null ? new ArrayList<ShopDetailsBean>() : shopDetails;
  }

  public void setShopDetails(ArrayList<ShopDetailsBean> shopDetails) {
    this.shopDetails = shopDetails;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public int getHBCount() {
    return hBCount;
  }

  public void setHBCount(int HBCount) {
    hBCount = HBCount;
  }

  public String getTotalReturnCoinText() {
    return totalReturnCoinText;
  }

  public void setTotalReturnCoinText(String totalReturnCoinText) {
    this.totalReturnCoinText = totalReturnCoinText;
  }

  public String getReturnCoinLabel() {
    return returnCoinLabel;
  }

  public void setReturnCoinLabel(String returnCoinLabel) {
    this.returnCoinLabel = returnCoinLabel;
  }

  public String getTotal() {
    return total;
  }

  public void setTotal(String total) {
    this.total = total;
  }

  public String getFinalTotal() {
    return finalTotal;
  }

  public void setFinalTotal(String finalTotal) {
    this.finalTotal = finalTotal;
  }

  public String getTransFeeTotal() {
    return transFeeTotal;
  }

  public void setTransFeeTotal(String transFeeTotal) {
    this.transFeeTotal = transFeeTotal;
  }

  public String getDiscount() {
    return discount;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public int getIsSelfSupport() {
    return isSelfSupport;
  }

  public void setIsSelfSupport(int isSelfSupport) {
    this.isSelfSupport = isSelfSupport;
  }

  public List<FailureGoodsListBean> getFailureGoodsList() {
    return failureGoodsList;
  }

  public void setFailureGoodsList(List<FailureGoodsListBean> failureGoodsList) {
    this.failureGoodsList = failureGoodsList;
  }

  public ArrayList<CouponListBean> getCouponList() {
    // Returns null when no coupon list was set, so callers that iterate must check for null,
    // unlike getShopDetails.
    return couponList;
  }

  public void setCouponList(ArrayList<CouponListBean> couponList) {
    this.couponList = couponList;
  }

  public String getDiscountCoupon() {
    return discountCoupon;
  }

  public void setDiscountCoupon(String discountCoupon) {
    this.discountCoupon = discountCoupon;
  }

  public List<RemoveFailureInfoBean> getRemoveFailureInfo() {
    return removeFailureInfo;
  }

  public void setRemoveFailureInfo(List<RemoveFailureInfoBean> removeFailureInfo) {
    this.removeFailureInfo = removeFailureInfo;
  }

  public List<AddressListBean> getAddressList() {
    return addressList;
  }

  public void setAddressList(List<AddressListBean> addressList) {
    this.addressList = addressList;
  }

  public List<LogisticsListBean> getLogisticsList() {
    return logisticsList;
  }

  public void setLogisticsList(List<LogisticsListBean> logisticsList) {
    this.logisticsList = logisticsList;
  }

  public int getAllGoodsFailure() {
    return allGoodsFailure;
  }

  public void setAllGoodsFailure(int allGoodsFailure) {
    // The value is stored as given; no check limits it to the codes named in the field comment.
    this.allGoodsFailure = allGoodsFailure;
  }

  /**
   * One logistics option made of an int id and a display name. It implements Serializable without
   * a declared serialVersionUID, so Java computes one from the class shape, and adding or removing
   * fields changes that value.
   */
  public static class LogisticsListBean implements Serializable {

    private int id;
    private String logisticsName;

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getLogisticsName() {
      return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
      this.logisticsName = logisticsName;
    }
  }

  /**
   * One address row. detailsAddress, detailsAddress2 and areaMergerName are independent strings,
   * and no getter joins them. isDefault is an int that reads 0 until set.
   */
  public static class AddressListBean {
    private String detailsAddress2;
    private String areaMergerName;

    public String getAreaMergerName() {
      return areaMergerName;
    }

    public void setAreaMergerName(String areaMergerName) {
      this.areaMergerName = areaMergerName;
    }

    public String getDetailsAddress2() {
      return detailsAddress2;
    }

    public void setDetailsAddress2(String detailsAddress2) {
      this.detailsAddress2 = detailsAddress2;
    }

    private int id;
    private String name;
    private int isDefault;
    private String phone;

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

    public int getIsDefault() {
      return isDefault;
    }

    public void setIsDefault(int isDefault) {
      this.isDefault = isDefault;
    }

    public String getPhone() {
      return phone;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public String getDetailsAddress() {
      return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
      this.detailsAddress = detailsAddress;
    }

    private String detailsAddress;
  }

  /**
   * One coupon row, used by both the usable and unusable coupon lists. Flag types are mixed:
   * isSelected and isAllowUseMany are strings, couponType, storeType and lssuingPlatform are ints,
   * and discount is a boxed Float. Because the class implements Serializable, every non-transient
   * field must be serializable too; all of them here are strings, primitives or Float.
   */
  public static class CouponListBean implements Serializable {
    private int storeType;
    private String supperShopName;

    public String getCouponName() {
      return couponName;
    }

    public void setCouponName(String couponName) {
      this.couponName = couponName;
    }

    public String getCouponDiscountContent() {
      return couponDiscountContent;
    }

    public void setCouponDiscountContent(String couponDiscountContent) {
      this.couponDiscountContent = couponDiscountContent;
    }

    public String getCouponDiscountUseCondition() {
      return couponDiscountUseCondition;
    }

    public void setCouponDiscountUseCondition(String couponDiscountUseCondition) {
      this.couponDiscountUseCondition = couponDiscountUseCondition;
    }

    public int getCouponType() {
      return couponType;
    }

    public void setCouponType(int couponType) {
      this.couponType = couponType;
    }

    /**
     * The validity window is kept as two unparsed strings, and nothing in this class checks that
     * the start comes before the end.
     */
    public String getUseEndDateTime() {
      return useEndDateTime;
    }

    public void setUseEndDateTime(String useEndDateTime) {
      this.useEndDateTime = useEndDateTime;
    }

    public String getUseStartDateTime() {
      return useStartDateTime;
    }

    public void setUseStartDateTime(String useStartDateTime) {
      this.useStartDateTime = useStartDateTime;
    }

    private String couponName;
    private String couponDiscountContent;
    private String couponDiscountUseCondition;
    private int couponType;

    public int getLssuingPlatform() {
      return lssuingPlatform;
    }

    public void setLssuingPlatform(int lssuingPlatform) {
      this.lssuingPlatform = lssuingPlatform;
    }

    public String getSupperShopName() {
      return supperShopName;
    }

    public void setSupperShopName(String supperShopName) {
      this.supperShopName = supperShopName;
    }

    public int getStoreType() {
      return storeType;
    }

    public void setStoreType(int storeType) {
      this.storeType = storeType;
    }

    private String useEndDateTime;//有效期
    private String useStartDateTime;//有效期
    private int lssuingPlatform;//优惠券来源 0注册送 1线下发 2商品购买后发放
    private String cId;
    private String couponCode;
    private String crrId;
    /**
     * A boxed Float that stays null until set; unboxing it into a float while it is still null
     * throws NullPointerException.
     */
    private Float discount;
    /**
     * Held as a string rather than an int, so a level comparison needs Integer.parseInt first, and
     * parseInt throws on null or non-numeric text.
     */
    private String isAllowUseMany;//(0: 否,1到10代表1级到10级)
    /**
     * Since this is a String, compare with "1".equals(value) rather than ==; written that way, a
     * null value counts as not selected.
     */
    private String isSelected;//1选中,0不选中

    public String getTitleName() {
      return titleName;
    }

    public void setTitleName(String titleName) {
      this.titleName = titleName;
    }

    public String getRemark() {
      return remark;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public String getLabelBgImage() {
      return labelBgImage;
    }

    public void setLabelBgImage(String labelBgImage) {
      this.labelBgImage = labelBgImage;
    }

    public String getLeftBgImage() {
      return leftBgImage;
    }

    public void setLeftBgImage(String leftBgImage) {
      this.leftBgImage = leftBgImage;
    }

    public String getRightBgImage() {
      return rightBgImage;
    }

    public void setRightBgImage(String rightBgImage) {
      this.rightBgImage = rightBgImage;
    }

    public String getButtonFtColor() {
      return buttonFtColor;
    }

    public void setButtonFtColor(String buttonFtColor) {
      this.buttonFtColor = buttonFtColor;
    }

    /**
     * Display strings for the coupon card, returned exactly as stored with no null fallback.
     */
    private String titleName;
    private String remark;
    private String labelBgImage;
    private String leftBgImage;
    private String rightBgImage;
    private String buttonFtColor;

    /**
     * The accessor names getCId/setCId and getCRRId/setCRRId differ from the field names cId and
     * crrId, so a search by field name will not find these methods.
     */
    public String getCId() {
      return cId;
    }

    public void setCId(String CId) {
      this.cId = CId;
    }

    public String getCRRId() {
      return crrId;
    }

    public void setCRRId(String CRRId) {
      this.crrId = CRRId;
    }

    public String getCouponCode() {
      return couponCode;
    }

    public void setCouponCode(String couponCode) {
      this.couponCode = couponCode;
    }

    public Float getDiscount() {
      return discount;
    }

    public void setDiscount(Float discount) {
      this.discount = discount;
    }

    public String getIsAllowUseMany() {
      return isAllowUseMany;
    }

    public void setIsAllowUseMany(String isAllowUseMany) {
      this.isAllowUseMany = isAllowUseMany;
    }

    public String getIsSelected() {
      return isSelected;
    }

    public void setIsSelected(String isSelected) {
      this.isSelected = isSelected;
    }
  }

  /**
   * Identifies a failed cart line by product id, buy count, type and taocanId. All four are ints
   * that read 0 until set, and the row holds no text, unlike FailureGoodsListBean. ShopDetailsBean
   * has int fields with the same four names, so values can be copied across field by field.
   */
  public static class RemoveFailureInfoBean {
    private int proId;
    private int buyCount;
    private int proType;
    private int taocanId;

    public int getProId() {
      return proId;
    }

    public void setProId(int proId) {
      this.proId = proId;
    }

    public int getBuyCount() {
      return buyCount;
    }

    public void setBuyCount(int buyCount) {
      this.buyCount = buyCount;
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
  }

  /**
   * One failed goods line with its display data. The getter here returns null for an unset
   * failureCause, whereas ShopDetailsBean.getFailureCause returns an empty string.
   */
  public static class FailureGoodsListBean {

    private int proId;
    private String proName;
    private String proImage;
    private int proCount;
    private String failureCause;
    /**
     * Because an int defaults to 0, a row whose value was never set reads as the 0 case in the
     * list below rather than as absent.
     */
    private int isControlAreaFailure;//1 - 售卖区域控制,公告持有区域一致
    //0 - 售卖区域控制，公告持有区域不一致
    //2 - 售卖区域控制开关关闭
    //3 - 售卖区域控制，不在服务范围

    public int getIsControlAreaFailure() {
      return isControlAreaFailure;
    }

    public void setIsControlAreaFailure(int isControlAreaFailure) {
      this.isControlAreaFailure = isControlAreaFailure;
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

    public String getProImage() {
      return proImage;
    }

    public void setProImage(String proImage) {
      this.proImage = proImage;
    }

    public int getProCount() {
      return proCount;
    }

    public void setProCount(int proCount) {
      this.proCount = proCount;
    }

    public String getFailureCause() {
      return failureCause;
    }

    public void setFailureCause(String failureCause) {
      this.failureCause = failureCause;
    }
  }

  /**
   * One row inside a shop, holding a single product's fields together with group data: activity
   * labels, sale-area limits, tiered reductions, sample subsidy, newspaper options and a list of
   * ProListBean items. Some fields are public and some are private with accessors, so both styles
   * of access exist on one object. The string getters for title, ruleDesc, failureCause, proPrice,
   * discount, proImage, proName and proSpec return an empty string for null. getProList and
   * getGifts return a fresh empty list that is not stored.
   */
  public static class ShopDetailsBean {
//    是否参与活动
    public int isPackageActivity;//套餐活动标识: 值为1时活动区域显示"[套餐]活动名称:活动标签", 优惠金额显示0
    public int packgeType;//包邮标识 1包邮
    /**
     * These activity strings are public fields with no accessors and stay null until assigned.
     */
    public String packageActivityId;//活动id
    public String packageActivityName;//活动名称
    public String packageActivityLabel;//活动标签

    private int isFreeTransFee;//1-免邮

    private String title;
    private String ruleDesc;//运营标签
    /**
     * Unlike the field of the same name on FailureGoodsListBean, no code list is given for it
     * here; it is stored and returned unchanged.
     */
    private int isControlAreaFailure;

    //售卖区域控制
    private int controlQuantityType;//配货类型 0-均购 1-包配
    private int controlQuantity;//售卖数量
    private String controlAreaDesc;//"售卖区域满足上限售卖数量：仅配送给xxx（区名）和xxx（区名）,您可以取消订单或修改收货地址；";

    /**
     * Both lists may stay null internally; their getters hide that by returning a new empty
     * ArrayList each call, so additions to that list are not kept unless a list is set first.
     */
    private List<ProListBean> proList;
    private List<GiftsBean> gifts;
    /**
     * A string, unlike the float discountCoupon and the double couponAmount; its getter maps null
     * to an empty string.
     */
    private String discount;

    /**
     * Accessed through isAdd and setAdd.
     */
    private boolean isAdd;//是否集团会员
    private int activityType;
    private int isImpower;

    private int proSaleType;//活动类型

    private boolean isControlAreaSales;//是否是售卖区域控制

    private int pieceOfNum;//商品箱规

    private boolean isShowReturnCashCustomLabel;
    private int promiseSendGoodsTime;//承诺几小时发货
    private String latestsendTime;//最晚送达时间

    public int getSampleActivityId() {
      return sampleActivityId;
    }

    public void setSampleActivityId(int sampleActivityId) {
      this.sampleActivityId = sampleActivityId;
    }

    public double getSampleSubsidyMoney() {
      return sampleSubsidyMoney;
    }

    public void setSampleSubsidyMoney(double sampleSubsidyMoney) {
      this.sampleSubsidyMoney = sampleSubsidyMoney;
    }

    public int getSubsidyType() {
      return subsidyType;
    }

    public void setSubsidyType(int subsidyType) {
      this.subsidyType = subsidyType;
    }

    public int getSampleBatch() {
      return sampleBatch;
    }

    public void setSampleBatch(int sampleBatch) {
      this.sampleBatch = sampleBatch;
    }

    private int sampleBatch;//是否是试用商品 0不是  1是 2是并存在补贴商品
    /**
     * How this number is read depends on subsidyType. For example, the same 10.0 is a ratio when
     * subsidyType is 0 and an amount when it is 1; nothing in this class applies it to a price.
     */
    private double sampleSubsidyMoney;//补贴金额
    private int subsidyType;//0比例1金额
    private int sampleActivityId;//活动ID

    /**
     * A double kept apart from the float discountCoupon below and from the string discountCoupon
     * on PreviewData; nothing here keeps the three in step.
     */
    private double couponAmount;

    public double getCouponAmount() {
      return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
      this.couponAmount = couponAmount;
    }

    public String getReturnCoinLabel() {
      return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
      this.returnCoinLabel = returnCoinLabel;
    }

    public String getReturnCashCustomLabel() {
      return returnCashCustomLabel;
    }

    public void setReturnCashCustomLabel(String returnCashCustomLabel) {
      this.returnCashCustomLabel = returnCashCustomLabel;
    }

    public boolean isShowReturnCashCustomLabel() {
      return isShowReturnCashCustomLabel;
    }

    public void setShowReturnCashCustomLabel(boolean showReturnCashCustomLabel) {
      isShowReturnCashCustomLabel = showReturnCashCustomLabel;
    }

    public String getTotalReturnCoinText() {
      return totalReturnCoinText;
    }

    public void setTotalReturnCoinText(String totalReturnCoinText) {
      this.totalReturnCoinText = totalReturnCoinText;
    }

    /**返回优惠券====*/
    private String returnCashCustomLabel;//优惠券了
    private String returnCoinLabel;//返鼓励金了
    private String totalReturnCoinText;//总共返鼓励金4.25鼓励金

    public String getLatestsendTime() {
      return latestsendTime;
    }

    public void setLatestsendTime(String latestsendTime) {
      this.latestsendTime = latestsendTime;
    }

    public int getPromiseSendGoodsTime() {
      return promiseSendGoodsTime;
    }

    public void setPromiseSendGoodsTime(int promiseSendGoodsTime) {
      this.promiseSendGoodsTime = promiseSendGoodsTime;
    }

    private int time;
    private int day;
    /**
     * The shop row's own selection flag. Setting it does not touch the isSelected flag of any
     * ProListBean in proList, because each flag is set on its own.
     */
    private boolean isSelected;

    public int getDay() {
      return day;
    }

    public void setDay(int day) {
      this.day = day;
    }

    public int getTime() {
      return time;
    }

    public void setTime(int time) {
      this.time = time;
    }

    /**
     * A float here, while PreviewData holds a String under the same name.
     */
    private float discountCoupon;
    private int yanType;//是否是燕窝类 0否 其它是 2-预存款
    private int cartId;
    public float getDiscountCoupon() {
      return discountCoupon;
    }

    public void setDiscountCoupon(float discountCoupon) {
      this.discountCoupon = discountCoupon;
    }

    public int getActivityType() {
      return activityType;
    }

    public void setActivityType(int activityType) {
      this.activityType = activityType;
    }

    public int getHspId() {
      return hspId;
    }

    public void setHspId(int hspId) {
      this.hspId = hspId;
    }

    public int getIsImpower() {
      return isImpower;
    }

    public void setIsImpower(int isImpower) {
      this.isImpower = isImpower;
    }

    public int getProSaleType() {
      return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
      this.proSaleType = proSaleType;
    }

    public boolean isControlAreaSales() {
      return isControlAreaSales;
    }

    public void setControlAreaSales(boolean controlAreaSales) {
      isControlAreaSales = controlAreaSales;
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

    public String getControlAreaDesc() {
      return controlAreaDesc;
    }

    public void setControlAreaDesc(String controlAreaDesc) {
      this.controlAreaDesc = controlAreaDesc;
    }

    public int getPackgeType() {
      return packgeType;
    }

    public void setPackgeType(int packgeType) {
      this.packgeType = packgeType;
    }

    public int getIsControlAreaFailure() {
      return isControlAreaFailure;
    }

    public void setIsControlAreaFailure(int isControlAreaFailure) {
      this.isControlAreaFailure = isControlAreaFailure;
    }

    public int getPieceOfNum() {
      return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
      this.pieceOfNum = pieceOfNum;
    }

    private String linkToolUrl;

    public String getLinkToolUrl() {
      return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
      this.linkToolUrl = linkToolUrl;
    }

    public int getIsFreeTransFee() {
      return isFreeTransFee;
    }

    public void setIsFreeTransFee(int isFreeTransFee) {
      this.isFreeTransFee = isFreeTransFee;
    }

    public int getShowType() {
      return showType;
    }

    public void setShowType(int showType) {
      this.showType = showType;
    }

    /**
     * showType: 1 运营标签  2 限时促销  3 阶梯价   5套餐活动
     * hspStartTime 套餐活动开始时间
     * hspEndTime 套餐活动结束时间
     */
    private int showType;
    private String hspStartTime;
    /**
     * Both activity times are unparsed strings returned as stored, with no null fallback and no
     * ordering check.
     */
    private String hspEndTime;

    public String getTitle() {
      // Returns an empty string for null, so an unset title and an empty title look the same to
      // callers.
      return title == null ? "" : title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getRuleDesc() {
      return ruleDesc == null ? "" : ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
      this.ruleDesc = ruleDesc;
    }

    /**
     * isFailure is an int that reads 0 until set, and failureCause is kept separately; nothing
     * here requires a cause when isFailure is set.
     */
    private int isFailure;
    private String failureCause;

    public int getIsFailure() {
      return isFailure;
    }

    public void setIsFailure(int isFailure) {
      this.isFailure = isFailure;
    }

    public String getFailureCause() {
      return failureCause == null ? "" : failureCause;
    }

    public void setFailureCause(String failureCause) {
      this.failureCause = failureCause;
    }

    private int proType;//0商品 1套餐
    /**
     * Kept as a string; getProPrice returns "" for null, so callers parsing it must handle the
     * empty case.
     */
    private String proPrice;
    private int buyCount;
    private int taocanId;

    public int getProType() {
      return proType;
    }

    public void setProType(int proType) {
      this.proType = proType;
    }

    public String getProPrice() {
      return proPrice == null ? "" : proPrice;
    }

    public void setProPrice(String proPrice) {
      this.proPrice = proPrice;
    }

    public int getBuyCount() {
      return buyCount;
    }

    public void setBuyCount(int buyCount) {
      this.buyCount = buyCount;
    }

    public int getTaocanId() {
      return taocanId;
    }

    public void setTaocanId(int taocanId) {
      this.taocanId = taocanId;
    }

    public String getDiscount() {
      return discount == null ? "" : discount;
    }

    public void setDiscount(String discount) {
      this.discount = discount;
    }

    /**
     * An int here, while ProListBean.hspId is a String, so comparing a shop row with its items
     * needs a conversion; for example, 497 here must be matched against "497" there.
     */
    private int hspId;//参加活动标签 套餐0, 换购497, 促销1, 返券10
    private int proId;
    private String proImage;
    private String proName;
    private String proSpec;
    /**
     * Both limits are ints that read 0 until set; nothing in this class checks buyCount against
     * them.
     */
    private int minimumBuy;
    private int oneDayMaxBuyNum;

    //    ================报纸广告投放=====================

    //报纸广告投放  安装模式：1、安装定位 2、夹报安装 3、其他 4、无
    private int newspaperInstallType;
    //报纸广告投放  提示文字
    private String newspaperShowMessage;

    private String newspaperTel;

    /**
     * Returned as stored, so the getter yields null when unset, unlike proList and gifts, which
     * fall back to empty lists.
     */
    private List<String> newspaperLoadingImages;

    public int getNewspaperInstallType() {
      return newspaperInstallType;
    }

    public void setNewspaperInstallType(int newspaperInstallType) {
      this.newspaperInstallType = newspaperInstallType;
    }

    public String getNewspaperShowMessage() {
      return newspaperShowMessage;
    }

    public void setNewspaperShowMessage(String newspaperShowMessage) {
      this.newspaperShowMessage = newspaperShowMessage;
    }

    public String getNewspaperTel() {
      return newspaperTel;
    }

    public void setNewspaperTel(String newspaperTel) {
      this.newspaperTel = newspaperTel;
    }

    public List<String> getNewspaperLoadingImages() {
      return newspaperLoadingImages;
    }

    public void setNewspaperLoadingImages(List<String> newspaperLoadingImages) {
      this.newspaperLoadingImages = newspaperLoadingImages;
    }
//    ================报纸广告投放=====================

    public int getMinimumBuy() {
      return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
      this.minimumBuy = minimumBuy;
    }

    public int getOneDayMaxBuyNum() {
      return oneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
      this.oneDayMaxBuyNum = oneDayMaxBuyNum;
    }

    /**
     * Nothing here ties isHaveGift to the gifts list, so the flag and the list contents are kept
     * consistent only by whoever sets them.
     */
    private int isHaveGift;

    public int getProId() {
      return proId;
    }

    public void setProId(int proId) {
      this.proId = proId;
    }

    public String getProImage() {
      return proImage == null ? "" : proImage;
    }

    public void setProImage(String proImage) {
      this.proImage = proImage;
    }

    public String getProName() {
      return proName == null ? "" : proName;
    }

    public void setProName(String proName) {
      this.proName = proName;
    }

    public String getProSpec() {
      return proSpec == null ? "" : proSpec;
    }

    public void setProSpec(String proSpec) {
      this.proSpec = proSpec;
    }

    public int getIsHaveGift() {
      return isHaveGift;
    }

    public void setIsHaveGift(int isHaveGift) {
      this.isHaveGift = isHaveGift;
    }

    public List<ProListBean> getProList() {
      // Each call with an unset proList builds a new empty list that is not stored, so two calls
      // return different objects.
      return proList == null ? new ArrayList<ProListBean>() : proList;
    }

    public void setProList(List<ProListBean> proList) {
      this.proList = proList;
    }

    public List<GiftsBean> getGifts() {
      // GiftsBean here is ShopDetailsBean.GiftsBean; the same null rule applies, with a fresh
      // unstored list returned for null.
      return gifts == null ? new ArrayList<GiftsBean>() : gifts;
    }

    public void setGifts(List<GiftsBean> gifts) {
      this.gifts = gifts;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }

    public boolean isAdd() {
      return isAdd;
    }

    public void setAdd(boolean add) {
      isAdd = add;
    }

    public int getYanType() {
      return yanType;
    }

    public void setYanType(int yanType) {
      this.yanType = yanType;
    }

    public int getCartId() {
      return cartId;
    }

    public void setCartId(int cartId) {
      this.cartId = cartId;
    }

    // 满减档位: 满 mjAmountN 减 mjDiscountN
    private int mjLevelType;
    /**
     * Five fixed tiers as separate float fields rather than a list, and an unset tier reads 0.0f.
     * Under the rule in the comment above, mjAmount1 = 100 and mjDiscount1 = 10 reads as 10 off
     * once 100 is reached. A float cannot hold values such as 0.1 exactly, so compare tier amounts
     * with care.
     */
    private float mjAmount1;
    private float mjDiscount1;
    private float mjAmount2;
    private float mjDiscount2;
    private float mjAmount3;
    private float mjDiscount3;
    private float mjAmount4;
    private float mjDiscount4;
    private float mjAmount5;
    private float mjDiscount5;

    public int getMjLevelType() {
      return mjLevelType;
    }

    public void setMjLevelType(int mjLevelType) {
      this.mjLevelType = mjLevelType;
    }

    public float getMjAmount1() {
      return mjAmount1;
    }

    public void setMjAmount1(float mjAmount1) {
      this.mjAmount1 = mjAmount1;
    }

    public float getMjDiscount1() {
      return mjDiscount1;
    }

    public void setMjDiscount1(float mjDiscount1) {
      this.mjDiscount1 = mjDiscount1;
    }

    public float getMjAmount2() {
      return mjAmount2;
    }

    public void setMjAmount2(float mjAmount2) {
      this.mjAmount2 = mjAmount2;
    }

    public float getMjDiscount2() {
      return mjDiscount2;
    }

    public void setMjDiscount2(float mjDiscount2) {
      this.mjDiscount2 = mjDiscount2;
    }

    public float getMjAmount3() {
      return mjAmount3;
    }

    public void setMjAmount3(float mjAmount3) {
      this.mjAmount3 = mjAmount3;
    }

    public float getMjDiscount3() {
      return mjDiscount3;
    }

    public void setMjDiscount3(float mjDiscount3) {
      this.mjDiscount3 = mjDiscount3;
    }

    public float getMjAmount4() {
      return mjAmount4;
    }

    public void setMjAmount4(float mjAmount4) {
      this.mjAmount4 = mjAmount4;
    }

    public float getMjDiscount4() {
      return mjDiscount4;
    }

    public void setMjDiscount4(float mjDiscount4) {
      this.mjDiscount4 = mjDiscount4;
    }

    public float getMjAmount5() {
      return mjAmount5;
    }

    public void setMjAmount5(float mjAmount5) {
      this.mjAmount5 = mjAmount5;
    }

    public float getMjDiscount5() {
      return mjDiscount5;
    }

    public void setMjDiscount5(float mjDiscount5) {
      this.mjDiscount5 = mjDiscount5;
    }

    public String getHspStartTime() {
      return hspStartTime;
    }

    public void setHspStartTime(String hspStartTime) {
      this.hspStartTime = hspStartTime;
    }

    public String getHspEndTime() {
      return hspEndTime;
    }

    public void setHspEndTime(String hspEndTime) {
      this.hspEndTime = hspEndTime;
    }

    /**
     * A gift line whose name and count are both strings, so a count such as "2" needs parsing
     * before arithmetic. ProListBean nests a second class with the same name and fields; the two
     * are distinct types, so a list of one cannot be passed where the other is expected.
     */
    public static class GiftsBean {
      /**
       * giftName : 黄瓜
       * giftCount : 2
       */
      private String giftName;
      private String giftCount;

      public String getGiftName() {
        return giftName;
      }

      public void setGiftName(String giftName) {
        this.giftName = giftName;
      }

      public String getGiftCount() {
        return giftCount;
      }

      public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
      }
    }

    /**
     * One item inside a shop row, repeating many of that row's fields with its own values. Inside
     * this class, the simple name GiftsBean resolves to ProListBean.GiftsBean, the nested class
     * below, not to ShopDetailsBean.GiftsBean.
     */
    public static class ProListBean {
      /**
       * A String here, unlike the int hspId on ShopDetailsBean.
       */
      private String hspId;//参与活动id
      private String setPrice;//套餐活动标签价格
      private int proId;
      private String proImage;
      private String proName;
      private String proSpec;
      private int buyCount;
      private int proType;
      private String proPrice;

      public String getProPrice1() {
        return proPrice1;
      }

      public void setProPrice1(String proPrice1) {
        this.proPrice1 = proPrice1;
      }

      /**
       * getProPrice maps null to "", but getProPrice1 returns this field as is, so it can be null.
       */
      private String proPrice1;//限时促销价格
      private int taocanId;
      private int minimumBuy;
      private int oneDayMaxBuyNum;
      private int isFailure;
      /**
       * Unlike the shop row, the getter here returns null for an unset cause, not an empty string.
       */
      private String failureCause;
      private int isHaveGift;
      /**
       * A list of ProListBean.GiftsBean; its getter returns a fresh empty list for null without
       * storing it.
       */
      private List<GiftsBean> gifts;
      private int yanType;//是否是燕窝类 0否 其它是 2-预存款
      private int proCount;
      private int cartId;
      private int pieceOfNum;//商品箱规
      private int isFreeTransFee;//1-免邮

      public int getIsControlAreaFailure() {
        return isControlAreaFailure;
      }

      public void setIsControlAreaFailure(int isControlAreaFailure) {
        this.isControlAreaFailure = isControlAreaFailure;
      }

      private int isControlAreaFailure;

      /**
       * Per-item selection, set independently of the shop row's isSelected.
       */
      private boolean isSelected;

      public String getSetPrice() {
        // Null maps to an empty string, so an unset package price cannot be told apart from an
        // empty one.
        return setPrice == null ? "" : setPrice;
      }

      public void setSetPrice(String setPrice) {
        this.setPrice = setPrice;
      }

      public String getHspId() {
        return hspId;
      }

      public void setHspId(String hspId) {
        this.hspId = hspId;
      }

      public int getIsFreeTransFee() {
        return isFreeTransFee;
      }

      public void setIsFreeTransFee(int isFreeTransFee) {
        this.isFreeTransFee = isFreeTransFee;
      }

      public int getProId() {
        return proId;
      }

      public void setProId(int proId) {
        this.proId = proId;
      }

      public String getProImage() {
        return proImage == null ? "" : proImage;
      }

      public void setProImage(String proImage) {
        this.proImage = proImage;
      }

      public String getProName() {
        return proName == null ? "" : proName;
      }

      public void setProName(String proName) {
        this.proName = proName;
      }

      public int getBuyCount() {
        return buyCount;
      }

      public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
      }

      public int getProType() {
        return proType;
      }

      public void setProType(int proType) {
        this.proType = proType;
      }

      public String getProPrice() {
        return proPrice == null ? "" : proPrice;
      }

      public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
      }

      public int getTaocanId() {
        return taocanId;
      }

      public void setTaocanId(int taocanId) {
        this.taocanId = taocanId;
      }

      public String getProSpec() {
        return proSpec == null ? "" : proSpec;
      }

      public void setProSpec(String proSpec) {
        this.proSpec = proSpec;
      }

      public int getMinimumBuy() {
        return minimumBuy;
      }

      public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
      }

      public int getOneDayMaxBuyNum() {
        return oneDayMaxBuyNum;
      }

      public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        this.oneDayMaxBuyNum = oneDayMaxBuyNum;
      }

      public int getIsFailure() {
        return isFailure;
      }

      public void setIsFailure(int isFailure) {
        this.isFailure = isFailure;
      }

      public String getFailureCause() {
        return failureCause;
      }

      public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
      }

      public int getIsHaveGift() {
        return isHaveGift;
      }

      public void setIsHaveGift(int isHaveGift) {
        this.isHaveGift = isHaveGift;
      }

      public List<GiftsBean> getGifts() {
        return gifts == null ? new ArrayList<GiftsBean>() : gifts;
      }

      public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
      }

      public boolean isSelected() {
        return isSelected;
      }

      public void setSelected(boolean selected) {
        isSelected = selected;
      }

      public int getYanType() {
        return yanType;
      }

      public void setYanType(int yanType) {
        this.yanType = yanType;
      }

      public int getProCount() {
        return proCount;
      }

      public void setProCount(int proCount) {
        this.proCount = proCount;
      }

      public int getCartId() {
        return cartId;
      }

      public void setCartId(int cartId) {
        this.cartId = cartId;
      }

      public int getPieceOfNum() {
        return pieceOfNum;
      }

      public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
      }

      /**
       * Same shape as ShopDetailsBean.GiftsBean but a separate type, so copying gifts between the
       * shop level and the item level means building new objects field by field.
       */
      public static class GiftsBean {
        /**
         * giftName : 黄瓜
         * giftCount : 2
         */
        private String giftName;
        private String giftCount;

        public String getGiftName() {
          return giftName;
        }

        public void setGiftName(String giftName) {
          this.giftName = giftName;
        }

        public String getGiftCount() {
          return giftCount;
        }

        public void setGiftCount(String giftCount) {
          this.giftCount = giftCount;
        }
      }
    }
  }

}
