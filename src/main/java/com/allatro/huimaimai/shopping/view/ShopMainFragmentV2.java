/*
 * Builds a configurable store home screen. It fetches the top tabs, then, for the chosen tab,
 * fetches that page's components and adds one view per supported component type to a vertical
 * container inside a sticky scroll view. loadAll runs at startup, on pull-to-refresh, on an
 * area-code change and on an event-bus message. It resets the scroll position and starts
 * independent requests for tabs, watermark, screen capture, gray mode, bottom tab and floating
 * window, and system config. A separate popup chain runs from onViewCreated through the guide-page
 * check: account status, gift bag, life-cycle popup, authorisation popup, then level-up or screen
 * advert. Each step either shows a dialog or starts the next. The selected tab id, the area code
 * and one reused big-image dialog are shared across these paths.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GuideHxdWorkTableActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.activity.SearchPreviewActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.CountType35Data;
import com.allatro.huimaimai.model.CountType39Data;
import com.allatro.huimaimai.model.CountType3Data;
import com.allatro.huimaimai.model.CountType40Data;
import com.allatro.huimaimai.model.CountType67Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.HmmSystemConfigData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexGiftBagData;
import com.allatro.huimaimai.model.IndexTopTabData;
import com.allatro.huimaimai.model.LifeCycleDialogData;
import com.allatro.huimaimai.model.MemberUpLevelDialogData;
import com.allatro.huimaimai.model.Personal02Data;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragment;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.IndexComponent03View;
import com.allatro.huimaimai.utilcode.IndexComponent04View;
import com.allatro.huimaimai.utilcode.IndexComponent05View;
import com.allatro.huimaimai.utilcode.IndexComponent0601View;
import com.allatro.huimaimai.utilcode.IndexComponent0602View;
import com.allatro.huimaimai.utilcode.IndexComponent0603View;
import com.allatro.huimaimai.utilcode.IndexComponent0604View;
import com.allatro.huimaimai.utilcode.IndexComponent07View;
import com.allatro.huimaimai.utilcode.IndexComponent08View;
import com.allatro.huimaimai.utilcode.IndexComponent0901View;
import com.allatro.huimaimai.utilcode.IndexComponent0902View;
import com.allatro.huimaimai.utilcode.IndexComponent10View;
import com.allatro.huimaimai.utilcode.IndexComponent17View;
import com.allatro.huimaimai.utilcode.IndexComponent18View;
import com.allatro.huimaimai.utilcode.IndexComponent21View;
import com.allatro.huimaimai.utilcode.IndexComponent22View;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.MemberUpCouponDialog;
import com.allatro.huimaimai.view.MemberUpNoCouponDialog;
import com.allatro.huimaimai.view.NoticeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the search bar, back-to-top button, city picker and floating
 * image. onClick has no case for the floating image, so that view does nothing on tap until
 * loadBottomTabAndFloatingWindowData gives it its own listener.
 */
