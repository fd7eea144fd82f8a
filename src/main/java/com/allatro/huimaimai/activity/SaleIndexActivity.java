/*
 * Drives a seller home screen with two bottom tabs: a storefront tab and a workbench tab. The
 * storefront shows the shop header, order and earnings figures, an activity banner, a task list
 * and product lists grouped under category tabs; the workbench is a grid of shortcuts. Data comes
 * from independent HttpUtils requests, and each callback parses a JSON envelope and touches views
 * only when its "code" equals "1". loadAll runs on creation and on pull-to-refresh, while the
 * reward count and the task list also reload on every resume. Shared fields hold the category
 * list, the selected category index and the sort flags that loadFloorData sends, so tab handlers
 * must set these fields before issuing the request.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SaleIndexActivityBannerAdapter;
import com.allatro.huimaimai.adapter.SaleIndexGoodsAdapter;
import com.allatro.huimaimai.adapter.SaleIndexTaskAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.SaleIndexActivityData;
import com.allatro.huimaimai.model.SaleIndexFloorData;
import com.allatro.huimaimai.model.SaleIndexTaskData;
import com.allatro.huimaimai.model.WalletProfitData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own click listener, and onClick is also called directly with looked-up views
 * (from onCreate and the permission result) so those paths reuse the same branches keyed by view
 * id.
 */
