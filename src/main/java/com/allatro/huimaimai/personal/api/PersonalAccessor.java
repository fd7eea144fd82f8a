/*
 * Holds the request paths for server endpoints as public static String fields, plus three
 * page-route strings, so other code names an endpoint by field instead of repeating a literal.
 * There are no methods and no instance state: every member is static and is read directly as
 * PersonalAccessor.Name. Each endpoint value is only a path that starts with a slash, with no
 * scheme, host or query string, so a caller must join it to a base address before sending a
 * request. None of the fields is final, so they are ordinary static variables rather than
 * compile-time constants, and any assignment changes the value for every later reader.
 */
package com.allatro.huimaimai.personal.api;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * nothing. All values live in static fields that are shared by all code using this class. Because
 * the fields are not compile-time constants, other classes do not get a copy inlined when they are
 * compiled; they read the current value at run time.
 */
public class PersonalAccessor {
    /**
     * The first three fields differ in form from every field after them. They have no leading
     * slash, they start with pages/, and their last segment repeats the folder before it
     * (moreProduct/moreProduct, index/index). They are page route strings, not server endpoint
     * paths, so they are not meant to be joined to the server base address like the values below.
     */
    public static String WX_SHARE_PATH_ACTIVITY = "pages/moreProduct/moreProduct";
    /**
     * This route has one more directory level than the other two
     * (pages/goods/goodsDetail/goodsDetail against pages/index/index). Code that splits these
     * routes into parts must not assume a fixed segment count.
     */
    public static String WX_SHARE_PATH_GOODSDETAIL = "pages/goods/goodsDetail/goodsDetail";
    public static String WX_SHARE_PATH_INDEX = "pages/index/index";

    /**
     * The server endpoint paths start here. Most begin with /newapi/, but the prefix appears in
     * several spellings in this class: /newapi, /newApi, /NewAPI and the separate /api. Every
     * string is kept exactly as written. When adding or comparing a path, copy the casing of its
     * neighbours rather than normalising it, because String.equals treats each spelling as a
     * different value.
     */
    public static String GetAreaInfoByWX = "/newapi/Address/GetAreaInfoByWX";//收货地址微信地址获取
    public static String GetSupplierNotice = "/newapi/SupplierShopBySeller/GetSupplierNotice";//APP获取通知
    /**
     * This is one of the few paths spelled with /newApi. A plain string comparison against a
     * /newapi path therefore never matches it, even when the controller and action look the same.
     */
    public static String GetIp = "/newApi/Authentication/GetIp";//获取ip
    public static String SendSmsCode = "/newapi/UserRegist/SendSmsCode";//发送验证码
    /**
     * This field sits under the same UserRegist controller as SendSmsCode and ChangePassword, and
     * each is a separate endpoint. The mixed capital S in ReSetPassword appears in both the field
     * name and the path, so a search for either spelling finds it.
     */
    public static String ReSetPassword = "/newapi/UserRegist/ReSetPassword";//重置登录密码接口
    /**
     * The QwyxGoods controller is not kept in one place. Its paths are spread through the class,
     * for example QueryQwyxGoods, QueryWorkBenchHxdGoodsOnOff, UpdateQwyxGoodsShareCount,
     * QueryHxdSetting and SetStatusQwyxGoods. Search by the controller segment to find every
     * related path before changing one.
     */
    public static String SetRecommendQwyxGoods = "/newapi/QwyxGoods/SetRecommendQwyxGoods";//修改商品推荐状态
    /**
     * The control-area paths use several distinct controllers: HmmControlAreaBrandRetailers here,
     * plus HmmControlAreaBrandGoodsControl, HmmControlAreaBrand and HmmControlArea further down. A
     * shared word in the field names does not mean a shared controller, so check the path itself
     * before grouping them.
     */
    public static String AddHmmControlAreaBrandRetailers = "/newapi/HmmControlAreaBrandRetailers/AddHmmControlAreaBrandRetailers";//提交申请加入商品区
    public static String GetChannelHSPSetting = "/newapi/System/GetChannelHSPSetting";//落地页获取渠道专项设置
    public static String CreateHelpActivityData = "/newapi/HelpActivity/CreateHelpActivityData";//助力页面获取数据
    /**
     * Despite its general name, this path is under the HelpActivity controller, not Order. The
     * order endpoints elsewhere in the class use an Order or order segment instead.
     */
    public static String QueryOrderInfo = "/newapi/HelpActivity/QueryOrderInfo";//活动判断是否符合条件
    public static String ToBeActivatedCoupon = "/newapi/HelpActivity/ToBeActivatedCoupon";//活动提交订单商品数据
    /**
     * This field belongs to the HelpActivity flow, but its path is under GoodsOR. Share-code paths
     * are spread across controllers: GoodsOR here and in GetNewShareCode, Authentication in
     * GetShareCode and GetHXDShareCode, and LiveStream in GetGetSharedCode.
     */
    public static String GetHelpActivityShareCode = "/newapi/GoodsOR/GetHelpActivityShareCode";//获取活动参加码股数
    public static String QueryHmmControlAreaBrandGoods = "/newapi/HmmControlAreaBrandGoodsControl/QueryHmmControlAreaBrandGoods";//查询我可引入商品（主品牌）
    /**
     * This path and GetSpecialAreaAuditListSuccess and IsSpecialDetails all sit under
     * SpecialAreaAudit. They are three separate endpoints, so each one needs its own change if
     * that controller moves.
     */
    public static String GetNewComerZoneAuditListSuccess = "/newapi/SpecialAreaAudit/GetNewComerZoneAuditListSuccess";//获取新人申请商品区记录
    public static String QueryRGoodsFocusOnListNew = "/newapi/GoodsFocus/QueryRGoodsFocusOnListNew";//商品区订单
    /**
     * This is the filter sibling of the path above. Several list endpoints come as a base path
     * plus a ...Filter path, for example RGetBoughtGoodsNewV2Filter, SearchFilter and
     * MobileGetActivityGoodsInfoFilter. Each pair is two independent fields, so editing one leaves
     * its sibling unchanged.
     */
    public static String QueryRGoodsFocusOnListNewFilter = "/newapi/GoodsFocus/QueryRGoodsFocusOnListNewFilter";//商品区订单(筛选)
    /**
     * This field has no note, unlike its neighbours. It shares the SpecialAreaAudit controller and
     * the ...ListSuccess ending with GetNewComerZoneAuditListSuccess, but its action name differs.
     */
    public static String GetSpecialAreaAuditListSuccess = "/newapi/SpecialAreaAudit/GetSpecialAreaAuditListSuccess";
    public static String GoodsFocusOnEdit = "/newapi/GoodsFocus/GoodsFocusOnEdit";//商品区弹窗
    public static String QueryHmmControlAreaBrandById = "/newapi/HmmControlAreaBrand/QueryHmmControlAreaBrandById";//查询商品申请加入后的状态
    public static String QueryHmmRetailersJoinInfo = "/newapi/HmmControlArea/QueryHmmRetailersJoinInfo";//如果是未申请的具体的商品加入区
    public static String QueryHmmControlAreaBrand = "/newapi/HmmControlArea/QueryHmmControlAreaBrand";//品牌加入区
    public static String QueryQuestionnaireInfo = "/newapi/Questionnaire/QueryQuestionnaireInfo";//判断是否填写区域调查问卷接口
    public static String GetDistributionCommissionOrderDetailList = "/newapi/Distribution/GetDistributionCommissionOrderDetailList";//取分销商下线订单详情列表
    public static String IsSpecialDetails = "/newapi/SpecialAreaAudit/IsSpecialDetails";//判断是否有专区商品
    public static String QueryQwyxGoodsToC = "/newapi/QwyxGoods/QueryQwyxGoodsToC";//查询批发商品区(原有)
    /**
     * The field name mentions QwyxGoods, but the path is under the JdhGoods controller. Do not
     * build it from the QwyxGoods prefix used by the paths on either side.
     */
    public static String CustomerGetQwyxGoodsDetails = "/newapi/JdhGoods/CustomerGetQwyxGoodsDetails";//查询商品详情
    public static String QueryQwyxGoods = "/newapi/QwyxGoods/QueryQwyxGoods";//查询商品区
    public static String QueryQwyxGoodsColumn = "/newapi/QwyxGoods/QueryQwyxGoodsColumn";//查询查询商品区固定专区
    /**
     * There is also a separate EsQueryQwyxGoodsYJHX path under the same controller. The two paths
     * differ only by the Es prefix on the action, so it is easy to pick the wrong field.
     */
    public static String QueryQwyxGoodsYJHX = "/newapi/QwyxGoods/QueryQwyxGoodsYJHX";//查询预计耗销商品区

