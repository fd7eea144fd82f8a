package com.allatro.huimaimai.utilcode;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdPromoteManageActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsCBDialogActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsDialogActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsYJHXDialogActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.model.GoodsCountData;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.model.HxdCodeData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.glide.GlideEngine;
import com.allatro.huimaimai.shopping.view.ReviewUserInformationDialog;
import com.allatro.huimaimai.utils.UserUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * APP常用工具
 * <p>
 */

public class AppUtils {
    /**
     * Steps down by one pack size (pieceOfNum); e.g. buyCount 10 with pieceOfNum 5 asks for 5. The
     * result is then re-checked by the three-argument updateBuyCount.
     */
    public static int getBuyCountReduce(Context context, Object goods, int buyCount) {
        return updateBuyCount(context, goods, buyCount - changeGoodsCountModel(goods).getPieceOfNum());
    }

    /**
     * Steps up by one pack size; e.g. buyCount 10 with pieceOfNum 5 asks for 15, which is then
     * re-checked by the three-argument updateBuyCount.
     */
    public static int getBuyCountAdd(Context context, Object goods, int buyCount) {
        return updateBuyCount(context, goods, buyCount + changeGoodsCountModel(goods).getPieceOfNum());
    }

    /**
     * Caps a requested quantity in a fixed order: stock, per-order limit, per-day limit, then
     * (unless discountBuy) rounding down to whole packs and raising to the minimum order. The
     * minimum is applied last, so it wins over every cap before it.
     */
    public static int updateBuyCount(Context context, Object goods, int buyCount, boolean discountBuy) {
        GoodsCountData goodsCountData = changeGoodsCountModel(goods);

        LogUtils.show(goodsCountData);

        if (buyCount > goodsCountData.getAmount()) {
            buyCount = goodsCountData.getAmount();
            UiUtils.toast(context, "已达最大购买数量");
        }

        // A limit of 0 means no limit, so the check is skipped rather than capping to 0.
        if (goodsCountData.getOneOrderMaxBuyNum() != 0 && buyCount > goodsCountData.getOneOrderMaxBuyNum()) {
            buyCount = goodsCountData.getOneOrderMaxBuyNum();
            UiUtils.toast(context, "每单最大购买" + goodsCountData.getOneOrderMaxBuyNum() + "台");
        }

        if (goodsCountData.getOneDayMaxBuyNum() != 0 && buyCount > goodsCountData.getOneDayMaxBuyNum()) {
            buyCount = goodsCountData.getOneDayMaxBuyNum();
            UiUtils.toast(context, "每单最大购买" + goodsCountData.getOneDayMaxBuyNum() + "台");
        }

        // When discountBuy is true, pack rounding and the minimum are skipped and only the caps
        // apply.
        if (!discountBuy) {
            // Integer division rounds down to a whole number of packs; e.g. 23 with pieceOfNum 5
            // becomes 20. pieceOfNum must be non-zero here, or this throws ArithmeticException.
            buyCount = buyCount / goodsCountData.getPieceOfNum() * goodsCountData.getPieceOfNum();

            // Rounding can fall below the minimum; e.g. 7 with packs of 5 rounds to 5, and a
            // minimum of 10 then raises it to 10. The minimum is not itself rounded to a pack
            // size.
            if (buyCount < goodsCountData.getMinimumBuy()) {
                buyCount = goodsCountData.getMinimumBuy();
                UiUtils.toast(context, "起订量为" + goodsCountData.getMinimumBuy() + "台");
            }
        }

        return buyCount;
    }

