/*
 * Shows a dialog-styled screen where the user changes the sales price of one shared goods item and
 * submits it. onCreate reads the goods data from the intent, then init fills the product, price,
 * area and allowance views and attaches a watcher to the price field. The watcher checks each edit
 * with checkPrice against the goods' min and max sales price, toggles the submit button, hint and
 * commission text, and recomputes the allowance price. Submitting calls updatePriceData, which
 * posts the new price and, on success, sends an event and closes the screen. Tapping the area-tips
 * icon opens an image popup placed above that icon.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.ReHeightImageViewV2;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdUpdatePriceDialogActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    HxdShareGoodsData hxdShareGoodsData;
    String source;
    /**
     * Set in init when the goods carry an allowance price above zero; it gates the 政府补贴 tag, the
     * area row, the allowance price row and the live allowance recalculation.
     */
    boolean isAllowanceGoods = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_update_price_dialog);
        MethodUtils.setStatusBarStyle(HxdUpdatePriceDialogActivity.this, "#939393", true);

        // May be null, in which case init touches no view, so every field keeps its layout default
        // and no watcher is attached.
        hxdShareGoodsData = (HxdShareGoodsData) getIntent().getSerializableExtra("hxdShareGoodsData");
        source = getIntent().getStringExtra("source");

        // Assigned before init because init writes the starting price into this field and
        // registers the watcher on it.
        editText = findViewById(R.id.editText);

        init();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the closing animation, so the screen disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The backdrop, the cancel text and the close icon all just close the screen without
            // saving.
            case R.id.layoutBg:
            case R.id.txtBottom01:
            case R.id.imgTopRight:
                finish();
                break;
            case R.id.txtBottom02:
                // Only non-empty text is submitted here; the range check runs in the text watcher,
                // not in this handler.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    updatePriceData(editText.getText().toString());
                }
                break;
            case R.id.imgAreaTips:
                showPriceTipsPopup();
                break;
        }
    }

    private void init() {
        if (hxdShareGoodsData != null) {
            // An allowance price of "" or "0" leaves the flag false, while "120.5" sets it true.
            if (!TextUtils.isEmpty(hxdShareGoodsData.getAllowancePrice()) &&
                    Double.parseDouble(hxdShareGoodsData.getAllowancePrice()) > 0) {
                isAllowanceGoods = true;
            }
            ImageUtils.show(context, hxdShareGoodsData.getProImage(),
                    (ImageView) findViewById(R.id.imgGoods));

            // The tag list gets 政府补贴 only for allowance goods and stays empty for other goods.
            ArrayList<String> tagList = new ArrayList<String>();
            if (isAllowanceGoods) {
                tagList.add("政府补贴");
            }
            UiUtils.setTxtMoreTagWithOpenGithub((TextView) findViewById(R.id.txtGoodsName),
                    hxdShareGoodsData.getProName(), tagList);
            ((TextView) findViewById(R.id.txtGoodsSpec)).setText(hxdShareGoodsData.getSpecStr());
            ((TextView) findViewById(R.id.txtGoodsModel)).setText("型号 " + hxdShareGoodsData.getStandardCode());


            // Original retail price and default commission are shown together, and only when both
            // strings are non-empty; otherwise the whole row is hidden.
            if (!TextUtils.isEmpty(hxdShareGoodsData.getOriginalRetailerSalesPrice()) &&
                    !TextUtils.isEmpty(hxdShareGoodsData.getOriginalHXDCommission())) {
                findViewById(R.id.layoutPriceInfo).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtRetailPrice)).setText("￥" +
                        MethodUtils.formatNumber(hxdShareGoodsData.getOriginalRetailerSalesPrice()));
                ((TextView) findViewById(R.id.txtDefaultCommission)).setText("￥" +
                        MethodUtils.formatNumber(hxdShareGoodsData.getOriginalHXDCommission()));
            } else {
                findViewById(R.id.layoutPriceInfo).setVisibility(View.GONE);
            }

            // 如果没有价格，不需要显示地区名
            if (isAllowanceGoods && !TextUtils.isEmpty(hxdShareGoodsData.getPriceTakeEffectArea())) {
                // The area row needs both the allowance flag and a non-empty area name.
                findViewById(R.id.layoutAreaName).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtAreaName)).setText(hxdShareGoodsData.getPriceTakeEffectArea());
            } else {
                findViewById(R.id.layoutAreaName).setVisibility(View.GONE);
            }

            // This setText runs before the watcher is attached, so it triggers no validation. The
            // commission and allowance price for the starting price are therefore filled in
            // directly below.
            editText.setText(hxdShareGoodsData.getRetailerSalesPrice());

            ((TextView) findViewById(R.id.txtCommission)).setText(hxdShareGoodsData.getHxdCommission());
            ((TextView) findViewById(R.id.txtRange)).setText(String.format("%s-%s元",
                    MethodUtils.formatNumber(hxdShareGoodsData.getMinSalesPrice()),
                    MethodUtils.formatNumber(hxdShareGoodsData.getMaxSalesPrice())));

            // The allowance row needs both the flag and a ratio, because updateAllowancePrice
            // cannot compute anything without the ratio.
            if (isAllowanceGoods && !TextUtils.isEmpty(hxdShareGoodsData.getAllowanceRatio())) {
                findViewById(R.id.layoutAllowancePrice).setVisibility(View.VISIBLE);
                updateAllowancePrice(hxdShareGoodsData.getRetailerSalesPrice());

                // The ratio is a fraction cut to a whole percent once the float error is rounded
                // off: 0.15 and 0.155 show "15%", 0.29 shows "29%".
                double ratio = Double.parseDouble(hxdShareGoodsData.getAllowanceRatio());
                ((TextView) findViewById(R.id.txtAllowancePercent)).setText("补贴" + (Math.round(ratio * 10000) / 100) + "%");
            } else {
                findViewById(R.id.layoutAllowancePrice).setVisibility(View.GONE);
            }
            // Every change to the text is revalidated in onTextChanged, which receives the full
            // new text; the before and after callbacks do nothing.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Valid text hides the tip, enables the submit button with the orange
                    // background, darkens the range text and recomputes the commission.
                    if (checkPrice(charSequence.toString())) {
                        findViewById(R.id.txtTips).setVisibility(View.INVISIBLE);

                        findViewById(R.id.txtCommission).setVisibility(View.VISIBLE);

                        findViewById(R.id.txtBottom02).setClickable(true);
                        findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_btn_orange_gradation);
                        ((TextView) findViewById(R.id.txtBottom02)).setTextColor(Color.parseColor("#ffffff"));
                        ((TextView) findViewById(R.id.txtRange)).setTextColor(Color.parseColor("#333333"));
                        ((TextView) findViewById(R.id.txtCommission)).setText(MethodUtils.math(charSequence.toString(),
                                "-", hxdShareGoodsData.getHxdSettlementGoodPrice()));

                        // The allowance price follows the typed price only for allowance goods.
                        if (isAllowanceGoods) {
                            updateAllowancePrice(charSequence.toString());
                        }
                    } else {
                        // Empty, unparsable or out-of-range text shows the tip, sets the
                        // commission to "0", greys out and disables the submit button and turns
                        // the range red. The allowance price keeps its last value.
                        findViewById(R.id.txtTips).setVisibility(View.VISIBLE);

                        ((TextView) findViewById(R.id.txtCommission)).setText("0");

                        findViewById(R.id.txtBottom02).setClickable(false);
                        findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_sssg_btn_grey);
                        ((TextView) findViewById(R.id.txtBottom02)).setTextColor(Color.parseColor("#999999"));
                        ((TextView) findViewById(R.id.txtRange)).setTextColor(Color.parseColor("#FF3029"));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * 更新补贴价
     */
    private void updateAllowancePrice(String modifyPrice) {
        // Empty price or ratio leaves the allowance text unchanged.
        if (TextUtils.isEmpty(modifyPrice) || TextUtils.isEmpty(hxdShareGoodsData.getAllowanceRatio())) {
            return;
        }
        try {
            double modify = Double.parseDouble(modifyPrice);
            double ratio = Double.parseDouble(hxdShareGoodsData.getAllowanceRatio());
            // The ratio is the share taken off. A price of 1000 with ratio 0.15 gives 1000 × 0.85
            // = 850, which is passed to MethodUtils.formatNumber and followed by 元.
            double allowance = modify * (1 - ratio);
            ((TextView) findViewById(R.id.txtAllowancePrice)).setText(MethodUtils.formatNumber(allowance) + "元");
        } catch (Exception ex) {
            // A parse failure is only logged, and the shown allowance price stays as it was.
            LogUtils.show(ex);
        }
    }

    /**
     * Returns true only when the goods data exists and the text parses as a double within the min
     * and max sales price.
     */
    boolean checkPrice(String modifyPrice) {
        if (hxdShareGoodsData == null || TextUtils.isEmpty(modifyPrice)) {
            return false;
        }
        double modify = 0;
        try {
            modify = Double.parseDouble(modifyPrice);
        } catch (Exception ex) {
            LogUtils.show(ex);
            return false;
        }
        // Both bounds are inclusive. With min "100" and max "2000", "100" and "2000" pass, while
        // "2000.01" and "99.9" fail.
        if (Double.parseDouble(hxdShareGoodsData.getMinSalesPrice()) <= modify &&
                modify <= Double.parseDouble(hxdShareGoodsData.getMaxSalesPrice())) {
            return true;
        }
        return false;
    }


    /**
     * Price input field, assigned in onCreate and read by onClick, init and the watcher.
     */
    EditText editText;

    private void updatePriceData(String price) {
        // The request carries the product id, the new price and the user's area code.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("proId", hxdShareGoodsData.getProId());
        // salesPrice is sent as a number, so "99.50" goes out as 99.5.
        map.put("salesPrice", Double.valueOf(price));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.RUpdateHXDGoodsPrice, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String datas) {
                try {
                    JSONObject jsonAll = new JSONObject(datas);
                    String code = jsonAll.optString("code", "");
                    // Code "1" posts the string event through EventBusUtils and closes the screen;
                    // any other code keeps it open.
                    if (code.equals("1")) {
                        EventBusUtils.post("HxdUpdatePriceDialogActivity_updatePriceData");
                        finish();
                    }

                    // The server's showMsg is shown as a toast for every parsed response, on
                    // success and on failure alike.
                    UiUtils.toast(context, jsonAll.optString("showMsg"));
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            // Request errors are ignored and the screen stays open.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }


    //region 地区tips弹窗
    private static String getPriceTipsUrl() {
        // The tips image URL is built from the Constants.SOCKET_PIC base.
        return Constants.SOCKET_PIC + "/hmmMp/images/hxdWork/home/popup_change_price_remind.png";
    }

    private void showPriceTipsPopup() {
        View anchorView = findViewById(R.id.imgAreaTips);
        // Converts a width of 320 dp to pixels; at density 3 it is 960 px.
        int maxWidth = (int) (320 * getResources().getDisplayMetrics().density); // 设置最大宽度

        // 动态创建 ImageView
        ReHeightImageViewV2 imageView = new ReHeightImageViewV2(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(imageView, maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable()); // 支持点击外部关闭

        // 加载图片
        ImageUtils.show(this, getPriceTipsUrl(), imageView);

        // 获取 anchorView 的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorTop = location[1]; // 获取 anchorView 的顶部 Y 坐标

        // 计算基于 anchorView 左边缘的偏移量
        int paddingDp = 14; // 默认 padding 为 14dp
        final int paddingPx = (int) (paddingDp * getResources().getDisplayMetrics().density); // 转换为 px

        // The popup is first shown with its top at the anchor's top and 14 dp from the left edge,
        // because the image height is not known yet. At density 3 the x offset is 42 px.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, paddingPx, anchorTop);

        // 等待图片高度自动调整后再更新 PopupWindow
        final int topOffsetPx = anchorTop; // 直接跟 anchorView 顶部对齐
        final float density = getResources().getDisplayMetrics().density;
        // This listener waits for the first layout pass in which the image has a real height.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int actualHeight = imageView.getHeight(); // 获取图片的实际高度
                // A height of zero means the image has not been laid out with content yet, so the
                // listener waits for a later pass.
                if (actualHeight > 0) {
                    // The listener removes itself so the move happens once. It then lifts the
                    // popup so its bottom sits 6 dp above the anchor, clamped at 0. For example,
                    // 800 − 450 − 18 = 332 px at density 3. MATCH_PARENT is −1, which
                    // PopupWindow.update treats as keeping the current width and height.
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // 计算 Popup 的底部对齐到 anchor 顶部
                    int adjustedPopupTop  = topOffsetPx - actualHeight - (int)(6 * density);

                    // 避免 popupTop 太小导致显示不完整
                    adjustedPopupTop = Math.max(adjustedPopupTop, 0);

                    // 更新 PopupWindow 的位置和高度
                    popupWindow.update(paddingPx, adjustedPopupTop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        });
    }
    //endregion 地区tips弹窗
}