    //优惠券
    public static String GetReceivedStatus = "/newapi/CouponOptimize/GetReceivedStatus";//查询优惠券是否可领取
    /**
     * The final segment ReceiveCoupon also ends the Memberlevel path held in
     * MemberlevelReceiveCoupon. Two fields in one class cannot share a name, so that field carries
     * the controller as a prefix, while the path here is under CouponOptimize.
     */
    public static String ReceiveCoupon = "/newapi/CouponOptimize/ReceiveCoupon";//优惠券领取
    /**
     * Coupon paths are split across several controllers: CouponOptimize here, HmmCoupon
     * (RGetHmmCouponList, GetOrderCouponList, RGetHmmCouponCanReceiveList), Coupon
     * (RHmmCouponExchangePromoCode), Order (CheckCoupon) and Memberlevel. The controller segment,
     * not the field name, tells them apart.
     */
    public static String QueryCouponList = "/newapi/CouponOptimize/QueryCouponList";//获取指定商品外的全平台优惠券

    //推手
    public static String RetailerUpPusherState = "/newapi/Pusher/RetailerUpPusherState";//判断是否已申请推手

    //获取平台的服务
    public static String GetSPUServices = "/newapi/SPU/GetSPUServices";

    //获取截图状态分享配置
    public static String GetHmmScreenCapture = "/newapi/System/GetHmmScreenCapture";//获取截图分享配置
    /**
     * This path is under Authentication, like GetShareCode and
     * GetZOLHMMDistributionActivityShareCode, even though its neighbours here deal with posters
     * and system settings.
     */
    public static String GetHXDShareCode = "/newapi/Authentication/GetHXDShareCode";//获取推广二维码
    /**
     * The field name and the path action are spelled identically, with the same doubled letters.
     * If one is renamed, renaming the other keeps a text search for the path landing on the right
     * field.
     */
    public static String GettPlatformThemeTemplateClassifyList = "/newapi/JdhPoster/GettPlatformThemeTemplateClassifyList";//推广海报主题分类
    public static String GetPlatformThemeTemplate = "/newapi/JdhPoster/GetPlatformThemeTemplate";//获取海报模版
    public static String GetHmmWatermarkSwitchConfig = "/newapi/System/GetHmmWatermarkSwitchConfig";//获取水印是否开启
    public static String AppGetFloorRecommendBySchemeId = "/newapi/HomePage/AppGetFloorRecommendBySchemeId";//首页分类商品获取
    public static String AppAccess = "/newapi/SupplierShopBySeller/AppAccess";//H5首页的分页
    public static String UserGetCategoryByPCode = "/newapi/Goods/UserGetCategoryByPCode";//所有分类
    /**
     * Two controller segments, HuiBi1 and HuiBi, both appear in this class and are different
     * paths. For example, GetHuiBiUserInfo and GetHuiBiUserInfoNew are under HuiBi1, while
     * GetHuiBiDetail and AppGetHBDtailsList are under HuiBi.
     */
    public static String GetMerchantBankAccountInfo = "/newapi/HuiBi1/GetMerchantBankAccountInfo";//查询发卡行信息
    /**
     * ZolPay paths use two spellings of the controller segment. This one and GetFqInformation use
     * ZolPay, while ZolPayForB2BAdvanceOrder and ZolPayForB2BOrder use a lowercase zolpay. Keep
     * each as written.
     */
    public static String ZolPayForB2BLockGoodOrder = "/newapi/ZolPay/ZolPayForB2BLockGoodOrder";//专区订单下单接口