    /**
     * Copies a goods-detail coupon into the coupon-centre model. The numeric fields arrive as
     * strings, and Integer.parseInt or Double.parseDouble throw NumberFormatException on null or
     * non-numeric values.
     */
    public static CouponListData changeCouponCenterModel(GoodsDetailActivityData.ReceiveCouponInfosDTO data) {
        CouponListData couponListData = new CouponListData();
        couponListData.setCId(Integer.parseInt(data.getId()));
        couponListData.setCouponName(data.getCouponName());
        couponListData.setLssuingPlatform(Integer.parseInt(data.getLssuingPlatform()));
        couponListData.setCouponType(Integer.parseInt(data.getCouponType()));
        couponListData.setUseTimeType(Integer.parseInt(data.getUseTimeType()));
        // Slashes in the end time become dashes; e.g. "a/b/c" becomes "a-b-c".
        couponListData.setEnd(data.getUseTimeEnd().replaceAll("/", "-"));
        couponListData.setUseDayNum(data.getUseDayNum());
        couponListData.setDiscount(data.getDiscountMoney());
        couponListData.setCouponDisplayTime(data.getCouponDisplayTime());
        // A positive threshold becomes "满X元可用"; zero or a negative value shows "无门槛".
        couponListData.setDiscountUseCondition(Double.parseDouble(data.getUseAmount()) > 0 ? "满" + data.getUseAmount() + "元可用" : "无门槛");
        couponListData.setStoreType(Integer.parseInt(data.getStoreType()));
        couponListData.setRemark(data.getRemark());
        couponListData.setLabelBgImage(data.getLabelBgImage());
        couponListData.setLeftBgImage(data.getLeftBgImage());
        couponListData.setRightBgImage(data.getRightBgImage());
        couponListData.setButtonFtColor(data.getButtonFtColor());
        return couponListData;
    }

    public interface HxdSignContractListener {
        void callback(HxdWorkbanchData workbanchData);
    }

