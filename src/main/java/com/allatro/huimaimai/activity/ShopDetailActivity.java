/*
 * Shows a shop's detail page for the "shopID" intent extra. onCreate sends three independent
 * requests: scores and header, introduction content, and follow state. Each callback fills its own
 * views in whatever order replies arrive. A follow or unfollow tap sends an edit request, and on
 * success re-reads the follow state to decide which of the two follow buttons is visible. Two tabs
 * switch between two WebViews; the introduction callback decides which tabs exist and picks the
 * first by calling onClick directly. The go-to-goods tap posts an event string and closes the
 * page.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.model.ShopInfoH5Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    /**
     * Becomes null if the intent lacks the extra, since getStringExtra replaces the "" default.
     */
    String shopID = "";
    /**
     * Last parsed introduction content; null until loadH5Data gets a successful reply.
     */
    ShopInfoH5Data data;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        shopID = getIntent().getStringExtra("shopID");

        // No request depends on another, so their order does not matter.
        loadShopInfo();
        loadH5Data();
        loadShopFollow();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutFollowOff:
            case R.id.layoutFollowOn:
                // layoutFollowOff is the one shown when not following, so tapping it sends
                // isFollow=true and tapping layoutFollowOn sends false.
                loadShopFollowEdit(v.getId() == R.id.layoutFollowOff);
                break;

            // Underlines use INVISIBLE so the tab row keeps its height, while the hidden WebView
            // uses GONE to free its space.
            case R.id.layoutTab01:
                ((TextView) findViewById(R.id.txtTab01)).setTextSize(16);
                ((TextView) findViewById(R.id.txtTab02)).setTextSize(15);
                ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
                findViewById(R.id.viewTabLine01).setVisibility(View.VISIBLE);
                findViewById(R.id.viewTabLine02).setVisibility(View.INVISIBLE);
                findViewById(R.id.webView01).setVisibility(View.VISIBLE);
                findViewById(R.id.webView02).setVisibility(View.GONE);
                break;
            case R.id.layoutTab02:
                ((TextView) findViewById(R.id.txtTab01)).setTextSize(15);
                ((TextView) findViewById(R.id.txtTab02)).setTextSize(16);
                ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
                ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#222222"));
                findViewById(R.id.viewTabLine01).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewTabLine02).setVisibility(View.VISIBLE);
                findViewById(R.id.webView01).setVisibility(View.GONE);
                findViewById(R.id.webView02).setVisibility(View.VISIBLE);
                break;

            case R.id.txtGoToGoods:
                // The event is posted before finish() so it goes out while this page is closing.
                EventBusUtils.post("ShopTabHostActivity_seeGoods");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 店铺关注状态
     */
    private void loadShopFollow(){
        // Reads whether the current user follows the shop and shows exactly one of the two follow
        // buttons. A missing "data" object throws, is logged, and leaves both buttons as they
        // were; a missing isFollow counts as not following.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopID);

        new HttpUtils(context, PersonalAccessor.GetSupplierShopIsFollow, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    if (jsonObject.optString("code", "").equals("1")) {
                        if(jsonObject.getJSONObject("data").optBoolean("isFollow", false)){
                            findViewById(R.id.layoutFollowOff).setVisibility(View.GONE);
                            findViewById(R.id.layoutFollowOn).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.layoutFollowOff).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutFollowOn).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 0);
    }

    /**
     * 关注/取消关注店铺
     */
    private void loadShopFollowEdit(boolean isFollow){
        // The current user is sent as userSN_R and the shop as userSN_S.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(this));
        map.put("userSN_S", shopID);
        map.put("isFollow", isFollow);

        new HttpUtils(context, PersonalAccessor.SupplierShopFollowEdit, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    if (jsonObject.optString("code", "").equals("1")) {
                        // The UI is not flipped locally; success (code "1" and data true) triggers
                        // a fresh state read, so the buttons show the server's view. Any other
                        // reply leaves them unchanged.
                        if(jsonObject.optBoolean("data", false)) {
                            loadShopFollow();
                        }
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


    /**
     * 获取店铺信息
     */
    private void loadShopInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopID);

        // Fills the header: logo, name, badges, star rating, and the three sub-scores with their
        // progress bars.
        new HttpUtils(context, PersonalAccessor.GetNewestSupplierScore, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    if (jsonObject.optString("code", "").equals("1")) {

                        // Each sub-score is multiplied by 20 for its bar and cast to int, which
                        // truncates: 4.5 gives 90, 4.33 gives 86.
                        ShopInfoData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ShopInfoData>() {
                        }.getType());

                        ImageUtils.show(context, data.getCompanyLogo(), (ImageView) findViewById(R.id.imgLogo));
                        ((TextView) findViewById(R.id.txtShopName)).setText(data.getShopName() + data.getShopAttrTypeName());
                        // The self-support badge needs both flags to equal 1; one alone hides it.
                        if(data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1)
                            findViewById(R.id.imgZY).setVisibility(View.VISIBLE);
                        else
                            findViewById(R.id.imgZY).setVisibility(View.GONE);

                        if(data.isIsHHD())
                            findViewById(R.id.imgHHD).setVisibility(View.VISIBLE);
                        else
                            findViewById(R.id.imgHHD).setVisibility(View.GONE);

                        ((RatingBar) findViewById(R.id.ratingBar)).setRating((float) data.getLevel());
                        ((TextView) findViewById(R.id.txtDF)).setText("综合得分 " + data.getComprehensiveScore() + "分");
                        ((TextView) findViewById(R.id.txtDF01)).setText(data.getGoodsScore() + "分");
                        ((TextView) findViewById(R.id.txtDF02)).setText(data.getStoreServiceScore() + "分");
                        ((TextView) findViewById(R.id.txtDF03)).setText(data.getLogisticsPerformanceScore() + "分");

                        ((ProgressBar) findViewById(R.id.progressBar01)).setProgress((int) (data.getGoodsScore() * 20.0));
                        ((ProgressBar) findViewById(R.id.progressBar02)).setProgress((int) (data.getStoreServiceScore() * 20.0));
                        ((ProgressBar) findViewById(R.id.progressBar03)).setProgress((int) (data.getLogisticsPerformanceScore() * 20.0));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 0);
    }

    /**
     * 获取H5信息
     */
    private void loadH5Data() {
        // Loads category, brand and description text plus two HTML sections, each shown in its own
        // tab only when its open flag is set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopID);
        map.put("isApp", "true");

        new HttpUtils(context, PersonalAccessor.GetSupplierCompanyIntorduceDtails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    if (jsonObject.optString("code", "").equals("1")) {

                        // Stored in the field as well as used to fill the views below.
                        data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ShopInfoH5Data>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtInfo01)).setText(data.getShopCategory());
                        ((TextView) findViewById(R.id.txtInfo02)).setText(data.getShopBrand());
                        ((TextView) findViewById(R.id.txtInfo03)).setText(data.getShopDesc());

                        if(data.isOpenEnterpriseDesc()) {
                            findViewById(R.id.layoutTab01).setVisibility(View.VISIBLE);
                            MethodUtils.initWebViewFullWidth((WebView) findViewById(R.id.webView01), data.getEnterpriseDesc());
                        } else
                            findViewById(R.id.layoutTab01).setVisibility(View.GONE);

                        if(data.isOpenBrandDesc()) {
                            findViewById(R.id.layoutTab02).setVisibility(View.VISIBLE);
                            MethodUtils.initWebViewFullWidth((WebView) findViewById(R.id.webView02), data.getBrandDesc());
                        } else
                            findViewById(R.id.layoutTab02).setVisibility(View.GONE);

                        // With both sections open, tab one is selected first.
                        if(data.isOpenEnterpriseDesc() && data.isOpenBrandDesc())
                            onClick(findViewById(R.id.layoutTab01));
                        // With a single section, that tab is selected, its underline hidden and
                        // its listener removed, so it acts as a plain heading. With neither open
                        // both tabs are hidden and no tab is selected.
                        if(data.isOpenEnterpriseDesc() && !data.isOpenBrandDesc()) {
                            onClick(findViewById(R.id.layoutTab01));
                            findViewById(R.id.viewTabLine01).setVisibility(View.INVISIBLE);
                            findViewById(R.id.layoutTab01).setOnClickListener(null);
                        }
                        // Tab two follows the same lone-tab handling as tab one above.
                        if(!data.isOpenEnterpriseDesc() && data.isOpenBrandDesc()) {
                            onClick(findViewById(R.id.layoutTab02));
                            findViewById(R.id.viewTabLine02).setVisibility(View.INVISIBLE);
                            findViewById(R.id.layoutTab02).setOnClickListener(null);
                        }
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
}