    /**
     * This path is under Order, but its commission counterpart ClubGetDistributionOrderCommision
     * is under a lowercase order segment. The two paths therefore differ in more than their last
     * segment.
     */
    public static String ClubGetDistributionOrderList = "/newapi/Order/ClubGetDistributionOrderList";//(推客订单)
    /**
     * The YJHX-related paths do not share one controller. YJHX holds this one and its neighbours,
     * but SaveHxdWorkbanchAgreementYJHX and QueryQwyxGoodsYJHX are under QwyxGoods, and
     * QueryMaterialGoods is under LiveStream.
     */
    public static String QueryYJHXBrandList = "/newapi/YJHX/QueryYJHXBrandList";
    public static String QueryYJHXCategoryList = "/newapi/YJHX/QueryYJHXCategoryList";
    public static String GetEnterpriseAreaInfo = "/newapi/YJHX/GetEnterpriseAreaInfo";
    public static String SaveHxdWorkbanchAgreementYJHX = "/newapi/QwyxGoods/SaveHxdWorkbanchAgreementYJHX";
    public static String QueryMaterialGoods = "/newapi/LiveStream/QueryMaterialGoods";
    public static String QueryMaterialExpiredList = "/newapi/YJHX/QueryMaterialExpiredList";
    public static String GetRetailLifeCycle = "/newapi/RetailerLife/GetRetailLifeCycle";
    public static String ElasticSearchCount = "/newapi/Goods/ElasticSearchCount";//搜索结果数量
    public static String ElasticSearchListNew = "/newapi/Goods/ElasticSearchListNew";//搜索商品列表
    public static String ElasticSearchShopListNew = "/newapi/Goods/ElasticSearchShopListNew";//搜索店铺列表
    public static String ElasticAnalyzeList = "/newapi/Goods/ElasticAnalyzeList";//切词
    public static String GetShopByAnalyzeKey = "/newapi/Goods/GetShopByAnalyzeKey";//切词获取对应搜索条件
    public static String GetCondition = "/newapi/Goods/GetCondition";//获取搜索条件
    /**
     * This is a separate path from GetSystemConfig under the same System controller. They differ
     * only by the trailing 2 in both the field name and the action.
     */
    public static String GetSystemConfig2 = "/newapi/System/GetSystemConfig2";//获取系统配置
    public static String GetFqInformation = "/newapi/ZolPay/GetFqInformation";//获取信用卡分期信息
    public static String GetConditionByCategoryCode = "/newapi/Goods/GetConditionByCategoryCode";//根据一级分类获取搜索条件
    public static String GetRetailerWxUserIcon = "/newapi/UserInfo/GetRetailerWxUserIcon";//获取批发商微信头像和昵称
    public static String GetHxdWorkbenchNotification = "/newapi/HxdWorkbench/GetHxdWorkbenchNotification";//获取弹窗
    public static String GetHXDHighCommissions = "/newapi/HXDWorkTable/GetHXDHighCommissions";
    public static String BatchVerifyGoodsProType = "/newapi/Order/BatchVerifyGoodsProType";//（查批发商品是否可下单）
    public static String QueryMyReward = "/newapi/TaskManagement/QueryMyReward";
    public static String FinishTask = "/newapi/NewComerZone/FinishTask";
    public static String ToDoLogin = "/newapi/NewComerZone/ToDoLogin";
    /**
     * Every endpoint field named in upper snake case points under /api/ rather than /newapi/:
     * UPLOAD_FILES, MODIFY_USER_NAME, all the PAY_ fields, the TAX_TICKET_ fields and PAY_OFFLINE.
     * The reverse does not hold, because UploadOfflinePayProof and HMMLoginByScanQRCode are also
     * /api/ paths but use camel-case names.
     */
    public static String UPLOAD_FILES = "/api/UploadFile/UploadFiles";
    public static String ChangePassword = "/newapi/UserRegist/ChangePassword";
    /**
     * Workbench actions use two controllers: HxdWorkbench here (batch on/off, price-change delete,
     * notification) and HXDWorkTable (tabs, brands, sorting, custom lists). Check which one a new
     * workbench path belongs to before copying a neighbour's prefix.
     */
    public static String BatchOffHXDGoods = "/newapi/HxdWorkbench/BatchOffHXDGoods";
    public static String DelHXDGoodsPriceChange = "/newapi/HxdWorkbench/DelHXDGoodsPriceChange";
    public static String BatchOnHXDGoods = "/newapi/HxdWorkbench/BatchOnHXDGoods";
    /**
     * This path and GetValueByKey are both under System. The HXD infix in the action is the only
     * thing separating the two endpoints.
     */
    public static String GetHXDValueByKey = "/newapi/System/GetHXDValueByKey";
    public static String PGetHelpCenterListAndPaging = "/newapi/HelpCenter/PGetHelpCenterListAndPaging";
    public static String GetNewShareCode = "/newapi/GoodsOR/GetNewShareCode";
    public static String QueryWorkBenchHxdGoodsOnOff = "/newapi/QwyxGoods/QueryWorkBenchHxdGoodsOnOff";
    public static String SetHmmOrHxdSort = "/newapi/HXDWorkTable/SetHmmOrHxdSort";
    public static String GetBrandByReq = "/newapi/HXDWorkTable/GetBrandByReq";
    public static String GetCategorysByTabId = "/newapi/HXDWorkTable/GetCategorysByTabId";
    public static String GetTabSettings = "/newapi/HXDWorkTable/GetTabSettings";
    /**
     * Address paths are split by controller. The list, delete, edit and default-setting actions
     * are under UserInfo, while ChooseAddress, ParseAddress and GetAreaInfoByWX are under Address.
     */
    public static String GetUserAddressListById = "/newapi/UserInfo/GetUserAddressListById";
    /**
     * This field holds the Memberlevel counterpart of ReceiveCoupon. Its name gains the controller
     * prefix while the path's final segment stays ReceiveCoupon.
     */
    public static String MemberlevelReceiveCoupon = "/newapi/Memberlevel/ReceiveCoupon";
    public static String RGetHXDGoodsPriceData = "/newapi/B2bShop/RGetHXDGoodsPriceData";
    public static String UpdateQwyxGoodsShareCount = "/newapi/QwyxGoods/UpdateQwyxGoodsShareCount";
    public static String GetGoodsDetailsHXD = "/newapi/B2bShop/GetGoodsDetailsHXD";
    public static String GetAppIndexGoodsListInfo = "/newapi/B2bShop/GetAppIndexGoodsListInfo";
    public static String GetOrderExpressNewTotal = "/newapi/Order/GetOrderExpressNewTotal";
    public static String GetRetailerStatusBeforeAppIndex = "/newapi/UserInfo/GetRetailerStatusBeforeAppIndex";
    public static String CancelWithdrawApply = "/newapi/Distribution/CancelWithdrawApply";
    public static String RHmmCouponExchangePromoCode = "/newapi/Coupon/RHmmCouponExchangePromoCode";
    public static String ZolPayCheckB2BOrder = "/newapi/ZolPay/ZolPayCheckB2BOrder";
    public static String GetMemberlevelCenter = "/newapi/Memberlevel/GetMemberlevelCenter";
    public static String CheckUserInfo = "/newapi/Authentication/CheckUserInfo";
    public static String RGetShopCategoryLevel1 = "/newapi/ShopCategory/RGetShopCategoryLevel1";
    public static String GetSystemConfig = "/newapi/System/GetSystemConfig";
    public static String GetSaleRanks = "/newapi/Promoter/GetSaleRanks";
    public static String GetOrderExpressList = "/newapi/Order/GetOrderExpressList";
    public static String GetHFlashSales = "/newapi/HomePage/GetHFlashSales";
    public static String JDHClubGetAppIndexInfo = "/newapi/Club/JDHClubGetAppIndexInfo";
    public static String GetAppStockGoods = "/newapi/SpecialActivityByPlatform/GetAppStockGoods";
    public static String GetAppDiscountActivity = "/newapi/SpecialActivityByPlatform/GetAppDiscountActivity";
    public static String CheckCoupon = "/newapi/Order/CheckCoupon";
    /**
     * This is another /newApi spelling, which matches RHXDDataAnalysisFromBasePoint and
     * RHXDWorkbenchDataStatis. It does not match the /newapi used by the other UserRetailer path,
     * HmmAppRetailerGet.
     */
    public static String GetUserCustomerStatisticsData = "/newApi/UserRetailer/GetUserCustomerStatisticsData";
    public static String GetSaleRankTotal = "/newapi/Promoter/GetSaleRankTotal";
    /**
     * SmsAppRequestToken, further down, is a separate path under the same Authentication
     * controller. Its action name differs only by the Sms prefix.
     */
    public static String AppRequestToken = "/newapi/Authentication/AppRequestToken";
    public static String GenerateQCcode = "/newapi/Authentication/GenerateQCcode";
    public static String GetRetailerRole = "/newapi/Authentication/GetRetailerRole";
    public static String SetIsShowGrowImage = "/newapi/UserInfo/SetIsShowGrowImage";
    /**
     * The path's final segment is just BuyNow. The field name adds the controller, so it stays
     * unambiguous among the other short action names.
     */
    public static String BundlePurchaseBuyNow = "/newapi/BundlePurchase/BuyNow";
    public static String GetGuidePageAndClose = "/newapi/HXDWorkTable/GetGuidePageAndClose";
    public static String GetUserInfoFromAliRecognizeIdcard = "/newapi/UersRegistApp/GetUserInfoFromAliRecognizeIdcard";
    /**
     * This login path is under /api/Club. The logout path, HMMLoginOut, is under /newapi/Logout,
     * so the two do not share a prefix or controller.
     */
    public static String HMMLoginByScanQRCode = "/api/Club/HMMLoginByScanQRCode";
    public static String GetPromotersByClub = "/newapi/Promoter/GetPromotersByClub";
    public static String GetHuiBiUserInfo = "/newapi/HuiBi1/GetHuiBiUserInfo";
    public static String GetMobileAdvanceDetailsList = "/newapi/HuiBi/GetMobileAdvanceDetailsList";
    public static String GetMobileAdvanceDetail = "/newapi/HuiBi/GetMobileAdvanceDetail";
    public static String GetPostShopCategoryList = "/newapi/LiveStream/GetPostShopCategoryList";
    public static String ReceiveNewComerZoneTask = "/newapi/NewComerZone/ReceiveNewComerZoneTask";
    /**
     * This path uses a lowercase order segment. AdvanceOrderPreview, AdvanceOrderOrderCreate,
     * ROrderExtendCollectGoods, HmmOrderQuery and RConfirmGoods also use lowercase, while most
     * other Order paths use Order.
     */
    public static String ClubGetDistributionOrderCommision = "/newapi/order/ClubGetDistributionOrderCommision";
    public static String GetCategoryByIdAndType = "/newapi/ActivityDecoration/GetCategoryByIdAndType";
    public static String GetGoodsByCategoryId = "/newapi/ActivityDecoration/GetGoodsByCategoryId";
    public static String GetRecommendInfo = "/newapi/HXDWorkTable/GetRecommendInfo";
    public static String AppVersionCheck = "/newapi/System/AppVersionCheck";
    public static String GetGetSharedCode = "/newapi/LiveStream/GetGetSharedCode";
    public static String GetAPPMaterialsByProId = "/newapi/LiveStream/GetAPPMaterialsByProId";
    public static String GetPostGoodsCategoryList = "/newapi/LiveStream/GetPostGoodsCategoryList";
    public static String GetWXAShortLink = "/newapi/LiveStream/GetWXAShortLink";
    public static String GetLiveStreamList = "/newapi/LiveStream/GetLiveStreamList";
    public static String GetHotAreaByIdAndType = "/newapi/ActivityDecoration/GetHotAreaByIdAndType";
    public static String GetHomePageComponentByHomePageId = "/newapi/HomePage/GetHomePageComponentByHomePageId";
    /**
     * Page-decoration data comes from two controllers. HomePage serves
     * GetHomePageComponentByHomePageId, and ActivityDecoration serves this framework path together
     * with GetCategoryByIdAndType, GetGoodsByCategoryId and GetHotAreaByIdAndType.
     */
    public static String GetResActivityPageFrameworkByPageId = "/newapi/ActivityDecoration/GetResActivityPageFrameworkByPageId";
    public static String AdvancePersonalStats = "/newapi/HuiBi/AdvancePersonalStats";
    /**
     * The user's name is changed through /api/UserMng. The image and nickname changes,
     * ModifyUserImage and ModifyUserNickName, go through /newapi/UserInfo instead.
     */
    public static String MODIFY_USER_NAME = "/api/UserMng/ModifyUserName";
    public static String ModifyUserImage = "/newapi/UserInfo/ModifyUserImage";
    public static String CGetJdhPosterShopList = "/newapi/JdhPoster/CGetJdhPosterShopList";
    public static String PGetJdhPostGoodsList = "/newapi/JdhPoster/PGetJdhPostGoodsList";
    public static String GetOrderCouponList = "/newapi/HmmCoupon/GetOrderCouponList";
    /**
     * The payment paths come in pairs, one per payment channel, for normal orders, advance orders
     * and tax tickets. That makes six /api/ paths, and each channel's path is a separate field.
     */
    public static String PAY_ALI_PAY = "/api/Pay/PayAlipayNew";
    public static String PAY_WECHAT_PAY = "/api/Pay/PayWechatPayAppNew";
    public static String PAY_ADVANCE_WECHAT_PAY = "/api/Pay/PayAdvanceOrderForWechatAppPayNew";
    public static String PAY_ADVANCE_ALI_PAY = "/api/Pay/PayAdvanceOrderForAlipayNew";
    public static String TAX_TICKET_FOR_ALIPAY = "/api/OrderTaxTicket/TaxTicketForAlipay";
    public static String TAX_TICKET_FOR_WECHAT = "/api/OrderTaxTicket/TaxTicketForWechat";
    /**
     * Offline payment spans three /api/Pay paths: this one, UploadOfflinePayProof and
     * UploadOfflinePayProofBefore. Nothing in this class ties them together or sets an order in
     * which they are called.
     */
    public static String PAY_OFFLINE = "/api/Pay/PayOffline";
    public static String UploadOfflinePayProof = "/api/Pay/UploadOfflinePayProof";
    /**
     * The field name is not letter-for-letter the path action, which ends in AdvanceOrderCreate,
     * and the path uses the lowercase order segment. Search by field name rather than by path text
     * to find its uses.
     */
    public static String AdvanceOrderOrderCreate = "/newapi/order/AdvanceOrderCreate";
    public static String AdvanceOrderPreview = "/newapi/order/AdvanceOrderPreview";
    public static String QueryAdvanceGoodsList = "/newapi/AdvanceGoods/QueryAdvanceGoodsList";
    public static String QueryAdvanceCategory = "/newapi/AdvanceCategory/QueryAdvanceCategory";
    public static String PGetHmmHyflInfo = "/newapi/HomePage/PGetHmmHyflInfo";
    /**
     * HmmPay holds this path and MCheckPayForOrder, MPayForOrder and CloseMOrder. The similarly
     * named PayCheckMOrder and ZolPayForServiceFee are under ZolPay, so the M-order actions span
     * two controllers.
     */
    public static String HmmPayForOrder = "/newapi/HmmPay/HmmPayForOrder";
    public static String ImpowerDialogPushRecord = "/newapi/Impower/ImpowerDialogPushRecord";
    public static String PGetHmmAppAdvertsetting = "/newapi/HomePage/PGetHmmAppAdvertsetting";
    public static String QueryMaterialCategory = "/newapi/LiveStream/QueryMaterialCategory";
    public static String GetPayMethod = "/newapi/ZolPay/GetPayMethod";
    public static String GetHuiBiDetail = "/newapi/HuiBi/GetHuiBiDetail";
    public static String GetUserAddressList = "/newapi/UserInfo/GetUserAddressList";
    public static String DeleteUserAddressList = "/newapi/UserInfo/DeleteUserAddressList";
    public static String DeleteUserAddressBatch = "/newapi/UserInfo/DeleteUserAddressBatch";
    public static String GetUserAddressPageListApp = "/newapi/UserInfo/GetUserAddressPageListApp";
    public static String EidtUserAddressList = "/newapi/UserInfo/EidtUserAddressList";
    public static String SetDefaultUserAddressList = "/newapi/UserInfo/SetDefaultUserAddressList";
    public static String UpdateRatio = "/newapi/Promoter/UpdateRatio";
    public static String GetSummaryByClub = "/newapi/Promoter/GetSummaryByClub";
    public static String GetImpowerAppAreaManager = "/newapi/Impower/GetImpowerAppAreaManager";
    public static String MobileQueryImpowerProduceBrand = "/newapi/Impower/MobileQueryImpowerProduceBrand";
    public static String MobileQueryImpowerProduceType = "/newapi/Impower/MobileQueryImpowerProduceType";
    public static String MobileQueryResImpowerRetailers = "/newapi/Impower/MobileQueryResImpowerRetailers";
    public static String MobileQueryImpowerProduces = "/newapi/Impower/MobileQueryImpowerProduces";
    public static String GetPusherH5Version = "/newapi/System/GetPusherH5Version";
    /**
     * The field name and the path action are spelled differently in the letters after DeviceCode.
     * A text search for the path's spelling will not find this field.
     */
    public static String PGetUserDeviceCodelnfo = "/newapi/Misc/PGetUserDeviceCodeInfo";
    public static String GetCanApplyMoneyByUserSN = "/newapi/Distribution/GetCanApplyMoneyByUserSN";
    public static String ApplyMoney = "/newapi/Distribution/ApplyMoney";
    public static String UploadImformation = "/newapi/Distribution/UploadImformation";
    public static String CmbPaymentGrantAccessStatus = "/newapi/HuiBi1/CmbPaymentGrantAccessStatus";
    public static String GetBankList = "/newapi/HuiBi1/GetBankList";
    public static String QueryCommonBankList = "/newapi/Distribution/QueryCommonBankList";
    public static String ChooseAddress = "/newapi/Address/ChooseAddress";
    /**
     * ParseAddress and ChooseAddress share the Address controller with GetAreaInfoByWX. They are
     * the only address paths here that are not under UserInfo.
     */
    public static String ParseAddress = "/newapi/Address/ParseAddress";
    public static String QueryHmmControlAreaGoods = "/newapi/HmmControlArea/QueryHmmControlAreaGoods";
    public static String GetHotWordSearch = "/newapi/Goods/GetHotWordSearch";
    public static String EsQueryQwyxGoodsYJHX = "/newapi/QwyxGoods/EsQueryQwyxGoodsYJHX";
    public static String SearchWordAddModify = "/newapi/Search/SearchWordAddModify";
    public static String GetDefaultSearchList = "/newapi/Search/GetDefaultSearchList";
    public static String RGetPlatFormCustomerServiceConfig = "/newapi/System/RGetPlatFormCustomerServiceConfig";
    public static String QueryZOLHMMTaskManagement = "/newapi/TaskManagement/QueryZOLHMMTaskManagement";
    public static String GetSpecialAreaBackgroundDecoration = "/newapi/SpecialAreaBackgroundDecoration/GetSpecialAreaBackgroundDecoration";
    public static String RGetShopCategoryLevel23 = "/newapi/ShopCategory/RGetShopCategoryLevel23";
    public static String GetHelpCenterBannerList = "/newapi/HelpCenter/GetHelpCenterBannerList";
    public static String GetGiveYouGoodsNew = "/newapi/HomePage/GetGiveYouGoodsNew";
    public static String GetArticles = "/newapi/HomePage/GetArticles";
    public static String GetSpecialActivityShare = "/newapi/SpecialActivitySeller/GetSpecialActivityShare";
    /**
     * All shopping-cart paths use the ShoppingCart controller, but their actions and field names
     * say Car. Those are AddShoppingCar, GetShoppingCarNum, GetShoppingCarSYS, GetShoppingCarList,
     * DelShoppingCar, GetShoppingCar and VailShoppingCarList.
     */
    public static String AddShoppingCar = "/newapi/ShoppingCart/AddShoppingCar";
    public static String GetShoppingCarNum = "/newapi/ShoppingCart/GetShoppingCarNum";
    public static String GetHotWordBySearchKey = "/newapi/Goods/GetHotWordBySearchKey";
    public static String RGetSearchKeys = "/newapi/B2bShop/RGetSearchKeys";
    public static String UserAddDeviceToken = "/newapi/UserInfo/UserAddDeviceToken";
    /**
     * OrderCreate and Preview have separate New counterparts, OrderCreateNew and PreviewNew, under
     * the same Order controller. The four are distinct fields, and this class does not tie a
     * preview to a create call.
     */
    public static String OrderCreate = "/newapi/Order/OrderCreate";
    /**
     * The field name Preview is generic, with no controller prefix. AdvanceOrderPreview and
     * PreviewNew are different paths.
     */
    public static String Preview = "/newapi/Order/Preview";
    public static String UserUpdateDeviceToken = "/newapi/UserInfo/UserUpdateDeviceToken";
    public static String GetHomePageNewComerHideByCode = "/newapi/NewComerZone/GetHomePageNewComerHideByCode";
    public static String GetUserPrivateSettings = "/newapi/UserInfo/GetUserPrivateSettings";
    public static String ModifyUserNickName = "/newapi/UserInfo/ModifyUserNickName";
    public static String GetCustomGuidance = "/newapi/Guidance/GetCustomGuidance";
    public static String GetUpCustomGuidance = "/newapi/Guidance/GetUpCustomGuidance";
    public static String GetSupplierCourseCategory = "/newapi/SupplierShopBySeller/GetSupplierCourseCategory";
    public static String MCheckPayForOrder = "/newapi/HmmPay/MCheckPayForOrder";
    public static String MPayForOrder = "/newapi/HmmPay/MPayForOrder";
    public static String PayCheckMOrder = "/newapi/ZolPay/PayCheckMOrder";
    public static String ZolPayForServiceFee = "/newapi/ZolPay/ZolPayForServiceFee";
    public static String CloseMOrder = "/newapi/HmmPay/CloseMOrder";
    public static String GetWithdrawalBankList = "/newapi/Distribution/GetWithdrawalBankList";
    public static String HmmAppRetailerGet = "/newapi/UserRetailer/HmmAppRetailerGet";
    public static String QueryRetailerPlatformServices = "/newapi/Advertisement/QueryRetailerPlatformServices";
    /**
     * This path is under Order, while HmmOrderQuery is under the lowercase order segment. The two
     * query paths differ in casing as well as in their action names.
     */
    public static String HmmOrderQueryPOrder = "/newapi/Order/HmmOrderQueryPOrder";
    public static String RHmmOrderCancel = "/newapi/Order/RHmmOrderCancel";
    public static String VerifyGoodsProType = "/newapi/Order/VerifyGoodsProType";
    public static String ROrderExtendCollectGoods = "/newapi/order/ROrderExtendCollectGoods";
    public static String GetWithdrawalList = "/newapi/Distribution/GetWithdrawalList";
    public static String GetWithdrawalType = "/newapi/Distribution/GetWithdrawalType";
    public static String GetWithdrawalBankDetail = "/newapi/Distribution/GetWithdrawalBankDetail";
    public static String HmmOrderQuery = "/newapi/order/HmmOrderQuery";
    public static String RConfirmGoods = "/newapi/order/RConfirmGoods";
    public static String GetShoppingCarSYS = "/newapi/ShoppingCart/GetShoppingCarSYS";
    public static String SupplierShopFollowEdit = "/newapi/Supplier/SupplierShopFollowEdit";
    public static String GetSupplierShopIsFollow = "/newapi/Supplier/GetSupplierShopIsFollow";
    public static String GetSupplierSpecialActivityList = "/newapi/SupplierShopBySeller/GetSupplierSpecialActivityList";
    public static String GetSupplierCompanyIntorduceDtails = "/newapi/SupplierShopBySeller/GetSupplierCompanyIntorduceDtails";
    public static String RGetHmmCouponList = "/newapi/HmmCoupon/RGetHmmCouponList";
    public static String GetHspTitle = "/newapi/B2bShop/GetHspTitle";
    public static String RHmmOrderDelete = "/newapi/Order/RHmmOrderDelete";
    public static String GetShoppingCarList = "/newapi/ShoppingCart/GetShoppingCarList";
    public static String MobileGetGoodsLabelInfo = "/newapi/SpecialActivitySeller/MobileGetGoodsLabelInfo";
    public static String MobileGetAllActivityGoodsInfo = "/newapi/SpecialActivitySeller/MobileGetAllActivityGoodsInfo";
    public static String MobileGetActivityInfo = "/newapi/SpecialActivitySeller/MobileGetActivityInfo";
    public static String SupplierShopTopEdit = "/newapi/Supplier/SupplierShopTopEdit";
    public static String GetSupplierShopFollowList = "/newapi/Supplier/GetSupplierShopFollowList";
    public static String GetSupplierCourseList = "/newapi/SupplierShopBySeller/GetSupplierCourseList";
    public static String GetDetailsActivityInfo = "/newapi/Supplier/GetDetailsActivityInfo";
    public static String GetSupplierALLGoodsCategory = "/newapi/SupplierShopBySeller/GetSupplierALLGoodsCategory";
    public static String GetSupplierALLGoodsBrands = "/newapi/SupplierShopBySeller/GetSupplierALLGoodsBrands";
    public static String GetNewestSupplierScore = "/newapi/Supplier/GetNewestSupplierScore";
    /**
     * This path and ZolPayForB2BOrder use a lowercase zolpay segment. ZolPayForB2BLockGoodOrder
     * and ZolPayCheckB2BOrder keep ZolPay, so copying a neighbour's prefix can change the casing.
     */
    public static String ZolPayForB2BAdvanceOrder = "/newapi/zolpay/ZolPayForB2BAdvanceOrder";
    public static String ZolPayForB2BOrder = "/newapi/zolpay/ZolPayForB2BOrder";
    public static String GetNormalSetting = "/newapi/System/GetNormalSetting";
    public static String DelShoppingCar = "/newapi/ShoppingCart/DelShoppingCar";
    public static String RGetBoughtGoodsInfo = "/newapi/SupplierShopBySeller/RGetBoughtGoodsInfo";
    public static String GetAppVisitConfig = "/newapi/System/GetAppVisitConfig";
    public static String GetPicCodeAndCode = "/newapi/Authentication/GetPicCodeAndCode";
    public static String GetShareCode = "/newapi/Authentication/GetShareCode";
    public static String SaveShareSCContent = "/newapi/Authentication/SaveShareSCContent";
    public static String MobileGetActivityGoodsInfoFilter = "/newapi/SpecialActivitySeller/MobileGetActivityGoodsInfoFilter";
    public static String GetGoodsAfterSales = "/newapi/B2bShop/GetGoodsAfterSales";
    public static String GetSystemHuibiCustomConfig = "/newapi/System/GetSystemHuibiCustomConfig";
    public static String HMMLoginOut = "/newapi/Logout/HMMLoginOut";

