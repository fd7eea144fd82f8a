/*
 * A product-bundle purchase screen: for one product id it loads every bundle activity, shows one
 * tab per activity, and lets the user pick goods and quantities before checking out. loadData
 * fills arrayPageName and arrayPageData, initTab builds the tabs, and selectTab calls initPage to
 * rebuild one MyBundlePurchaseLayout per group of the chosen activity. Each selection change
 * reaches updatePageUi, which refreshes the group enable states, the bottom price bar and the
 * per-group tips from the shared goods objects. submit checks the bundle quantities against the
 * tier rules, asks the server to validate the goods, and then opens the order confirmation screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.model.CheckBundlePurchaseRequestData;
import com.allatro.huimaimai.model.CheckBundlePurchaseResponseData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.BundlePurchaseBuyTipsHelper;
import com.allatro.huimaimai.utilcode.BundlePurchaseFlowHelper;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyBundlePurchaseLayout;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BundlePurchaseActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Kept as a field so the anonymous callbacks below can pass this activity as a Context.
     */
    Context context = this;
    public StickyScrollView stickyScrollView;
    LinearLayout layoutSticky;
    LinearLayout layoutTemp;
    LinearLayout layoutSuspensionBar;
    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;
    LinearLayout layoutPageRoot;
    /**
     * Index into both arrayPageName and arrayPageData; the tab views carry the same index as their
     * tag.
     */
    int tabPosition = 0;
    ArrayList<String> arrayPageName;
    ArrayList<BundlePurchaseComData> arrayPageData;
    /**
     * Product id taken from the launching intent and sent with the bundle-list request.
     */
    String proId;
    /**
     * The result of isCanBuyReady at the previous refresh; updateGroupInteractState compares
     * against it to detect a false-to-true change, and initPage sets it back to false for each new
     * page.
     */
    boolean lastCanBuyReady = false;

    @Override
    protected void onResume() {
        super.onResume();

        TextView txtCity = (TextView) findViewById(R.id.txtCity);
        txtCity.setText(UserUtil.getUserAddressCity(context));

        // The reload rebuilds the tabs and jumps back to the first tab, and every buy count starts
        // again at its minimumBuy.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_purchase);

        stickyScrollView = (StickyScrollView) findViewById(R.id.stickyScrollView);
        layoutSticky = (LinearLayout) findViewById(R.id.layoutSticky);
        layoutTemp = (LinearLayout) findViewById(R.id.layoutTemp);
        layoutSuspensionBar = (LinearLayout) findViewById(R.id.layoutSuspensionBar);
        stickyScrollView = (StickyScrollView) findViewById(R.id.stickyScrollView);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        layoutTab = (LinearLayout) findViewById(R.id.layoutTab);
        layoutPageRoot = (LinearLayout) findViewById(R.id.layoutPageRoot);

        proId = this.getIntent().getStringExtra("proId");

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(false)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTopBgTransparent));
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTopBgWhite));
        // Top bar height is 44dp plus the status bar; for example, 44dp at density 3 gives 132px,
        // plus a 75px status bar gives 207px.
        int topMargin = MethodUtils.dp2px(44 ) + UltimateBarX.getStatusBarHeight();

        {//处理顶部区域高度
            // layoutTemp takes the full top-bar height so the content starts below the overlaid
            // bar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTemp.getLayoutParams();
            params.height = topMargin;
            layoutTemp.setLayoutParams(params);
        }
        {//处理悬浮区域的上边距
            // The sticky layout gets an equal negative margin, so it starts the same distance
            // higher.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutSticky.getLayoutParams();
            params.topMargin = -topMargin;
            layoutSticky.setLayoutParams(params);
        }

        // When the sticky area pins, the transparent top bar is swapped for the white one and the
        // suspension bar gets a white background; hiding reverses all three.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                findViewById(R.id.layoutTopBgTransparent).setVisibility(View.GONE);
                findViewById(R.id.layoutTopBgWhite).setVisibility(View.VISIBLE);
                layoutSuspensionBar.setBackgroundColor(Color.WHITE);
            }

            @Override
            public void stickyHide() {
                findViewById(R.id.layoutTopBgTransparent).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutTopBgWhite).setVisibility(View.GONE);
                layoutSuspensionBar.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Reacts to two string messages: a data change only re-renders the current page from the
        // goods objects, while update_all reloads everything from the server, which is what
        // loadCheckGoodsData posts after a checkout error that asks for a refresh.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    if (String.valueOf(object).equals("BundlePurchaseAdapter_data_change")) {
                        updatePageUi();
                    }
                    if (String.valueOf(object).equals("BundlePurchaseAdapter_update_all")) {
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Opens the address list with confirm_order set so a new city can be picked, or closes the
        // screen from either back icon.
        switch (view.getId()) {
            case R.id.layoutCity:
                startActivity(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order", true));
                break;
            case R.id.imgBackBgTransparent:
            case R.id.imgBackBgWhite:
                finish();
                break;
        }
    }

    /**
     * Restyles every tab as selected or unselected by comparing its tag with position; the
     * selected tab is disabled so tapping it again does nothing, and initPage runs from inside the
     * loop once the match is found.
     */
    void selectTab(int position) {
        tabPosition = position;
        // Loops over the names list and assumes layoutTab has one child per name, which initTab
        // guarantees.
        for (int i = 0; i < arrayPageName.size(); i++) {
            View view = layoutTab.getChildAt(i);
            view.setEnabled(true);
            TextView txt = view.findViewById(R.id.txt);
            View viewBottom = view.findViewById(R.id.viewBottom);
            if (position == (int) view.getTag()) {
                txt.setBackgroundResource(R.drawable.bg_cnauhd_on);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);//字体加粗
                txt.setTextColor(Color.parseColor("#FFFFFF"));
                viewBottom.setVisibility(View.VISIBLE);
                view.setEnabled(false);
                initPage();

                //tab自动居中滚动
                int scrollW = horizontalScrollView.getWidth();//滚动区域宽度
                // Centres the chosen tab: with a 400px scroll view and a tab at left 500 and width
                // 100, itemX is 550 and the view scrolls to 350; a negative target just stops at
                // the start.
                int itemX = view.getLeft() + view.getWidth() / 2;
                int scrollToX = itemX - scrollW / 2;
                horizontalScrollView.smoothScrollTo(scrollToX, 0);
            } else {
                txt.setBackgroundResource(R.drawable.bg_cnauhd);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#666666"));
                viewBottom.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 获取组合购买数据集合
     */
    private void loadData() {
        // The request carries the user's area code, default address id and the product id.
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("addressId", UserUtil.getUserAddressDefId(context));
        params.put("proId", proId);
        new HttpUtils(context, PersonalAccessor.GetAllActivityByProId,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    // Only code "1" is handled; any other code, a parse failure or a network error
                    // leaves the previous data and tabs unchanged.
                    if (code.equals("1")) {
                        arrayPageName = new Gson().fromJson(jsonObject.getJSONObject("data").getString("comNames"),
                                new TypeToken<ArrayList<String>>() {
                                }.getType());

                        arrayPageData = new Gson().fromJson(jsonObject.getJSONObject("data").getString("allComInfos"),
                                new TypeToken<ArrayList<BundlePurchaseComData>>() {
                                }.getType());

                        {//初始化所有组合购详情中的所有商品的默认购买数量
                            // Every goods item starts at its minimumBuy, inherits the main flag
                            // from its group's mainPush, and records its activity id; the checks
                            // and checkout later read these fields.
                            for (BundlePurchaseComData comData : arrayPageData) {
                                for (BundlePurchaseComData.AllGroupByComIdDTO allGroupByComIdDTO : comData.getAllGroupByComId()) {
                                    for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : allGroupByComIdDTO.getGoods()) {
                                        goodsDTO.setBuyCount(goodsDTO.getMinimumBuy());
                                        goodsDTO.setMain(allGroupByComIdDTO.isMainPush());
                                        goodsDTO.setComBuyActivityId(comData.getActivityId());
                                    }

                                }

                            }
                        }
                        // Tabs are built only after the quantities are initialised, because
                        // selectTab(0) at once renders the first page from them.
                        initTab();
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
     * Rebuilds the tab row from arrayPageName, then selects the first tab.
     */
    void initTab() {
        //初始化标签
        if (arrayPageName == null || arrayPageName.size() == 0) {
            // A missing or empty name list becomes an empty list, so no tab is built and
            // selectTab(0) loops zero times.
            arrayPageName = new ArrayList<>();
        }
        layoutTab.removeAllViews();
        for (int i = 0; i < arrayPageName.size(); i++) {
            View view = UiUtils.getView(context, R.layout.item_bundle_purchase_tab);
            TextView txt = view.findViewById(R.id.txt);
            txt.setText(arrayPageName.get(i));
            // The tag holds the tab index, which selectTab and the click listener read back as an
            // int.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    selectTab(position);
                }
            });

            layoutTab.addView(view);
        }
        selectTab(0);
    }

    /**
     * Fills the header labels and the group list for the tab at tabPosition and then runs a full
     * UI refresh.
     */
    void initPage() {
        //加载数据
        BundlePurchaseComData item = arrayPageData.get(tabPosition);

        String txtTips01 = "";
        // Only comType 1 and 2 have a label; any other type leaves the first tip empty.
        switch (item.getComType()) {
            case 1:
                txtTips01 = "搭配提货";
                break;
            case 2:
                txtTips01 = "组合一口价";
                break;
        }
        TextView txtTips1 = findViewById(R.id.txtTips01);
        txtTips1.setText(txtTips01);

        String txtTips02 = item.getActivityDesc();
        TextView txtTips2 = findViewById(R.id.txtTips02);
        txtTips2.setText(txtTips02);

        //组合购买中多页签，下边的多行组合购买列表
        layoutPageRoot.removeAllViews();

        lastCanBuyReady = false;
        // With no groups the list stays empty and updatePageUi is skipped, so the bottom bar is
        // left as it was.
        if(item.getAllGroupByComId()==null){
            return;
        }
        for (BundlePurchaseComData.AllGroupByComIdDTO allGroupByComIdDTO : item.getAllGroupByComId()) {
            // One layout per group, added in the same order as getAllGroupByComId;
            // updatePurchaseLimitTips relies on child index i matching group i.
            MyBundlePurchaseLayout bundlePurchaseLayout = new MyBundlePurchaseLayout(context);
            bundlePurchaseLayout.init(allGroupByComIdDTO, item.getComType(), item.isCanFreeCom());
            layoutPageRoot.addView(bundlePurchaseLayout);
        }

        updatePageUi();

    }

    /**
     * The activity shown on the current tab; every method below reads from it.
     */
    private BundlePurchaseComData getCurrentActivityData() {
        return arrayPageData.get(tabPosition);
    }

    /**
     * Returns the first goods that is both selected and flagged main across all groups; when none
     * matches, a newly built GoodsDTO comes back instead of null, so callers can read its fields
     * without a null check.
     */
    private BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO getMainGoods() {
        for (BundlePurchaseComData.AllGroupByComIdDTO groupDTO : getCurrentActivityData().getAllGroupByComId()) {
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : groupDTO.getGoods()) {
                if (goodsDTO.isSelected() && goodsDTO.isMain()) {
                    return goodsDTO;
                }
            }
        }
        return new BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO();
    }

    /**
     * Chooses what gets bought: when isCanBuyReady holds, only the main goods is sent, or nothing
     * if it is not selected; otherwise every selected goods is sent.
     */
    private ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> getGoodsForCheckout() {
        BundlePurchaseComData activity = getCurrentActivityData();
        BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO mainGoods = getMainGoods();
        if (BundlePurchaseFlowHelper.isCanBuyReady(activity, mainGoods)) {
            ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> result = new ArrayList<>();
            if (mainGoods.isSelected()) {
                result.add(mainGoods);
            }
            return result;
        } else {
            return getSelectedGoods();
        }
    }

    /**
     * Collects the selected goods of every group on the current tab, main goods included.
     */
    private ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> getSelectedGoods() {
        BundlePurchaseComData activity = getCurrentActivityData();
        ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> result = new ArrayList<>();
        for (BundlePurchaseComData.AllGroupByComIdDTO groupDTO : activity.getAllGroupByComId()) {
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : groupDTO.getGoods()) {
                if (goodsDTO.isSelected()) {
                    result.add(goodsDTO);
                }
            }
        }
        return result;
    }

    /**
     * The group's minimum quantity comes from its first selected goods; if none is selected, from
     * the first goods with no failure cause; if every goods has one, it is 1.
     */
    private int getGroupMinimumBuy(BundlePurchaseComData.AllGroupByComIdDTO groupDTO) {
        for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : groupDTO.getGoods()) {
            if (goodsDTO.isSelected()) {
                return goodsDTO.getMinimumBuy();
            }
        }
        for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : groupDTO.getGoods()) {
            if (TextUtils.isEmpty(goodsDTO.getFailureCause())) {
                return goodsDTO.getMinimumBuy();
            }
        }
        return 1;
    }

    /**
     * Finds the first mainPush group and uses its minimum; with no such group the result is 1.
     */
    private int getMainGroupMinimumBuy(BundlePurchaseComData activity) {
        for (BundlePurchaseComData.AllGroupByComIdDTO groupDTO : activity.getAllGroupByComId()) {
            if (groupDTO.isMainPush()) {
                return getGroupMinimumBuy(groupDTO);
            }
        }
        return 1;
    }

    /**
     * The main quantity used for the tier lookup: the selected main goods' count when above zero,
     * otherwise the main group's minimum, so tips can show before the main goods is picked.
     */
    private int getMainCountForMatchTips(BundlePurchaseComData activity) {
        BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO mainGoods = getMainGoods();
        if (mainGoods.isSelected() && mainGoods.getBuyCount() > 0) {
            return mainGoods.getBuyCount();
        }
        return getMainGroupMinimumBuy(activity);
    }

    /**
     * Returns the ratio of the first tier whose inclusive min..max range holds mainCount; with
     * tiers 1-5 ratio 2 and 6-10 ratio 3, a count of 7 gives 3. Zero means no tier matched or
     * there are no tiers.
     */
    private int getMatchedRatio(int mainCount, BundlePurchaseComData activity) {
        if (mainCount <= 0 || activity.getComSetings() == null || activity.getComSetings().size() == 0) {
            return 0;
        }
        for (BundlePurchaseComData.ComSetingsDTO tierDTO : activity.getComSetings()) {
            if (mainCount >= tierDTO.getMinNumber() && mainCount <= tierDTO.getMaxNumber()) {
                return tierDTO.getRatio();
            }
        }
        return 0;
    }

    /**
     * Applies only to comType 1 with a positive count and ratio. With main 3 and ratio 2, numType
     * 1 needs exactly 6 (min equals max), and numType 2 allows 3 to 6.
     */
    private int getMatchMinCount(BundlePurchaseComData activity, int mainCount, int ratio) {
        if (activity.getComType() != 1 || mainCount <= 0 || ratio <= 0) {
            return 0;
        }
        if (activity.getNumType() == 1) {
            return mainCount * ratio;
        }
        return mainCount;
    }

    /**
     * The upper limit is mainCount times ratio for numType 1 and 2; any other numType gives 0.
     */
    private int getMatchMaxCount(BundlePurchaseComData activity, int mainCount, int ratio) {
        if (activity.getComType() != 1 || mainCount <= 0 || ratio <= 0) {
            return 0;
        }
        if (activity.getNumType() == 2 || activity.getNumType() == 1) {
            return mainCount * ratio;
        }
        return 0;
    }

    /**
     * Sum of the buy counts of all selected non-main goods; the free-combination check compares
     * this total to the limits.
     */
    private int getMatchTotal() {
        int total = 0;
        for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : getSelectedGoods()) {
            if (goodsDTO.isMain()) {
                continue;
            }
            total += goodsDTO.getBuyCount();
        }
        return total;
    }

    /**
     * Upper limit on matching goods for the current tab, derived from the same main-count and tier
     * lookup as the tips.
     */
    int getPurchaseLimit() {
        BundlePurchaseComData activity = getCurrentActivityData();
        int mainCount = getMainCountForMatchTips(activity);
        int ratio = getMatchedRatio(mainCount, activity);
        return getMatchMaxCount(activity, mainCount, ratio);
    }

    /**
     * Works back from a wanted matching quantity to a main quantity: it takes the first tier whose
     * max times ratio reaches selectedMaxNum, divides by that ratio (integer division), and raises
     * the result to the tier minimum. With tiers 1-5 ratio 2 and 6-10 ratio 3, asking for 12 skips
     * the first tier (cap 10), then 12/3 is 4, which is below 6, so it returns 6.
     */
    int getMainGoodsRecommendBuyCount(int selectedMaxNum) {
        BundlePurchaseComData comData = arrayPageData.get(tabPosition);
        if (selectedMaxNum <= 0 || comData.getComSetings() == null || comData.getComSetings().size() <= 0) {
            return 0;
        }
        for (BundlePurchaseComData.ComSetingsDTO tierDTO : comData.getComSetings()) {
            LogUtils.show(tierDTO);
            if (tierDTO.getMaxNumber() * tierDTO.getRatio() >= selectedMaxNum) {
                LogUtils.show("上限是：" + tierDTO.getMaxNumber() * tierDTO.getRatio());
                int result = (int) (selectedMaxNum / tierDTO.getRatio());//反推主商品数量
                LogUtils.show("反推主商品数量：" + result);
                if (result < tierDTO.getMinNumber()) {//如果反推的结果比区间的最小值还小，意味着放大ratio后，依旧不在该阶级
                    LogUtils.show("反推的主商品数量太小了，改为该阶级的最小值，这样就可以进去该阶级");
                    result = tierDTO.getMinNumber();
                }
                return result;
            }
        }
        return 0;
    }


    /**
     * Shows either the bottom bar with totals and a buy button or the alternative bar, based on
     * canShowBottomYes, which is given the selection counts and the current match limits.
     */
    void updateDiscountInfo() {
        BundlePurchaseComData activity = getCurrentActivityData();
        BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO mainGoods = getMainGoods();
        ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> selectedGoods = getSelectedGoods();
        int mainCount = getMainCountForMatchTips(activity);
        int ratio = getMatchedRatio(mainCount, activity);
        int matchMinCount = getMatchMinCount(activity, mainCount, ratio);
        int matchMaxCount = getMatchMaxCount(activity, mainCount, ratio);

        boolean canShowBottomYes = BundlePurchaseFlowHelper.canShowBottomYes(
                activity,
                mainGoods,
                selectedGoods.size(),
                activity.getAllGroupByComId().size(),
                getMatchTotal(),
                matchMinCount,
                matchMaxCount
        );
        if (canShowBottomYes) {
            // Totals are taken from the checkout list, so in the ready state only the main goods
            // is counted.
            ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> checkoutGoods = getGoodsForCheckout();
            findViewById(R.id.layoutBottomYes).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutBottomNo).setVisibility(View.GONE);

            int num = 0;//商品总数
            String money = "0";//组合优惠后的价格
            String totalMoney = "0";//当前价格
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : checkoutGoods) {
                num += goodsDTO.getBuyCount();

                // Amounts are added up as strings through MethodUtils.math; an empty discount
                // counts as 0, and the buy price comes from
                // AppUtils.getBundlePurchaseGoodsFinalPrice times the count.
                money = MethodUtils.math(money, "+", MethodUtils.math((TextUtils.isEmpty(goodsDTO.getDiscountMoney()) ? "0" : goodsDTO.getDiscountMoney()), "*", goodsDTO.getBuyCount()));
                totalMoney = MethodUtils.math(totalMoney, "+", MethodUtils.math(AppUtils.getBundlePurchaseGoodsFinalPrice(goodsDTO), "*", goodsDTO.getBuyCount()));
            }

            TextView txtDiscountInfo01 = findViewById(R.id.txtDiscountInfo01);
            txtDiscountInfo01.setText(Html.fromHtml("共" + num + "件商品，<font color='#EC2F2F'>组合优惠</font>"));
            TextView txtDiscountInfo02 = findViewById(R.id.txtDiscountInfo02);
            txtDiscountInfo02.setText("￥" + MethodUtils.formatNumberKeepZero(money));

            TextView txtBuyNow = findViewById(R.id.txtBuyNow);
            txtBuyNow.setText("立即购买:￥" + MethodUtils.formatNumberKeepZero(totalMoney));

            // A new listener is set on each refresh so that submit acts on the selections made at
            // tap time.
            txtBuyNow.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    submit();
                }
            });

        } else {
            findViewById(R.id.layoutBottomYes).setVisibility(View.GONE);
            findViewById(R.id.layoutBottomNo).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Unselects every goods in the non-main groups and puts its count back to its minimumBuy.
     */
    private void resetMatchGroupsOnCanBuyReady(BundlePurchaseComData activity) {
        for (BundlePurchaseComData.AllGroupByComIdDTO groupDTO : activity.getAllGroupByComId()) {
            if (groupDTO.isMainPush()) {
                continue;
            }
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : groupDTO.getGoods()) {
                goodsDTO.setSelected(false);
                goodsDTO.setBuyCount(goodsDTO.getMinimumBuy());
            }
        }
    }

    /**
     * Must run first in updatePageUi because it may reset the match selections that the totals and
     * tips then read.
     */
    void updateGroupInteractState() {
        BundlePurchaseComData activity = getCurrentActivityData();
        BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO mainGoods = getMainGoods();
        boolean canBuyReady = BundlePurchaseFlowHelper.isCanBuyReady(activity, mainGoods);
        // The reset runs only on the refresh where isCanBuyReady turns from false to true, so
        // matching picks made while it stays true are not cleared again.
        if (canBuyReady && !lastCanBuyReady) {
            resetMatchGroupsOnCanBuyReady(activity);
        }
        lastCanBuyReady = canBuyReady;
        boolean disableMatchGroups = BundlePurchaseFlowHelper.isMatchGroupDisabled(activity, mainGoods);
        for (int i = 0; i < layoutPageRoot.getChildCount(); i++) {
            if (!(layoutPageRoot.getChildAt(i) instanceof MyBundlePurchaseLayout)) {
                continue;
            }
            MyBundlePurchaseLayout item = (MyBundlePurchaseLayout) layoutPageRoot.getChildAt(i);
            // Only non-main groups can be disabled; the main group's layout is always told it is
            // enabled.
            item.updateGroupDisabled(!item.isMainPush() && disableMatchGroups);
        }
    }

    /**
     * Builds each group's tip text from the activity settings, that group's minimum, and the match
     * limits taken from the main count.
     */
    void updatePurchaseLimitTips() {
        BundlePurchaseComData activity = getCurrentActivityData();
        int mainCount = getMainCountForMatchTips(activity);
        int ratio = getMatchedRatio(mainCount, activity);
        int matchMinCount = getMatchMinCount(activity, mainCount, ratio);
        int matchMaxCount = getMatchMaxCount(activity, mainCount, ratio);

        for (int i = 0; i < layoutPageRoot.getChildCount(); i++) {
            if (!(layoutPageRoot.getChildAt(i) instanceof MyBundlePurchaseLayout)) {
                continue;
            }
            // Skips any child whose index is beyond the group list, so a layout without a matching
            // group gets no tip.
            if (i >= activity.getAllGroupByComId().size()) {
                continue;
            }
            BundlePurchaseComData.AllGroupByComIdDTO groupDTO = activity.getAllGroupByComId().get(i);
            String tips = BundlePurchaseBuyTipsHelper.build(
                    activity.getComType(),
                    groupDTO.isMainPush(),
                    activity.getNumType(),
                    activity.isCanFreeCom(),
                    activity.isCanBuy(),
                    getGroupMinimumBuy(groupDTO),
                    activity.getCanBuyNum(),
                    matchMinCount,
                    matchMaxCount
            );
            ((MyBundlePurchaseLayout) layoutPageRoot.getChildAt(i)).updateTips(tips);
        }
    }

    /**
     * Full refresh of the current page, run after initPage and on each data-change message.
     */
    void updatePageUi() {
        updateGroupInteractState();
        updateDiscountInfo();
        updatePurchaseLimitTips();
    }

    /**
     * Returns false after showing a dialog when the matching quantities break the tier rule, and
     * true when there is nothing to check.
     */
    private boolean checkMatchCountBeforeSubmit(BundlePurchaseComData activity) {
        // 规则：
        // 1. canBuyReady=true 时，只购买主商品，不校验搭配。
        // 2. 进入搭配阶段后，通过接口返回的 comSetings 阶级与 numType 校验搭配数量。
        if (BundlePurchaseFlowHelper.isCanBuyReady(activity, getMainGoods())) {
            return true;
        }

        if (activity.getComSetings() == null || activity.getComSetings().size() == 0) {
            return true;
        }

        // Uses the main goods' actual count, not the minimum-based fallback of the tips, so an
        // unselected main goods gives 0 and passes.
        int mainCount = getMainGoods().getBuyCount();
        int ratio = getMatchedRatio(mainCount, activity);
        int matchMinCount = getMatchMinCount(activity, mainCount, ratio);
        int matchMaxCount = getMatchMaxCount(activity, mainCount, ratio);
        if (mainCount <= 0 || ratio <= 0) {
            return true;
        }

        // Free combination limits the total of all matching goods; without it each selected
        // matching goods must meet the limits on its own.
        if (activity.isCanFreeCom()) {
            int matchTotal = getMatchTotal();
            // For numType 1 the minimum and maximum are equal, so the total must hit that number
            // exactly; for example, main 3 with ratio 2 needs a total of exactly 6.
            if (activity.getNumType() == 1 && matchTotal != matchMinCount) {
                new AppUtils().showDialogTitleAndContent(context, null, "温馨提示", "至少任意搭配须为" + matchMinCount + "台，至多为" + matchMaxCount + "台搭配商品", "确定");
                return false;
            }
            if (activity.getNumType() == 2 && (matchTotal < matchMinCount || matchTotal > matchMaxCount)) {
                new AppUtils().showDialogTitleAndContent(context, null, "温馨提示", "搭配商品总量需在" + matchMinCount + "至" + matchMaxCount + "台之间", "确定");
                return false;
            }
            return true;
        }

        for (BundlePurchaseComData.AllGroupByComIdDTO groupDTO : activity.getAllGroupByComId()) {
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : groupDTO.getGoods()) {
                if (!(goodsDTO.isSelected() && !goodsDTO.isMain())) {
                    continue;
                }

                if (activity.getNumType() == 1 && goodsDTO.getBuyCount() != matchMinCount) {
                    new AppUtils().showDialogTitleAndContent(context, null, "温馨提示", "必须购买" + matchMinCount + "台搭配商品", "确定");
                    return false;
                }
                if (activity.getNumType() == 2 && (goodsDTO.getBuyCount() < matchMinCount || goodsDTO.getBuyCount() > matchMaxCount)) {
                    new AppUtils().showDialogTitleAndContent(context, null, "温馨提示", "搭配商品数量需在" + matchMinCount + "至" + matchMaxCount + "台之间", "确定");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only comType 1 goes through the quantity check; other types go straight to server
     * validation.
     */
    void submit() {
        BundlePurchaseComData activity = getCurrentActivityData();
        if (activity.getComType() == 1 && !checkMatchCountBeforeSubmit(activity)) {
            return;
        }
        loadCheckGoodsData();
    }

    private void loadCheckGoodsData() {
        // Each checkout goods becomes a request item with its product id, count and main flag.
        ArrayList<CheckBundlePurchaseRequestData> comGoods = new ArrayList<>();
        for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO : getGoodsForCheckout()) {
            CheckBundlePurchaseRequestData item = new CheckBundlePurchaseRequestData();
            item.setProId(goodsDTO.getProId());
            item.setBuyCount(goodsDTO.getBuyCount());
            item.setMainPush(goodsDTO.isMain());
            comGoods.add(item);
        }

        // With nothing to buy no request is sent and nothing is shown.
        if (comGoods.size() == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("comGoods", comGoods);//购买的商品
        // The bundle id and timestamp come from the activity on the current tab.
        params.put("comId", arrayPageData.get(tabPosition).getComId());
        params.put("timeStamp", arrayPageData.get(tabPosition).getTimeStamp());
        new HttpUtils(context, PersonalAccessor.BundlePurchaseBuyNow,
                "正在加载数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        CheckBundlePurchaseResponseData responseData = new Gson().fromJson(
                                jsonObject.getString("data"),
                                new TypeToken<CheckBundlePurchaseResponseData>() {
                                }.getType()
                        );

                        // A server-side error is shown in a dialog; if the response also asks for
                        // a refresh, closing the dialog posts update_all, which reloads all bundle
                        // data.
                        if (responseData.isHaveError()) {
                            new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    if (responseData.isRefresh())
                                        EventBusUtils.post("BundlePurchaseAdapter_update_all");
                                }
                            }, "温馨提示", responseData.getErrorMsg(), "确定");
                        }

                        if (!responseData.isHaveError()) {
                            Intent intent = new Intent(context, ConfirmOrderActivityV2.class);
                            // getGoodsForCheckout is built again here, and the shop id is taken
                            // from its first goods; the list was not empty when the request was
                            // sent.
                            intent.putExtra("arrayBundlePurchaseGoods", getGoodsForCheckout());
                            intent.putExtra("shopSn", getGoodsForCheckout().get(0).getUserSN());
                            intent.putExtra("isCombo", true);
                            context.startActivity(intent);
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

}
