/*
 * Shows a share sheet for either a single product or a promotional activity, depending on which
 * serializable extra the launching intent carries. onCreate fills the matching poster views and
 * hides the other section. In onClick, the first share button passes a page path straight to
 * AppUtils.shareWxMiniPrograms. The second button first requests a code image from the server,
 * places it in the poster, and only after that image arrives hands the poster view to
 * AppUtils.shareWxImage. The fields set in onCreate are read by every later click and network
 * callback.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.WXShareActivityData;
import com.allatro.huimaimai.model.WXShareOneGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXShareDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous callbacks below can pass the activity as a Context without qualifying
     * this.
     */
    Context context = this;

    /**
     * Set from the intent in onCreate, and a non-null value selects the single-product share. If
     * both this and activityData are set, both branches run in onCreate and in each click.
     */
    WXShareOneGoodsData oneGoodsData;
    WXShareActivityData activityData;
    /**
     * Passed unchanged into the share analytics and count calls as the origin of the share.
     */
    String source;//来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_share_dialog);

        // The extras are cast directly, so a missing key gives null and leaves that poster section
        // unfilled.
        oneGoodsData = (WXShareOneGoodsData) getIntent().getSerializableExtra("WXShareOneGoodsData");
        activityData = (WXShareActivityData) getIntent().getSerializableExtra("WXShareActivityData");
        source = getIntent().getStringExtra("source");

        LogUtils.show(oneGoodsData);
        if (oneGoodsData != null) {
            // Product mode hides txtBottomFX and fills both the compact product row and the large
            // poster (imgBig, txtPic02 to txtPic04).
            findViewById(R.id.txtBottomFX).setVisibility(View.GONE);
            // getCommission must hold a numeric string, because Double.parseDouble runs on it
            // without a guard. For example, "12.5" goes through MethodUtils.formatNumber before
            // the earn prefix is added.
            ImageUtils.show(context, oneGoodsData.getProImage(), (ImageView) findViewById(R.id.imgGoods));
            ((TextView) findViewById(R.id.txtGoodsName)).setText(oneGoodsData.getProName());
            ((TextView) findViewById(R.id.txtGoodsPrice)).setText("¥" + oneGoodsData.getPriceSection());
            ((TextView) findViewById(R.id.txtGoodsZQ)).setText("赚¥" + MethodUtils.formatNumber(Double.parseDouble(oneGoodsData.getCommission())));

            // The poster part starts here: the user's head image and shop name from AppUtils, then
            // the product image, name and prices.
            ImageUtils.show(context, AppUtils.getHeadUrl(context), (ImageView) findViewById(R.id.img));
            ((TextView) findViewById(R.id.txtPic01)).setText(AppUtils.getShopName(context));
            // The market price below gets a strike-through by OR-ing the flag into the paint's
            // current flags, so any flags already set are kept.
            ImageUtils.show(context, oneGoodsData.getProImage(), (ImageView) findViewById(R.id.imgBig));
            ((TextView) findViewById(R.id.txtPic02)).setText(oneGoodsData.getProName());
            ((TextView) findViewById(R.id.txtPic03)).setText("¥" + oneGoodsData.getPriceSection());
            ((TextView) findViewById(R.id.txtPic04)).setText("¥" + oneGoodsData.getPriceMarket());
            ((TextView) findViewById(R.id.txtPic04)).getPaint().setFlags(((TextView) findViewById(R.id.txtPic04)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        }

        if (activityData != null) {
            // Activity mode hides the product row and fills the second poster (img02, imgBig02,
            // txtPic05 to txtPic07).
            findViewById(R.id.layoutGoods).setVisibility(View.GONE);
            try {
                // The head image is loaded through Glide directly so the placeholder shows until
                // it arrives, and dontAnimate skips the fade. An exception here is only logged, so
                // the rest of the poster is still filled.
                Glide.with(context)
                        .load(AppUtils.getHeadUrl(context))
                        .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new))
                        .into((ImageView) findViewById(R.id.img02));
            } catch (Exception e) {
                LogUtils.show(e);
            }
            ((TextView) findViewById(R.id.txtPic05)).setText(AppUtils.getShopName(context));
            ImageUtils.show(context, activityData.getPosterBGImage(), (ImageView) findViewById(R.id.imgBig02));
            ((TextView) findViewById(R.id.txtPic06)).setText(activityData.getTitle());
            ((TextView) findViewById(R.id.txtPic07)).setText(AppUtils.getRegisterNum(context));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the activity closes with no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either the root layout or the close text closes the dialog.
            case R.id.layoutRoot:
            case R.id.txtClose:
                finish();
                break;

            case R.id.layoutWX:
                // Records the product share through umengWxShareGoods, then shares a path built
                // from the goods-detail base plus ClubSN and ProId, e.g. base?ClubSN=A1&ProId=7.
                // The title is the price followed by the product name.
                if (oneGoodsData != null) {

                    AppUtils.umengWxShareGoods(context, oneGoodsData.getProId(),
                            oneGoodsData.getProName(), source);

                    AppUtils.shareWxMiniPrograms(context, PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + oneGoodsData.getProId(),
                            "￥" + oneGoodsData.getPriceSection() + " " + oneGoodsData.getProName(),
                            oneGoodsData.getProImage(), false);
                }
                if (activityData != null) {
                    // The card share wording is copied to the clipboard and confirmed by a toast
                    // before the share call. The count event afterwards logs the channel and the
                    // activity id.
                    MethodUtils.addTextToClipboard(context, activityData.getCardShareWord());
                    UiUtils.toast(context, "文案已复制成功");

                    AppUtils.shareWxMiniPrograms(context, activityData.getSharePath(), activityData.getTitle(),
                            activityData.getCardShareImage(), false);

                    //统计
                    new AppUtils().countAction(context, 20, new CountType20Data("专题分享", source, "微信好友", activityData.getId()));
                }
                break;

            case R.id.layoutWXPYQ:
                // This branch is asynchronous: the actual share happens later, inside the code
                // loader's image callback.
                if (oneGoodsData != null) {
                    loadOneGoodsCode();
                }
                if (activityData != null) {
                    // Unlike the product branch, the count event fires at once, before the code
                    // request finishes and even if it fails.
                    loadActivityCode();

                    //统计
                    new AppUtils().countAction(context, 20, new CountType20Data("专题分享", source, "微信朋友圈", activityData.getId()));
                }
                break;
        }
    }

    /**
     * 加载(单个商品)二维码
     */
    private void loadOneGoodsCode() {
        // Asks the server for a share code image for this product, sending the goods-detail path,
        // the user's SN, the product id and isApp set to "1".
        Map<String, Object> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL);

        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("proId", oneGoodsData.getProId());
        params.put("isApp", "1");
        new HttpUtils(context, PersonalAccessor.GetShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code "1" counts as success. Any other code or a missing code leaves the
                    // poster without a code and shares nothing, and a JSON parse error is only
                    // logged.
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.optString("data", "");
                        // The data string is loaded as an image into imgCode. Sharing waits for
                        // the download callback, so the code is already set when layoutBigPic is
                        // passed to shareWxImage.
                        ImageUtils.show(context, data, (ImageView) findViewById(R.id.imgCode), new ImageUtils.DownLoadListener() {
                            @Override
                            public void callback(Drawable resource) {
                                AppUtils.umengWxShareGoods(context, oneGoodsData.getProId(), oneGoodsData.getProName(), source);
                                AppUtils.shareWxImage(context, findViewById(R.id.layoutBigPic), true);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // A failed request ends the flow silently in this class: nothing is shared and no
            // message is shown here.
            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 加载活动分享二维码
     */
    private void loadActivityCode() {
        // Same flow as loadOneGoodsCode, but for the activity poster. The path comes from
        // activityData.getCodePath and the activity id is sent as classId.
        Map<String, Object> params = new HashMap<>();
        params.put("path", activityData.getCodePath());
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("classId", activityData.getId());
        new HttpUtils(context, PersonalAccessor.GetZOLHMMDistributionActivityShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.optString("data", "");
                        // Once the code image is in imgCode02, the getCircleOfFriendsShareWord
                        // text is copied and layoutBigPic02 is shared as an image.
                        ImageUtils.show(context, data, (ImageView) findViewById(R.id.imgCode02), new ImageUtils.DownLoadListener() {
                            @Override
                            public void callback(Drawable resource) {
                                MethodUtils.addTextToClipboard(context, activityData.getCircleOfFriendsShareWord());
                                UiUtils.toast(context, "文案已复制成功");

                                AppUtils.shareWxImage(context, findViewById(R.id.layoutBigPic02), true);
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
        }).enqueueJson(params, 2);
    }

}
