package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.GoodsShareDetailsData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.KFUserInfoData;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.allatro.huimaimai.utils.UserUtil;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class AppUtils {
    public static void showQiyu(Context context, KFData kfData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYiPlatformSellerId())) {
            consultSource.shopId = kfData.getWangYiPlatformSellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYiPlatformGroupId())) {
            // The group id must be a decimal long; Long.parseLong throws on any other text and the
            // chat is not opened.
            consultSource.groupId = Long.parseLong(kfData.getWangYiPlatformGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYiPlatformRobotId())) {
            // A robot id also makes the robot answer first; without one, robotFirst keeps the SDK
            // default.
            consultSource.robotId = Long.parseLong(kfData.getWangYiPlatformRobotId());
            consultSource.robotFirst = true;
        }

        // The chat screen opens only from the success callback of Unicorn.setUserInfo. If the
        // request errors, the response code is not "1", or the SDK reports failure, nothing opens
        // and the user gets no feedback.
        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYiPlatformGroupName(), consultSource);
            }
        });
    }

    public static void showQiyuWithGoods(Context context, KFData kfData, GoodsDetailsData goodsDetailsData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesGroupId())) {
            // Pre-sales ids are used for goods, shared goods and shop chats; order chats use the
            // after-sale ids instead.
            consultSource.groupId = Long.parseLong(kfData.getWangYi_PreSalesGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PreSalesRobotId());
            consultSource.robotFirst = true;
        }

        //发送商品
        String strPrice = goodsDetailsData.getPriceSection();
        // Price priority: a market price that is non-empty and not "0" wins. Otherwise proType 13
        // may use the special-area price, and proType 8 uses the price section when a matrix price
        // list exists, or the exclusive price when it does not.
        if (!TextUtils.isEmpty(goodsDetailsData.getPriceMarketNew()) && !goodsDetailsData.getPriceMarketNew().equals("0")) {
            strPrice = goodsDetailsData.getPriceMarketNew();
        } else {
            if (goodsDetailsData.getProType() == 13 && !TextUtils.isEmpty(goodsDetailsData.getSpecialAreaPrice()) && !goodsDetailsData.getSpecialAreaPrice().equals("0")) {
                strPrice = goodsDetailsData.getSpecialAreaPrice();
            }
            if (goodsDetailsData.getProType() == 8) {
                if (goodsDetailsData.getMatrixPriceList() != null && goodsDetailsData.getMatrixPriceList().size() > 0) {
                    strPrice = goodsDetailsData.getPriceSection();
                } else {
                    strPrice = String.valueOf(goodsDetailsData.getExclusivePrice());
                }
            }
        }
        String sellStr = "";
        // Sale types other than 1-4 leave the suffix empty; 2 and 3 share the same label.
        switch (goodsDetailsData.getProSaleType()) {
            case 1:
                sellStr = " 现货";
                break;
            case 2:
            case 3:
                sellStr = " 抢购";
                break;
            case 4:
                sellStr = " 预售";
                break;
        }
        // Requires at least one product image; get(0) on an empty image list throws before the
        // chat opens.
        ProductDetail productDetail = new ProductDetail.Builder()
                .setPicture(goodsDetailsData.getProImage().get(0))
                .setTitle(goodsDetailsData.getProName())
                .setDesc(goodsDetailsData.getSpecStr() + "\nSKU id:" + goodsDetailsData.getProId() + sellStr)
                .setNote("￥" + strPrice)
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        //不论当前处于何种会话模式，是否都发送商品
        consultSource.productDetail = productDetail;
        // Sends the product card even while a robot is handling the session.
        consultSource.isSendProductonRobot = true;

        // The goods object is passed on only here, so only goods chats can carry the blacklist
        // marker in the role row.
        loadUserInfoWithKF(context, goodsDetailsData, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_PreSalesName(), consultSource);
            }
        });
    }

    public static void showQiyuWithShareGoods(Context context, KFData kfData, GoodsShareDetailsData goodsDetailsData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYi_PreSalesGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PreSalesRobotId());
            consultSource.robotFirst = true;
        }
        //发送商品
        ProductDetail productDetail = new ProductDetail.Builder()
                .setPicture(ImageUtils.checkComma(goodsDetailsData.getImages()))
                .setTitle(goodsDetailsData.getProName())
                .setDesc(goodsDetailsData.getSpecStr())
                .setNote("￥" + goodsDetailsData.getProPrice())
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        //不论当前处于何种会话模式，是否都发送商品
        consultSource.productDetail = productDetail;
        consultSource.isSendProductonRobot = true;

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_PreSalesName(), consultSource);
            }
        });
    }

    public static void showQiyuWithShop(Context context, KFData kfData, ShopInfoData shopInfoData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYi_PreSalesGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PreSalesRobotId());
            consultSource.robotFirst = true;
        }

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_PreSalesName(), consultSource);
            }
        });
    }

    public static void showQiyuWithOrder(Context context, KFData kfData, OrderListBean.DataBean dataBean, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_AfterSaleGroupId())) {
            // After-sale group and robot ids route order consultations away from the pre-sales
            // queue.
            consultSource.groupId = Long.parseLong(kfData.getWangYi_AfterSaleGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PAfterSaleRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PAfterSaleRobotId());
            consultSource.robotFirst = true;
        }

        String timeStr = "";
        // Requires at least one order detail. Only the first detail's image, name and presale ship
        // time are sent.
        if (!TextUtils.isEmpty(dataBean.getOrderDetails().get(0).getPreSaleSendGoodsTimeStr())) {
            timeStr = "\n" + dataBean.getOrderDetails().get(0).getPreSaleSendGoodsTimeStr();
        }
        //发送商品
        ProductDetail productDetail = new ProductDetail.Builder()
                .setPicture(dataBean.getOrderDetails().get(0).getProImage())
                .setTitle(dataBean.getOrderDetails().get(0).getProName())
                .setDesc("订单号：" + dataBean.getOrderCode() + "\n状态：" + dataBean.getOrderStatusDesc() + timeStr)
                .setNote("实付金额：￥" + dataBean.getFinalTotalMoney())
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        //不论当前处于何种会话模式，是否都发送商品
        consultSource.productDetail = productDetail;
        consultSource.isSendProductonRobot = true;

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_AfterSaleName(), consultSource);
            }
        });
    }

    /**
     * Invoked only after the user info was accepted by the SDK, never on failure.
     */
    public interface KFUpdateUserInfoCallBack {
        void callback();
    }

    public static void loadUserInfoWithKF(Context context, GoodsDetailsData goodsDetailsData, KFUpdateUserInfoCallBack kfUpdateUserInfoCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The user SN is sent both as the request parameter and as the SDK userId, so both refer
        // to the same user.
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetCustomerServiceUserInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "1" counts as success; any other code skips user-info submission,
                    // so the chat is never opened.
                    if (jsonObject.optString("code", "").equals("1")) {
                        KFUserInfoData kFUserInfoData = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<KFUserInfoData>() {
                        }.getType());
                        YSFUserInfo userInfo = new YSFUserInfo();
                        userInfo.userId = UserUtil.getUserSN_R(context);
                        if (!TextUtils.isEmpty(kFUserInfoData.getPhone()) && kFUserInfoData.getPhone().length() == 11) {
                            // Masks only an 11-character phone by keeping the first 3 and last 4
                            // characters, e.g. "12345678901" becomes "123****8901"; any other
                            // length is passed to the chat unmasked.
                            String phone = kFUserInfoData.getPhone().substring(0, 3) + "****" + kFUserInfoData.getPhone().substring(7, 11);
                            kFUserInfoData.setPhone(phone);
                        }
                        String blackStr = "";
                        // Uses the same test as the price choice in showQiyuWithGoods: a non-empty
                        // market price that is not "0" marks the role with the blacklist suffix.
                        // Callers passing null never add it.
                        if (goodsDetailsData != null && !TextUtils.isEmpty(goodsDetailsData.getPriceMarketNew()) && !goodsDetailsData.getPriceMarketNew().equals("0")) {
                            blackStr = "（黑名单）";
                        }
                        String memberLevel = "";
                        if (!TextUtils.isEmpty(kFUserInfoData.getMemberLevelName())) {
                            memberLevel = "-" + kFUserInfoData.getMemberLevelName();
                        }
                        // Entries with a key and no index are profile fields. Entries with index
                        // 0-9 are shown as labelled rows in index order. "email" is sent hidden,
                        // and "source" and "token" are typed "crm_param".
                        JSONArray array = new JSONArray();
                        array.add(userInfoDataItem("real_name", kFUserInfoData.getRealName(), false, -1, null));  // 昵称
                        array.add(userInfoDataItem("mobile_phone", kFUserInfoData.getPhone(), false, -1, null));  // 手机号
                        array.add(userInfoDataItem("email", kFUserInfoData.getEmail(), true, -1, null));  // 邮箱
                        array.add(userInfoDataItem("avatar", kFUserInfoData.getUserImage(), false, -1, null));  // 头像
                        array.add(userInfoDataItem("source", "示例商城APP（Android）", false, -1, null, "crm_param"));// 用户来源
                        array.add(userInfoDataItem("token", UserUtil.getUserToken(context), false, -1, null, "crm_param"));
                        array.add(userInfoDataItem("", kFUserInfoData.getRealName(), false, 0, "呢称"));// 呢称
                        array.add(userInfoDataItem("", kFUserInfoData.getAreaName(), false, 1, "地址"));// 地址
                        array.add(userInfoDataItem("", kFUserInfoData.getMemberLevelName(), false, 2, "等级"));// 等级
                        array.add(userInfoDataItem("", kFUserInfoData.getUserSN(), false, 3, "用户编码"));// 用户编码
                        array.add(userInfoDataItem("", kFUserInfoData.getRoleName() + blackStr + "-" + kFUserInfoData.getRetailerType(), false, 4, "会员角色类型"));// 会员角色类型
                        array.add(userInfoDataItem("", kFUserInfoData.getLastOrderTime(), false, 5, "最近下单时间"));// 最近下单时间
                        array.add(userInfoDataItem("", kFUserInfoData.getOwner(), false, 6, "归属人"));// 归属人
                        array.add(userInfoDataItem("", "示例商城APP（Android）", false, 7, "访问来源"));// 访问来源
                        array.add(userInfoDataItem("lifeCycleName", kFUserInfoData.getLifeCycleName() + "-" + kFUserInfoData.getCurLifeLevel(), false, 8, "会员生命周期"));// 会员生命周期
                        // Row 9 is added only when the supplier blacklist text is non-empty, so
                        // the array holds either 15 or 16 entries.
                        if (!TextUtils.isEmpty(getBlackBySupplier(context))) {
                            array.add(userInfoDataItem("", getBlackBySupplier(context), false, 9, "黑名单店铺"));// 黑名单店铺
                        }
                        // The SDK takes the rows as a JSON array string, not as objects.
                        userInfo.data = array.toJSONString();
                        // 预备信息含用户 token，不写入日志
                        LogUtils.show("网易七鱼，预备信息");

                        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                LogUtils.show("网易七鱼，提交用户信息成功");

                                if (kfUpdateUserInfoCallBack != null) {
                                    kfUpdateUserInfoCallBack.callback();
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtils.show("网易七鱼，提交用户信息失败，状态：" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                LogUtils.show("网易七鱼，" + exception);
                            }
                        });
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * An empty type means no "type" key is written.
     */
    public static com.alibaba.fastjson.JSONObject userInfoDataItem(String key, Object value, boolean isHidden, int index, String label) {
        return userInfoDataItem(key, value, isHidden, index, label, "");
    }

    /**
     * Optional keys are omitted rather than sent empty. "hidden" appears only when true, "index"
     * only when it is 0 or more (-1 drops it), and "label" and "type" only when non-empty.
     */
    public static com.alibaba.fastjson.JSONObject userInfoDataItem(String key, Object value, boolean isHidden, int index, String label, String type) {
        com.alibaba.fastjson.JSONObject tmp = new com.alibaba.fastjson.JSONObject();
        tmp.put("key", key);
        tmp.put("value", value);
        if (isHidden) {
            tmp.put("hidden", true);
        }
        if (index >= 0) {
            tmp.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            tmp.put("label", label);
        }
        if (!TextUtils.isEmpty(type)) {
            tmp.put("type", type);
        }
        return tmp;
    }

    public static void CheckMemberChange(Context context) {
        // 检测会员类型是否改变
        LogUtils.show("检测会员类型是否改变");

        HashMap<String, String> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        PersonalData personalData = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<PersonalData>() {
                        }.getType());

                        // Leaving member type 1 shows the update dialog, entering type 1 returns
                        // to the index page, and for other types a change in the auth special-zone
                        // flag reloads the shop page. Every branch calls updateUserData before
                        // doing anything else.
                        if (getMemberType(context) == 1 && personalData.getRetailerType() != 1) {
                            // 会员类型有改变，更新页面
                            updateUserData(context, personalData);
                            new AppUtils().showDialogMemberUpdateOK(context);
                        } else if (getMemberType(context) != 1 && personalData.getRetailerType() == 1) {
                            // 会员类型有改变，更新页面
                            updateUserData(context, personalData);
                            goToIndex(context);
                        } else if (getMemberType(context) != 1 && (getAuthSpecialZone(context) != personalData.isShowAuthSpecialZone())) {
                            // 部分数据改变
                            updateUserData(context, personalData);
                            EventBusUtils.post("ShopMainFragmentV2_loadAll");
                        } else {
                            // Even with no detected change, the latest retailer data is still
                            // stored.
                            updateUserData(context, personalData);
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Sources are tried in a fixed order: OAID (only when supported), Android ID, Widevine ID,
     * IMEI, pseudo ID. The first one that is non-empty and passes hasZero is returned, and "" is
     * returned when none qualify.
     */
    public static String getUniqueDeviceId(Context context) {
        String deviceId = "";
        if (DeviceID.supportedOAID(context)) {
            deviceId = DeviceIdentifier.getOAID(context);
            if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
                LogUtils.show("获取设备唯一ID，OAID：" + deviceId);
                return deviceId;
            }
        }

        deviceId = DeviceIdentifier.getAndroidID(context);
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，AndroidID：" + deviceId);
            return deviceId;
        }

        deviceId = DeviceIdentifier.getWidevineID();
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，WidevineID：" + deviceId);
            return deviceId;
        }

        deviceId = DeviceIdentifier.getIMEI(context);
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，IMEI：" + deviceId);
            return deviceId;
        }

        deviceId = DeviceIdentifier.getPseudoID();
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，PseudoID：" + deviceId);
            return deviceId;
        }

        return "";
    }

    public static boolean hasZero(String str) {
        // Rejects any ID containing a run of eight '0' characters anywhere, not only an ID made
        // entirely of zeros.
        return str.contains("00000000");
    }

    /**
     * Labels are shown in the order they are added. The view is hidden when no label applies, so
     * the previous item's labels never stay visible on a recycled view.
     */
    public static void initSearchListLabel(Context context, TextView itemView, SearchOldGoodsData itemData) {
        ArrayList<String> labels = new ArrayList<>();
        // The self-operated label needs both flags; either one alone shows nothing.
        if (itemData.getIsSelfSupport() == 1 && itemData.getIsShowSelfSeller() == 1) {
            labels.add("自营");
        }
        if (itemData.getIsHsp() == 1) {
            labels.add("慧闪批");
        }
        if (itemData.getIsAdvance() == 1) {
            labels.add("抢购");
        }
        if (itemData.getProSaleType() == 4) {
            labels.add("预售");
        }
        // This flag arrives as text, so it is compared with "1" rather than as a number.
        if (!TextUtils.isEmpty(itemData.getIsControlAreaGoods()) && itemData.getIsControlAreaGoods().equals("1")) {
            labels.add("控区");
        }
        if (itemData.getIsManjian() == 1) {
            labels.add("满减");
        }
        if (!TextUtils.isEmpty(itemData.getAutoSendCoupon())) {
            labels.add(itemData.getAutoSendCoupon());
        }
        if (!TextUtils.isEmpty(itemData.getCouponInfo())) {
            labels.add(itemData.getCouponInfo());
        }
        if (!TextUtils.isEmpty(itemData.getReturnCoinLabel())) {
            labels.add(itemData.getReturnCoinLabel());
        }
        // Any positive combo type counts, not just 1.
        if (itemData.getComType() > 0) {
            labels.add("组合购");
        }
        if (labels.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            UiUtils.setTxtMoreTagWithOpenGithub(itemView, " ", labels);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * In multi-select, only the tapped item toggles. In single-select, the item whose label name
     * matches toggles and every other item is cleared, so at most one stays selected and tapping
     * the selected one deselects all.
     */
    public static void selectConditionData(SearchConditionData selectTagCondition, SearchConditionData itemCondition) {
        if (selectTagCondition.isMitSelect()) {
            itemCondition.setDefault(!itemCondition.isDefault());
        } else {
            for (SearchConditionData item : selectTagCondition.getConditionList()) {
                // Items are matched by label name, so two options sharing a name toggle together.
                if (item.getLabelName().equals(itemCondition.getLabelName())) {
                    item.setDefault(!item.isDefault());
                } else {
                    item.setDefault(false);
                }
            }
        }
    }

    /**
     * A null condition or null list is ignored rather than throwing.
     */
    public static void resetConditionData(SearchConditionData selectTagCondition) {
        if (selectTagCondition == null || selectTagCondition.getConditionList() == null) {
            return;
        }
        for (SearchConditionData item : selectTagCondition.getConditionList()) {
            item.setDefault(false);
        }
    }

    /**
     * Null groups and groups without a list are skipped, so the remaining groups are still
     * cleared.
     */
    public static void resetConditionDatas(ArrayList<SearchConditionData> selectAllTagConditions) {
        if (selectAllTagConditions == null) {
            return;
        }
        for (SearchConditionData selectTagCondition : selectAllTagConditions) {
            if (selectTagCondition == null || selectTagCondition.getConditionList() == null) {
                continue;
            }
            for (SearchConditionData item : selectTagCondition.getConditionList()) {
                item.setDefault(false);
            }
        }
    }

    /**
     * Groups with label condition 5 are merged into one new condition appended at the end; the
     * others keep their order. For example, [A(1), B(5), C(2), D(5)] becomes [A, C, X(5 with list
     * [B, D])]. Null or empty input returns a new empty list, and null entries are dropped.
     */
    public static ArrayList<SearchConditionData> buildRequestConditionDatas(ArrayList<SearchConditionData> selectAllTagConditions) {
        ArrayList<SearchConditionData> requestAllTagConditions = new ArrayList<>();
        ArrayList<SearchConditionData> commodityTagConditions = new ArrayList<>();

        if (selectAllTagConditions == null || selectAllTagConditions.size() == 0) {
            return requestAllTagConditions;
        }

        for (SearchConditionData selectTagCondition : selectAllTagConditions) {
            if (selectTagCondition == null) {
                continue;
            }

            if (selectTagCondition.getLabelCondition() == 5) {
                commodityTagConditions.add(selectTagCondition);
            } else {
                requestAllTagConditions.add(selectTagCondition);
            }
        }

        // 标签条件为 5 的项合并为一个条件
        if (commodityTagConditions.size() > 0) {
            // The merged condition carries only the label condition and its list; its other fields
            // keep their defaults.
            SearchConditionData commodityConditionData = new SearchConditionData();
            commodityConditionData.setLabelCondition(5);
            commodityConditionData.setConditionList(commodityTagConditions);
            requestAllTagConditions.add(commodityConditionData);
        }
        return requestAllTagConditions;
    }

}
