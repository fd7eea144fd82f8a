package com.allatro.huimaimai.utilcode;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.idcamrea.upload.ReqCallBack;
import com.allatro.huimaimai.idcamrea.upload.ReqOkHttp;
import com.allatro.huimaimai.model.ActivityLinkToolData;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.model.CartGoodsListData;
import com.allatro.huimaimai.model.CountType13Data;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterCategorysData;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.model.FilterSaleTypesData;
import com.allatro.huimaimai.model.GoodsCountData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.ShopFollowCouponData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.FollowCouponDialogV2;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AppUtils {

    /**
     * 更新购物车件数
     */
    public static String UPDATE_CART_NUM = "UPDATE_CART_NUM";
    public static void loadCarNumData(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetShoppingCarNum, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The count is saved under "CartNum" before the event is posted, so
                        // receivers that read it back get the new value.
                        SharedPreferencesUtils.putInt(context, "CartNum", jsonObject.optInt("data", 0));
                        EventBusUtils.post(UPDATE_CART_NUM);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    public static void initCartNumTxt(Context context, TextView txvCartNum){
        int iNum = getCartNum(context);
        if (iNum > 0) {
            txvCartNum.setVisibility(View.VISIBLE);
            // The badge is capped at "99+".
            txvCartNum.setText(iNum > 99 ? "99+" : String.valueOf(iNum));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            txvCartNum.setVisibility(View.INVISIBLE);
            txvCartNum.setText("0");
        }
    }

    public static ActivityLinkToolData getActivityData(String link) {
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(getLinkToolValue(link, "type"))) {
            // A non-numeric type throws NumberFormatException, which this method does not catch. A
            // missing ActivityId leaves activityId at 0.
            int type = Integer.valueOf(getLinkToolValue(link, "type"));
            int activityId = 0;
            if (!TextUtils.isEmpty(getLinkToolValue(link, "ActivityId")))
                activityId = Integer.valueOf(getLinkToolValue(link, "ActivityId"));
            // Each supported link type maps to its goods endpoint. Any other type, or an empty
            // link or type, returns null.
            if (type == 19 || type == 30 || type == 34) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetAllActivityGoodsInfo, activityId);
            } else if (type == 68) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetGoodsLabelInfo, activityId);
            } else if (type == 71) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetActivityFullGiftGoodsInfo, activityId);
            } else if (type == 48) {
                return new ActivityLinkToolData(type, PersonalAccessor.GetAppStockGoods, activityId);
            } else if (type == 49) {
                return new ActivityLinkToolData(type, PersonalAccessor.GetAppDiscountActivity, activityId);
            } else if (type == 50) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetActivityRankGoodsInfo, activityId);
            }
        }
        return null;
    }

    public static void goToMsg(Context context) {
        // The read time is saved before the message page opens. Later calls to getMsgCount then
        // count only mail newer than this visit.
        SharedPreferencesUtils.putString(context, "ReadMsgTime", MethodUtils.getTime());
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/messageCenter")
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        // Opening the message center is recorded as statistic type 13.
        new AppUtils().countAction(context, 13, new CountType13Data("消息中心"));
    }

    /**
     * 获取消息数量
     */
    public static void getMsgCount(Context context, View view) {
        String time = SharedPreferencesUtils.getString(context, "ReadMsgTime", "");
        // When no read time has been saved yet, the query window starts 30 minutes ago (1000 * 60
        // * 30 = 1,800,000 ms before now), so a first visit only reports recent mail.
        String dateTime = TextUtils.isEmpty(SharedPreferencesUtils.getString(context, "ReadMsgTime", "")) ? MethodUtils.timeToStr(new Date().getTime() - 1000 * 60 * 30, "yyyy-MM-dd HH:mm:ss") : time;

        HashMap<String, Object> map = new HashMap<>();
        map.put("dateTime", dateTime);
        new HttpUtils(context, PersonalAccessor.GetUserMailCount, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        int iCount = jsonObject.optInt("data", 0);
                        // The dot is shown only for a positive count. A non-"1" code or a request
                        // error leaves its visibility unchanged.
                        view.setVisibility(iCount > 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    public static void shopSendCoupons(Context context, String shopId, String receiveArea, int pushCouponType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopId);
        map.put("receiveArea", receiveArea);
        map.put("pushCouponType", pushCouponType);
        new HttpUtils(context, PersonalAccessor.SendCoupons, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The coupon list is read from data.couponModels. If that object or field
                        // is missing, JSONException is thrown and only logged, so no dialog
                        // appears.
                        ArrayList<ShopFollowCouponData> listData = new Gson().fromJson(jsonObject.getJSONObject("data").getString("couponModels"),
                                new TypeToken<ArrayList<ShopFollowCouponData>>() {
                                }.getType());
                        FollowCouponDialogV2 dialog = new FollowCouponDialogV2(context);
                        dialog.init(listData, shopId);
                        // Followers of the shop page are told to refresh after coupons are sent.
                        EventBusUtils.post("update_shop_follow");
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    public static void setControlAreaLayout(GoodsDetailsData proInfoData, View view) {
        if (proInfoData.isIsControlAreaSales()) {
            view.setVisibility(View.VISIBLE);
            //控制类型(1:只允许控制区域下单2:控多少台后-允许全区域下单)
            if (proInfoData.getControlQuantityType() == 1) {
                ((TextView) view.findViewById(R.id.txtControlAreaOn)).setText(Html.fromHtml("只允许<font color='#FE4324'>" + proInfoData.getControlAreaDesc() + "</font>下单"));
                // Type 1 allows orders only in the controlled area, so the "all regions" row is
                // hidden.
                view.findViewById(R.id.layoutControlAreaOff).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.txtControlAreaOn)).setText(Html.fromHtml("<font color='#FE4324'>" +
                        (proInfoData.getControlQuantity() <= 1 ? "1台" : "1-" + proInfoData.getControlQuantity() + "台") +
                        "</font>控区，只允许<font color='#FE4324'>" + proInfoData.getControlAreaDesc() + "</font>下单"));
                view.findViewById(R.id.layoutControlAreaOff).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txtControlAreaOff)).setText(Html.fromHtml("<font color='#FE4324'>" +
                        ((proInfoData.getControlQuantity() + 1) + "台起") +
                        "</font>，允许全区域下单"));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 链接类型为59且没有政策ID时返回true
     */
    public static boolean notCompliantPolicy(Context mContext, String link) {
        // Returns true only for link type 59 when the stored policy id list is empty.
        if (getLinkToolValue(link, "type").equals("59") && getPolicyIdsArray(mContext).size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 支付宝分享
     */
    public static String getAliShareUrl(String url, String shareDataJson) {
        // The page gets "&" when it already has a query and "?" otherwise. The share JSON is
        // encoded and appended to the page, and also sent as the query parameter. The whole scheme
        // is then encoded again into the web entry's scheme parameter, so the inner parts end up
        // encoded twice.
        String aliShareUrl = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=" + url +
                (url.contains("?") ? "&" : "?") + URLEncoder.encode(shareDataJson) + "&query=" + URLEncoder.encode(shareDataJson);
        aliShareUrl = "https://ds.alipay.com/?scheme=" + URLEncoder.encode(aliShareUrl);
        return aliShareUrl;
    }

    public static void loadHxdShareCountData(Context context, Object proId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proId", proId);
        // The request is sent with no callback, so its result is ignored.
        new HttpUtils(context, PersonalAccessor.UpdateQwyxGoodsShareCount, null, null)
                .enqueueJson(map, 2);
    }

    public static String getCouponTypeName(Object hierarchyTypes, Object couponType) {
        int iH = -1;
        int iC = -1;
        // Null or non-numeric input gives "". Platform coupons (1) know codes 1 to 6, shop coupons
        // (2) know only 1 and 3, and everything else gives "".
        if (hierarchyTypes == null || couponType == null) return "";
        try {
            iH = Integer.parseInt(String.valueOf(hierarchyTypes));
            iC = Integer.parseInt(String.valueOf(couponType));
        } catch (Exception e) {
            LogUtils.show(e);
            return "";
        }

        if (iH == 1) {
            //平台
            switch (iC) {
                case 1:
                    return "平台通用券";
                case 2:
                    return "平台分类券";
                case 3:
                    return "平台商品券";
                case 4:
                    return "平台品牌券";
                case 5:
                    return "平台店铺券";
                case 6:
                    return "平台品牌品类券";
                default:
                    return "";
            }
        } else if (iH == 2) {
            //店铺
            switch (iC) {
                case 1:
                    return "店铺通用券";
                case 3:
                    return "店铺商品券";
                default:
                    return "";

            }
        }
        return "";
    }

    public static void uploadImg(Context context, String path, UploadImgCallBack callBack) {
        // Luban skips compressing files under 100 KB and writes its output into the app's file
        // directory.
        Luban.with(context).load(path).ignoreBy(100).setTargetDir(MethodUtils.getFilePath(context)).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("root", file);
                        ReqOkHttp.getInstance(context).upLoadFile(map, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String imagePath) {
                                try {
                                    JSONObject jsonObject = new JSONObject(imagePath);
                                    int code = jsonObject.getInt("ResponseID");
                                    // The upload service reports success as ResponseID 0 and puts
                                    // the image address in Data. The callback runs only then. A
                                    // service-side failure is only logged, while a request failure
                                    // shows a toast.
                                    if (code == 0) {
                                        imagePath = jsonObject.getString("Data");
                                        LogUtils.show("上传成功，图片地址：" + imagePath);
                                        if (callBack != null) {
                                            callBack.callback(imagePath);
                                        }
                                    } else {
                                        LogUtils.show("上传失败：" + jsonObject.optString("Message"));
                                    }
                                } catch (JSONException e) {
                                    LogUtils.show(e);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                UiUtils.toast(context, "提示信息：" + errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.show(e.toString());
                    }
                }).launch();
    }

    /**
     * Only the selection flags are cleared. Null lists are skipped, and the lists themselves are
     * kept.
     */
    public static void resetFilterRootData(FilterRootData filterRootData) {
        if (filterRootData.getSaleTypes() != null) {
            for (FilterSaleTypesData data : filterRootData.getSaleTypes()) {
                data.setSelected(false);
            }
        }
        if (filterRootData.getBrands() != null) {
            for (FilterBrandData data : filterRootData.getBrands()) {
                data.setSelected(false);
            }
        }
        if (filterRootData.getCategorys() != null) {
            for (FilterCategorysData data : filterRootData.getCategorys()) {
                data.setSelected(false);
            }
        }
    }

    public static void addCart(Context context, int inCartType, int hotstoryProId, int proId, int proCount, String usersnS, int activityType, AddCartListener addCartListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inCartType", inCartType);
        map.put("hotstoryProId", hotstoryProId);
        map.put("proId", proId);
        map.put("proCount", proCount);
        map.put("usersnS", usersnS);
        map.put("activityType", activityType);
        new HttpUtils(context, PersonalAccessor.AddShoppingCar, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success requires code "1", data true and an empty errorMsg. Only then is the
                    // cart badge count reloaded. Without a listener, a toast confirms the add.
                    if (jsonObject.optString("code", "").equals("1") && jsonObject.optBoolean("data")
                            && TextUtils.isEmpty(jsonObject.optString("errorMsg", ""))) {
                        loadCarNumData(context);
                        if (addCartListener != null) {
                            addCartListener.callBack();
                        } else {
                            UiUtils.toast(context, "加购成功");
                        }
                    }
                    // showMsg is checked whether or not the add succeeded. When present, it is
                    // shown as a yes/no dialog whose callback opens the cart.
                    if (!TextUtils.isEmpty(jsonObject.optString("showMsg", ""))) {
                        new AppUtils().showDialogYesAndNo(context, jsonObject.optString("showMsg", ""), "否", "是", new DialogCallBack() {
                            @Override
                            public void callBack() {
                                goToCart(context);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    public static void goToOrderDetail(Context context, OrderListBean.DataBean bean) {
        Intent intent = new Intent(context, MyWebActivity.class);
        // The order page reads the token, order code, order type, user and status from the URL.
        // OrderType is also passed as an extra.
        intent.putExtra("url", Constants.SOCKET_URL_H5 + "/more.html?token=" + UserUtil.getUserToken(context)
                + "#/mine/orderDetail?OrderCode=" + bean.getOrderCode() + "&OrderType=" + bean.orderType
                + "&userSN=" + UserUtil.getUserSN_R(context) + "&orderStatus=" + bean.getOrderStatus());
        intent.putExtra("OrderType", bean.orderType);
        intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
        context.startActivity(intent);
    }

    public static void showLadderPrice(GoodsDetailsData proInfoData, String link, View layoutShowLadderPrice, TextView txtLadder1, TextView txtPrice1, TextView txtLadder2, TextView txtPrice2, TextView txtLadder3, TextView txtPrice3, int iType, int iPriceSize, boolean withAmount, View layoutBtn) {
        // This applies only when a button layout is given with withAmount. The button is hidden,
        // and a single-tier price list hides the whole ladder block and returns.
        if (withAmount && layoutBtn != null) {
            layoutBtn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(link) && link.equals("1") && proInfoData.getResGetShopImpowerProduceMatrixPrice() != null
                    && proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 0) {
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() == 1) {
                    layoutShowLadderPrice.setVisibility(View.GONE);
                    return;
                }
            } else if (proInfoData.getMatrixPriceList() != null && proInfoData.getMatrixPriceList().size() == 1) {
                layoutShowLadderPrice.setVisibility(View.GONE);
                return;
            }
        }

        // All six texts are cleared and the block hidden before anything is filled. Without this,
        // rows from earlier data would stay on screen when the new data has fewer tiers or returns
        // early.
        layoutShowLadderPrice.setVisibility(View.GONE);
        txtLadder1.setText("");
        txtPrice1.setText("");
        txtLadder2.setText("");
        txtPrice2.setText("");
        txtLadder3.setText("");
        txtPrice3.setText("");

        //有最小价 或者 无阶梯价的数据
        if (!TextUtils.isEmpty(proInfoData.getPriceMarketNew()) && !proInfoData.getPriceMarketNew().equals("0"))
            return;
        if (proInfoData.getMatrixPriceList() != null && proInfoData.getMatrixPriceList().size() > 0) {
            for (GoodsDetailsData.MatrixPriceListBean item : proInfoData.getMatrixPriceList()) {
                // This overwrites each tier's proCount with its proCountMax on the shared model.
                // The tier labels below read proCount as that tier's upper bound.
                item.setProCount(item.getProCountMax());
            }
        }

        if (TextUtils.isEmpty(link) || !link.equals("1")) {
            if (proInfoData.getMatrixPriceList() == null || proInfoData.getMatrixPriceList().size() <= 0)
                return;
            layoutShowLadderPrice.setVisibility(View.VISIBLE);
            List<GoodsDetailsData.MatrixPriceListBean> listPrice = proInfoData.getMatrixPriceList();
            for (int j = 0; j < listPrice.size(); j++) {
                int nBuyCount;
                nBuyCount = listPrice.get(j).getProCount();
                String price = listPrice.get(j).getProPrice();
                // A null or non-numeric price makes Float.parseFloat throw, and the exception
                // leaves this method.
                String showPrice = CommonUtils.getStringOutFlout(Float.parseFloat(price));
                // Tier labels chain from the previous tier's bound. For maxima 10, 50, 0: row 1 is
                // "<minimumBuy>台起订", row 2 is "11-50台", row 3 is "≥ 51台". A max of 0 marks the
                // open-ended last tier.
                if (j == 0) {
                    txtLadder1.setText(proInfoData.getMinimumBuy() + "台起订");
                    setPriceTxt(txtPrice1, showPrice, iType, iPriceSize);
                } else {
                    if (nBuyCount != 0) {
                        txtLadder2.setText(listPrice.get(j - 1).getProCount() + 1 + "-" + nBuyCount + "台");
                        setPriceTxt(txtPrice2, showPrice, iType, iPriceSize);
                    } else {
                        String txt = "≥ " + (listPrice.get(j - 1).getProCount() + 1) + "台";
                        // With exactly two tiers the open-ended tier goes in row 2, because row 3
                        // would otherwise be left visible and empty.
                        if (listPrice.size() == 2) {
                            txtLadder2.setText(txt);
                            setPriceTxt(txtPrice2, showPrice, iType, iPriceSize);
                        } else {
                            txtLadder3.setText(txt);
                            setPriceTxt(txtPrice3, showPrice, iType, iPriceSize);
                        }
                    }
                }

            }
        } else {

            // When link is "1", the ladder and price strings come ready-made from the
            // authorized-price list. At most the first three entries are shown.
            if (proInfoData.getResGetShopImpowerProduceMatrixPrice() == null || proInfoData.getResGetShopImpowerProduceMatrixPrice().size() <= 0) {
                return;
            } else {
                layoutShowLadderPrice.setVisibility(View.VISIBLE);
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 0) {
                    txtLadder1.setText(proInfoData.getResGetShopImpowerProduceMatrixPrice().get(0).getLadder());
                    setPriceTxt(txtPrice1, proInfoData.getResGetShopImpowerProduceMatrixPrice().get(0).getPrice(), iType, iPriceSize);
                }
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 1) {
                    txtLadder2.setText(proInfoData.getResGetShopImpowerProduceMatrixPrice().get(1).getLadder());
                    setPriceTxt(txtPrice2, proInfoData.getResGetShopImpowerProduceMatrixPrice().get(1).getPrice(), iType, iPriceSize);
                }
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 2) {
                    txtLadder3.setText(proInfoData.getResGetShopImpowerProduceMatrixPrice().get(2).getLadder());
                    setPriceTxt(txtPrice3, proInfoData.getResGetShopImpowerProduceMatrixPrice().get(2).getPrice(), iType, iPriceSize);
                }
            }
        }
    }

    /**
     * Every supported goods model is reduced to the same count fields. Only GoodsDetailsData also
     * carries the per-order and per-day maxima. An unknown type is logged and gets an empty
     * GoodsCountData, never null.
     */
    public static GoodsCountData changeGoodsCountModel(Object model) {
        if (model instanceof GoodsCountData) {
            return (GoodsCountData) model;
        } else if (model instanceof CartGoodsListData) {
            CartGoodsListData data = (CartGoodsListData) model;
            GoodsCountData goodsCountData = new GoodsCountData();
            goodsCountData.setMinimumBuy(data.getMinimumBuy());
            goodsCountData.setAmount(data.getAmount());
            goodsCountData.setPieceOfNum(data.getPieceOfNum());
            return goodsCountData;
        } else if (model instanceof GoodsDetailsData) {
            GoodsDetailsData data = (GoodsDetailsData) model;
            GoodsCountData goodsCountData = new GoodsCountData();
            goodsCountData.setMinimumBuy(data.getMinimumBuy());
            // Detail data holds stock as goodsAmount, not amount.
            goodsCountData.setAmount(data.getGoodsAmount());
            goodsCountData.setPieceOfNum(data.getPieceOfNum());
            goodsCountData.setOneOrderMaxBuyNum(data.getOneOrderMaxBuyNum());
            goodsCountData.setOneDayMaxBuyNum(data.getOneDayMaxBuyNum());
            return goodsCountData;
        } else if (model instanceof BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO) {
            BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO data = (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO) model;
            GoodsCountData goodsCountData = new GoodsCountData();
            goodsCountData.setMinimumBuy(data.getMinimumBuy());
            goodsCountData.setAmount(data.getAmount());
            goodsCountData.setPieceOfNum(data.getPieceOfNum());
            return goodsCountData;
        } else {
            LogUtils.show("如果走到这一步，说明传了一个未知类型过来，需要添加处理");
            return new GoodsCountData();
        }
    }

    public static int updateBuyCount(Context mContext, Object model, int buyCount) {
        // Delegates with the flag set to false.
        return updateBuyCount(mContext, model, buyCount, false);
    }

    public interface DialogCallBack {
        void callBack();
    }

    public interface AddCartListener {
        void callBack();
    }

    public interface UploadImgCallBack {
        void callback(String path);
    }
}