    public static String GetHspList = "/newapi/B2bShop/GetHspList";
    /**
     * This shop analysis path is under HXDWorkTable. RHXDDataAnalysis and its two siblings are
     * under Order, and two of those use the /newApi spelling.
     */
    public static String RHXDShopDataAnalysis="/newapi/HXDWorkTable/RHXDShopDataAnalysis";//惠小店工作台

    //惠小店
    public static String RUpdateHXDGoodsPrice="/newapi/B2bShop/RUpdateHXDGoodsPrice";
    public static String RHXDDataAnalysis="/newapi/Order/RHXDDataAnalysis";
    /**
     * This path and RHXDWorkbenchDataStatis are spelled /newApi, but RHXDDataAnalysis just above
     * uses /newapi. All three are under the Order controller.
     */
    public static String RHXDDataAnalysisFromBasePoint="/newApi/Order/RHXDDataAnalysisFromBasePoint";
    public static String RHXDWorkbenchDataStatis="/newApi/Order/RHXDWorkbenchDataStatis";
    public static String RGetGoodsPrice="/newapi/B2bShop/RGetGoodsPrice";
    public static String CloseSamplePopUp="/newapi/SampleActivity/CloseSamplePopUp";
    public static String GetSamplePopUp="/newapi/SampleActivity/GetSamplePopUp";
    /**
     * Despite its name, this path is under SpecialActivityByPlatform, alongside GetAppStockGoods
     * and GetAppDiscountActivity, not under a payment controller.
     */
    public static String InPayOrder = "/newapi/SpecialActivityByPlatform/InPayOrder";

