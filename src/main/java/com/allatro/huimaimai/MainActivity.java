/*
 * Hosts the app's home screen: onCreate starts a chain of requests that must finish before the
 * tabbed UI exists. The chain is the address lookup, then loadPersonal02Datas, then
 * loadPersonalDatas, whose success saves retailer data, registers the close receiver, builds the
 * four tab fragments and calls loadUserDataAfterwards to route the user and start the remaining
 * background loads. onResume refreshes the privacy flag on every return and opens any pending push
 * link once. The activity also handles the double-back exit, the EventBus-driven guide screen, the
 * configurable bottom center button and the READ_PHONE_STATE permission flow generated by
 * PermissionsDispatcher.
 */
package com.allatro.huimaimai;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.activity.AdV2Activity;
import com.allatro.huimaimai.activity.GuideActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.autoupdate.lib.CheckUpdateApp;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.cart.view.CartMainFragmentV2;
import com.allatro.huimaimai.category.view.CategoryMainFragmentV2;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.TabManager;
import com.allatro.huimaimai.common.TabView;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.CountType3Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.HelpActivityData;
import com.allatro.huimaimai.model.Personal02Data;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.Put16Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.personal.model.User;
import com.allatro.huimaimai.personal.view.PersonalMainFragmentV2;
import com.allatro.huimaimai.shopping.view.ShopMainFragmentV2;
import com.allatro.huimaimai.utilcode.AccessibilityUtil;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Action of the broadcast that makes this activity finish; myReceiver listens for it only
     * after loadPersonalDatas has registered it.
     */
    public static final String MAIN_FINISH = "main_finish";

    /**
     * Holds the activity itself so the anonymous callbacks below can pass it wherever a Context is
     * needed.
     */
    Context context = this;

    /**
     * onResume sets this to false at the end of every call, so only the first resume after
     * creation skips hiding the welcome layout and the member change check.
     */
    boolean firstLoad = true;//第一次默认为true

    /**
     * Both stay null until initView runs inside the retailer-data callback; setSelect checks
     * tabView for null, but setBottomCenterTabUI uses it without a check.
     */
    public TabView tabView;
    public TabManager tabManager;

    /**
     * Runs on every resume, the first one included: it refreshes the private settings flag, hides
     * the welcome cover and checks member changes on later resumes only, then consumes any pending
     * push link.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.show("MainActivity的onResume()");

        loadUserPrivateSettingsData();

        if (this.firstLoad) {

        } else {
            LogUtils.show("回来MainActivity主页了");
            findViewById(R.id.layoutWelcome).setVisibility(View.GONE);

            AppUtils.CheckMemberChange(this.context);
        }
        this.firstLoad = false;

        // A non-empty LINK_TOOL_JUST_ONE_RUN value is a link left by a push message; it is opened,
        // counted as action type 3, then overwritten with an empty string so the next resume does
        // not open it again.
        String linkToolStr = SharedPreferencesUtils.getString(this.context, "LINK_TOOL_JUST_ONE_RUN", "");
        if (!TextUtils.isEmpty(linkToolStr)) {
            LinkUtils.getLinkTool(this.context, linkToolStr, true, "push消息");
            new AppUtils().countAction(this.context, 3, new CountType3Data("push消息"));
            SharedPreferencesUtils.putString(this.context, "LINK_TOOL_JUST_ONE_RUN", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the request chain: each step starts the next from its callback, so the tabs are
        // built only after the address, status and retailer requests have answered in that order.
        loadUseAddressData();

        checkUpdateApp();//检查更新

        // Only a String equal to UPDATE_CART_NUM refreshes the cart badge; any other posted object
        // is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object obj) {
                if (obj instanceof String && String.valueOf(obj).equals(AppUtils.UPDATE_CART_NUM)) {
                    AppUtils.initCartNumTxt(context, findViewById(R.id.txtCartCount));
                }
            }
        });


        //保险措施，定时隐藏过渡背景图
        Handler handler = new Handler();
        // The 9000 ms delay counts from onCreate, so the welcome cover disappears even if the
        // request chain stalls or keeps retrying; later resumes hide it sooner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.show("保险措施，定时隐藏过渡背景图");
                findViewById(R.id.layoutWelcome).setVisibility(View.GONE);
            }
        }, 9000);
    }

    /**
     * Called only after retailer data is saved. A palet member without HMM power goes straight to
     * HxdIndexActivity on tab 3; everyone else may get HxdIndexActivity first when the sort value
     * is 2, and then always gets AdV2Activity. The SDK and background loads at the end run in
     * every case.
     */
    void loadUserDataAfterwards() {

        //根据用户的等级
        if (AppUtils.getUser02Data(this.context).isPaletMember() && !AppUtils.getUser02Data(this.context).isHMMPower()) {
            //直接跳到汇小店


            context.startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", 3));
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            // Example: sort 2 with default tab 2 gives bottomTabPosition 3; sort 2 with any other
            // default tab gives 1.
            if (AppUtils.getUserData(this.context).getHmmOrHxdSort() == 2) {
                int tabP = 1;
                switch (AppUtils.getUserData(this.context).getHxD_DefaultSelectedTab()) {//默认选中汇小店的tab
                    case 2:
                        tabP = 3;
                        break;
                }

                context.startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", tabP));
                ((Activity) context).overridePendingTransition(0, 0);
                new AppUtils().countAction(context, 23, new CountType23Data("其他"));
            }
            // Also reached when sort is 2, so in that case the ad screen is launched right after
            // HxdIndexActivity.
            startActivity(new Intent(this.context, AdV2Activity.class));
            overridePendingTransition(0, 0);
        }


        // These calls run after whichever screen was launched above, whatever branch was taken.
        Unicorn.initSdk();//sdk初始化
        AppUtils.loadUserInfoWithKF(this.context, null, null);
        loadOrderInfo();//获取订单信息
        loadHuiBiNameData();//获取惠币自定义名称
        AppUtils.loadCarNumData(this.context);
        AccessibilityUtil.promptToDisableHighContrastText(this.context);
        AppUtils.getShopCode(context, null);
    }

    void checkUpdateApp() {
        //版本更新
        CheckUpdateApp updateChecker = new CheckUpdateApp.Builder(this).setIsShowToast(false).build();
        updateChecker.start();
    }

    /**
     * Sends the app version and, on code "1", stores the status data and moves on to
     * loadPersonalDatas; any other code or a parse exception only logs, which ends the chain
     * there. getError calls this method again at once, with no delay or retry count.
     */
    void loadPersonal02Datas() {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Example: versionCode 120 is sent as "and120".
        requestMap.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetRetailerStatusBeforeAppIndex, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("code", "").equals("1")) {

                                Personal02Data data = new Gson().fromJson(object.getString("data"), new TypeToken<Personal02Data>() {
                                }.getType());
                                AppUtils.updateUser02Data(MainActivity.this.context, data);

                                MainActivity.this.loadPersonalDatas();
                            }
                        } catch (Exception ex) {
                            LogUtils.show(ex.toString());
                        }
                    }

                    @Override
                    public void getError() {
                        LogUtils.show("loadPersonal02Datas超时，再请求一次！");
                        MainActivity.this.loadPersonal02Datas();
                    }
                }).

                enqueueJson(requestMap, 2);
    }

    /**
     * On code "1" it saves the retailer data and, in this order, registers the close receiver,
     * builds the tabs, signs in analytics, records device track type 2 and routes the user;
     * initView must come before anything that selects a tab. getError repeats the request
     * immediately.
     */
    void loadPersonalDatas() {

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("areaCode", UserUtil.getUserAreaCode(this.context));
        new HttpUtils(this.context, PersonalAccessor.HmmAppRetailerGet, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        PersonalData data = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<PersonalData>() {
                        }.getType());
                        AppUtils.updateUserData(MainActivity.this.context, data);

                        IntentFilter filter = new IntentFilter();
                        filter.addAction(MAIN_FINISH);
                        // Registered here and not in onCreate; if the activity is destroyed before
                        // this point, unregisterReceiver in onDestroy throws and the exception is
                        // only logged.
                        registerReceiver(MainActivity.this.myReceiver, filter);

                        initView();

                        User user = UserUtil.getUser(MainActivity.this.context);
                        if (user != null) {
                            // Analytics sign-in is skipped when no user is stored.
                            MobclickAgent.onProfileSignIn(user.getUserSN());
                        }

                        Constants.recordDeviceTrack(context, 2);

                        MainActivity.this.loadUserDataAfterwards();
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
                LogUtils.show("loadPersonalDatas超时，再请求一次！");
                MainActivity.this.loadPersonalDatas();
            }
        }).enqueueJson(requestMap, 2);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Hands the result to the generated MainActivityPermissionsDispatcher, which calls one of the
     * annotated methods below depending on the grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs once READ_PHONE_STATE is granted; records the same device track type 2 that the
     * retailer-data callback records.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void checkReadPhonePermission() {
        Constants.recordDeviceTrack(context, 2);
    }

    /**
     * The dialog cannot be dismissed without choosing: allow continues to the system request,
     * refuse cancels it and leads to the denied handler.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationaleForReadPhone(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.proceed();
                            }
                        }

                )
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.cancel();
                            }
                        }
                )
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("应用程序希望读取您的设备信息")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void showReadPhoneDenied() {
        Toast.makeText(this, "您拒绝了，程序将无法为您提供更好的服务", Toast.LENGTH_LONG).show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onReadPhoneNeverAskAgain() {
        // 再也不要提醒权限了
    }

    /**
     * Registers the four fragments under fixed keys, shows the home tab and binds the three
     * alternative center-button views; setSelect and setBottomCenterTabUI depend on this having
     * run.
     */
    private void initView() {
        tabManager = new TabManager(this, R.id.content_frame);

        // tabView is a fragment already declared in the layout under fgTab, not created here; if
        // it is not found, setSelect does nothing.
        tabView = (TabView) getSupportFragmentManager()
                .findFragmentById(R.id.fgTab);

        tabManager.addTab("MAIN_KEY",
                ShopMainFragmentV2.class,
                ShopMainFragmentV2.TAG);

        tabManager.addTab("CATEGORY_KEY",
                CategoryMainFragmentV2.class,
                CategoryMainFragmentV2.TAG);

        tabManager.addTab("CART_KEY",
                CartMainFragmentV2.class,
                CartMainFragmentV2.TAG);

        tabManager.addTab("PERSONAL_KEY",
                PersonalMainFragmentV2.class,
                PersonalMainFragmentV2.TAG);

        setSelect(0);

        layoutBottomTabTwoLines = findViewById(R.id.layoutBottomTabTwoLines);
        txtBottomTabTwoLines = findViewById(R.id.txtBottomTabTwoLines);
        imgBottomTab = findViewById(R.id.imgBottomTab);
    }

    /**
     * Finishes this activity when the MAIN_FINISH broadcast arrives; the action check guards
     * against any other action reaching it.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MAIN_FINISH)) {
                LogUtils.show("用系统广播关闭首页");
                finish();
            }
        }
    };

    /**
     * Maps a tab index to a fragment: 0 home, 1 category, 3 cart, 4 personal. Index 2 highlights
     * the bar but switches no fragment, and values outside 0 to 4 only reach setTabBarsSelect.
     */
    private void setSelect(int index) {
        if (this.tabView == null) {
            return;
        }

        tabView.setTabBarsSelect(index);

        switch (index) {
            case 0:// 首页
                tabManager.changeTab("MAIN_KEY");
                break;
            case 1:// 分类
                tabManager.changeTab("CATEGORY_KEY");
                break;
            case 2:// 中间按钮

                break;
            case 3:// 购物车
                tabManager.changeTab("CART_KEY");
                break;
            case 4:// 个人
                tabManager.changeTab("PERSONAL_KEY");
                break;
        }
    }

    //当activity已经创建时，再次被点了通知栏，就会执行这里
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogUtils.show("onNewIntent");
        // A new intent without SelectTab falls back to 0, so it always returns to the home tab.
        setSelect(intent.getIntExtra("SelectTab", 0));
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {//判断是否点了【在线客服】
            LogUtils.show(intent);
            // The consult source is built with all three values null.
            Unicorn.openServiceActivity(context, "在线客服", new ConsultSource(null, null, null));
            setIntent(new Intent());//消除Intent
        }
    }

    /**
     * Clears the three dialog flags kept in static fields of Constants, which outlive this
     * instance; the try block catches the unregister failure when the receiver was never
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Constants.isShowMemberDialog = false;
            Constants.isShowAdvertDialog = false;
            Constants.isShowPastDueDialog = false;
            unregisterReceiver(this.myReceiver);
        } catch (Exception ex) {
            LogUtils.show(ex);
        }
    }

    // 定义一个变量，来标识是否退出
    private boolean isExit = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Posted 3000 ms after a first back press so the exit window closes on its own.
     */
    private Runnable r = new Runnable() {
        public void run() {
            isExit = false;
        }
    };

    /**
     * The back key is always consumed. The first press arms isExit and shows the hint; a second
     * press while armed records device track type 3, clears isPastDue and finishes. Example:
     * presses at 0 s and 2 s exit; presses at 0 s and 4 s only show the hint again, because the
     * reset fired at 3 s.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!isExit) {
                isExit = true; // 准备退出
                Toast.makeText(this, getString(R.string.main_exit), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(r, 3000); // 如果3秒钟内没有再按返回键，则重置退出标识
            } else {
                Constants.recordDeviceTrack(this, 3);
                Constants.isPastDue = false;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Two of the alternative center-button views, bound in initView and switched by
     * setBottomCenterTabUI.
     */
    CardView layoutBottomTabTwoLines;
    private TextView txtBottomTabTwoLines;
    private ImageView imgBottomTab;

    /**
     * Does nothing unless an ACTIVITY_ORDER_CODE is stored. orderStatus above 1 loads the help
     * activity data; anything else, a missing field read as 0 included, clears the stored code.
     * Example: status 1 clears it, status 2 continues. A failed request keeps the code for the
     * next launch.
     */
    private void loadOrderInfo() {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(this.context, "ACTIVITY_ORDER_CODE", ""))) {

            return;
        }

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderCode", SharedPreferencesUtils.getString(this.context, "ACTIVITY_ORDER_CODE", ""));
        new HttpUtils(this.context, PersonalAccessor.QueryOrderInfo, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        if (dataObject.optInt("orderStatus", 0) > 1) {//1.已下单;2.已付款
                            loadActivityData();//有助力值，就去获取数据，并显示助力框
                        } else {
                            SharedPreferencesUtils.putString(MainActivity.this.context, "ACTIVITY_ORDER_CODE", "");//刷新归零
                        }

                    }

                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(requestMap, 2);
    }

    /**
     * The stored code is cleared as soon as the answer has code "1", before parsing, so a parse
     * failure still stops this order from being queried again; the red-bag dialog appears only
     * when isInvalid is 1.
     */
    private void loadActivityData() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderCode", SharedPreferencesUtils.getString(this.context, "ACTIVITY_ORDER_CODE", ""));
        new HttpUtils(this.context, PersonalAccessor.CreateHelpActivityData, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optString("code", "").equals("1")) {
                        SharedPreferencesUtils.putString(context, "ACTIVITY_ORDER_CODE", "");//刷新数据后，便归零

                        HelpActivityData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HelpActivityData>() {
                        }.getType());
                        if (data.getIsInvalid() == 1) {
                            new AppUtils().showDialogZLRedBag(context, null, data);
                        }

                    }

                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(requestMap, 2);
    }

    /**
     * Receives every String posted on the event bus, on the main thread, and acts only on
     * "SHOW_GUIDE".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuidance(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.equals("SHOW_GUIDE")) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("AppType", "1");//【AppType】类型
            requestMap.put("IsLhp", false);//【IsLhp】是否长辈版
            requestMap.put("VersionNum", VersionUtils.getVersionCode(this.context));//【VersionNum】
            new HttpUtils(this.context, PersonalAccessor.GetUpCustomGuidance, null, new HttpUtils.JsonCallBack() {

                @Override
                public void getJsonCallBack(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.optString("code", "").equals("1")) {
                            ArrayList<String> datas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<String>>() {
                            }.getType());

                            if (datas != null && datas.size() > 0) {

                                // Example: stored default 0 and version 57 differ, so the guide
                                // opens and 57 is stored; later events on version 57 skip it.
                                // Nothing is stored when the list is empty, so a later non-empty
                                // list can still show it.
                                if (SharedPreferencesUtils.getInt(MainActivity.this.context, "GUIDE_SHOW_VERSION", 0) != VersionUtils.getVersionCode(MainActivity.this.context)) {//给定义一个默认值
                                    SharedPreferencesUtils.putInt(MainActivity.this.context, "GUIDE_SHOW_VERSION", VersionUtils.getVersionCode(MainActivity.this.context));//存放版本号，每个版本只会显示一次引导

                                    MainActivity.this.startActivity(new Intent(MainActivity.this.context, GuideActivity.class).putExtra("datas", datas));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        LogUtils.show(ex.toString());
                    }
                }

                @Override
                public void getError() {

                }
            }).enqueueJson(requestMap, 2);

        }
    }


    /**
     * Stores the isRecommend flag, defaulting to true when the field is absent; a failed request
     * or another code leaves the previous stored value.
     */
    private void loadUserPrivateSettingsData() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("areaCode", UserUtil.getUserAreaCode(this.context));
        new HttpUtils(this.context, PersonalAccessor.GetUserPrivateSettings, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        SharedPreferencesUtils.putBoolean(MainActivity.this.context, "GetUserPrivateSettings_IsRecommend", dataObject.optBoolean("isRecommend", true));
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(requestMap, 2);
    }


    /**
     * All three variants are hidden first and one is shown per style type, so an unknown style
     * leaves none visible. The center layout is made invisible rather than gone, so its space
     * stays. Style 1 strips the literal backslash-n from the name while style 2 turns it into a
     * real line break: "A\nB" shows as "AB" or as two lines.
     */
    public void setBottomCenterTabUI(AdManagementData.HomeHapeDiscoverBtnDTO data) {//设置底部button样式
        tabView.getCenterLayout().setVisibility(View.INVISIBLE);
        layoutBottomTabTwoLines.setVisibility(View.GONE);
        imgBottomTab.setVisibility(View.GONE);

        switch (data.getFStyleType()) {
            case 1://默认
                tabView.getCenterLayout().setVisibility(View.VISIBLE);

                ImageUtils.show(this.context, data.getFnBtnImage(), tabView.getCenterImg());
                tabView.getCenterTxt().setText(data.getFBtnName().replace("\\n", ""));

                tabView.getCenterLayout().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        clickBottomCenterTab(data);
                    }
                });
                break;
            case 2://两行文字
                layoutBottomTabTwoLines.setVisibility(View.VISIBLE);

                layoutBottomTabTwoLines.setCardBackgroundColor(MethodUtils.getColor(data.getFbkgdColor()));
                txtBottomTabTwoLines.setText(data.getFBtnName().replace("\\n", "\n"));
                txtBottomTabTwoLines.setTextColor(MethodUtils.getColor(data.getFFontColor()));

                layoutBottomTabTwoLines.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        clickBottomCenterTab(data);
                    }
                });
                break;
            case 3://图片
                imgBottomTab.setVisibility(View.VISIBLE);
                ImageUtils.show(this.context, data.getFcImage(), imgBottomTab);
                imgBottomTab.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        clickBottomCenterTab(data);
                    }
                });
                break;
        }
    }

    /**
     * Member type 1 only gets the upgrade dialog. Otherwise the tracked name is the button text
     * for styles 1 and 2, the image title for style 3 and empty for any other; action 73 is
     * counted before the link opens.
     */
    void clickBottomCenterTab(AdManagementData.HomeHapeDiscoverBtnDTO data) {
        if (AppUtils.getMemberType(this.context) == 1) {
            new AppUtils().showDialogMemberUpdate(this.context);
            return;
        }

        String linkToolName = "";
        switch (data.getFStyleType()) {
            case 1:
            case 2:
                linkToolName = data.getFBtnName();
                break;
            case 3:
                linkToolName = data.getFcImageTitle();
                break;
        }

        new AppUtils().countAction(this.context, 73, new CountType73Data(
                "",
                linkToolName,
                "首页发现按钮",
                10,
                "首页发现按钮"));
        String toolUrl = AppUtils.getLinkToolUrl(data.getFLinkTool());
        LinkUtils.getLinkTool(this.context, toolUrl, linkToolName);
    }


    /**
     * Only a non-empty name is saved, so a missing or empty field keeps whatever name was set
     * before.
     */
    private void loadHuiBiNameData() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("areaCode", UserUtil.getUserAreaCode(this.context));
        new HttpUtils(this.context, PersonalAccessor.GetSystemHuibiCustomConfig, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String huiBiName = dataObject.optString("huiBiCustomName", "");

                        if (!TextUtils.isEmpty(huiBiName)) {
                            AppUtils.setHuiBiName(MainActivity.this.context, huiBiName);
                        }

                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(requestMap, 2);
    }

    /**
     * Page 1 with page size 1 fetches at most one address, which is saved as the address in use;
     * the chain goes on to loadPersonal02Datas whether this succeeds, fails, returns another code
     * or throws.
     */
    private void loadUseAddressData() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", new Put16Data(null));
        requestMap.put("pageIndex", 1);
        requestMap.put("pageSize", 1);
        new HttpUtils(this.context, PersonalAccessor.GetUserAddressPageListApp, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject obj = jsonObject.getJSONObject("pagedData");
                        ArrayList<AddressListBean> list = new Gson().fromJson(obj.getString("data"), new TypeToken<ArrayList<AddressListBean>>() {
                        }.getType());

                        if (list != null && list.size() > 0) {
                            AppUtils.saveAndUseAddress(MainActivity.this.context, list.get(0));
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                } finally {
                    // Runs after both the success and the exception paths, so a bad answer never
                    // stops the chain here.
                    MainActivity.this.loadPersonal02Datas();
                }
            }

            @Override
            public void getError() {
                MainActivity.this.loadPersonal02Datas();
            }
        }).enqueueJson(requestMap, 2);
    }
}