public class SaleIndexActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds the activity itself so anonymous callbacks, where this would mean the callback object,
     * can still pass a Context to views, Glide, intents and HttpUtils.
     */
    Context context = this;
    //首页分类信息
    ArrayList<SaleIndexFloorData> saleIndexFloorDatas;
    /**
     * Replaced with a new adapter every time a category tab is selected, bound to that category's
     * recommended products.
     */
    SaleIndexGoodsAdapter saleIndexGoodsAdapter;
    //分类标签选中位置
    int tabPosition = 0;
    //是否展示任务提示框
    boolean isShowTaskTips=true;

    TextView txtTitle,txtBottom01,txtBottom02;
    ImageView imgBottom01,imgBottom02;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerViewTask;
    Banner banner;
    public StickyScrollView stickyScrollView;
    RecyclerView recyclerView;

    //首页goodsTab信息
    LinearLayout layoutTab,layoutStickyTab;
    /**
     * Wraps layoutTab; selectFloorTab scrolls it so the chosen category tab ends up near the
     * horizontal centre.
     */
    HorizontalScrollView horizontalScrollView;

    /**
     * Runs after onCreate on first display and again whenever the screen returns to the front, so
     * these two counts refresh after visiting other screens while the rest waits for a
     * pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开店豪礼数据
        loadRewardData();
        //更新任务信息
        loadTaskData();
    }

    /**
     * Binds every view once, wires the refresh layout, starts the first full load with loadAll,
     * then optionally jumps to the workbench tab.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_index);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        smartRefreshLayout=findViewById(R.id.smartRefreshLayout);
        recyclerViewTask=findViewById(R.id.recyclerViewTask);
        stickyScrollView=findViewById(R.id.stickyScrollView);
        recyclerView=findViewById(R.id.recyclerView);
        banner=findViewById(R.id.banner);
        layoutStickyTab=findViewById(R.id.layoutStickyTab);
        horizontalScrollView=findViewById(R.id.horizontalScrollView);
        layoutTab=findViewById(R.id.layoutTab);
        txtTitle=findViewById(R.id.txtTitle);
        imgBottom01=findViewById(R.id.imgBottom01);
        imgBottom02=findViewById(R.id.imgBottom02);
        txtBottom01=findViewById(R.id.txtBottom01);
        txtBottom02=findViewById(R.id.txtBottom02);

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier "no more data" state so the load-more footer is usable again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                loadAll();

                LogUtils.show("下拉刷新");
                // finishRefresh is called right after the loads are started, without waiting for
                // any of their callbacks.
                refreshLayout.finishRefresh();
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging here; the load-more gesture is closed immediately without
                // requesting anything.
                smartRefreshLayout.finishLoadMore();
            }

        });

        // Both sticky states are accepted without any action on this screen.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyHide() {
            }

            @Override
            public void stickyShow() {
            }
        });

        // Both lists scroll vertically; their adapters are attached later by loadTaskData and
        // selectFloorTab.
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Starts the same set of requests that pull-to-refresh uses.
        loadAll();


        //需要时直接切换到工作台
        if(AppUtils.SALE_INDEX_ACTIVITY_SELECT_TAB_2){
            // The static flag is cleared before switching so the jump to the workbench happens
            // once, not on every later creation of this screen.
            AppUtils.SALE_INDEX_ACTIVITY_SELECT_TAB_2=false;
            // Reuses the workbench branch of onClick so the title, visible root layout and bottom
            // icons switch exactly as on a real tap.
            onClick(findViewById(R.id.layoutBottomTab02));
        }
    }

    //方便刷新时候展开
    void loadAll(){
        //店铺信息
        loadMeData();
        //订单信息
        loadOrderCountData();

        //改变标签信息
        tabPosition = 0;
        // Resets the category index to the first tab and the sort row to the first tab; each
        // sortTabReset call flips sortType, which is sent as OrderType.
        sortTabReset(R.id.txtTab01,R.id.viewTab01,R.id.imgTab01);
        //改变排序信息
        sortTabReset(R.id.txtTab01,R.id.viewTab01,R.id.imgTab01);
        // These assignments come after sortTabReset because that method clears all four sort
        // flags; loadFloorData reads them when it builds its parameters.
        sortTabCurrent = 1;
        isCommission = 1;
        loadFloorData();


        //通知（滚动）
        loadActivityPicData();


        // Status "1" fills the sales amount and its order count, status "2" fills the commission
        // earnings; both requests write to different views, so their answers may arrive in any
        // order.
        loadMoneyDatas("1");
        loadMoneyDatas("2");
    }


    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Walks the parallel permissions and grantResults arrays by index; only the camera entry
        // is acted on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for(int i=0;i<permissions.length;i++){
            if(permissions[i].equals(Manifest.permission.CAMERA)){
                // A granted camera permission replays the scan tap, so the scan screen opens
                // through the same branch of onClick.
                if(grantResults[i]==PackageManager.PERMISSION_GRANTED){
                    //获得了相机权限，跳转到扫码界面
                    onClick(findViewById(R.id.imgScan));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for every clickable id: back, scan, share, video, the two bottom tabs,
        // the money and task cards, the workbench shortcuts and the four sort tabs.
        switch (view.getId()){
            //返回
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgScan://跳转到扫码页面,ScanActivity
                //相机权限
                if(MethodUtils.checkPermission(context,new String[]{Manifest.permission.CAMERA},0)){
                    startActivity(new Intent(context,ScanActivity.class));
                }
                break;
            case R.id.layoutShare://跳转到分销海报页面
                // intent is declared in this case but later cases assign the same variable, since
                // all cases share one switch scope.
                Intent intent = new Intent(context, HxdPosterActivity.class);
                intent.putExtra("selectShopTab",true);
                startActivity(intent);
                break;
            case R.id.imgVideo://跳转到视频页面,视频合辑界面
                startActivity(new Intent(context, SaleVideoActivity.class));
                break;

            case R.id.layoutBottomTab01:
                // The storefront tab shows the scan and video icons and layoutRoot01, hides
                // layoutRoot02, and swaps the bottom icons and text colours to mark the first tab
                // active.
                findViewById(R.id.imgVideo).setVisibility(View.VISIBLE);
                findViewById(R.id.imgScan).setVisibility(View.VISIBLE);
                txtTitle.setText("慧小店");
                findViewById(R.id.layoutRoot01).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutRoot02).setVisibility(View.GONE);
                imgBottom01.setImageResource(R.drawable.icon_gs_tab01_on);
                imgBottom02.setImageResource(R.drawable.icon_gs_tab02_off);
                txtBottom01.setTextColor(Color.parseColor("#222222"));
                txtBottom02.setTextColor(Color.parseColor("#777777"));
                break;
            case R.id.layoutBottomTab02:
                // The workbench tab mirrors the storefront branch: icons hidden, layoutRoot02
                // shown, second bottom tab highlighted.
                findViewById(R.id.imgVideo).setVisibility(View.GONE);
                findViewById(R.id.imgScan).setVisibility(View.GONE);
                txtTitle.setText("工作台");
                findViewById(R.id.layoutRoot01).setVisibility(View.GONE);
                findViewById(R.id.layoutRoot02).setVisibility(View.VISIBLE);
                imgBottom01.setImageResource(R.drawable.icon_gs_tab01_off);
                imgBottom02.setImageResource(R.drawable.icon_gs_tab02_on);
                txtBottom01.setTextColor(Color.parseColor("#777777"));
                txtBottom02.setTextColor(Color.parseColor("#222222"));
                break;
            //分销成交金额
            case R.id.layoutMoney://跳转到，售卖钱包明细列表
                startActivity(new Intent(context, SaleWalletDealListActivity.class));
                break;

            //任务奖励
            case R.id.layoutRWJL://跳转到，任务奖励列表，优惠券界面
                // The H5 address is the base URL plus /index.html with the user token as a query
                // parameter, followed by a hash route that selects the page inside the web app.
                String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/mine/couponList?tab=1";
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            //分销店铺管理
            case R.id.layoutDPGL://跳转到，分销店铺管理下个界面
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url",Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                        + "#/mine/sellShopInfo?userSN=" + UserUtil.getUserSN_R(SaleIndexActivity.this));
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;
            //分销收益
            case R.id.layoutYJSY://跳转到，售卖钱包界面
                startActivity(new Intent(context, SaleWalletActivity.class));
                break;
            //分销销售订单
            case R.id.layoutXSDD://跳转到，销售订单，售卖订单界面（需要登录）
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/mine/sellOrderList");
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;

            case R.id.layoutShop://豪礼分享，跳转到小程序分销豪礼
                // Without a WeChat API instance the click does nothing.
                IWXAPI api = MApplication.getInstance().getWxApi(true);
                if(api==null){
                    return;
                }
                WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; //小程序的原始id
                // The mini program path carries the user serial as ClubSN so the opened page is
                // tied to this shop.
                req.path= PersonalAccessor.WX_SHARE_PATH_INDEX + "?ClubSN=" + UserUtil.getUserSN_R(context); //小程序的路径
                LogUtils.show("链接："+req.path);
                // Release builds open the released mini program; otherwise the preview type is
                // used.
                req.miniprogramType = Constants.isReleaseUrl() ?WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE:WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW; //打开体验版本
                api.sendReq(req);
                break;

            //任务总览
            case R.id.layoutCard01://跳转到销售订单，售卖订单详情
                // Opens the same sales order page as layoutXSDD and layoutWT03.
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/mine/sellOrderList");
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;
            case R.id.layoutCard02://跳转到，退换列表页面
                // Opens the same after-sale list page as layoutWT04.
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/mine/sellaftersalelist");
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;
            case R.id.layoutCard03://跳转到，货品管理界面
                // Opens the same goods management screen as layoutWT01.
                startActivity(new Intent(context, SaleGoodsManageActivity.class));
                break;

            //货品管理
            case R.id.layoutWT01://跳转到全部货品界面
                startActivity(new Intent(context, SaleGoodsManageActivity.class));
                break;
            //我的钱包
            case R.id.layoutWT02://跳转到我的钱包，售卖钱包界面
                startActivity(new Intent(context, SaleWalletActivity.class));
                break;
            //销售订单
            case R.id.layoutWT03://跳转到销售订单，售卖订单详情
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/mine/sellOrderList");
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;
            //售后管理
            case R.id.layoutWT04://跳转到，退换列表页面
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/mine/sellaftersalelist");
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;
            //发票管理
            case R.id.layoutWT05://跳转到，发票管理（登录）
                intent = new Intent(context, MyWebActivity.class);
                // The invoice page also receives the member role from AppUtils as retailerRole.
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/myInvoice/myInvoice?retailerRole="+AppUtils.getMemberRole(context));
                intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");//返回上一页刷新
                startActivity(intent);
                break;

            //营销中心
            case R.id.layoutWT21://跳转到海报界面
                startActivity(new Intent(context, HxdPosterActivity.class));
                break;
            //创意中心
            case R.id.layoutWT22://跳转到视频界面
                startActivity(new Intent(context, SaleVideoActivity.class));
                break;


            //标签排序
            //综合
            case R.id.layoutTab01:
                // Each sort tab clears the flags and flips the direction through sortTabReset,
                // marks its own flag with 1, then reloads the category lists with those values.
                sortTabReset(R.id.txtTab01,R.id.viewTab01,R.id.imgTab01);
                sortTabCurrent = 1;
                isCommission = 1;
                loadFloorData();
                break;
            //价格
            case R.id.layoutTab02:
                sortTabReset(R.id.txtTab02,R.id.viewTab02,R.id.imgTab02);
                // Sorting by price sets only isProPrice after the reset.
                sortTabCurrent = 2;
                isProPrice = 1;
                loadFloorData();
                break;
            //分享
            case R.id.layoutTab03:
                sortTabReset(R.id.txtTab03,R.id.viewTab03,R.id.imgTab03);
                // Sorting by share count sets only isShareCount after the reset.
                sortTabCurrent = 3;
                isShareCount = 1;
                loadFloorData();
                break;
            //新品
            case R.id.layoutTab04:
                sortTabReset(R.id.txtTab04,R.id.viewTab04,R.id.imgTab04);
                // Sorting by new goods sets only isNewGoods after the reset.
                sortTabCurrent = 4;
                isNewGoods = 1;
                loadFloorData();
                break;
        }
    }

    //当前排序标签
    int sortTabCurrent = 1;
    //排序方式
    int sortType = 0;
    /**
     * After any sort tab tap exactly one of these four flags is 1 and the others are 0; they are
     * sent as IsCommission, IsProPrice, IsNewGoods and IsShareCount.
     */
    int isCommission = 0;//综合
    int isProPrice = 0;//价格
    int isNewGoods = 0;//新品
    int isShareCount = 0;//分享
    //排序标签复原，并切换排序方式
    void sortTabReset(int textId,int viewId,int imgId){
        // Clearing all four flags first lets the caller set just the one that belongs to the
        // tapped tab.
        isCommission = 0;
        isProPrice = 0;
        isNewGoods = 0;
        isShareCount = 0;
        // The direction is shared by all sort tabs and flips on every call: starting from 0, the
        // first tap sets 1 and shows the down arrow, the next tap sets 0 and shows the up arrow,
        // even when a different tab is tapped.
        sortType = sortType==0 ? 1:0;
        ((ImageView) findViewById(R.id.imgTab01)).setImageResource(R.drawable.icon_px);
        ((ImageView) findViewById(R.id.imgTab02)).setImageResource(R.drawable.icon_px);
        ((ImageView) findViewById(R.id.imgTab03)).setImageResource(R.drawable.icon_px);
        ((ImageView) findViewById(R.id.imgTab04)).setImageResource(R.drawable.icon_px);
        ((ImageView) findViewById(imgId)).setImageResource(sortType==0 ? R.drawable.icon_px_up : R.drawable.icon_px_down);
    }


    //首页标签改变
    void selectFloorTab(int tabId){
        // Stored so that the next loadFloorData result reselects the same category after the tab
        // row is rebuilt.
        tabPosition = tabId;
        // Relies on layoutTab holding one child per category, in list order, as built by
        // loadFloorData.
        for(int i=0;i<saleIndexFloorDatas.size();i++){
            final View infoView = (View) layoutTab.getChildAt(i);
            TextView txt = infoView.findViewById(R.id.txt);
            View viewBottom = infoView.findViewById(R.id.viewBottom);

            // Each tab's tag is its index in saleIndexFloorDatas, so the tag comparison finds the
            // selected tab and tabId can index the list directly.
            if(tabId==(int)infoView.getTag()){
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);//设置加粗
                txt.setTextColor(Color.parseColor("#222222"));
                viewBottom.setVisibility(View.VISIBLE);

                // The product list is rebuilt from the chosen category's recommended products each
                // time a tab is selected.
                saleIndexGoodsAdapter = new SaleIndexGoodsAdapter(context,saleIndexFloorDatas.get(tabId).getRecommendProList());
                recyclerView.setAdapter(saleIndexGoodsAdapter);

                //计算滚动的具体位置（滚动到中间）
                int scrollViewWidth=horizontalScrollView.getWidth();//滚动视图宽度
                int scrollViewMiddle=scrollViewWidth/2;//滚动视图宽度一半
                int textViewLeft=infoView.getLeft();//标签相对父布局左侧的距离
                int textViewMiddle=infoView.getWidth()/2;//标签宽度一半
                // Scrolling to dis centres the tab: with a 1080-wide scroll view, a tab at left
                // 900 and 200 wide gives 900 + 100 - 540 = 460.
                int dis=textViewLeft+textViewMiddle-scrollViewMiddle;//标签滚动到中间的距离

                horizontalScrollView.smoothScrollTo(dis, 0);
            }else{
                // Unselected tabs get the smaller regular grey text and an invisible underline,
                // which still keeps its space in the layout.
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);//设置普通
                txt.setTextColor(Color.parseColor("#777777"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }


    //加载基础信息
    private void loadMeData() {
        // Requests the shop profile for the user's area code.
        HashMap<String, String> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String code = jsonObject.optString("code", "");

                    // Any other code, or a parse failure caught below, leaves the header as it
                    // was.
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        PersonalData personalData = gson.fromJson(jsonObject.optString("data"), new TypeToken<PersonalData>() {
                        }.getType());
                        if (personalData != null) {
                            //店铺名
                            ((TextView) findViewById(R.id.txt01)).setText(personalData.getShopName());

                            //头像
                            try {
                                // The inner try keeps an image loading failure from skipping the
                                // AppUtils stores that follow.
                                RequestOptions mRequestOptions = new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new);
                                Glide.with(context).load(personalData.getUserImage()).apply(mRequestOptions).into(((ImageView) findViewById(R.id.img)));
                            } catch (Exception e) {
                                LogUtils.show(e);
                            }

                            // Saves the avatar URL and shop name through AppUtils after they are
                            // shown.
                            AppUtils.setHeadUrl(context, personalData.getUserImage());
                            AppUtils.setShopName(context, personalData.getShopName());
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

    //显示订单数据
    public void loadOrderCountData() {
        // Fetches the index info for the user's area code and shows paidOrderNum in txt02, or an
        // empty string when the field is absent.
        HashMap<String, String> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.JDHClubGetAppIndexInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        ((TextView) findViewById(R.id.txt02)).setText(jsonObject.getJSONObject("data").optString("paidOrderNum", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    finish();
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    //加载分类+推荐数据
    private void loadFloorData() {
        // Sends the area code, the four sort flags and OrderType from sortType, so these fields
        // must be set before the call.
        HashMap<String, String> params = new HashMap<>();
        params.put("AreaCode", UserUtil.getUserAreaCode(context));
        params.put("IsCommission", String.valueOf(isCommission));
        params.put("IsProPrice", String.valueOf(isProPrice));
        params.put("IsNewGoods", String.valueOf(isNewGoods));
        params.put("IsShareCount", String.valueOf(isShareCount));
        params.put("OrderType", String.valueOf(sortType));

        new HttpUtils(context, PersonalAccessor.GetAppFloorRecommend, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String code = jsonObject.optString("code", "");

                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1data = jsonObject.getJSONObject("data");
                        // The category list is read from data.floorRecommendList as JSON text and
                        // converted by Gson into SaleIndexFloorData items.
                        ArrayList<SaleIndexFloorData> myFloorDatas = (ArrayList<SaleIndexFloorData>) gson.fromJson(jsonObject1data.optString("floorRecommendList", ""), new TypeToken<ArrayList<SaleIndexFloorData>>() {
                        }.getType());
                        // The field is replaced with whatever Gson returned, including an empty
                        // list, before the size check below. A null result keeps the previous list.
                        if (myFloorDatas != null) {
                            saleIndexFloorDatas = myFloorDatas;
                        }


                        //商品分类数据
                        if (saleIndexFloorDatas != null && saleIndexFloorDatas.size() > 0) {
                            //填充分类标签
                            layoutTab.removeAllViews();
                            // Rebuilds the tab row from scratch, one inflated tab per category
                            // with its floor title.
                            for (int i = 0; i < saleIndexFloorDatas.size(); i++) {
                                View infoView = UiUtils.getView(context, R.layout.item_sale_index_goods_tab);
                                ((TextView) infoView.findViewById(R.id.txt)).setText(saleIndexFloorDatas.get(i).getFloorTitle());
                                // The tag stores the index, which selectFloorTab compares and uses
                                // to pick the category's products.
                                infoView.setTag(i);//标记
                                infoView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //分类标签改变
                                        selectFloorTab((int) view.getTag());
                                    }
                                });
                                layoutTab.addView(infoView);
                            }
                            // Reapplies the remembered index, so a sort change keeps the user on
                            // the same category; loadAll sets it back to 0 first.
                            selectFloorTab(tabPosition);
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
     * Loads the activity banner; an empty or missing list hides the banner, a non-empty one shows
     * it with auto-looping pages.
     */
    private void loadActivityPicData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("AreaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.QueryDisplayZOLHMMDistributionActivity, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String code = jsonObject.optString("code", "");

                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        ArrayList<SaleIndexActivityData> saleIndexActivityDatas = (ArrayList<SaleIndexActivityData>) gson.fromJson(jsonObject.optString("data", ""), new TypeToken<ArrayList<SaleIndexActivityData>>() {
                        }.getType());

                        // Only a successful response changes visibility; errors and other codes
                        // leave the banner as it was.
                        if (saleIndexActivityDatas != null && saleIndexActivityDatas.size() != 0) {
                            banner.setVisibility(View.VISIBLE);

                            //banner
                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            //换算比例
                            double sl = Constants.screenWidth / 375.0d;
                            LogUtils.show("屏幕宽度：" + Constants.screenWidth);
                            LogUtils.show("根据实际屏幕宽度和设计图宽度，算出换算比例：" + sl);

                            LogUtils.show("原本的高度：" + layoutParams.height);
                            // The height scales a 90-unit design height by screen width over a
                            // 375-unit design width: a 1080-wide screen gives 1080 / 375 = 2.88
                            // and 90 * 2.88 = 259.2, truncated to 259.
                            layoutParams.height = (int) (90 * sl);//设计图高度 x 换算比例，不能写死，因为每个设备的屏幕宽度都不一样
                            LogUtils.show("按照设计图的高度 x 比例，得到最后高度：" + layoutParams.height);
                            banner.setLayoutParams(layoutParams);

                            //轮播adapter
                            SaleIndexActivityBannerAdapter saleIndexActivityBannerAdapter = new SaleIndexActivityBannerAdapter(context, saleIndexActivityDatas);
                            // Pages come from SaleIndexActivityBannerAdapter; isAutoLoop(true)
                            // makes the banner advance on its own.
                            banner.setAdapter(saleIndexActivityBannerAdapter, true);
                            banner.isAutoLoop(true);
                            //设置指示器
                            banner.setIndicator(new CircleIndicator(context));
                            //指示器颜色
                            banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
                            banner.setIndicatorNormalColor(Color.parseColor("#ffffff"));
                        } else {
                            // With no activities the banner takes no space.
                            banner.setVisibility(View.GONE);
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

    //开店豪礼
    private void loadRewardData(){
        // Requests the reward count by user serial and shows data.rewardCount in txt04, defaulting
        // to "0" when the field is absent.
        HashMap<String, String> params=new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));

        new HttpUtils(context, PersonalAccessor.QueryMyReward, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        //数据
                        ((TextView) findViewById(R.id.txt04)).setText(jsonObject.getJSONObject("data").optString("rewardCount","0"));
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



    //任务信息
    private void loadTaskData() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for the first page of tasks with at most three items.
        params.put("userSN", UserUtil.getUserSN_R(context));
        params.put("pageIndex", "1");
        params.put("pageSize", "3");

        new HttpUtils(context, PersonalAccessor.QueryZOLHMMTaskManagement, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String code = jsonObject.optString("code", "");

                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        // The task list sits under pagedData.data rather than under data as in the
                        // other responses.
                        JSONObject jsonObject1data = jsonObject.getJSONObject("pagedData");
                        ArrayList<SaleIndexTaskData> saleIndexTaskDatas = (ArrayList<SaleIndexTaskData>) gson.fromJson(jsonObject1data.optString("data", ""), new TypeToken<ArrayList<SaleIndexTaskData>>() {
                        }.getType());

                        // An empty or missing task list hides the whole task section instead of
                        // showing an empty list.
                        if (saleIndexTaskDatas != null && saleIndexTaskDatas.size() != 0) {
                            findViewById(R.id.layoutTask).setVisibility(View.VISIBLE);
                            SaleIndexTaskAdapter saleIndexTaskAdapter = new SaleIndexTaskAdapter(context, saleIndexTaskDatas);
                            recyclerViewTask.setAdapter(saleIndexTaskAdapter);
                            // The dialog appears at most once per activity instance: the flag is
                            // cleared on first display even though onResume reloads tasks again;
                            // only the first task's isComplete value is checked against "0".
                            if(isShowTaskTips && saleIndexTaskDatas.get(0).getIsComplete().equals("0")){
                                isShowTaskTips = false;
                                new AppUtils().showDialogTaskIng(context,saleIndexTaskDatas.get(0));
                            }
                        } else {
                            findViewById(R.id.layoutTask).setVisibility(View.GONE);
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


    //分销收益、成交金额，查看已成交分销订单
    private void loadMoneyDatas(final String type) {
        // type is the Status sent to the server and also decides which views the result fills.
        HashMap<String, String> params=new HashMap<>();
        params.put("ClubSN", UserUtil.getUserSN_R(context));
        params.put("Status", type);

        new HttpUtils(context, PersonalAccessor.ClubGetDistributionOrderCommision, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        //数据
                        String dataJson = jsonObject.getJSONObject("data").optString("data", "");
                        Gson gson = new Gson();
                        // The list comes from data.data as JSON text and is converted by Gson into
                        // WalletProfitData items.
                        ArrayList<WalletProfitData> walletProfitDatas = gson.fromJson(dataJson, new TypeToken<ArrayList<WalletProfitData>>() {
                        }.getType());
                        //对获得的收益求和
                        BigDecimal moneyTotal = BigDecimal.ZERO;
                        for (WalletProfitData itemData : walletProfitDatas) {
                            // Summing with BigDecimal.valueOf avoids binary rounding in the total:
                            // 0.1 and 0.2 add to 0.3, not 0.30000000000000004, before doubleValue
                            // turns it back into text.
                            moneyTotal = moneyTotal.add(BigDecimal.valueOf(itemData.getSumClubCommision()));
                        }
                        //成交金额/零售价格
                        if(type.equals("1")){
                            ((TextView) findViewById(R.id.txtMoneySub01)).setText(String.valueOf(moneyTotal.doubleValue()));
                            ((TextView) findViewById(R.id.txtMoneySub02)).setText(jsonObject.getJSONObject("data").optString("orderCount",""));
                        }
                        //分销收益
                        if(type.equals("2")){
                            ((TextView) findViewById(R.id.txt03)).setText(String.valueOf(moneyTotal.doubleValue()));
                            ((TextView) findViewById(R.id.txtMoney01)).setText(String.valueOf(moneyTotal.doubleValue()));
                            ((TextView) findViewById(R.id.txtMoneySub03)).setText(jsonObject.getJSONObject("data").optString("orderCount",""));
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