    public static String BindingHuiXiaoDianOpenid = "/newapi/UserInfo/BindingHuiXiaoDianOpenid";
    public static String GetHuiXiaoDianOpenid = "/newapi/UserInfo/GetHuiXiaoDianOpenid";

    //批发商品区  利润还原
    public static String QueryHxdSetting = "/newapi/QwyxGoods/QueryHxdSetting";
    //导航栏
    public static String GetHmmAppTabList = "/newapi/HomePage/GetHmmAppTabList";
    /**
     * The SpecialActivitySeller controller holds the MobileGetActivity family: this rank path, the
     * main, full-gift and filter paths, MobileGetActivityGoodsInfo, MobileGetActivityInfo and
     * MobileGetAllActivityGoodsInfo. Each is its own field.
     */
    public static String MobileGetActivityRankGoodsInfo = "/newapi/SpecialActivitySeller/MobileGetActivityRankGoodsInfo";
    public static String MobileGetActivityMainGoodsInfo = "/newapi/SpecialActivitySeller/MobileGetActivityMainGoodsInfo";
    public static String MobileGetActivityFullGiftGoodsInfo = "/newapi/SpecialActivitySeller/MobileGetActivityFullGiftGoodsInfo";
    public static String GetInviteFriendsActivityById = "/newapi/InviteFriendsActivity/GetInviteFriendsActivityById";
    public static String GetInviteFriendsActivityShareCode = "/newapi/GoodsOR/GetInviteFriendsActivityShareCode";
    public static String CloseUpLevelUpPop = "/newapi/Memberlevel/CloseUpLevelUpPop";
    public static String UpLevelUpPop = "/newapi/Memberlevel/UpLevelUpPop";
    public static String GetAllMembers = "/newapi/GoodsPriceLimit/GetAllMembers";
    public static String SendCoupons = "/newapi/Supplier/SendCoupons";
    /**
     * The money-movement paths here, BalanceChangeCashTax, ApplyHuiBi and ApplyOutLineMoney, are
     * under Distribution, as are ApplyMoney and CancelWithdrawApply. WithdrawalByApp and
     * MerchantsBankPay are under HuiBi1 instead.
     */
    public static String BalanceChangeCashTax = "/newapi/Distribution/BalanceChangeCashTax";
    public static String ApplyHuiBi = "/newapi/Distribution/ApplyHuiBi";
    public static String GetAppAccountSettingInfo = "/newapi/UserInfo/GetAppAccountSettingInfo";
    public static String ApplyOutLineMoney = "/newapi/Distribution/ApplyOutLineMoney";
    public static String GetSupplierSpecialActivityGoodsListByApp = "/newapi/SupplierShopBySeller/GetSupplierSpecialActivityGoodsListByApp";
    public static String GetSYSMaintenSwitch = "/newapi/System/GetSYSMaintenSwitch";
    public static String GetHuiBiStaticByUserSN = "/newapi/HuiBi1/GetHuiBiStaticByUserSN";
    public static String GetUserMailCount = "/newapi/HomePage/GetUserMailCount";
    public static String GetGoodsDetails = "/newapi/B2bShop/GetGoodsDetails";
    public static String GetGoodsDesc = "/newapi/B2bShop/GetGoodsDesc";
    public static String GetGoodsAttrList = "/newapi/B2bShop/GetGoodsAttrList";
    public static String GetAllowancePriceInfo = "/newapi/B2bShop/GetAllowancePriceInfo";
    public static String GetSupplierCustomerCategoryList = "/newapi/SupplierShopBySeller/GetSupplierCustomerCategoryList";
    public static String GetSupplierALLGoodsList = "/newapi/SupplierShopBySeller/GetSupplierALLGoodsList";
    public static String GetSupplierCustomerCategoryGoodsList = "/newapi/SupplierShopBySeller/GetSupplierCustomerCategoryGoodsList";
    /**
     * The HuiManYi list paths form a grid of two prefixes, Get...ApplyList and
     * GetApply...ApplyList, across three kinds: Far, Late and Expensive. That makes 2 × 3 = 6
     * fields, and each combination is a separate endpoint.
     */
    public static String GetPServiceNameAndId = "/newapi/HuiManYi/GetPServiceNameAndId";
    public static String GetReturnForFarApplyList = "/newapi/HuiManYi/GetReturnForFarApplyList";
    public static String GetReturnForLateApplyList = "/newapi/HuiManYi/GetReturnForLateApplyList";
    public static String GetReturnForExpensiveApplyList = "/newapi/HuiManYi/GetReturnForExpensiveApplyList";
    public static String GetApplyReturnForFarApplyList = "/newapi/HuiManYi/GetApplyReturnForFarApplyList";
    public static String GetApplyReturnForLateApplyList = "/newapi/HuiManYi/GetApplyReturnForLateApplyList";
    public static String GetApplyReturnForExpensiveApplyList = "/newapi/HuiManYi/GetApplyReturnForExpensiveApplyList";
    /**
     * These three Hxd fields have the same action names as AdvancePersonalStats,
     * GetMobileAdvanceDetail and GetMobileAdvanceDetailsList. Their paths are under Distribution
     * instead of HuiBi, and the Hxd prefix exists only in the field name, not in the path.
     */
    public static String HxdAdvancePersonalStats = "/newapi/Distribution/AdvancePersonalStats";
    public static String HxdGetMobileAdvanceDetail = "/newapi/Distribution/GetMobileAdvanceDetail";
    public static String HxdGetMobileAdvanceDetailsList = "/newapi/Distribution/GetMobileAdvanceDetailsList";

