/*
 * Sets up a resale listing for one product, which arrives as JSON in the launching intent.
 * onCreate fills the form from that record and from the user's own contact data. A text watcher
 * limits the price field's input and recomputes the shown earnings, which are the price minus the
 * floor from getLowPrice. The price is checked against that floor in two places: when the keyboard
 * hides, a low price is reset to the floor, and the next button refuses it. A valid form is posted
 * to the server, and a success reply opens the share editor with the form values and a link made
 * from the returned key.
 */
package com.allatro.huimaimai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.KeyboardUtil;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles clicks for the back, tutorial and next views, picked by view id.
 */
public class ShareSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used for toasts, image loading, user data lookups and starting
     * activities.
     */
    Context context = ShareSettingsActivity.this;
    GoodsDetailsData goodsData;
    /**
     * Product id as a string, sent as proId when saving and passed on to the share editor.
     */
    String proId = "";
    private TextView txtGoodsName;
    private TextView txtGoodsSpec;
    private AppCompatEditText editTitle;
    private AppCompatEditText editPrice;
    private TextView txtEarnMoney;
    private AppCompatEditText editTag;
    private AppCompatEditText editContacts;
    private AppCompatEditText editPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_settings_layout);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        txtGoodsName = findViewById(R.id.txtGoodsName);
        txtGoodsSpec = findViewById(R.id.txtGoodsSpec);
        editTitle = findViewById(R.id.editTitle);
        editPrice = findViewById(R.id.editPrice);
        editPrice.addTextChangedListener(watcher);
        txtEarnMoney = findViewById(R.id.txtEarnMoney);
        editTag = findViewById(R.id.editTag);
        editContacts = findViewById(R.id.editContacts);
        editPhone = findViewById(R.id.editPhone);

        String shareGoodsData = getIntent().getStringExtra("shareSettingGoodsData");
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<GoodsDetailsData>() {
        }.getType();
        // goodsData must be set before the price text is first set below, because that setText
        // fires the watcher, which reads goodsData through getLowPrice.
        goodsData = gson.fromJson(shareGoodsData, type);
        LogUtils.show(goodsData);
        //设置数据
        proId = String.valueOf(goodsData.getProId());
        // Reads index 0, so the product must carry at least one image.
        ImageUtils.show(context, goodsData.getProImage().get(0), (ImageView) findViewById(R.id.imgGoods));
        txtGoodsName.setText(goodsData.getProName());
        txtGoodsSpec.setText(String.format("规格：%s", goodsData.getSpecStr()));
        editTitle.setText(goodsData.getProName());
        // Setting the price fires the watcher, so the earnings label is already refreshed before
        // the next line sets it again.
        editPrice.setText(goodsData.getPriceMarket());
        txtEarnMoney.setText(calculateEarnMoney());
        editTag.setText("热销推荐");
        editContacts.setText(AppUtils.getUser02Data(context).getRealName());
        editPhone.setText(AppUtils.getUser02Data(context).getPhone());

        // When the keyboard hides, the typed price is normalised. An empty field counts as 0, and
        // a price below the floor is replaced by the floor with a toast. Otherwise the price is
        // rewritten in the formatted form.
        KeyboardUtil.setOnKeyboardListener(new KeyboardUtil.OnKeyboardListener() {
            public void onKeyboardShown() {//键盘显示的回调
                LogUtils.show("键盘显示");
            }

            public void onKeyboardHidden() {//键盘隐藏的回调
                LogUtils.show("键盘隐藏");
                String price = editPrice.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                // Example: with a floor of "10" and a typed "8", 8 < 10, so the field is reset to
                // the floor.
                if (Float.parseFloat(price) < Float.parseFloat(getLowPrice())) {
                    editPrice.setText(MethodUtils.formatNumberKeepZero(getLowPrice()));
                    UiUtils.toast(context, "改价不可低于" +
                            MethodUtils.formatNumberKeepZero(getLowPrice()) + "元");
                } else {
                    editPrice.setText(MethodUtils.formatNumberKeepZero(price));
                }
                // setText moves the cursor, so it is put back at the end and further typing
                // appends digits.
                MethodUtils.setEditTextSelectionToEnd(editPrice);
            }
        }, this.findViewById(android.R.id.content));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                ShareSettingsActivity.this.finish();
                break;
            // Opens the tutorial web page, passing the user token in the query and the page route
            // in the fragment.
            case R.id.txtTutorial:
                //操作教程
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "?token=" + UserUtil.getUserToken(context) + "#/shareGood/operationTutorial")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            // Runs the same floor check as the keyboard-hidden callback, but blocks the save
            // instead of correcting the price.
            case R.id.action_share_next:
                //下一步
                if (TextUtils.isEmpty(editPrice.getText().toString())) {
                    UiUtils.toast(context, "价格不能为空");
                    return;
                }
                if (Float.parseFloat(editPrice.getText().toString()) < Float.parseFloat(getLowPrice())) {
                    UiUtils.toast(context, "改价不可低于" +
                            MethodUtils.formatNumberKeepZero(getLowPrice()) + "元");
                    return;
                }
                //验证通过保存
                saveData();
                break;
        }
    }

    /**
     * Edits made inside onTextChanged re-enter this watcher, so each rule changes one character per
     * pass until the text is valid.
     */
    private TextWatcher watcher = new TextWatcher() {

        // Price ceiling; anything above it loses its last typed character.
        private final BigDecimal maxPriceDecimal = new BigDecimal(99999999);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editPrice.getText();
            String sText = editable.toString();
            sText = TextUtils.isEmpty(sText) ? "0" : sText;
            // ".5" becomes "0.5"; the insert re-enters the watcher, so this pass stops here.
            if (sText.startsWith(".")) {
                editable.insert(0, "0");
                return;
            }
            //小数位数最多2个
            if (sText.contains(".")) {
                // Counts digits after the last dot. For "1.234" there are three, so the last
                // character is removed, leaving "1.23".
                String dotAfter = sText.substring(sText.lastIndexOf('.') + 1);
                if (dotAfter.length() > 2) {
                    editable.delete(editable.length() - 1, editable.length());
                    return;
                }
            }
            BigDecimal p = new BigDecimal(sText);

            //大于上限删除最后一个字符串
            if (p.compareTo(maxPriceDecimal) == 0) {
                if (editable.charAt(editable.length() - 1) == '.') {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }
            // Example: "100000000" becomes "10000000". "99999999.5" becomes "99999999.", and the
            // re-entered pass then drops the dot through the equality rule.
            if (p.compareTo(maxPriceDecimal) > 0) {
                editable.delete(editable.length() - 1, editable.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            //每次输入都会触发该方法
            txtEarnMoney.setText(calculateEarnMoney());
        }
    };

    //计算出预计赚多少钱
    private String calculateEarnMoney() {
        // An empty field is treated as 0.
        CharSequence mEditText = editPrice.getText();
        mEditText = TextUtils.isEmpty(mEditText) ? "0" : mEditText;
        BigDecimal v = new BigDecimal(mEditText.toString());
        BigDecimal v2 = new BigDecimal(getLowPrice());
        // Subtracts the floor at DECIMAL64 precision and then keeps two decimals, cut toward zero.
        // Price 20 with floor 12.345 gives "7.655", shown as "赚￥7.65". Price 10 gives "-2.345",
        // shown as "-2.34".
        String result = v.subtract(v2, MathContext.DECIMAL64).toPlainString();
        result = formatDecimal(result, 2);
        return String.format("赚￥%s", result);
    }

    /**
     * 转换显示的小数点后几位
     */
    public String formatDecimal(String pofloat, int count) {
        // Empty input is treated as zero.
        pofloat = TextUtils.isEmpty(pofloat) ? "0.00" : pofloat;
        double poDouble = Double.valueOf(pofloat);
        DecimalFormat df = new DecimalFormat("#0.00");
        // FLOOR for positives and CEILING for negatives both drop the extra digits toward zero
        // instead of rounding.
        df.setRoundingMode(poDouble < 0 ? RoundingMode.CEILING : RoundingMode.FLOOR);
        //不使用分组分隔符
        df.setGroupingUsed(false);
        // The pattern keeps at least two decimals, so with count 2, "7" shows as "7.00".
        df.setMaximumFractionDigits(count);//显示的小数点后几位数字位数

        return df.format(poDouble);
    }


    /**
     * Returns the lowest price the user may set, as a string. A changed market price wins if it is
     * set. Next comes the special price, when both the special-product flag and its time flag
     * equal 1. Otherwise it is the base price.
     */
    String getLowPrice() {
        //一口价
        String lowPrice = String.valueOf(goodsData.getProPrice1());
        //惠拍商品
        String lowHspPrice = (goodsData.getIsHsp() == 1 && goodsData.getIsHspTime() == 1) ?
                goodsData.getHspPrice() : lowPrice;
        //改价之后的价
        String lowMarketNew = TextUtils.isEmpty(goodsData.getPriceMarketNew()) ||
                goodsData.getPriceMarketNew().equals("0") ? lowHspPrice : goodsData.getPriceMarketNew();

        return lowMarketNew;
    }


    //保存数据，并跳转到其他界面
    private void saveData() {
        HttpUtils http;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("proId", proId);
        paramsMap.put("title", editTitle.getText().toString().trim());
        paramsMap.put("price", editPrice.getText().toString());
        paramsMap.put("contacts", editContacts.getText().toString().trim());
        paramsMap.put("phone", editPhone.getText().toString());
        http = new HttpUtils(context, PersonalAccessor.SaveShareSCContent, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {

                try {
                    JSONObject obj = new JSONObject(str);
                    String json_code = obj.optString("code", "");
                    // Only code "1" leads anywhere. Any other code does nothing, and a parse
                    // failure or a missing "data" field is only logged.
                    if (json_code.equals("1")) {
                        //保存成功
                        Intent intent = new Intent(ShareSettingsActivity.this, ShareEditManagerActivity.class);
                        intent.putExtra("goods.id", proId);
                        intent.putExtra("goods.name", editTitle.getText().toString().trim());
                        intent.putExtra("goods.spec", txtGoodsSpec.getText());
                        intent.putExtra("goods.price", editPrice.getText());
                        intent.putExtra("goods.tag", editTag.getText().toString().trim());
                        intent.putExtra("goods.contacts", editContacts.getText().toString().trim());
                        intent.putExtra("goods.phone", editPhone.getText());
                        intent.putStringArrayListExtra("goods.posters", goodsData.getProImage());
                        // The returned data string becomes the key of the preview link.
                        intent.putExtra("h5Url", Constants.SOCKET_URL_H5 + "/?/#/goodsDetailCheck?key=" + obj.getString("data"));
                        intent.putExtra("userImage", goodsData.getUserImage());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        http.enqueueJson(paramsMap, 2);
    }


}