    /**
     * Hxd产品分享
     */
    public static void showHxdGoodsShare(Context context, HxdShareGoodsData hxdShareGoodsData, String source) {
        // The share dialogs are tried in priority order: allowance price, then CB sales price,
        // then the plain dialog. Only a parseable value above 0 selects a variant, and a
        // non-numeric, non-empty value throws.
        if (!TextUtils.isEmpty(hxdShareGoodsData.getAllowancePrice()) && Double.parseDouble(hxdShareGoodsData.getAllowancePrice()) > 0) {
            // The allowance dialog opens only from checkAllSignContract's callback, so nothing
            // opens unless that callback fires.
            AppUtils.checkAllSignContract(context, new HxdSignContractListener() {
                @Override
                public void callback(HxdWorkbanchData workbanchData) {
                    context.startActivity(new Intent(context, HxdShareGoodsYJHXDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
                }
            });
        } else if (!TextUtils.isEmpty(hxdShareGoodsData.getCbSalesPrice()) && Double.parseDouble(hxdShareGoodsData.getCbSalesPrice()) > 0) {
            context.startActivity(new Intent(context, HxdShareGoodsCBDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
        } else {
            context.startActivity(new Intent(context, HxdShareGoodsDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
        }
    }

    /**
     * 获取购买组合最的产品终单价
     * 1、优先使用活动商品单价
     * 2、不满足活动商品单价，取当前满足条件的阶梯价
     */
    public static String getBundlePurchaseGoodsFinalPrice(BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO) {
        // proPrice is the fallback when there is no positive priceMarketNew and no tier matches
        // buyCount.
        String finalPrice = goodsDTO.getProPrice();

        if (!TextUtils.isEmpty(goodsDTO.getPriceMarketNew()) && Double.parseDouble(goodsDTO.getPriceMarketNew()) > 0) {
            return goodsDTO.getPriceMarketNew();
        }

        // Tier bounds are inclusive and the loop does not break, so when tiers overlap the last
        // match wins. For example, buyCount 10 with tiers 1-10 and 10-20 takes the 10-20 price.
        if (goodsDTO.getMatrixPrices() != null && goodsDTO.getMatrixPrices().size() > 0) {
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO.MatrixPricesDTO matrixPricesDTO : goodsDTO.getMatrixPrices()) {
                if (goodsDTO.getBuyCount() >= matrixPricesDTO.getMinCount() && goodsDTO.getBuyCount() <= matrixPricesDTO.getMaxCount()) {
                    finalPrice = matrixPricesDTO.getProPrice();
                }
            }
        }

        return finalPrice;
    }

    /**
     * 去购买会员礼包
     */
    public static void goToBuyMemberPackageH5(Context context) {
        context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/certifiedMemberActivation?userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }

    /**
     * 完善企业or个人认证信息
     *
     * @param userType 1:企业    2:个人
     */
    public static void goToUpdateMemberInfoH5(Context context, String userSN, int userType, int pageType) {
        goToUpdateMemberInfoH5(context, userSN, userType, pageType, null);
    }

    public static void goToUpdateMemberInfoH5(Context context, String userSN, int userType, int pageType, String token) {
        // An empty or null token falls back to the stored user token.
        String token2 = TextUtils.isEmpty(token) ? UserUtil.getUserToken(context) : token;
        String path = "";

        // Any userType other than 1 or 2 leaves path empty, so the fragment becomes
        // "#/?UserSN=...".
        switch (userType) {
            case 1:
                path = "EnterpriseInformation";
                break;

            case 2:
                path = "ExpertRegisterProfile";
                break;
        }

        context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + token2 + "#/" + path + "?UserSN=" + userSN + "&pageType=" + pageType).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }

    /**
     * 跳转企业微信客服
     */
    public static void goToWxKeFu(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/kfcbec8084cd224e93e")));
    }

    /**
     * 去大众汽车专区
     */
    public static void goToVolkswagenArea(Context context) {
        // A non-zero showType shows the review dialog instead of opening the area page.
        if (getUserData(context).getShowType() != 0) {
            new ReviewUserInformationDialog(context).init();
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets this start even when context is not an Activity.
            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/volkswagenArea?userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public interface GalleryCallBack {
        void callBack(String imgUrl);
    }

    public interface UploadImgCallBack {
        void callback(String imgUrl);
    }

    /**
     * 选择相册的图片
     */
    public static void openGallery(Context context, GalleryCallBack galleryCallBack) {
        // The picker opens only after the permission callback runs. Only the first picked item is
        // uploaded, and galleryCallBack receives the uploaded URL rather than the local path.
        MethodUtils.requestPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "为了正常使用上传图片功能，需要相机和读写权限", new MethodUtils.RequestPermissionCallBack() {
            @Override
            public void getCallBack() {
                PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        uploadImg(context, result.get(0).getRealPath(), new UploadImgCallBack() {
                            @Override
                            public void callback(String imgUrl) {
                                if (galleryCallBack != null) {
                                    galleryCallBack.callBack(imgUrl);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * 选择相机的图片
     */
    public static void openCamera(Context context, GalleryCallBack galleryCallBack) {
        // Same flow as openGallery but with the camera. Only the first captured item is uploaded,
        // and cancel does nothing.
        MethodUtils.requestPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "为了正常使用上传图片功能，需要相机和读写权限", new MethodUtils.RequestPermissionCallBack() {
            @Override
            public void getCallBack() {
                PictureSelector.create(context).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        uploadImg(context, result.get(0).getRealPath(), new UploadImgCallBack() {
                            @Override
                            public void callback(String imgUrl) {
                                if (galleryCallBack != null) {
                                    galleryCallBack.callBack(imgUrl);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * view.getTop() is relative to its direct parent, so this lands correctly only when the view's
     * parent is the scroll view's content.
     */
    public static void scrollToView(NestedScrollView scrollView, View view) {
        // Posting defers the scroll until after layout, when getTop() holds the laid-out position.
        scrollView.post(new Runnable() {

            @Override
            public void run() {

                scrollView.smoothScrollTo(0, view.getTop());

            }

        });
    }

    public interface ShopCodeCallback {
        void callback(String imgUrl);
    }

    public interface PromoteShareCodeCallback {
        void callback(String imgUrl);
    }

    /**
     * 获取店铺码图片
     */
    public static void getShopCode(Context context, ShopCodeCallback shopCodeCallback) {
        // A non-empty cached URL is returned without a request, so once one is stored this method
        // never fetches again. On failure or a code other than "1", the callback is not called.
        String codeUrl = SharedPreferencesUtils.getString(context, "ShareImageWithHxdShopCodeActivity_strCodeImg", "");

        if (!TextUtils.isEmpty(codeUrl)) {
            if (shopCodeCallback != null) {
                shopCodeCallback.callback(codeUrl);
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_INDEX);
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("isApp", "1");
        // Release builds ask for the release mini-program code, and all others ask for the trial
        // one.
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        new HttpUtils(context, PersonalAccessor.GetHXDShareCode, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdCodeData hxdCodeData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdCodeData>() {
                        }.getType());

                        SharedPreferencesUtils.putString(context, "ShareImageWithHxdShopCodeActivity_strCodeImg", hxdCodeData.getWxCode());

                        if (shopCodeCallback != null) {
                            shopCodeCallback.callback(hxdCodeData.getWxCode());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 获取推广码图片
     */
    public static void getPromoteShareCode(Context context, PromoteShareCodeCallback promoteShareCodeCallback) {
        // Same cache-then-fetch rule as getShopCode, under its own key. An empty "data" is cached
        // as "", which counts as missing and triggers a fetch next time.
        String codeUrl = SharedPreferencesUtils.getString(context, "HxdSharePromoteDialogActivity_strCodeImg", "");

        if (!TextUtils.isEmpty(codeUrl)) {
            if (promoteShareCodeCallback != null) {
                promoteShareCodeCallback.callback(codeUrl);
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("path", "pages/promoterApply/promoterApply");
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("queryStr", "clubSN=" + UserUtil.getUserSN_R(context));
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        new HttpUtils(context, PersonalAccessor.GetZOLHMMDistributionActivityShareCode, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String imgUrl = jsonObject.optString("data", "");

                        SharedPreferencesUtils.putString(context, "HxdSharePromoteDialogActivity_strCodeImg", imgUrl);

                        if (promoteShareCodeCallback != null) {
                            promoteShareCodeCallback.callback(imgUrl);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 检测是否有权限成为推广者，跳转推广页/推广管理页
     */
    public static void checkPromoterQualification(Context context) {
        // The type-24 count is recorded before branching, so it is logged for both destinations.
        new AppUtils().countAction(context, 24, new CountType24Data("推广员管理", "推广员管理"));

        if (getUser02Data(context).isOpenPromoter()) {
            context.startActivity(new Intent(context, HxdPromoteManageActivity.class));
        } else {
            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/hxdWork/promoterIntroduction?UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + getMemberTypeDesc(context) + "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL + "&clubSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        }
    }

    /**
     * HXD 模块 搜索记录
     *
     * @param context   页面上下文
     * @param view      锚点页面元素
     * @param searchStr 搜索关键字
     */
    public static void showHxdSearchRecord(Context context, View view, String searchStr) {
        // Shows the search box and stored history as a drop-down under view. Each search posts a
        // SearchRecordPostData carrying the trimmed text and the calling class name, so listeners
        // can tell which page it came from.
        PopupWindow popupWindow = new PopupWindow(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_hxd_search_record, null);
        popupWindow.setAnimationStyle(R.style.hxdPopupAnimation);

        EditText editText = layout.findViewById(R.id.editText);
        ImageView imgCloseWithSearch = layout.findViewById(R.id.imgCloseWithSearch);
        RelativeLayout layoutSearch = layout.findViewById(R.id.layoutSearch);
        ChipGroup chipGroup = layout.findViewById(R.id.chipGroup);

        if (!TextUtils.isEmpty(searchStr)) {
            imgCloseWithSearch.setVisibility(View.VISIBLE);
            editText.setText(searchStr.trim());
        }

        // Gson returns null for an empty stored string, so the null check covers a first run.
        ArrayList<String> list = new Gson().fromJson(SharedPreferencesUtils.getString(context, "HXD_SEARCH_HISTORY", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            chipGroup.setVisibility(View.GONE);
            layout.findViewById(R.id.txtNoDataTips).setVisibility(View.VISIBLE);
        } else {
            chipGroup.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.txtNoDataTips).setVisibility(View.GONE);
            chipGroup.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view1 = UiUtils.getView(context, R.layout.item_hxd_search_record);
                TextView txt = view1.findViewById(R.id.txt);
                txt.setText(list.get(i));
                // A history chip fills the box and reuses the search button's click, so it follows
                // exactly the same post, save and dismiss steps.
                view1.setOnClickListener(v -> {
                    editText.setText(txt.getText().toString());
                    layoutSearch.performClick();
                });
                chipGroup.addView(view1);
            }
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    layoutSearch.performClick();
                }
                // Returning false leaves the IME action to the default handling after the search
                // is triggered.
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    imgCloseWithSearch.setVisibility(View.VISIBLE);
                } else {
                    imgCloseWithSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgCloseWithSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                editText.setText("");
                v.setVisibility(View.GONE);
            }
        });

        layout.findViewById(R.id.layoutClear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the stored history is cleared. The existing chips are hidden, not removed.
                SharedPreferencesUtils.clear(context, "HXD_SEARCH_HISTORY");
                chipGroup.setVisibility(View.GONE);
                layout.findViewById(R.id.txtNoDataTips).setVisibility(View.VISIBLE);
            }
        });

        layoutSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UiUtils.keyboardGone(editText);
                // An empty query is still posted, but addHxdSearchHistory does not save it.
                EventBusUtils.post(new SearchRecordPostData(editText.getText().toString().trim(), context.getClass().getName()));
                addHxdSearchHistory(context, editText.getText().toString().trim());
                popupWindow.dismiss();
            }
        });

        layout.findViewById(R.id.view).setOnClickListener(v -> {
            UiUtils.keyboardGone(editText);
            popupWindow.dismiss();
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popupWindow.setContentView(layout);
        popupWindow.setFocusable(true);

        // A non-null background lets a focusable PopupWindow be dismissed by outside touches and
        // back on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Showing waits 300 ms and is skipped if the anchor has no window token by then, because
        // showing against a detached anchor would fail.
        new Handler().postDelayed(() -> {
            if (view == null || view.getWindowToken() == null) {
                return;
            }
            popupWindow.showAsDropDown(view);
        }, 300);

        // Focus and the keyboard come after the popup is shown (800 ms versus 300 ms), so the
        // EditText is in a visible window when it requests focus.
        new Handler().postDelayed(() -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            UiUtils.KeyboardShow(editText);
            MethodUtils.setEditTextSelectionToEnd(editText);
        }, 800);
    }

    /**
     * 添加搜索记录
     */
    private static void addHxdSearchHistory(Context context, String str) {
        // Empty strings are never stored.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        ArrayList<String> list = new Gson().fromJson(SharedPreferencesUtils.getString(context, "HXD_SEARCH_HISTORY", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }

        // A repeated term is moved to the front instead of duplicated; e.g. ["a","b"] plus "b"
        // gives ["b","a"].
        boolean repeat = false;
        for (String str1 : list) {
            if (str1.equals(str)) {
                repeat = true;
            }
        }
        if (repeat) {
            list.remove(str);
        }

        list.add(0, str);

        // The list holds at most 50 terms. Since only one term is added per call, dropping the
        // last (oldest) entry keeps that limit.
        if (list.size() > 50) {
            list.remove(list.size() - 1);
        }

        SharedPreferencesUtils.putString(context, "HXD_SEARCH_HISTORY", new Gson().toJson(list));
    }
}