    public static String QueryInviteFriendsActivityDataByInviteUserSN = "/newapi/InviteFriendsActivity/QueryInviteFriendsActivityDataByInviteUserSN";
    /**
     * This is the only path spelled /NewAPI. The GT12 path that follows uses /newapi for the same
     * HomePage controller, so the two differ in prefix casing as well as in the GT12 suffix.
     */
    public static String APPGetAdvertisingManagement = "/NewAPI/HomePage/APPGetAdvertisingManagement";
    public static String APPGetAdvertisingManagementGT12 = "/newapi/HomePage/APPGetAdvertisingManagementGT12";
    public static String GetRGoodsFocusOnList = "/newapi/GoodsFocus/GetRGoodsFocusOnList";
    public static String QueryHmmControlArea =  "/newapi/HmmControlArea/QueryHmmControlArea";

    public static String GetRecordByIdAndType = "/newapi/SigningPolicy/GetRecordByIdAndType";

    /**
     * From here to the end of the class, the field names are in character-code order: capitals
     * sort before lowercase, so GetHXDCustomList comes before GetHuiBiUserInfoNew. Inserting a new
     * name at its sorted place keeps that order.
     */
    public static String AppGetHBDtailsList = "/newapi/HuiBi/AppGetHBDtailsList";
    public static String AppGetWaitHBList = "/newapi/HuiBi/AppGetWaitHBList";
    public static String ClubQwyxGoodsOnStoreAll = "/newapi/QwyxGoods/ClubQwyxGoodsOnStoreAll";
    public static String GetActivityInfoShareCode = "/newapi/GoodsOR/GetActivityInfoShareCode";
    public static String GetAllActivityByProId = "/newapi/BundlePurchase/GetAllActivityByProId";
    public static String GetAppFloorRecommend = "/newapi/B2bShop/GetAppFloorRecommend";
    public static String GetCustomStatic = "/newapi/HXDWorkTable/GetCustomStatic";
    public static String GetCustomerServiceUserInfo = "/newapi/UserRetailer/GetCustomerServiceUserInfo";
    public static String GetDecoration = "/newapi/Search/GetDecoration";
    public static String GetFirstActivityByProId = "/newapi/BundlePurchase/GetFirstActivityByProId";
    public static String GetHXDCustomList = "/newapi/HXDWorkTable/GetHXDCustomList";
    public static String GetHuiBiUserInfoNew = "/newapi/HuiBi1/GetHuiBiUserInfoNew";
    public static String GetShoppingCar = "/newapi/ShoppingCart/GetShoppingCar";
    public static String GetSupplierShopFixInfo = "/newapi/SupplierShopBySeller/GetSupplierShopFixInfo";
    public static String GetVIPGiftBag = "/newapi/HomePage/GetVIPGiftBag";
    public static String GetValueByKey = "/newapi/System/GetValueByKey";
    public static String GetZOLHMMDistributionActivityShareCode = "/newapi/Authentication/GetZOLHMMDistributionActivityShareCode";
    public static String HXDFilterPanel = "/newapi/Goods/HXDFilterPanel";
    public static String InventionPromoter = "/newapi/HXDWorkTable/InventionPromoter";
    public static String JdhTvOperateDataAdd = "/newapi/JdhTv/JdhTvOperateDataAdd";
    public static String MerchantsBankPay = "/newapi/HuiBi1/MerchantsBankPay";
    public static String MobileGetActivityGoodsInfo = "/newapi/SpecialActivitySeller/MobileGetActivityGoodsInfo";
    public static String OrderAddressCheck = "/newapi/GoodsFocus/OrderAddressCheck";
    public static String OrderCreateNew = "/newapi/Order/OrderCreateNew";
    public static String PreviewNew = "/newapi/Order/PreviewNew";
    public static String QueryControlAreaBrandJoinState = "/newapi/HmmControlArea/QueryControlAreaBrandJoinState";
    public static String QueryDisplayZOLHMMDistributionActivity = "/newapi/ZOLHMMDistributionActivity/QueryDisplayZOLHMMDistributionActivity";
    public static String QueryHMMAPPYdbgSetup = "/newapi/HMMAPPYdbgSetup/QueryHMMAPPYdbgSetup";
    /**
     * Five paths share the HMMCBActivity controller: activity, brand list, details, category list
     * and goods list. They are separate fields whose names differ only after QueryHMMCB.
     */
    public static String QueryHMMCBActivity = "/newapi/HMMCBActivity/QueryHMMCBActivity";
    public static String QueryHMMCBActivityBrandList = "/newapi/HMMCBActivity/QueryHMMCBActivityBrandList";
    public static String QueryHMMCBActivityDetails = "/newapi/HMMCBActivity/QueryHMMCBActivityDetails";
    public static String QueryHMMCBCategoryList = "/newapi/HMMCBActivity/QueryHMMCBCategoryList";
    public static String QueryHMMCBGoodsList = "/newapi/HMMCBActivity/QueryHMMCBGoodsList";
    public static String QueryHmmShopFirstCategoryHotGoods = "/newapi/HmmShopFirstCategoryHotGoods/QueryHmmShopFirstCategoryHotGoods";
    public static String QueryHxdWorkbanchSetting = "/newapi/QwyxGoods/QueryHxdWorkbanchSetting";
    public static String QueryInventionPromoter = "/newapi/HXDWorkTable/QueryInventionPromoter";
    public static String QueryRetailersHmmControlAreaBrand = "/newapi/HmmControlArea/QueryRetailersHmmControlAreaBrand";
    public static String RGetBoughtGoodsNew = "/newapi/SupplierShopBySeller/RGetBoughtGoodsNew";
    /**
     * RGetBoughtGoodsNew, RGetBoughtGoodsNewV2 and RGetBoughtGoodsNewV2Filter are three distinct
     * paths under SupplierShopBySeller. The older RGetBoughtGoodsInfo under the same controller is
     * a fourth.
     */
    public static String RGetBoughtGoodsNewV2 = "/newapi/SupplierShopBySeller/RGetBoughtGoodsNewV2";
    public static String RGetBoughtGoodsNewV2Filter = "/newapi/SupplierShopBySeller/RGetBoughtGoodsNewV2Filter";
    public static String RGetHmmCouponCanReceiveList = "/newapi/HmmCoupon/RGetHmmCouponCanReceiveList";
    public static String ReceiveBenefitsPackage = "/newapi/HomePage/ReceiveBenefitsPackage";
    public static String SaveCustomName = "/newapi/HXDWorkTable/SaveCustomName";
    /**
     * Search and SearchFilter are under B2bShop. The paths under the Search controller are
     * GetDecoration, SearchWordAddModify and GetDefaultSearchList, and the Elastic search paths
     * are under Goods, so the word search in a name does not point to one controller.
     */
    public static String Search = "/newapi/B2bShop/Search";
    public static String SearchFilter = "/newapi/B2bShop/SearchFilter";
    public static String SetStatusQwyxGoods = "/newapi/QwyxGoods/SetStatusQwyxGoods";
    public static String SmsAppRequestToken = "/newapi/Authentication/SmsAppRequestToken";
    public static String UploadOfflinePayProofBefore = "/api/Pay/UploadOfflinePayProofBefore";
    public static String VailShoppingCarList = "/newapi/ShoppingCart/VailShoppingCarList";
    /**
     * This withdrawal path is under HuiBi1. The withdrawal list, type and bank paths,
     * GetWithdrawalList, GetWithdrawalType and GetWithdrawalBankDetail, are under Distribution.
     */
    public static String WithdrawalByApp = "/newapi/HuiBi1/WithdrawalByApp";
}