public class ShopMainFragmentV2 extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private Context context;
    public static final String TAG = "MainFragment";
    /**
     * Declared as a NestedScrollView, but setScroll and loadPageWithTabId cast it to
     * StickyScrollView, so the layout must supply that subclass or those casts throw.
     */
    private NestedScrollView stickyScrollView;
    /**
     * Id of the selected top tab. 0 matches no real tab in practice, so after a reload the first
     * tab is clicked. Otherwise the tab whose id still equals this value is clicked again, which
     * keeps the user's choice across refreshes.
     */
    int tabId = 0;
    ImageView imgTopLayout;
    /**
     * Up to four tabs share the width of layoutTab4Max. Five or more go into layoutTab4More, which
     * sits inside horizontalScrollView so it can scroll sideways. layoutRoot holds the page's
     * component views in order.
     */
    LinearLayout layoutTab4Max, layoutTab4More, layoutRoot;
    HorizontalScrollView horizontalScrollView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Kept as a field so a later call to loadLoginStatus can dismiss a status dialog that is still
     * open before building a new one.
     */
    NoticeDialog bussibnessDialog;

    /**
     * Area code seen at the last onResume. It stays null until the first resume. After that, a
     * different code from UserUtil reloads the whole page.
     */
    String AREA_CODE = null;

    /**
     * Flags shared by the touch listener and its animation callbacks. They stop a hide and a show
     * of the bottom button from being started on top of each other, or started twice.
     */
    boolean isCanHide = true, isCanShow = true;

    /**
     * indexAdsDialog is created lazily and reused by the life-cycle, authorisation and
     * screen-advert popups, so at most one of them is on screen. growImageDialog serves only the
     * level-up image.
     */
    BigImageDialog indexAdsDialog, growImageDialog;

    /**
     * Last header style received from a type 1 component. initTopTabUi also writes it to shared
     * preferences as JSON.
     */
    IndexComponentData.ComponentDTO currentTopTabUiData;


    /**
     * Only inflates the layout. All lookups, listeners and loading happen in onViewCreated, once
     * the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.shop_main_view_v2, container, false);
        return root;
    }

    /**
     * The order matters here. Views are looked up before loadAll, because the request callbacks
     * write into them. The event listener is registered before any request can post the reload
     * event. The popup chain starts last, and only for users whose sort value is not 2.
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The spacer gets status-bar padding only while it is still GONE. Making it VISIBLE marks
        // it as padded, so a repeated pass does not add the padding twice.
        if (rootView.findViewById(R.id.viewTopPadding).getVisibility() == View.GONE) {
            rootView.findViewById(R.id.viewTopPadding).setVisibility(View.VISIBLE);
            UltimateBarX.addStatusBarTopPadding(rootView.findViewById(R.id.viewTopPadding));
        }


        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        stickyScrollView = view.findViewById(R.id.stickyScrollView);
        imgTopLayout = view.findViewById(R.id.imgTopLayout);
        layoutTab4Max = view.findViewById(R.id.layoutTab4Max);
        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        layoutTab4More = view.findViewById(R.id.layoutTab4More);
        layoutRoot = view.findViewById(R.id.layoutRoot);


        rootView.findViewById(R.id.layoutIndexTopSearch).setOnClickListener(this);
        rootView.findViewById(R.id.imgLive).setOnClickListener(this);
        rootView.findViewById(R.id.imgBackTop).setOnClickListener(this);
        rootView.findViewById(R.id.layoutCity).setOnClickListener(this);


        // context is already set here because onAttach runs before onViewCreated.
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // setNoMoreData(false) re-enables load-more after a list reported its end. finishRefresh
        // is called at once, so the spinner closes while the started requests are still running.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadAll();
            refreshLayout.finishRefresh();
        });
        // Load more is handed to the last component only if it is a list type 10 or 18; any other
        // last component ends the load at once. With no components, the load also ends at once.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (layoutRoot.getChildCount() > 0) {
                View v = layoutRoot.getChildAt(layoutRoot.getChildCount() - 1);
                if (v instanceof IndexComponent10View) {
                    ((IndexComponent10View) v).loadMore();
                } else if (v instanceof IndexComponent18View) {
                    ((IndexComponent18View) v).loadMore();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });

        // Reacts to three string messages. "ShopMainFragmentV2_loadAll" resets tabId to 0, so the
        // reload lands on the first tab, and autoRefresh triggers the refresh listener, which
        // calls loadAll. The other two close the load-more footer or show the level-up image.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object aobj) {
                //执行监听到的方法
                if (aobj instanceof String && aobj.equals("ShopMainFragmentV2_loadAll")) {
                    tabId = 0;
                    smartRefreshLayout.autoRefresh();
                }
                if (aobj instanceof String && aobj.equals("ShopMainFragmentV2_finishLoadMore")) {
                    smartRefreshLayout.finishLoadMore();
                }
                if (aobj instanceof String && aobj.equals("ShopMainFragmentV2_showLevelUpImage")) {
                    showLevelUpImage();
                }
            }
        });

        // The animated loading image is shown only when the layout contains imgLoading.
        if (rootView.findViewById(R.id.imgLoading) != null) {
            ImageUtils.showWithRes(context, R.drawable.loading, rootView.findViewById(R.id.imgLoading));
        }

        loadAll();
        setScroll();
        // loadHxdGuidePageData is the only path that reaches loadLoginStatus. When the sort value
        // is 2, none of the status, gift, life-cycle or advert popups run.
        if (AppUtils.getUserData(context).getHmmOrHxdSort() != 2) {
            loadHxdGuidePageData();
        }
    }

    /**
     * Stores the host context used by every request and view lookup. Several methods cast it to
     * Activity, and one casts the host to MainActivity.
     */
    @Override
    public void onAttach(Context _context) {
        super.onAttach(_context);
        this.context = _context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires three behaviours onto the scroll view. Touching it slides the bottom button half its
     * width to the left and fades it to 0.5 alpha. After the finger lifts, a 500 ms poll brings
     * the button back once scrolling stops. The other two are the sticky tab background and the
     * back-to-top visibility.
     */
    private void setScroll() {
        stickyScrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Message "what" value the handler uses to recognise its own delayed checks. It
            // carries no other meaning in this code.
            private int touchEventId = -9983761;
            // Created together with the listener, on the thread that calls setScroll. The
            // no-argument Handler constructor binds to that thread's looper, so handleMessage runs
            // there too.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View view = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Shows the button once scrolling has stopped or is near the top. Example:
                        // the finger lifts at scrollY 800 while a fling continues. At +500 ms
                        // scrollY is 950, which differs from lastY 0, so lastY becomes 950 and
                        // another check is queued. At +1000 ms scrollY is still 950, so the show
                        // animation starts. Any scrollY under 100 shows it at once.
                        if (lastY == view.getScrollY() || view.getScrollY() < 100) {
                            AnimationSet aset = new AnimationSet(true);
                            aset.setDuration(300); // 设置动画执行的时间

                            aset.setFillAfter(true);

                            // Runs the hide animation in reverse: the button moves from minus half
                            // its width back to 0 and fades from 0.5 to 1. fillAfter keeps the
                            // final position.
                            TranslateAnimation trans = new TranslateAnimation(-rootView.findViewById(R.id.layoutBottomButton).getWidth() / 2, 0, 0, 0);
                            aset.addAnimation(trans);

                            AlphaAnimation alp = new AlphaAnimation(0.5f, 1.0f);
                            aset.addAnimation(alp);
                            aset.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // While the show animation runs, both flags are false, so
                                    // touches neither hide the button nor queue new checks.
                                    isCanHide = false;
                                    isCanShow = false;
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // When the show ends, the button may be hidden again.
                                    // isCanShow stays false until the next ACTION_UP.
                                    isCanHide = true;
                                    isCanShow = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            // Clearing isCanShow before starting means a second pending message
                            // cannot start the show a second time.
                            if (isCanShow) {
                                isCanShow = false;
                                rootView.findViewById(R.id.layoutBottomButton).startAnimation(aset);
                            }
                        } else {
                            // A new touch after the lift sets isCanShow to false. That stops the
                            // polling chain here rather than queuing another check.
                            if (!isCanShow) {
                                return;
                            }
                            // The poll reschedules itself every 500 ms and records the current
                            // scrollY for the next comparison.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 500);
                            lastY = view.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP arms the show check. DOWN, MOVE and any other action go to the
                // hide branch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isCanShow = true;
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 500);
                } else {
                    isCanShow = false;
                    // isCanHide goes false at the first hide and returns to true only when a show
                    // animation ends. The many MOVE events of one gesture therefore start the hide
                    // once.
                    if (isCanHide) {
                        isCanHide = false;

                        AnimationSet aset = new AnimationSet(true);
                        aset.setDuration(300); // 设置动画执行的时间
                        aset.setFillAfter(true);//设置动画结束后保持动画最后的状态，false：会回到动画执行前的状态

                        TranslateAnimation trans = new TranslateAnimation(0, -rootView.findViewById(R.id.layoutBottomButton).getWidth() / 2, 0, 0);
                        aset.addAnimation(trans);

                        AlphaAnimation alp = new AlphaAnimation(1.0f, 0.5f);
                        aset.addAnimation(alp);
                        // onAnimationEnd is empty here, so isCanHide stays false after hiding.
                        // Only the show animation's end re-enables hiding.
                        aset.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                isCanHide = false;
                                isCanShow = false;
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        rootView.findViewById(R.id.layoutBottomButton).startAnimation(aset);
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        ((StickyScrollView) stickyScrollView).setStickyCallBack(new StickyScrollView.StickyCallBackWithView() {
            @Override
            public void stickyShow(View view) {
                if (view != null && view.getId() == R.id.layoutTab) {
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void stickyHide(View view) {
                if (view != null && view.getId() == R.id.layoutTab) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void stickyHide() {

            }

            @Override
            public void stickyShow() {

            }
        });
        // The back-to-top button appears only after scrolling further than one screen height, and
        // hides again below that. It needs context to be an Activity.
        stickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > MethodUtils.getScreenHeight(((Activity) context))) {
                    rootView.findViewById(R.id.imgBackTop).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.imgBackTop).setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sends statistic type 3 each time the fragment becomes visible again after being hidden by a
     * show/hide switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AppUtils countAction = new AppUtils();
            countAction.countAction(context, 3, new CountType3Data());
        }
    }

    /**
     * Refreshes the city label, the page (when the area changed), the visibility statistic and the
     * message badge on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) (rootView.findViewById(R.id.txtCity))).setText(UserUtil.getUserAddressCity(context));

        // The first resume only records the area code, because onViewCreated has just loaded the
        // page. A later resume with a different code stores it and calls loadAll.
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            loadAll();
        }

        // Statistic type 3 is sent only when the main tab position is 0, so it counts resumes
        // while this home tab is the selected one.
        if (AppUtils.MAIN_TAB_POSITION == 0) {
            AppUtils countAction = new AppUtils();
            countAction.countAction(context, 3, new CountType3Data());
        }

        // Refreshes the unread-message count into the red dot on each resume.
        AppUtils.getMsgCount(context, rootView.findViewById(R.id.imgRedDot));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Handles the three listeners registered in onViewCreated. A view id not listed here, such as
     * the floating image, falls through without any action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBackTop:
                UiUtils.showAnimation(context, view, R.anim.anim_big);

                // Nested list components are scrolled to their top first, then the outer scroll
                // view, so both end at the start after one tap.
                scrollChildRecyclerToTop();

                if (stickyScrollView != null) {
                    stickyScrollView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.layoutIndexTopSearch:
                AppUtils countAction = new AppUtils();
                // Sends statistic type 67 with the home-page source label before opening search.
                countAction.countAction(context, 67, new CountType67Data("首页"));
                startActivity(new Intent(context, SearchPreviewActivity.class));
                break;
            case R.id.layoutCity:
                // Opens the address list with "confirm_order" set to true. A changed area code is
                // picked up later by onResume.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
        }
    }

    /**
     * Only type 10 and type 18 components are searched for a child with id recyclerView, and each
     * found list is scrolled to its top. Other components are left as they are.
     */
    private void scrollChildRecyclerToTop() {
        if (layoutRoot != null && layoutRoot.getChildCount() != 0) {
            for (int i = 0; i < layoutRoot.getChildCount(); i++) {
                View v = layoutRoot.getChildAt(i);
                if (v instanceof IndexComponent10View || v instanceof IndexComponent18View) {
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    MethodUtils.scrollToTopIfNeeded(recyclerView);
                }
            }
        }
    }

    /**
     * Jumps to the top, then fires six independent requests whose responses may arrive in any
     * order. Only loadTabData leads to page content; it chains into loadPageWithTabId through a
     * tab click. "SHOW_GUIDE" is posted at once, without waiting for any response.
     */
    void loadAll() {
        if (stickyScrollView != null) {
            // Both calls are used to move to the top: fullScroll asks for the top edge, and
            // scrollTo sets the position directly.
            stickyScrollView.fullScroll(View.FOCUS_UP);
            stickyScrollView.scrollTo(0, 0);
        }

        //加载首页Tab
        loadTabData();
        loadWatermarkData();
        loadScreenCaptureData();
        loadLayoutGrayData();
        loadBottomTabAndFloatingWindowData();
        loadSystemConfigData();

        EventBusUtils.post("SHOW_GUIDE");

    }


    /**
     * Requests the tab list for the current area code and rebuilds both tab strips. It then clicks
     * the previous or first tab, which loads that tab's page.
     */
    private void loadTabData() {
        //加载首页Tab
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHmmAppTabList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        List<IndexTopTabData> oriTabData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<IndexTopTabData>>() {
                        }.getType());
                        //过滤一下数据
                        List<IndexTopTabData> clearTabData = new ArrayList<>();
                        // Sort is numbered from the server order before filtering, so it keeps
                        // each tab's position in the full list. Example: A (plan), B (not plan), C
                        // (plan) gives A sort 1 and C sort 3.
                        for (int i = 0; i < oriTabData.size(); i++) {
                            oriTabData.get(i).setSort(i + 1);
                            // Tabs whose isIsPlan is false are collected and then removed, so only
                            // planned tabs are shown.
                            if (!oriTabData.get(i).isIsPlan()) {
                                clearTabData.add(oriTabData.get(i));
                            }
                        }
                        if (clearTabData.size() > 0) {
                            oriTabData.removeAll(clearTabData);
                        }

                        layoutTab4Max.removeAllViews();
                        layoutTab4More.removeAllViews();

                        LinearLayout layout = layoutTab4More;
                        // More than four tabs use the scrolling strip, and up to four share the
                        // fixed strip. With exactly one tab the fixed strip is hidden too. With
                        // zero, the fixed strip stays visible but empty, and no page is loaded.
                        if (oriTabData.size() > 4) {
                            layout = layoutTab4More;
                            layoutTab4Max.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.VISIBLE);
                            layoutTab4More.setVisibility(View.VISIBLE);
                        } else {
                            layout = layoutTab4Max;
                            layoutTab4Max.setVisibility(View.VISIBLE);
                            horizontalScrollView.setVisibility(View.GONE);
                            layoutTab4More.setVisibility(View.GONE);
                            if (oriTabData.size() == 1) {
                                layoutTab4Max.setVisibility(View.GONE);
                            }
                        }
                        for (IndexTopTabData topTabData : oriTabData) {
                            View view = UiUtils.getView(context, R.layout.view_index_top_tab);
                            TextView textView = view.findViewById(R.id.txt);
                            ImageView imageView = view.findViewById(R.id.img);
                            if (topTabData.getPageNameType() == 2) {
                                ImageUtils.show(context, topTabData.getPageImage(), imageView);
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setText(topTabData.getPageNameValue());
                                imageView.setVisibility(View.GONE);
                            }
                            // Equal weights are given only when the fixed strip is visible, so up
                            // to four tabs split its width evenly. Tabs in the scrolling strip
                            // keep their own width.
                            if (layoutTab4Max.getVisibility() == View.VISIBLE) {
                                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            }
                            // The tag carries the tab data. The click handler, updateTopLayoutUi
                            // and the reselection loop read it back and cast it, so every child
                            // added to a strip must carry an IndexTopTabData tag.
                            view.setTag(topTabData);
                            view.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // A click records the tab id and restyles the strip without
                                    // new colours (null keeps the earlier ones), then loads that
                                    // tab's components.
                                    if (v.getTag() != null) {
                                        tabId = ((IndexTopTabData) v.getTag()).getId();

                                        updateTopLayoutUi(null);

                                        loadPageWithTabId();
                                    }

                                    // Static fields record the current page id, sort and name for
                                    // other code. Statistic type 7 is skipped only while
                                    // isFirstClickShopMainFragmentV2Tab is true; that click clears
                                    // the flag, and later clicks send the statistic.
                                    AppUtils.ShopMainFragmentV2_PageId = ((IndexTopTabData) v.getTag()).getId();
                                    AppUtils.ShopMainFragmentV2_PageSort = ((IndexTopTabData) v.getTag()).getSort();
                                    AppUtils.ShopMainFragmentV2_PageName = ((IndexTopTabData) v.getTag()).getName();
                                    if (!AppUtils.isFirstClickShopMainFragmentV2Tab) {
                                        CountType7Data mCountData = new CountType7Data(2);
                                        AppUtils countAction = new AppUtils();
                                        countAction.countAction(context, 7, mCountData);
                                    } else {
                                        AppUtils.isFirstClickShopMainFragmentV2Tab = false;
                                    }
                                }
                            });
                            layout.addView(view);
                            if (!topTabData.isIsPlan()) {
                                view.setVisibility(View.GONE);
                            }
                        }

                        // performClick runs the same listener as a user tap, so the selected tab's
                        // page is loaded through the normal path.
                        if (layout.getChildCount() > 0) {
                            boolean findTabId = false;
                            for (int i = 0; i < layout.getChildCount(); i++) {
                                if (tabId == ((IndexTopTabData) layout.getChildAt(i).getTag()).getId()) {
                                    findTabId = true;
                                    layout.getChildAt(i).performClick();
                                }
                            }
                            //找不到tabId，就默认选择第一个
                            if (!findTabId) {
                                layout.getChildAt(0).performClick();
                            }
                        }
                    }
                } catch (Exception except) {
                    LogUtils.show(except.toString());
                }
            }

            // On a failed request the existing strips and page stay as they were.
            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }


    /**
     * Fetches the component list for tabId and rebuilds layoutRoot. Closing any pending load-more
     * first returns the footer to its idle state before the page is replaced.
     */
    private void loadPageWithTabId() {
        smartRefreshLayout.finishLoadMore();//恢复初始状态
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("homePageId", tabId);
        new HttpUtils(context, PersonalAccessor.GetHomePageComponentByHomePageId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        List<IndexComponentData> listComponentData = new Gson().fromJson(jsonObject.getJSONObject("data").getString("components"), new TypeToken<List<IndexComponentData>>() {
                        }.getType());

                        // Old components are removed before the new ones are added.
                        // notifyStickyAttributeChanged lets the sticky scroll view recompute its
                        // sticky children after the change.
                        layoutRoot.removeAllViews();
                        ((StickyScrollView) stickyScrollView).notifyStickyAttributeChanged();
                        for (int i = 0; i < listComponentData.size(); i++) {
                            // elementSort is the list position minus 2. Example: index 0 gives -2,
                            // index 2 gives 0 and index 3 gives 1.
                            listComponentData.get(i).getComponent().setElementSort(i + 1 - 3);
                            // Components are handled in server order. Types 1 and 2 and
                            // filtered-out types add no view, so child indexes in layoutRoot need
                            // not match component indexes.
                            initComponent(listComponentData.get(i));
                        }

                        // Called after every component is added, so it sees the complete set of
                        // children.
                        MethodUtils.findRecyclerView(layoutRoot);

                        //渲染完毕后，重置一下滚动位置
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stickyScrollView.smoothScrollTo(0, 0);
                            }
                        }, 300);
                    }
                } catch (Exception except) {
                    LogUtils.show(except.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Sets the app-wide watermark flag from the server and applies it to the host activity. A
     * response code other than "1" leaves the flag and the activity unchanged.
     */
    public void loadWatermarkData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHmmWatermarkSwitchConfig, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // The watermark is on only when data is exactly "1". Example: "1" turns it
                        // on, while "0", "", "null" or a missing field turn it off.
                        if (TextUtils.isEmpty(jsonObject.optString("data", ""))
                                || jsonObject.optString("data", "").equals("null")
                                || !jsonObject.optString("data", "").equals("1")) {
                            AppUtils.ALL_ACTIVITY_SHOW_WATERMARK = false;
                        } else {
                            AppUtils.ALL_ACTIVITY_SHOW_WATERMARK = true;
                        }
                        AppUtils.setWatermarkSwitch(((Activity) context));
                    }
                } catch (Exception except) {
                    LogUtils.show(except.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Works like loadWatermarkData for the screen-capture block flag: it is on only when data is
     * exactly "1" and is then applied to the host activity.
     */
    public void loadScreenCaptureData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHmmScreenCapture, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        if (TextUtils.isEmpty(jsonObject.optString("data", ""))
                                || jsonObject.optString("data", "").equals("null")
                                || !jsonObject.optString("data", "").equals("1")) {
                            AppUtils.ALL_ACTIVITY_NO_CAPTURE = false;
                        } else {
                            AppUtils.ALL_ACTIVITY_NO_CAPTURE = true;
                        }
                        AppUtils.setCaptureSwitch(((Activity) context));
                    }
                } catch (Exception except) {
                    LogUtils.show(except.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Switches the footer between a spinner with "加载中..." and a hidden spinner with "没有更多数据".
     */
    void showBottomLoadMore(boolean isMore) {
        if (isMore) {
            rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.txtBottomTips)).setText("加载中...");
        } else {
            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.txtBottomTips)).setText("没有更多数据");
        }


    }

    /**
     * Restyles the visible tab strip so the tab whose id equals tabId looks selected. When
     * componentDTO is given, it also applies the tab text colour, the underline colour and the top
     * background from that config.
     */
    void updateTopLayoutUi(IndexComponentData.ComponentDTO componentDTO) {
        LinearLayout layout;
        if (layoutTab4Max.getVisibility() == View.VISIBLE) {
            layout = layoutTab4Max;
        } else {
            layout = layoutTab4More;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            TextView textView = view.findViewById(R.id.txt);
            ImageView imageView = view.findViewById(R.id.img);
            View viewLine = view.findViewById(R.id.line);
            // The selected tab gets 16sp bold text and a visible underline and is scrolled to the
            // centre. Other tabs get 15sp normal text with the underline INVISIBLE, so every tab
            // keeps the same height.
            if (((IndexTopTabData) view.getTag()).getId() == tabId) {
                textView.setTextSize(16);
                textView.getPaint().setFakeBoldText(true);

                viewLine.setVisibility(View.VISIBLE);
                // With a null config only size, weight and underline visibility change; colours
                // set by an earlier call stay.
                if (componentDTO != null) {
                    viewLine.setBackgroundColor(MethodUtils.getColor(componentDTO.getTabSelectedUnderlineColor()));
                }

                MethodUtils.setScrollToCenter(horizontalScrollView, view);
            } else {
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(false);
                viewLine.setVisibility(View.INVISIBLE);
            }

            if (componentDTO != null) {
                textView.setTextColor(MethodUtils.getColor(componentDTO.getTabTextColor()));
            }
        }

        if (componentDTO != null) {
            // Background type 1 is a solid colour, 2 a gradient and 3 an image; any other value
            // leaves the background unchanged. Types 1 and 2 first clear the image with a
            // transparent drawable, so an earlier type 3 image cannot cover the colour.
            switch (componentDTO.getTopBackGroundColorType()) {
                case 1: {
                    imgTopLayout.setImageResource(R.drawable.transparent);
                    imgTopLayout.setBackgroundColor(MethodUtils.getColor(componentDTO.getTopBackGroundColorValue1()));
                }
                break;
                case 2: {
                    imgTopLayout.setImageResource(R.drawable.transparent);
                    UiUtils.setGradientBg(imgTopLayout, componentDTO.getTopBackGroundColorValue2(), componentDTO.getTopBackGroundColorValue3());
                }
                break;
                case 3: {
                    ImageUtils.show(context, componentDTO.getTopBackGroundColorValue4(), imgTopLayout);
                }
                break;
            }
        }
    }

    /**
     * Dispatches one component by componentType. Type 1 restyles the search header and switch
     * buttons, and type 2 restyles the tab strip. The other listed types build a view, call init
     * and append it to layoutRoot. Some are gated by member type, role, blacklist or permission,
     * and unlisted types are ignored.
     */
    void initComponent(IndexComponentData indexComponentData) {
        IndexComponentData.ComponentDTO componentDTO = indexComponentData.getComponent();
        switch (indexComponentData.getComponentType()) {
            case 1: {
                ((TextView) (rootView.findViewById(R.id.txtCity))).setTextColor(MethodUtils.getColor(componentDTO.getLeftColor()));

                if (componentDTO.getDownArrowType() == 1) {//小箭头样式 1默认 2图标
                    ((ImageView) (rootView.findViewById(R.id.imgCityDown))).setImageResource(R.drawable.icon_index_top_down);
                } else {
                    ImageUtils.show(context, componentDTO.getDownArrowImage(), rootView.findViewById(R.id.imgCityDown));
                }

                if (componentDTO.getEnlargeIconType() == 1) {//搜索框左边的放大镜样式图标 1默认 2图标
                    ((ImageView) (rootView.findViewById(R.id.imgEnlarge))).setImageResource(R.drawable.icon_index_top_search);
                } else {
                    ImageUtils.show(context, componentDTO.getEnlargeIconImage(), rootView.findViewById(R.id.imgEnlarge));
                }

                ((CardView) (rootView.findViewById(R.id.cardViewSearch))).setCardBackgroundColor(MethodUtils.getColor(componentDTO.getSearchBorderColor()));
                rootView.findViewById(R.id.layoutIndexTopSearch).setBackgroundColor(MethodUtils.getColor(componentDTO.getSearchBackGroundColor()));
                ((TextView) (rootView.findViewById(R.id.txtSearch))).setTextColor(MethodUtils.getColor(componentDTO.getSearchPromptTextColor()));
                ((TextView) (rootView.findViewById(R.id.btnSearch))).setTextColor(MethodUtils.getColor(componentDTO.getSearchFontColor()));

                // Search button background type 1 is solid and type 2 a left-to-right gradient of
                // two colours. Other values leave it unchanged.
                switch (componentDTO.getSearchButtonBackgroundType()) {
                    case 1: {
                        rootView.findViewById(R.id.layoutZH).setBackgroundColor(MethodUtils.getColor(componentDTO.getSearchButtonBackgroundColor1()));
                    }
                    break;
                    case 2: {
                        UiUtils.setViewBackgroundStyle(
                                rootView.findViewById(R.id.layoutZH),
                                null,
                                new String[]{componentDTO.getSearchButtonBackgroundColor2(), componentDTO.getSearchButtonBackgroundColor3()},
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                null,
                                null);
                    }
                    break;
                }

                // The message entry is shown when the stored flag is 1, which is also the value
                // used when nothing is stored.
                if (SharedPreferencesUtils.getInt(context, "isShowMessageView", 1) == 1) {
                    rootView.findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);

                    String redDotColor1 = componentDTO.getMessageCenteriSdotColor1();
                    // The fallback colour applies only to dot type 1. Type 2 passes its two
                    // gradient colours through unchecked.
                    if (TextUtils.isEmpty(redDotColor1)) {
                        redDotColor1 = "#FE4324";
                    }
                    switch (componentDTO.getMessageCenteriSdotType()) {
                        case 1: {
                            rootView.findViewById(R.id.imgRedDot).setBackgroundColor(MethodUtils.getColor(redDotColor1));
                        }
                        break;
                        case 2: {
                            UiUtils.setGradientBg(rootView.findViewById(R.id.imgRedDot), componentDTO.getMessageCenteriSdotColor2(), componentDTO.getMessageCenteriSdotColor3());
                        }
                        break;
                    }

                    if (componentDTO.getMessageCenterIconType() == 1) {//消息中心样式 1默认 2图标
                        ((ImageView) (rootView.findViewById(R.id.imgMsg))).setImageResource(R.drawable.icon_msg_new);
                    } else {
                        ImageUtils.show(context, componentDTO.getMessageCenterIcon(), rootView.findViewById(R.id.imgMsg));
                    }

                    rootView.findViewById(R.id.layoutMsg).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            AppUtils.goToMsg(context);
                        }
                    });
                } else {
                    rootView.findViewById(R.id.layoutMsg).setVisibility(View.GONE);
                }


                // The same type 1 config also styles the top switch buttons and is saved for other
                // screens.
                initTopTabUi(componentDTO);
            }
            break;
            case 2: {
                // Only a type 2 component whose own type is 1 recolours the tab strip; other
                // subtypes are ignored.
                if (componentDTO.getType() == 1) {
                    updateTopLayoutUi(componentDTO);
                }
            }
            break;
            case 3: {
                IndexComponent03View component = new IndexComponent03View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 4: {
                IndexComponent04View component = new IndexComponent04View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 5: {
                IndexComponent05View component = new IndexComponent05View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 6: {
                switch (componentDTO.getType()) {
                    case 1: {
                        // The two-channel view is added only when both channel links are
                        // non-empty; otherwise this component is skipped.
                        if (!TextUtils.isEmpty(componentDTO.getChannel1GoodsDataLink()) && !TextUtils.isEmpty(componentDTO.getChannel2GoodsDataLink())) {
                            IndexComponent0601View component = new IndexComponent0601View(context);
                            component.init(componentDTO);
                            layoutRoot.addView(component);
                        }
                    }
                    break;
                    case 2: {
                        IndexComponent0602View component = new IndexComponent0602View(context);
                        component.init(componentDTO);
                        layoutRoot.addView(component);
                    }
                    break;
                    case 3: {
                        IndexComponent0603View component = new IndexComponent0603View(context);
                        component.init(componentDTO);
                        layoutRoot.addView(component);
                    }
                    break;
                    case 4: {
                        IndexComponent0604View component = new IndexComponent0604View(context);
                        component.init(componentDTO);
                        layoutRoot.addView(component);
                    }
                    break;
                }
            }
            break;
            case 7: {
                IndexComponent07View component = new IndexComponent07View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 8: {
                if (AppUtils.getMemberType(context) == 1 || AppUtils.getInBlack(context)) {
                    //新用户或者在黑名单中，都不展示
                } else {
                    IndexComponent08View component = new IndexComponent08View(context);
                    component.init(componentDTO);
                    layoutRoot.addView(component);
                }
            }
            break;
            case 9: {
                switch (componentDTO.getType()) {
                    case 1: {
                        // The new-member view is added only for member type 1 whose role is not 3.
                        if (AppUtils.getMemberType(context) == 1 && AppUtils.getMemberRole(context) != 3) {
                            IndexComponent0901View component = new IndexComponent0901View(context);
                            component.init(componentDTO);
                            layoutRoot.addView(component);
                        }
                    }
                    break;
                    case 2: {
                        if (AppUtils.getMemberType(context) == 1) {
                            //普通用户都看不到新会员特权
                        } else {
                            if (AppUtils.getAuthSpecialZone(context)) {//有这个权限才能看到新会员特权
                                if (!AppUtils.getInBlack(context)) {
                                    IndexComponent0902View component = new IndexComponent0902View(context);
                                    component.init(componentDTO);
                                    layoutRoot.addView(component);
                                }
                            }
                        }
                    }
                    break;
                }
            }
            break;
            case 10: {
                IndexComponent10View component = new IndexComponent10View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 17: {
                IndexComponent17View component = new IndexComponent17View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 18: {
                IndexComponent18View component = new IndexComponent18View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 21: {
                IndexComponent21View component = new IndexComponent21View(context);
                component.init(componentDTO);
                layoutRoot.addView(component);
            }
            break;
            case 22: {
                // Role 3 users never get this component.
                if (AppUtils.getMemberRole(context) != 3) {
                    IndexComponent22View component = new IndexComponent22View(context);
                    component.init(componentDTO);
                    layoutRoot.addView(component);
                }
            }
            break;
        }
    }

    /**
     * Decides the first popup from the cached user record and stores its status in static
     * Constants fields. With isShow 0, member type 1 gets a member-update dialog at most once a
     * day, and others go on to the gift bag. Otherwise, status 4 or 6 shows a notice dialog that
     * ends the chain. Any other status shows a past-due dialog whose dismissal continues the
     * chain.
     */
    private void loadLoginStatus() {
        Personal02Data data = AppUtils.getUser02Data(context);
        UserUtil.saveRealnameAndPortrait(data.getRealName(), data.getUserImage());
        Constants.status = data.getStatus();
        if (data.getStatus() == 2 || data.getStatus() == 3) {//逾期
            Constants.isPastDue = true;
        }
        if (data.getIsShow() == 0) {//不弹窗
            if (AppUtils.getMemberType(context) == 1) {
                // The year and the day of the year are stored, so the dialog shows once a day.
                Calendar today = Calendar.getInstance();
                // The stored value is the year and the day of the year joined by a hyphen. The
                // default "0" can never equal that string, so the first call ever shows the
                // dialog.
                String strToday = today.get(Calendar.YEAR) + "-" + today.get(Calendar.DAY_OF_YEAR);
                if (!SharedPreferencesUtils.getString(context, "oneDayOneShow_showDialogMemberUpdate", "0").equals(strToday)) {
                    SharedPreferencesUtils.putString(context, "oneDayOneShow_showDialogMemberUpdate", strToday);
                    AppUtils countAction = new AppUtils();
                    countAction.showDialogMemberUpdate(context);
                }
            } else {
                loadGiftBagData();
            }
        } else {
            String hmmServiceEndTime = data.getHmmServiceEndTime();
            String showDesc = data.getShowDesc();
            // A notice dialog still open from an earlier call is closed first, so two never stack.
            if (bussibnessDialog != null && bussibnessDialog.isShowing()) {
                bussibnessDialog.dismiss();
            }

            if (data.getStatus() == 4) {//update_info
                showBussinessDialog("温馨提示", showDesc, data.getAuditeFailMsg(), data.getStatus());
            } else if (data.getStatus() == 6) {//logout
                showBussinessDialog("温馨提示", showDesc, "", data.getStatus());
            } else {
                PastDueDialog pastDueDialog = new PastDueDialog(context);
                Constants.hmmServiceEndTime = hmmServiceEndTime;
                Constants.showDesc = showDesc;
                pastDueDialog.setStatus(data.getStatus(), hmmServiceEndTime, showDesc);
                // Only status 3 gets a cancel button on the past-due dialog.
                if (data.getStatus() == 3) {
                    pastDueDialog.setCancelBtn();
                }
                pastDueDialog.show();
                pastDueDialog.setOnDismissListener(dialogInterface -> {
                    // The status is read from Constants when the dialog is dismissed, not when it
                    // was shown. Status 3 logs the user off; otherwise the popup chain continues
                    // as in the isShow 0 branch, but without the once-a-day limit.
                    if (Constants.status == 3) {
                        MyUtils.logOff(context);
                    } else {
                        if (AppUtils.getMemberType(context) == 1) {
                            AppUtils countAction = new AppUtils();
                            countAction.showDialogMemberUpdate(context);
                        } else {
                            loadGiftBagData();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a notice dialog that cannot be cancelled by back or outside touch, so its bottom
     * button is the only way out. Status 4 leads to the update-info page and status 6 logs off;
     * other statuses only close it.
     */
    private void showBussinessDialog(String title, String msg, String failMsg, int status) {
        bussibnessDialog = new NoticeDialog(context);
        bussibnessDialog.setTitle(title);
        bussibnessDialog.setMsgContent(msg);
        if (status == 4) {
            bussibnessDialog.setBottomText("去更新商家认证资料");
        } else if (status == 6) {
            bussibnessDialog.setBottomText("我知道了");
        }
        bussibnessDialog.setBottomTextColor(getResources().getColor(R.color.dialog_bottom_text_color));
        bussibnessDialog.setOnBottomClickListener(new NoticeDialog.BottomClickListener() {
            @Override
            public void onClick() {
                // The dialog is dismissed before the follow-up action, so the action runs only
                // once it is no longer showing.
                if (bussibnessDialog.isShowing()) {
                    bussibnessDialog.dismiss();
                }
                if (!bussibnessDialog.isShowing()) {
                    if (status == 4) {//审核不通过
                        int iMemberRole = AppUtils.getMemberRole(context);
                        // Maps the member role to the page mode passed on: role 3 gives 2, any
                        // other role gives 1.
                        int i = iMemberRole == 3 ? 2 : 1;
                        AppUtils.goToUpdateMemberInfoH5(context, UserUtil.getUserSN_R(context), i, 1);
                    } else if (status == 6) {
                        MyUtils.logOff(context);
                    }
                }
            }
        });
        bussibnessDialog.setCancelable(false);
        bussibnessDialog.setCanceledOnTouchOutside(false);
        bussibnessDialog.show();
    }

    /**
     * Fetches the gift bag with the user serial in the query string. If it is enabled and has an
     * image, it triggers the automatic claim when its id is non-zero, shows the image and
     * continues to the life-cycle popup on dismiss. Otherwise it continues at once. A bad code or
     * parse error stops the chain here.
     */
    private void loadGiftBagData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetVIPGiftBag + "?iUserSN=" + UserUtil.getUserSN_R(context), null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data = jsonObject.getString("data");
                        IndexGiftBagData giftBagData = new Gson().fromJson(data, new TypeToken<IndexGiftBagData>() {
                        }.getType());
                        // Because & binds tighter than &&, the null test still guards both calls
                        // on its right, and both of those are evaluated whenever the data is
                        // non-null.
                        if (giftBagData != null && giftBagData.getIsShowHyfl() == 1 & !TextUtils.isEmpty(giftBagData.getPopImage())) {
                            if (giftBagData.getId() != 0) {
                                // The claim request runs alongside the dialog, and its outcome
                                // does not affect what the dialog shows.
                                loadGiftBagAutoGetData(giftBagData.getId());
                            }

                            NewMemberGiftDialog dialog = new NewMemberGiftDialog(context);
                            dialog.setImg(giftBagData.getPopImage());
                            dialog.setOnClickListenerWithDialog(new NewMemberGiftDialog.OnClickListenerWithDialog() {
                                @Override
                                public void onClick() {
                                    // Role 3 only gets a "领取成功" toast, relying on the automatic
                                    // claim above. Other roles are taken to the new-member area.
                                    if (AppUtils.getMemberRole(context) == 3) {
                                        //小邀，自动领取成功，无需跳转
                                        UiUtils.toast(context, "领取成功");
                                    } else {
                                        AppUtils.goToNewMemberArea(context, 1);
                                    }
                                }
                            });
                            dialog.show();
                            // The life-cycle step waits for this dialog to close, so the two
                            // popups never overlap.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    loadRetailLifeCycle();
                                }
                            });

                            // Set only when the gift dialog was actually shown.
                            SharedPreferencesUtils.putBoolean(context, "GUIDE_SHOW_NEW_USER", true);
                        } else {
                            loadRetailLifeCycle();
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
     * Claims the gift bag by id. On success it starts the newcomer task request, whose own success
     * posts the reload event, which refreshes the page and returns it to the first tab.
     */
    private void loadGiftBagAutoGetData(int giftBagId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", giftBagId);
        new HttpUtils(context, PersonalAccessor.ReceiveBenefitsPackage, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        loadNewComerZoneTask(context);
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
     * Reads the IsLayoutGray setting and turns gray mode on only when tValue is exactly "1". It is
     * applied through getActivity() rather than the stored context.
     */
    private void loadLayoutGrayData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteType", 1);
        map.put("sName", "IsLayoutGray");
        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        AppUtils.blackWhiteMode(getActivity(), jsonData.optString("tValue", "").equals("1"));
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

    /** 零售生命周期配置弹窗 */
    private void loadRetailLifeCycle() {
        // Shows the life-cycle popup only when the server asks for one and its strategy id differs
        // from the stored one. The new id is stored before showing, so each strategy appears once.
        // Example: stored 0, server 12 shows it and stores 12; next time 12 matches and the chain
        // moves to the advert step.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetRetailLifeCycle, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data = jsonObject.getString("data");
                        LifeCycleDialogData lifeCycleData = new Gson().fromJson(data, new TypeToken<LifeCycleDialogData>() {
                        }.getType());

                        int preLifeCycleStrategyId = SharedPreferencesUtils.getInt(context, "LIFE_CYCLE_STRATEGY_ID", 0);

                        if (lifeCycleData.isPopWinow() && preLifeCycleStrategyId != lifeCycleData.getLifeCycleStrategyId()) {
                            SharedPreferencesUtils.putInt(context, "LIFE_CYCLE_STRATEGY_ID", lifeCycleData.getLifeCycleStrategyId());

                            if (indexAdsDialog == null) {
                                indexAdsDialog = new BigImageDialog(context);
                            }
                            indexAdsDialog.setImg(lifeCycleData.getPopWindowPic());
                            // A tap sends statistic type 40 with the strategy details and opens
                            // the configured link. Statistic type 39 is sent when the popup is
                            // shown.
                            indexAdsDialog.setOnClickListenerWithDialog(() -> {
                                AppUtils countAction = new AppUtils();
                                countAction.countAction(context, 40, new CountType40Data(lifeCycleData.getLifeCycleConfigId(), lifeCycleData.getLifeCycleStrategyId(), lifeCycleData.getPopWindowName(), lifeCycleData.getLinkToolUrl()));
                                LinkUtils.getLinkTool(context, lifeCycleData.getLinkToolUrl(), "其他");
                            });
                            indexAdsDialog.show();

                            AppUtils countAction = new AppUtils();
                            countAction.countAction(context, 39, new CountType39Data(lifeCycleData.getLifeCycleConfigId(), lifeCycleData.getLifeCycleStrategyId(), lifeCycleData.getPopWindowName()));
                        } else {
                            loadNewAdData();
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
     * Requests the same advertising data as loadBottomTabAndFloatingWindowData, in a separate
     * call. If the authorisation popup is enabled and has an image it is shown and recorded;
     * otherwise the parsed data, possibly null, is passed to the level-up step.
     */
    private void loadNewAdData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneType", "1");
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagement, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data_advert = jsonObject.getString("data");
                        AdManagementData data = new Gson().fromJson(data_advert, new TypeToken<AdManagementData>() {
                        }.getType());
                        if (data != null && data.isIsShowImpowerRetailerImg() && !TextUtils.isEmpty(data.getImpowerRetailerImg())) {//首页弹窗 新商家授权弹窗
                            if (indexAdsDialog == null) {
                                indexAdsDialog = new BigImageDialog(context);
                            }
                            indexAdsDialog.setImg(data.getImpowerRetailerImg());
                            indexAdsDialog.setOnClickListenerWithDialog(() -> {
                                // Member type 1 gets the member-update dialog instead of the
                                // authorisation page.
                                if (AppUtils.getMemberType(context) == 1) {
                                    AppUtils countAction = new AppUtils();
                                    countAction.showDialogMemberUpdate(context);
                                } else {
                                    startActivity(new Intent(context, ImpowerActivity.class));
                                }
                            });
                            indexAdsDialog.show();

                            //上传记录
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("userSN_R", UserUtil.getUserSN_R(context));
                            new HttpUtils(context, PersonalAccessor.ImpowerDialogPushRecord, null, null).enqueueJson(map, 2);
                        } else {
                            loadMemberUpLevelData(data);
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

    //会员升级礼包
    private void loadMemberUpLevelData(final AdManagementData adData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.UpLevelUpPop, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data = jsonObject.getString("data");
                        MemberUpLevelDialogData dialogData = new Gson().fromJson(data, new TypeToken<MemberUpLevelDialogData>() {
                        }.getType());
                        if (dialogData.isIsUpPoP()) {
                            // A null or empty coupon list selects the dialog without coupons; any
                            // coupon selects the coupon dialog.
                            if (dialogData.getCoupons() == null || dialogData.getCoupons().size() == 0) {
                                //升级礼包，无优惠券
                                MemberUpNoCouponDialog couponDialog = new MemberUpNoCouponDialog(context);
                                couponDialog.init(dialogData.getLevelName());
                            } else {
                                //升级礼包，包含优惠券
                                MemberUpCouponDialog couponDialog = new MemberUpCouponDialog(context);
                                couponDialog.init(dialogData.getLevelName(), dialogData.getCoupons());
                            }

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", dialogData.getChangeRecordId());
                            new HttpUtils(context, PersonalAccessor.CloseUpLevelUpPop, null, null).enqueueJson(map, 2);
                        } else {//不弹会员升级礼包
                            if (adData != null && adData.getHomeHapeScreen() != null && adData.getHomeHapeScreen().size() > 0) {
                                List<AdManagementData.HomeHapeScreenDTO> homeHapeScreenList = adData.getHomeHapeScreen();
                                // The first entry's image is checked here; the entry actually
                                // shown is chosen by the rotation index below and needs one too.
                                if (!TextUtils.isEmpty(homeHapeScreenList.get(0).getImageUrl())) {
                                    if (indexAdsDialog == null) {
                                        indexAdsDialog = new BigImageDialog(context);
                                    }

                                    // Rotates through the adverts across launches. Example with 3
                                    // adverts: stored 1 shows index 1 and stores 2; stored 3
                                    // exceeds the size, wraps to 0, shows index 0 and stores 1. A
                                    // shorter list after a server change also wraps to 0.
                                    int position = SharedPreferencesUtils.getInt(context, "homeHapeScreen_position", 0);
                                    if (position + 1 > adData.getHomeHapeScreen().size()) {
                                        position = 0;
                                    }
                                    SharedPreferencesUtils.putInt(context, "homeHapeScreen_position", position + 1);
                                    AdManagementData.HomeHapeScreenDTO homeHapeScreenDTO = adData.getHomeHapeScreen().get(position);
                                    // The counter has already advanced, so an advert skipped for
                                    // an empty image or a non-compliant link still uses up its
                                    // turn.
                                    if (!TextUtils.isEmpty(homeHapeScreenDTO.getImageUrl()) && !AppUtils.notCompliantPolicy(context, homeHapeScreenDTO.getLinkTool())) {
                                        indexAdsDialog.setImg(homeHapeScreenDTO.getImageUrl());
                                        indexAdsDialog.setOnClickListenerWithDialog(() -> {
                                            AppUtils countAction = new AppUtils();
                                            countAction.countAction(context, 73, new CountType73Data(
                                                    homeHapeScreenDTO.getVenuName(),
                                                    homeHapeScreenDTO.getAdTitle(),
                                                    "首页弹窗",
                                                    7,
                                                    "首页弹窗广告"
                                            ));
                                            LinkUtils.getLinkTool(context, homeHapeScreenDTO.getLinkTool(), "弹窗广告");
                                        });
                                        indexAdsDialog.show();

                                        // Statistic type 35 records the display; a tap sends type
                                        // 73 with source 7 before opening the link.
                                        CountType35Data mCountData = new CountType35Data(
                                                homeHapeScreenDTO.getVenuName(),
                                                homeHapeScreenDTO.getVenuTime(),
                                                homeHapeScreenDTO.getAdTitle(),
                                                homeHapeScreenDTO.getCrowd());
                                        AppUtils countAction = new AppUtils();
                                        countAction.countAction(context, 35, mCountData);
                                    }
                                }
                            }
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
     * Fetches advertising data and applies three independent parts, each with its own rotation
     * counter in shared preferences: the centre bottom tab of the host MainActivity, the floating
     * image, and the top-left advert. A bad code or parse error leaves all three as they were.
     */
    private void loadBottomTabAndFloatingWindowData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneType", "1");
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagement, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data_advert = jsonObject.getString("data");
                        AdManagementData data = new Gson().fromJson(data_advert, new TypeToken<AdManagementData>() {
                        }.getType());

                        // Only the bottom-tab part checks that the activity is still alive,
                        // because it casts getActivity() to MainActivity.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            if (data != null && data.getHomeHapeDiscoverBtnList() != null && data.getHomeHapeDiscoverBtnList().size() > 0) {
                                // Same wraparound as the screen advert: a stored position past the
                                // end restarts at 0, and position plus 1 is stored for the next
                                // load.
                                int position = SharedPreferencesUtils.getInt(context, "homeHapeDiscoverBtnList_position", 0);
                                if (position + 1 > data.getHomeHapeDiscoverBtnList().size()) {
                                    position = 0;
                                }
                                SharedPreferencesUtils.putInt(context, "homeHapeDiscoverBtnList_position", position + 1);
                                ((MainActivity) getActivity()).setBottomCenterTabUI(data.getHomeHapeDiscoverBtnList().get(position));
                            }
                        }

                        if (data != null && data.getHomeHapeFloatingWindow() != null && data.getHomeHapeFloatingWindow().size() > 0) {
                            int position = SharedPreferencesUtils.getInt(context, "homeHapeFloatingWindow_position", 0);
                            if (position + 1 > data.getHomeHapeFloatingWindow().size()) {
                                position = 0;
                            }
                            SharedPreferencesUtils.putInt(context, "homeHapeFloatingWindow_position", position + 1);
                            AdManagementData.HomeHapeFloatingWindowDTO homeHapeFloatingData = data.getHomeHapeFloatingWindow().get(position);
                            if (AppUtils.notCompliantPolicy(context, homeHapeFloatingData.getLinkTool())) {
                                rootView.findViewById(R.id.imgLive).setVisibility(View.GONE);
                                // The top-left advert handling below still runs.
                            } else {
                                rootView.findViewById(R.id.imgLive).setVisibility(View.VISIBLE);
                                ImageUtils.show(context, homeHapeFloatingData.getImageUrl(), rootView.findViewById(R.id.imgLive));
                                // The floating image's own listener sends statistic type 73 with
                                // source 8 and then opens the link.
                                rootView.findViewById(R.id.imgLive).setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        AppUtils countAction = new AppUtils();
                                        countAction.countAction(context, 73, new CountType73Data(
                                                homeHapeFloatingData.getVenuName(),
                                                homeHapeFloatingData.getTitle(),
                                                "首页浮窗",
                                                8,
                                                "首页浮窗广告"
                                        ));
                                        LinkUtils.getLinkTool(context, homeHapeFloatingData.getLinkTool(), "浮窗广告");
                                    }
                                });
                            }
                        } else {
                            // With no floating-window list at all, the image is hidden.
                            rootView.findViewById(R.id.imgLive).setVisibility(View.GONE);
                        }

                        // The top-left advert always uses the first entry with no rotation. It is
                        // shown only when that entry has an image and the member type is not 1,
                        // and is hidden otherwise.
                        if (data != null && data.getHomeTopAdv() != null && data.getHomeTopAdv().size() > 0 && !TextUtils.isEmpty(data.getHomeTopAdv().get(0).getImageUrl()) && AppUtils.getMemberType(context) != 1) {//首页顶部主图活动
                            rootView.findViewById(R.id.imgTopLeft).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, data.getHomeTopAdv().get(0).getImageUrl(), rootView.findViewById(R.id.imgTopLeft));
                            rootView.findViewById(R.id.imgTopLeft).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    AppUtils countAction = new AppUtils();
                                    countAction.countAction(context, 73, new CountType73Data(
                                            data.getHomeTopAdv().get(0).getVenuName(),
                                            data.getHomeTopAdv().get(0).getTitle(),
                                            "首页顶部广告",
                                            25,
                                            "首页顶部广告"
                                    ));
                                    // This link opens with an empty source label, unlike the popup
                                    // and floating adverts.
                                    LinkUtils.getLinkTool(context, data.getHomeTopAdv().get(0).getLinkTool(), "");
                                }
                            });
                        } else {
                            rootView.findViewById(R.id.imgTopLeft).setVisibility(View.GONE);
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
     * Closes any shared advert dialog first so the level-up image is not stacked on it. The
     * level-up dialog is reused and filled only when it is not already showing, which keeps
     * repeated events from restarting it. A tap does nothing, and the display is reported through
     * SetIsShowGrowImage.
     */
    private void showLevelUpImage() {
        if (indexAdsDialog != null && indexAdsDialog.isShowing()) {
            indexAdsDialog.dismiss();
        }
        if (growImageDialog == null) {
            growImageDialog = new BigImageDialog(context);
        }
        if (!growImageDialog.isShowing()) {
            growImageDialog.setImg(AppUtils.getLevelUpImage(context));
            growImageDialog.setOnClickListenerWithDialog(() -> {
            });
            growImageDialog.show();


            HashMap<String, Object> map = new HashMap<>();
            map.put("areaCode", UserUtil.getUserAreaCode(context));
            new HttpUtils(context, PersonalAccessor.SetIsShowGrowImage, null, null).enqueueJson(map, 2);
        }
    }

    /**
     * Static, so it can run without this fragment instance. On success it posts
     * "ShopMainFragmentV2_loadAll"; the listener registered in onViewCreated reacts by resetting
     * to the first tab and refreshing.
     */
    public static void loadNewComerZoneTask(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.ReceiveNewComerZoneTask, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        EventBusUtils.post("ShopMainFragmentV2_loadAll");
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
     * Saves the header config in the field and in shared preferences, and posts
     * "update_currentTopTabUiData" so other code can reload it. It then styles the two-button
     * switch: the container and right button use the not-chosen colours, the left button the
     * chosen ones, each with corner values of 6.
     */
    void initTopTabUi(IndexComponentData.ComponentDTO componentDTO) {
        currentTopTabUiData = componentDTO;
        SharedPreferencesUtils.putString(context, "currentTopTabUiData", new Gson().toJson(componentDTO));
        EventBusUtils.post("update_currentTopTabUiData");

        // Type 1 paints a solid colour and type 2 a left-to-right gradient of two colours. Any
        // other type leaves the background unchanged.
        switch (componentDTO.getTopTabNoChooseBackGroundColorType()) {//渐变类型 1:纯色,2:渐变
            case 1: {
                UiUtils.setViewBackgroundStyle(
                        rootView.findViewById(R.id.layoutTopTab),
                        componentDTO.getTopTabNoChooseBackGroundColor1(),
                        null,
                        null,
                        new int[]{6, 6, 6, 6},
                        null);
            }
            break;
            case 2: {
                UiUtils.setViewBackgroundStyle(
                        rootView.findViewById(R.id.layoutTopTab),
                        null,
                        new String[]{componentDTO.getTopTabNoChooseBackGroundColor2(), componentDTO.getTopTabNoChooseBackGroundColor3()},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{6, 6, 6, 6},
                        null);
            }
            break;
        }

        ((TextView) rootView.findViewById(R.id.txtTopTab02)).setText(componentDTO.getTopTabButtonNameRight());
        ((TextView) rootView.findViewById(R.id.txtTopTab02)).setTextColor(MethodUtils.getColor(componentDTO.getTopTabNoChooseWordColor1()));

        switch (componentDTO.getTopTabChooseBackGroundColorType()) {//渐变类型 1:纯色,2:渐变
            case 1: {
                UiUtils.setViewBackgroundStyle(
                        rootView.findViewById(R.id.txtTopTab01),
                        componentDTO.getTopTabChooseBackGroundColor1(),
                        null,
                        null,
                        new int[]{6, 6, 6, 6},
                        null);
            }
            break;
            case 2: {
                UiUtils.setViewBackgroundStyle(
                        rootView.findViewById(R.id.txtTopTab01),
                        null,
                        new String[]{componentDTO.getTopTabChooseBackGroundColor2(), componentDTO.getTopTabChooseBackGroundColor3()},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{6, 6, 6, 6},
                        null);
            }
            break;
        }

        ((TextView) rootView.findViewById(R.id.txtTopTab01)).setText(componentDTO.getTopTabButtonNameLeft());
        ((TextView) rootView.findViewById(R.id.txtTopTab01)).setTextColor(MethodUtils.getColor(componentDTO.getTopTabChooseWordColor1()));
        // Tapping the right button sends statistic type 7 with the button name, opens the other
        // index screen without a transition and sends statistic type 23.
        rootView.findViewById(R.id.txtTopTab02).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CountType7Data mCountData = new CountType7Data(0);
                mCountData.setTopswitch("顶部切换" + componentDTO.getTopTabButtonNameRight());
                AppUtils countAction = new AppUtils();
                countAction.countAction(context, 7, mCountData);

                // A default selected tab of 2 opens the other screen at bottom tab position 3; any
                // other value opens position 1.
                int defaultSelect = AppUtils.getUserData(context).getHxD_DefaultSelectedTab() == 2 ? 3 : 1;
                startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", defaultSelect));
                ((Activity) context).overridePendingTransition(0, 0);

                AppUtils countAction2 = new AppUtils();
                countAction2.countAction(context, 23, new CountType23Data("首页顶部"));
            }
        });
    }

    /**
     * Asks whether the guide page should open and starts it when data is true. The finally block
     * and getError both call loadLoginStatus, so the popup chain starts after this request whether
     * it succeeds, returns another code or fails to parse.
     */
    private void loadHxdGuidePageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetGuidePageAndClose, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        if (jsonObject.optBoolean("data", false)) {
                            startActivity(new Intent(context, GuideHxdWorkTableActivity.class));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    loadLoginStatus();
                }
            }

            @Override
            public void getError() {
                loadLoginStatus();
            }
        }).enqueueJson(map, 2);
    }

    /** 系统相关配置 */
    private void loadSystemConfigData() {
        // Stores the search page size from the system config for later search requests. Another
        // response code or a parse error leaves the earlier stored value in place.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetSystemConfig, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data = jsonObject.getString("data");
                        HmmSystemConfigData hmmSystemConfigData = new Gson().fromJson(data, new TypeToken<HmmSystemConfigData>() {
                        }.getType());
                        //App搜索货品时接口请求的pageSize参数
                        SharedPreferencesUtils.putInt(context, "hmmSearchPageSize", hmmSystemConfigData.getHmmSearchPageSize());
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
