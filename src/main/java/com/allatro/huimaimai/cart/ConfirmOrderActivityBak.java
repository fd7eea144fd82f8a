/*
 * Shows an order-confirmation screen and submits the order. It posts the items from the launching
 * intent to a preview endpoint, which is a separate one for advance-sale orders. From the response
 * it renders the goods list, the totals, the coupon row, the delivery address and a points (HuiBi)
 * deduction. Coupon and points choices are recomputed locally and kept in crrIds and HuiBiCount,
 * and commitOrder reads them at submit time. Submitting runs a chain: the settlement click guards,
 * then checkLogin, then loadGoodsProTypeData, then commitOrder. Each network callback either
 * starts the next step or sets isAllowSubmit back to true. Address picks arrive through
 * onActivityResult or an EventBus event. The failed-goods dialog drives reloads and closing
 * through OrderHandler.
 */
package com.allatro.huimaimai.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.adapter.OrderConfirmExpandableListAdapter;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.cart.model.ProInfo;
import com.allatro.huimaimai.cart.view.CustomExpandableListView;
import com.allatro.huimaimai.cart.view.FailureGoodsListDialog;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.CountType1Data;
import com.allatro.huimaimai.model.GoodsOtherInfoData;
import com.allatro.huimaimai.model.HuiBiPreviewData;
import com.allatro.huimaimai.model.ProInfoGoodsData;
import com.allatro.huimaimai.model.PutPreviewFailureGoods;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.PersonalAddressEditActivity;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.shopping.model.PastDueBean;
import com.allatro.huimaimai.shopping.view.PastDueDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CountDownTask;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.view.GoodsTxtDialog;
import com.allatro.huimaimai.view.LoadingDialog;
import com.allatro.huimaimai.view.PreviewCouponDialog;
import com.allatro.huimaimai.view.PreviewHuiBiDialog;
import com.allatro.huimaimai.view.PreviewHuiBiTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ConfirmOrderActivityBak extends BaseActivity implements View.OnClickListener {
    /**
     * Activity context captured once. It is handed to every HttpUtils request, the dialogs and the
     * analytics call, so callbacks and inner listeners need no qualified this.
     */
    Context context = this;
    private LinearLayout mBack;
    private TextView tvTitle;
    private Button mBtnCommit;
    private DataStatusView mDataStatusView;

    private View mAddressLayout;
    private TextView mTvTotalPrice;  //商品总价
    private TextView mTvFinalPrice;  //最终总价
    private TextView mTvDiscount;    //折扣(店铺促销活动优惠)
    private TextView mTvAddress;     //当前地址
    private TextView mTvName;
    private EditText mEdMsg;
    private TextView mTvTotalCoupon;
    private List<ProInfo> proInfoList;   //提交订单数据源

    private ScrollView mScrollView;
    /**
     * 0 means no address has been resolved yet. Preview and create requests then send the stored
     * default address id as defaultAddressId, while commitOrder still sends this raw value as
     * addressId.
     */
    private int mBuyerAddressId = 0, mLogisticsId = 0;   //地址id，物流id
    /**
     * Filled from the first server address in initAddress, or from a picked AddressListBean in
     * callBackAddress. updateAddressUI renders them afterwards.
     */
    private String mBuyerDetailsWithoutArea, mBuyerName, mBuyerAddress, mBuyerPhone, mBuyerArea;
    private String userSn;   //用户SN
    /**
     * Shown only around order creation. It is dismissed on every commitOrder outcome that reaches
     * a callback or the network check.
     */
    private LoadingDialog mLoading;    //加载dialog

    /**
     * Latest successful preview response. loadData reads its removeFailureInfo on a
     * failure-removal reload, and commitOrder reads its first shop detail to build the submitted
     * goods.
     */
    private PreviewData previewData;   //请求数据实体类
    private List<PreviewData.AddressListBean> addressListBeanList;   //地址列表数据
    /**
     * Server-provided coupon list. Its per-coupon isSelected flags are the source of crrIds, both
     * after a preview and after the coupon dialog callback.
     */
    private ArrayList<PreviewData.CouponListBean> couponListBeanList;//优惠券列表数据
    private ArrayList<PreviewData.CouponListBean> noCouponListBeanList;//不能用优惠券列表数据
    /**
     * A non-empty list makes the settlement button open the failed-goods dialog instead of
     * submitting.
     */
    private List<PreviewData.FailureGoodsListBean> failureGoodsListBeanList; //错误遍历集合
    private FailureGoodsListDialog failureGoodsListDialog; //顶部弹窗错误商品列表
    private List<PreviewData.RemoveFailureInfoBean> removeFailureInfoBeanList;
    /**
     * Message codes for OrderHandler. FailureGoodsListDialog is given mHandler, so
     * REFRESH_ORDER_INFO and CONFIRM_FINISH_VIEW messages sent to it reach handleMessage.
     * REFRESH_ADDRESS_INFO is used as the startActivityForResult request code.
     */
    public static final int REFRESH_ORDER_INFO = 333;    //顶部错误商品移除成功后刷新
    public static final int REFRESH_ADDRESS_INFO = 1111;    //地址列表返回后刷新地址信息
    public static final int REFRESH_COUPON_PRICE = 555;
    public static final int CONFIRM_FINISH_VIEW = 444;      //销毁该页面
    private CustomExpandableListView mExpandableListView;
    /**
     * Shared with the list adapter created on each preview. onDestroy cancels it.
     */
    private CountDownTask mCountDownTask;//倒计时 Task
    /**
     * Set to true once a preview reports allGoodsFailure == 1 and not set back in this class.
     * showFailureListDialog reads it as one trigger for its isTaoGou flag.
     */
    private boolean isAllGoodsFailure;   //判断是否商品全部错误
    /**
     * Built at field initialisation with a soft reference back to this activity, so pending
     * messages do not keep a finished screen reachable.
     */
    private Handler mHandler = new OrderHandler(this);
    /**
     * Guards against double submission. checkLogin clears it, and the failure branches of the
     * submit chain set it again. The settlement click returns early while it is false.
     */
    private boolean isAllowSubmit = true; //double click judge

    private boolean isAdvance = false;   //是否是预售订单
    /**
     * Set by loadGoodsOtherInfo when the product has a presale ship time. commitOrder then adds
     * isPreSale=1 for regular orders.
     */
    private boolean IsPreSale = false;   //(预约)预售-预售标签-显示预售发货时间
    private String IsImpower;            //是否授权
    private String hspId;
    /**
     * Comma-terminated list of the selected coupon ids, rebuilt after each preview and each
     * coupon-dialog change. It is sent as crrIds on order creation.
     */
    private String crrIds = "";          //已选择可用券
    /**
     * Example: 250 stands for 2.50 of money. It is sent as HuiBiCount only when above 0, and
     * loadHuiBiData resets it to 0 on every successful response.
     */
    private int HuiBiCount = 0;// 慧币金额*100，0表示不使用慧币
    private int couponSelectNum; //已选择优惠券数
    /**
     * Order total before any coupon, computed as finalTotal plus discountCoupon. With finalTotal
     * 90 and discountCoupon 10 it is 100. The coupon dialog subtracts the newly chosen coupons
     * from it.
     */
    private float totalMoneyNoCoupon;  //未使用优惠券总金额
    /**
     * Starts true so the maximum allowed points are applied automatically. Choosing 0 in the
     * points dialog sets it to false, so later reloads stop auto-applying.
     */
    private boolean isWantUseHuiBi = true;//是否想要用慧币

    View viewDefaultYes,viewDefaultNo,imgCouponTips,txtNoCoupon,imgCouponArrow,layoutCoupon;
    TextView txtAddressTitle,txtAddressBottom,txtAdressTips,txtFinalPrice;
    CountType1Data countType1Data;
    PreviewHuiBiTipsDialog previewHuiBiTipsDialog;
    PreviewCouponDialog previewCouponDialog;
    PreviewHuiBiDialog previewHuiBiDialog;
    /**
     * True when the preview returns no addresses. Tapping the address area then opens the address
     * editor instead of the address list.
     */
    private boolean isNewAddress;//是用户没有地址列表（用户没添加过地址或者添加过但全部都删除了）
    GoodsTxtDialog goodsTxtDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras must be read before initContent and loadData, because getProInfo and the
        // request parameters depend on proInfoList, isAdvance, IsImpower and hspId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_view);
        MethodUtils.setStatusBarBgColor(this,"#ffffff");
        MethodUtils.setStatusBarTxtColor(this,true);
        Intent intent = getIntent();
        if (intent != null) {
            proInfoList = (List<ProInfo>) intent.getSerializableExtra("proInfoList");
            userSn = intent.getStringExtra("user_sn");
            isAdvance = intent.getBooleanExtra("isAdvance", false);
            IsImpower = intent.getStringExtra("IsImpower");
            hspId = intent.getStringExtra("hspId");
            countType1Data = (CountType1Data) intent.getSerializableExtra("countType1Data");
        }
        // Views are bound before loadData is called, because its asynchronous callback writes
        // straight into them.
        initContent();
        initListener();
        loadData(false, true);
        // The counting action is only reported when the caller passed countType1Data.
        if (countType1Data!=null){
            new AppUtils().countAction(context,8,countType1Data);
        }
    }

    private void initContent() {
        // Binds every view the callbacks later touch and hides the optional banners until server
        // data decides to show them.
        tvTitle = findViewById(R.id.tv_header_title);
        tvTitle.setText("确认订单");
        mBack = findViewById(R.id.ll_header_back);
        mLoading = new LoadingDialog(this);
        mBtnCommit = findViewById(R.id.btn_settlement);
        mDataStatusView = findViewById(R.id.data_status);
        mAddressLayout = findViewById(R.id.rl_confirm_order_address);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mTvFinalPrice = findViewById(R.id.tv_final_total_price);
        mTvDiscount = findViewById(R.id.tv_all_discount);
        mTvAddress = findViewById(R.id.order_address_moren_content);
        mTvName = findViewById(R.id.order_name);
        mEdMsg = findViewById(R.id.tv_order_msg);
        mTvTotalCoupon = findViewById(R.id.tv_total_coupon);
        mScrollView = findViewById(R.id.confirm_order_scroll_view);
        mCountDownTask = new CountDownTask();
        mExpandableListView = findViewById(R.id.expandableListView);
        layoutCoupon = findViewById(R.id.layoutCoupon);
        imgCouponTips = findViewById(R.id.imgCouponTips);
        txtNoCoupon = findViewById(R.id.txtNoCoupon);
        imgCouponArrow = findViewById(R.id.imgCouponArrow);
        txtFinalPrice = findViewById(R.id.txtFinalPrice);
        viewDefaultYes = findViewById(R.id.viewDefaultYes);
        viewDefaultNo = findViewById(R.id.viewDefaultNo);
        txtAddressTitle = findViewById(R.id.txtAddressTitle);
        txtAdressTips = findViewById(R.id.txtAdressTips);
        txtAddressBottom = findViewById(R.id.txtAddressBottom);
        // The address-check banner, both tip rows and the two tip icons start hidden.
        // loadCheckAddressData, loadGoodsOtherInfo and loadHuiBiData reveal them when the
        // responses warrant it.
        findViewById(R.id.layoutCheckAddress).setVisibility(View.GONE);
        findViewById(R.id.layoutTips01).setVisibility(View.GONE);
        findViewById(R.id.layoutTips02).setVisibility(View.GONE);
        findViewById(R.id.imgCouponTips).setVisibility(View.GONE);
        findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.GONE);
        // Removes the default expand arrow, since groups are always shown expanded.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Dragging the list hides the keyboard and drops focus from the order message
                // field.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View v = getCurrentFocus();
                    if (v != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        v.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Returning true consumes every group click, so the group expanded in loadData can never
        // be collapsed by the user.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }});
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mDataStatusView.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    /**
     * @param isDelFailure 是否带上需移除的失效商品
     * @param isGetAddress 是否初始化地址信息
     */
    private void loadData(final boolean isDelFailure, final boolean isGetAddress) {
        // Without a network connection the error status view is shown. Tapping it calls loadData
        // again through the data_status case in onClick.
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getString(R.string.net_error));
            mDataStatusView.setVisibility(View.VISIBLE);
            mDataStatusView.setStatus(DataStatusView.Status.ERROR);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Advance-sale previews describe a single product taken from the intent extras and add the
        // crowd, authorisation and hsp ids. Regular previews send the proInfoList items instead.
        if (isAdvance) {   //预售，特殊处理
            params.put("buyCount", getIntent().getIntExtra("buycount", 1));
            params.put("proType", getIntent().getIntExtra("protype", 1));
            params.put("proId", getIntent().getStringExtra("proid"));
            params.put("crowdId", getIntent().getStringExtra("CrowdId"));   //预售订单多一个人群Id
            params.put("isImpower", IsImpower);
            params.put("hspId", hspId);
            params.put("proInfo", getProInfo());
        } else {   //一般订单
            params.put("proInfo", getProInfo());
            // On a reload triggered by removing failed goods, the removeFailureInfo entries from
            // the previous preview are echoed back. Without a prior preview, or with none listed,
            // an empty list is still sent.
            if (isDelFailure) {
                List<PutPreviewFailureGoods> removeFailureList = new ArrayList<>();
                if (previewData != null && previewData.getRemoveFailureInfo() != null && !previewData.getRemoveFailureInfo().isEmpty()) {
                    for (PreviewData.RemoveFailureInfoBean bean : previewData.getRemoveFailureInfo()) {
                        PutPreviewFailureGoods goods = new PutPreviewFailureGoods(bean.getProType(), bean.getBuyCount(), bean.getProId(), bean.getTaocanId());
                        removeFailureList.add(goods);
                    }
                }
                params.put("removeFailureInfo", removeFailureList);//失效商品集合
            }
        }
        // rn is the current Unix time in seconds, sent as a string.
        params.put("rn", System.currentTimeMillis() / 1000 + "");
        params.put("userSN", userSn);
        params.put("areaCode", UserUtil.getUserAreaCode(this));//城市code
        params.put("version", "and" + MApplication.versionCode);
        // Prefers the address the user has resolved on this screen. Before that it falls back to
        // the stored default address id.
        params.put("defaultAddressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(this)); //收货地址ID

        new HttpUtils(context, isAdvance ? PersonalAccessor.AdvanceOrderPreview : PersonalAccessor.Preview, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // The service-info request starts in parallel with parsing this response.
                        // It is repeated on every successful preview.
                        loadGoodsOtherInfo();
                        previewData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<PreviewData>() {}.getType());
                        if (isAdvance) {
                            // For advance orders the payable amount is recomputed from the
                            // deposit. Example: deposit 100, coupon 10, discount 5 gives 100 - (10
                            // + 5) = 85.
                            previewData.setFinalTotal(MethodUtils.math(previewData.getDepositTotalMoney(),"-",MethodUtils.math(previewData.getDiscountCoupon(),"+",previewData.getDiscount())));
                        }
                        addressListBeanList = previewData.getAddressList();
                        failureGoodsListBeanList = previewData.getFailureGoodsList();
                        removeFailureInfoBeanList = previewData.getRemoveFailureInfo();
                        couponListBeanList = previewData.getCouponList();
                        noCouponListBeanList = previewData.getNoCouponList();
                        if (previewData.getAllGoodsFailure() == 1) {
                            isAllGoodsFailure = true; //如果商品全部错误，将改值设置为true
                        }
                        // A new adapter is built on each preview, so a reload fully replaces the
                        // goods list. Group 0 is expanded because group clicks are blocked.
                        OrderConfirmExpandableListAdapter orderConfirmExpandableListAdapter = new OrderConfirmExpandableListAdapter(context, previewData, mCountDownTask);//创建适配器
                        mExpandableListView.setAdapter(orderConfirmExpandableListAdapter);//为listView设置适配器
                        mExpandableListView.expandGroup(0);
                        mTvTotalPrice.setText("¥" + previewData.getTotal());                         //商品总价
                        mTvDiscount.setText("-¥" + previewData.getDiscount());//店铺促销优惠
                        mTvTotalCoupon.setText("-¥" + previewData.getDiscountCoupon());                      //优惠券优惠
                        // Stores the pre-coupon total that the coupon dialog recalculates from.
                        // The points request is then sized on the server's final total.
                        totalMoneyNoCoupon = Float.parseFloat(MethodUtils.math(previewData.getFinalTotal(),"+",previewData.getDiscountCoupon()));
                        mTvFinalPrice.setText("¥" + previewData.getFinalTotal());                    //最终价格
                        txtFinalPrice.setText(previewData.getFinalTotal());
                        loadHuiBiData(previewData.getFinalTotal());
                        // With no usable coupons the coupon row is hidden. The message shown
                        // depends on whether the intent's proType extra is 8.
                        if (couponListBeanList.size()==0) {
                            imgCouponTips.setVisibility(View.GONE);
                            txtNoCoupon.setVisibility(View.VISIBLE);
                            layoutCoupon.setVisibility(View.GONE);
                            if (getIntent().getIntExtra("proType", 0) == 8) {
                                ((TextView)txtNoCoupon).setText("专属暂不支持");
                            }else {
                                ((TextView)txtNoCoupon).setText("无可用");
                            }
                        }else {
                            imgCouponTips.setVisibility(View.VISIBLE);
                            txtNoCoupon.setVisibility(View.GONE);
                            layoutCoupon.setVisibility(View.VISIBLE);
                            // Restarts the count and the id string from scratch, so repeated
                            // previews do not accumulate ids. Example: coupons 7 and 9 marked
                            // selected give crrIds "7,9," and couponSelectNum 2.
                            couponSelectNum = 0;
                            crrIds = "";
                            for (int i = 0; i < couponListBeanList.size(); i++) {
                                if (couponListBeanList.get(i).getIsSelected().equals("1")) {
                                    if (i < couponListBeanList.size()) {
                                        crrIds += couponListBeanList.get(i).getCRRId() + ",";
                                    }else {
                                        crrIds += couponListBeanList.get(i).getCRRId();
                                    }
                                    couponSelectNum++;
                                }
                            }

                        }
                        mDataStatusView.setVisibility(View.GONE);
                        // Only the first load takes the address from the preview. Later reloads
                        // pass false, so an address the user picked is not overwritten.
                        if (isGetAddress) {
                            initAddress();
                        }
                        // Scrolls back to the top, because the list and totals may have changed
                        // height.
                        mScrollView.scrollTo(0, 0);
                    } else {
                        // A non-success code shows the error view and the server's showMsg text.
                        // An exception while parsing is only logged.
                        mDataStatusView.setVisibility(View.VISIBLE);
                        mDataStatusView.setStatus(DataStatusView.Status.ERROR);
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
                // A transport failure leaves the error view visible so the user can tap it to
                // retry.
                mDataStatusView.setVisibility(View.VISIBLE);
                mDataStatusView.setStatus(DataStatusView.Status.ERROR);
            }
        }).enqueueJson(params,2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_back:
                finish();
                break;
            case R.id.rl_confirm_order_address:
            case R.id.layoutAddressBottom:
                // Opens the address list, or the address editor when the user has no addresses.
                // The chosen address comes back through onActivityResult under
                // REFRESH_ADDRESS_INFO.
                Intent intent = new Intent(this, PersonalAddressListActivity.class);
                if (isNewAddress) {
                    intent.setClass(this, PersonalAddressEditActivity.class);
                }
                intent.putExtra("confirm_order", true);
                startActivityForResult(intent, REFRESH_ADDRESS_INFO);
                break;
            case R.id.btn_settlement:
                // The guards run in this order: member type 1 with a first item whose proType is
                // not 12 gets the upgrade dialog; a submission still in flight is ignored; listed
                // failed goods open the failure dialog; a visible address banner with a stored
                // message shows that message. Only then does checkLogin start the submit chain.
                if (AppUtils.getMemberType(context) == 1 && proInfoList.get(0).getProType() != 12) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                } else if (!isAllowSubmit) {
                    return;
                } else if (failureGoodsListBeanList != null && failureGoodsListBeanList.size() != 0) {
                    showFailureListDialog();
                } else if (findViewById(R.id.layoutCheckAddress).getVisibility() == View.VISIBLE && findViewById(R.id.layoutCheckAddress).getTag() != null) {//地址不可下单提示
                    new AppUtils().showDialogTitleAndContent(context, null, "提示", String.valueOf(findViewById(R.id.layoutCheckAddress).getTag()));
                } else {
                    checkLogin();//登陆判断
                }
                break;
            case R.id.data_status:
                // Retry path: shows the loading state and reloads the preview without re-reading
                // the address.
                mDataStatusView.setVisibility(View.VISIBLE);
                mDataStatusView.setStatus(DataStatusView.Status.LOADING);
                loadData(false, false);
                break;
            case R.id.layoutCoupon:
                if (previewCouponDialog == null) {
                    previewCouponDialog = new PreviewCouponDialog(context);
                }
                // The dialog is reused across taps and re-initialised each time with the current
                // lists and the pre-coupon total.
                previewCouponDialog.init(couponListBeanList,noCouponListBeanList,totalMoneyNoCoupon,"","");
                // After the dialog closes, the selection is re-derived from the isSelected flags
                // and the price is recalculated locally, with no new preview request.
                previewCouponDialog.setCallbackListener(() -> {
                    couponSelectNum = 0;
                    crrIds = "";
                    double totalCoupon = 0;
                    for (PreviewData.CouponListBean couponListBean:couponListBeanList){
                        if (couponListBean.getIsSelected().equals("1")){
                            couponSelectNum++;
                            crrIds += couponListBean.getCRRId()+",";
                            totalCoupon = Double.parseDouble(MethodUtils.math(totalCoupon,"+",couponListBean.getDiscount()));
                        }
                    }
                    // Example: totalMoneyNoCoupon 100 with selected coupons of 10 and 5 gives a
                    // coupon line of -15 and a final price of 85.
                    double totalMoneyHasCoupon = Double.parseDouble(MethodUtils.math(totalMoneyNoCoupon,"-",totalCoupon));
                    mTvTotalCoupon.setText("-¥"+MethodUtils.formatNumberKeepZero(totalCoupon));                      //优惠券优惠
                    mTvFinalPrice.setText("¥"+MethodUtils.formatNumberKeepZero(totalMoneyHasCoupon));                    //最终价格
                    txtFinalPrice.setText(MethodUtils.formatNumberKeepZero(totalMoneyHasCoupon));
                    imgCouponTips.setVisibility(View.GONE);
                    // The points panel is requested again with the new total. Its response resets
                    // HuiBiCount and re-applies the maximum only if isWantUseHuiBi is still true.
                    loadHuiBiData(String.valueOf(totalMoneyHasCoupon));
                });
                break;
            default:
                break;
        }
    }

    /**
     * 在提交订单时校验用户状态
     * 状态为2或3时弹窗提示，关闭弹窗后注销则退出登录，正常则继续校验商品；
     * 其他状态直接校验商品
     */
    private void checkLogin() {
        // Submission is blocked from this point until a failure branch or the order-creation
        // response sets the flag again.
        isAllowSubmit = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("Version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.GetRetailerStatusBeforeAppIndex, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.optString("code", "");
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                PastDueBean pastDueBean = gson.fromJson(jsonObject.getString("data"), new TypeToken<PastDueBean>() {}.getType());
                                int status = pastDueBean.getStatus();
                                // Statuses 2 and 3 show a dialog; status 3 also gets a cancel
                                // button. Any other status goes straight to the product sale-type
                                // check.
                                if (pastDueBean.getStatus() == 2 || pastDueBean.getStatus() ==3) {
                                    String endDate = pastDueBean.getHmmServiceEndTime();
                                    String enjoyContent = pastDueBean.getShowDesc();
                                    PastDueDialog dialog = new PastDueDialog(context);
                                    dialog.setStatus(status, endDate, enjoyContent);
                                    if (status == 3) {
                                        dialog.setCancelBtn();
                                    }
                                    if (status != 1 && status != 0) {
                                        dialog.show();
                                    }

                                    // On dismissal this reads the shared Constants.status, not the
                                    // local status. A value of 3 logs the user off, 1 continues to
                                    // loadGoodsProTypeData, and any other value stops here with
                                    // isAllowSubmit still false.
                                    dialog.setOnDismissListener(dialogInterface -> {
                                        if (Constants.status == 3) {
                                            MyUtils.logOff(context);     // 已注销
                                        } else if (Constants.status == 1) {
                                            loadGoodsProTypeData();        //正常
                                        }
                                    });

                                } else {
                                    loadGoodsProTypeData();
                                }
                            } else {
                                // A non-success code, an exception or a transport error all set
                                // the flag again so the user can tap submit once more.
                                isAllowSubmit = true;
                            }
                        } catch (Exception e) {
                            isAllowSubmit = true;
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {
                        isAllowSubmit = true;
                    }
                }).enqueueJson(params,2);
    }


    /**
     * 验证商品销售方式
     */
    private void loadGoodsProTypeData() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the proid, proType and proSaleType extras, so the server can detect that the
        // product's sale mode changed after the user entered this screen.
        params.put("proId", getIntent().getStringExtra("proid"));
        params.put("proType", getIntent().getIntExtra("proType", 1));
        params.put("proSaleType", getIntent().getIntExtra("proSaleType", 1));

        new HttpUtils(context, PersonalAccessor.VerifyGoodsProType, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.optString("code", "");
                            if (code.equals("1")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // A missing isValid is treated as valid, so the order proceeds.
                                boolean isEffective = jsonObject1.optBoolean("isValid", true);
                                if (isEffective) {
                                    commitOrder();
                                } else {
                                    isAllowSubmit = true;
                                    // On a changed sale mode the user must confirm. The product
                                    // detail screen is then told to refresh through an EventBus
                                    // post, and this screen closes.
                                    new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                                        @Override
                                        public void callBack() {
                                            EventBusUtils.post("GoodsDetailActivity_autoRefresh");
                                            finish();
                                        }
                                    },"提示", "商品销售方式已更改，为保证购物体验，请重新下单", "重新下单");
                                }
                            } else {
                                isAllowSubmit = true;
                            }
                        } catch (Exception e) {
                            isAllowSubmit = true;
                            if (mLoading != null) {
                                mLoading.dismiss();
                            }
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {
                        isAllowSubmit = true;
                    }

                }).enqueueJson(params,2);
    }

    /**
     * 网络请求提交订单
     */
    private void commitOrder() {
        // The loading dialog is shown before the network check, so the offline branch must dismiss
        // it again.
        if (mLoading != null) {
            mLoading.show();
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            isAllowSubmit = true;
            if (mLoading != null) {
                mLoading.dismiss();
            }
            ToastUtil.showToast(getString(R.string.net_error));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (isAdvance) {   //预售订单，特殊处理
            params.put("buyCount", getIntent().getIntExtra("buycount", 1));
            params.put("proType", getIntent().getIntExtra("protype", 1));
            params.put("proId", getIntent().getStringExtra("proid"));
            params.put("crowdId", getIntent().getStringExtra("CrowdId"));   //预售订单多一个人群Id
            params.put("isImpower", IsImpower);
            params.put("hspId", hspId);
            params.put("proInfo", getProInfo());
        } else {
            List<ProInfoGoodsData> list = new ArrayList<>();
            // Regular orders submit only the first shop detail. For showType 2 or 6 the goods come
            // from that shop's first product entry; otherwise the shop-level fields are used
            // directly.
            if (previewData.getShopDetails().get(0).getShowType() == 2 || previewData.getShopDetails().get(0).getShowType() == 6) {
                PreviewData.ShopDetailsBean.ProListBean goods = previewData.getShopDetails().get(0).getProList().get(0);
                list.add(new ProInfoGoodsData(goods.getProType(), goods.getBuyCount(), goods.getProId(), goods.getTaocanId(), IsImpower, hspId, 1));
            } else {
                list.add(new ProInfoGoodsData(previewData.getShopDetails().get(0).getProType(), previewData.getShopDetails().get(0).getBuyCount(), previewData.getShopDetails().get(0).getProId(), previewData.getShopDetails().get(0).getTaocanId(), IsImpower, hspId, 1));
            }
            params.put("proInfo", list);
            if (IsPreSale) {
                params.put("isPreSale", "1");
            }
        }
        // Carries the coupon choice from the latest preview or coupon-dialog callback.
        params.put("crrIds", crrIds);  //优惠券Id
        params.put("logisticsId", mLogisticsId);
        params.put("userSN", userSn);
        params.put("rn", System.currentTimeMillis() / 1000 + "");
        params.put("addressId", mBuyerAddressId);
        params.put("areaCode", UserUtil.getUserAreaCode(this));
        params.put("version", "and" + MApplication.versionCode);
        params.put("channelSource", getIntent().getStringExtra("from.source"));
        // Same fallback as in loadData: 0 here means the stored default address id is sent as
        // defaultAddressId.
        params.put("defaultAddressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(this));
        // Points are sent only when the user is actually deducting some. HuiBiCount 0 means none
        // are used.
        if (HuiBiCount > 0) {
            params.put("HuiBiCount", HuiBiCount);
        }
        // The remark is trimmed and omitted when blank.
        if (!TextUtils.isEmpty(mEdMsg.getText().toString().trim())) {
            params.put("Message", mEdMsg.getText().toString().trim());//订单备注
        }
        new HttpUtils(context, isAdvance ? PersonalAccessor.AdvanceOrderOrderCreate : PersonalAccessor.OrderCreate, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.optString("code", "");
                            if (code.equals("1")) {
                                // On success the flag and loading dialog are cleared, the
                                // analytics event records the order id and whether any coupon was
                                // used, and the payment screen opens with the order code. This
                                // screen then finishes, so a back press cannot return to a
                                // submitted order.
                                isAllowSubmit = true;
                                if (mLoading != null) {
                                    mLoading.dismiss();
                                }
                                String orderCode = jsonObject.getJSONObject("data").getString("orderCode");
                                MobclickAgent.onEventObject(context,"HmmApp_confirmOrder_click_submitOrder",
                                        new Param().add("order_ID",orderCode)
                                                .add("if_UseCoupons",couponSelectNum>0?"是":"否")
                                                .add("source", getIntent().getStringExtra("from.source"))
                                                .get());

                                Intent intent = new Intent(context, PayChoosePayWayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("OrderCode", orderCode);
                                // Advance orders also pass their flag and protype so the payment
                                // screen can handle a deposit order.
                                if (isAdvance) {   //判断是否为预售订单
                                    bundle.putBoolean("isAdvance", true);
                                    bundle.putInt("protype", getIntent().getIntExtra("protype", 1));
                                }
                                intent.putExtras(bundle);
                                intent.putExtra("source",getIntent().getStringExtra("from.source"));
                                startActivity(intent);
                                finish();
                            } else {
                                isAllowSubmit =true;
                                if (mLoading != null) {
                                    mLoading.dismiss();
                                }
                                // The server message is shown in a dialog whose callback reloads
                                // the preview, so prices, coupons and points are refreshed before
                                // the user retries.
                                new AppUtils().showDialogPreviewHuiBiMsg(context, () -> loadData(false, false),jsonObject.optString("showMsg", ""));
                            }
                        } catch (Exception e) {
                            // An exception in this callback is only logged, without setting
                            // isAllowSubmit or dismissing the loading dialog.
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {
                        isAllowSubmit = true;
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        ToastUtil.showToast(getString(R.string.net_error));
                    }
                }).enqueueJson(params,2);
    }


    /**
     * 初始化地址数据和显示信息
     */
    private void initAddress() {
        // No addresses: placeholders are shown, the edit button reads "add", and no address check
        // is made, because there is no id to check.
        if (addressListBeanList == null || addressListBeanList.size() == 0) {
            isNewAddress = true;
            viewDefaultYes.setVisibility(View.GONE);
            viewDefaultNo.setVisibility(View.GONE);
            txtAddressTitle.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.txtAddressBottomEdit)).setText("添加");
            mTvAddress.setText("请添加收货地址");
            txtAddressBottom.setText("请添加收货地址");
            return;
        } else {
            isNewAddress = false;
            // The first server address is taken as the current one, and its id becomes
            // mBuyerAddressId for later requests.
            mBuyerName = addressListBeanList.get(0).getName().trim();
            mBuyerAddress = addressListBeanList.get(0).getDetailsAddress().trim();
            mBuyerPhone = addressListBeanList.get(0).getPhone().trim();
            mBuyerAddressId = addressListBeanList.get(0).getId();
            mBuyerArea = addressListBeanList.get(0).getAreaMergerName();
            mBuyerDetailsWithoutArea = addressListBeanList.get(0).getDetailsAddress2();
            updateAddressUI(addressListBeanList.get(0).getIsDefault());
        }
    }

    /**
     * Renders the current address fields and shows exactly one of the two default markers. It then
     * re-checks whether the product can ship to mBuyerAddressId, so the id must already be set.
     */
    private void updateAddressUI(int isDefault) {
        viewDefaultYes.setVisibility(View.VISIBLE);
        viewDefaultNo.setVisibility(View.VISIBLE);
        txtAddressTitle.setVisibility(View.VISIBLE);
        mTvName.setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.txtAddressBottomEdit)).setText("修改");
        if (isDefault == 1) {
            viewDefaultYes.setVisibility(View.VISIBLE);
            viewDefaultNo.setVisibility(View.GONE);
        }else {
            viewDefaultYes.setVisibility(View.GONE);
            viewDefaultNo.setVisibility(View.VISIBLE);
        }
        // Name and phone share one line, separated by spaces.
        mTvName.setText(mBuyerName + "     " + mBuyerPhone);
        mTvAddress.setText(mBuyerDetailsWithoutArea);
        txtAddressTitle.setText(mBuyerArea);
        txtAddressBottom.setText(mBuyerDetailsWithoutArea);
        loadCheckAddressData();
    }

    /**
     * 底部弹出错误商品列表
     */
    private void showFailureListDialog() {
        // isTaoGou is true when the intent carries the taogou_order_preview extra or every item
        // has failed. It is passed to the dialog together with mHandler for the follow-up
        // messages.
        boolean isTaoGou = false;
        if (getIntent().hasExtra("taogou_order_preview") || isAllGoodsFailure) {
            isTaoGou = true;
        }
        failureGoodsListDialog = new FailureGoodsListDialog(this, mHandler, failureGoodsListBeanList, isTaoGou);
        WindowManager.LayoutParams params;
        Window window = failureGoodsListDialog.getWindow();
        params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.width = Constants.screenWidth;
        // Integer division: a screen height of 1920 gives 1920 / 3 * 2 = 1280 pixels.
        params.height = Constants.screenHeight / 3 * 2;
        window.setAttributes(params);
        failureGoodsListDialog.show();
    }


    /**
     * Takes an address chosen elsewhere as current, re-renders it and re-runs the preview. Passing
     * isGetAddress false keeps the preview from replacing the selection, and the new id is sent as
     * defaultAddressId.
     */
    void callBackAddress(AddressListBean addressListBean) {
        isNewAddress = false;
        mBuyerName = addressListBean.getName().trim();
        mBuyerAddress = addressListBean.getRealFullAddress();
        mBuyerPhone = addressListBean.getPhone();
        mBuyerAddressId = addressListBean.getId();
        mBuyerArea = addressListBean.getSSQ();
        mBuyerDetailsWithoutArea = addressListBean.getStreetAndDetails();
        updateAddressUI(addressListBean.getIsDefault());
        loadData(false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the address request code that came back with RESULT_OK are applied. The
        // address travels as the "AddressInfo" serializable extra.
        if (requestCode == REFRESH_ADDRESS_INFO && resultCode == RESULT_OK) {
            AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("AddressInfo");
            callBackAddress(addressListBean);
        }
    }

    /**
     * EventBus delivers this on the main thread. It accepts any event type, so non-address events
     * are ignored by the instanceof check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof AddressListBean) {
            callBackAddress((AddressListBean) event);
        }
    }

    /**
     * 持有Activity软引用的Handler，处理错误商品移除后的刷新和关闭页面
     */
    private static class OrderHandler extends Handler {
        private final SoftReference<ConfirmOrderActivityBak> reference;

        OrderHandler(ConfirmOrderActivityBak activity) {
            reference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //getting reference holding Activity to avoid memory leak
            ConfirmOrderActivityBak activity = reference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Reload that echoes the previous preview's removeFailureInfo back to the server,
                // keeping the current address.
                case REFRESH_ORDER_INFO:
                    activity.loadData(true, false);
                    break;
                case CONFIRM_FINISH_VIEW:
                    activity.finish();
                    break;
                default:
            }
        }

    }

    /**
     * Activity销毁时，停止计时器
     */
    @Override
    protected void onDestroy() {
        // Cancels the countdown shared with the list adapter once the screen is destroyed.
        super.onDestroy();
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes the screen. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 商品服务相关字段
     */
    public void loadGoodsOtherInfo() {
        // Asks for the product's service details. Their fields drive the two tip rows and the
        // IsPreSale flag used by commitOrder.
        HashMap<String, Object> params = new HashMap<>();
        params.put("proId", getIntent().getStringExtra("proid"));
        new HttpUtils(context, PersonalAccessor.GetSPUServices, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        GoodsOtherInfoData data = gson.fromJson(jsonObject.optString("data", ""), new TypeToken<GoodsOtherInfoData>() {}.getType());
                        // The receiving-time and shipping-days row is shown only for advance
                        // orders whose intent proType extra is not 8. Tapping it shows the
                        // rush-buy rules text.
                        if (isAdvance && getIntent().getIntExtra("proType", 0) != 8) {
                            findViewById(R.id.layoutTips01).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.txtTips01)).setText(data.getOrderReceivingTime()+"小时接单");
                            ((TextView)findViewById(R.id.txtTips02)).setText(data.getSendGoodsWithinDay() + "天内发货");
                            findViewById(R.id.layoutTips01).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (goodsTxtDialog==null){
                                        goodsTxtDialog = new GoodsTxtDialog(context);
                                    }
                                    goodsTxtDialog.init("抢购规则",data.getRushRoBuy_Content());
                                }
                            });
                        }else {
                            findViewById(R.id.layoutTips01).setVisibility(View.GONE);
                        }
                        // The presale row is hidden when the ship time is empty, the literal
                        // string "null", or the intent proType extra is 8. Otherwise the order is
                        // marked as presale.
                        if (TextUtils.isEmpty(data.getPreSaleSendGoodsTime()) || data.getPreSaleSendGoodsTime().equals("null") || getIntent().getIntExtra("proType", 0) == 8) {
                            findViewById(R.id.layoutTips02).setVisibility(View.GONE);
                        }else {
                            IsPreSale = true;
                            findViewById(R.id.layoutTips02).setVisibility(View.VISIBLE);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat simpledateformat1 = new SimpleDateFormat("yyyy年MM月dd日");
                            Date date = null;
                            try {
                                // Every "T" becomes a space so an ISO-style timestamp matches the
                                // yyyy-MM-dd HH:mm:ss pattern. If parsing fails, the raw string is
                                // displayed instead of the formatted date.
                                date = sdf.parse(data.getPreSaleSendGoodsTime().replaceAll("T"," "));
                            } catch (ParseException e) {
                                LogUtils.show(e);
                            }
                            ((TextView)findViewById(R.id.txtTips02Date)).setText(date != null ? simpledateformat1.format(date) : data.getPreSaleSendGoodsTime());
                            findViewById(R.id.layoutTips02).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (goodsTxtDialog==null){
                                        goodsTxtDialog = new GoodsTxtDialog(context);
                                    }
                                    goodsTxtDialog.init("预售规则",data.getPreSale_Content());
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params,2);
    }

    private void loadHuiBiData(String finalTotal){
        HashMap<String, Object> params = new HashMap<>();
        // Requests the user's points status for the amount the order currently costs, either the
        // preview total or the coupon-adjusted total.
        params.put("userSN", UserUtil.getUserSN_R(context));
        params.put("money", finalTotal);
        new HttpUtils(context, PersonalAccessor.GetHuiBiUserInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        HuiBiPreviewData data = gson.fromJson(jsonObject.getString("data"), new TypeToken<HuiBiPreviewData>() {}.getType());
                        // Each response clears any previous deduction and restores the neutral
                        // text style before deciding what to show.
                        HuiBiCount = 0;
                        findViewById(R.id.layoutHuiBi).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.txtHuiBi02)).setTextSize(14);
                        ((TextView)findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#666666"));
                        boolean inScope = false;//购买的商品是否可以使用
                        // The panel stays visible only if the scope list contains 1; otherwise it
                        // is hidden and nothing else is set up.
                        for (Integer integer:data.getScopeOfUse()){
                            if (integer==1){
                                inScope = true;
                            }
                        }
                        if (!inScope){
                            findViewById(R.id.layoutHuiBi).setVisibility(View.GONE);
                            return;
                        }
                        findViewById(R.id.imgHuiBiTips).setVisibility(View.VISIBLE);
                        findViewById(R.id.imgHuiBiTips).setOnClickListener(view -> {
                            if (previewHuiBiTipsDialog==null) {
                                previewHuiBiTipsDialog = new PreviewHuiBiTipsDialog(context);
                            }
                            previewHuiBiTipsDialog.setOnClickListenerWithDialog(() -> previewHuiBiTipsDialog.dismiss());
                            previewHuiBiTipsDialog.setImg(data.getRuleImage());
                        });

                        /*
                         * 不可用：冻结状态、已达当日限额、总数不足最低门槛、最低门槛大于订单最大可用数
                         * 否则可选择使用
                         */
                        if (data.isIsFreeze()){//冻结状态下不能用
                            ((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView)findViewById(R.id.txtHuiBi02)).setText(AppUtils.getHuiBiName(context) + "账户冻结，暂不可用");
                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                        }else if (data.isIsOutLimitCountByDay()){
                            ((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView)findViewById(R.id.txtHuiBi02)).setText("已达当日最大限额");
                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                        }else if (data.getTotalCount()<data.getMinUserCountByOrder()){
                            ((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView)findViewById(R.id.txtHuiBi02)).setText("共"+data.getTotalCount()+"，满"+data.getMinUserCountByOrder()+"可用");
                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                        }else if (data.getMinUserCountByOrder()>data.getCountByOrder()){
                            ((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView)findViewById(R.id.txtHuiBi02)).setText("不满足最低使用门槛");
                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context)+"（共"+data.getTotalCount()+"个）");
                            ((TextView)findViewById(R.id.txtHuiBi02)).setText("请选择");
                            findViewById(R.id.txtHuiBi02).setOnClickListener(ConfirmOrderActivityBak.this);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.VISIBLE);
                            findViewById(R.id.imgHuiBiTips).setVisibility(View.GONE);
                            // 默认使用订单最大可用慧币
                            if (data.getCountByOrder()>0&&isWantUseHuiBi) {
                                findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.VISIBLE);
                                useHuiBiInOrder(finalTotal, data, data.getCountByOrder());
                                if (previewHuiBiDialog!=null) {
                                    previewHuiBiDialog.useMaxHuiBi();
                                }
                            }

                            // Replaces the handler set a few lines above, so taps open the points
                            // dialog. The dialog's result is applied through useHuiBiInOrder
                            // against the same finalTotal.
                            findViewById(R.id.txtHuiBi02).setOnClickListener(view -> {
                                if (previewHuiBiDialog==null) {
                                    previewHuiBiDialog = new PreviewHuiBiDialog(context);
                                }
                                previewHuiBiDialog.setCallbackListener(hasUseHuiBi -> {
                                    // Remembering a zero choice stops later reloads from
                                    // re-applying the maximum automatically.
                                    isWantUseHuiBi = hasUseHuiBi!=0;
                                    findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.GONE);
                                    useHuiBiInOrder(finalTotal, data, hasUseHuiBi);
                                });
                                previewHuiBiDialog.setData(data);
                                previewHuiBiDialog.init();
                            });
                        }

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params,2);
    }

    /**
     * Applies a points amount in hundredths and updates both price labels. Example: hasUseHuiBi
     * 250 is 2.5 off, so a finalPrice of "85" becomes 82.5. Because finalPrice is the
     * coupon-adjusted total given to loadHuiBiData, points come after coupons rather than being
     * subtracted twice.
     */
    void useHuiBiInOrder(String finalPrice,HuiBiPreviewData  data,int hasUseHuiBi){
        double hasUseHuiBiMoney;
        HuiBiCount = hasUseHuiBi;
        hasUseHuiBiMoney = (double) hasUseHuiBi/100;
        // Zero shows the balance and "not used" in neutral style. Any other amount shows a red
        // deduction line.
        if (hasUseHuiBiMoney==0){
            ((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context)+"（共"+data.getTotalCount()+"个）");
            ((TextView)findViewById(R.id.txtHuiBi02)).setTextSize(14);
            ((TextView)findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#666666"));
            ((TextView)findViewById(R.id.txtHuiBi02)).setText("不使用");
        }else {
            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
            ((TextView)findViewById(R.id.txtHuiBi02)).setTextSize(16);
            ((TextView)findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#EC2F2F"));
            ((TextView)findViewById(R.id.txtHuiBi02)).setText("-¥"+MethodUtils.formatNumberKeepZero(hasUseHuiBiMoney));
        }
        findViewById(R.id.imgHuiBiArrow).setVisibility(View.VISIBLE);
        double finalNewPrice = Double.parseDouble(MethodUtils.math(finalPrice, "-", hasUseHuiBiMoney));
        mTvFinalPrice.setText("¥"+MethodUtils.formatNumberKeepZero(finalNewPrice));
        txtFinalPrice.setText(MethodUtils.formatNumberKeepZero(finalNewPrice));
    }

    /**
     * check if you can order in this address
     */
    private void loadCheckAddressData() {
        // Asks whether the product can be ordered to mBuyerAddressId. The answer decides whether
        // the settlement button is blocked by an address message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("proId", getIntent().getStringExtra("proid"));
        params.put("addressId", mBuyerAddressId);

        new HttpUtils(context, PersonalAccessor.OrderAddressCheck, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String isAddressContent = data.optString("isAddressContent", "");
                        // An empty isAddressContent clears both the banner and its tag. Otherwise
                        // the text is kept in the tag so the settlement click can show it in a
                        // dialog.
                        if (TextUtils.isEmpty(isAddressContent)) {
                            findViewById(R.id.layoutCheckAddress).setVisibility(View.GONE);
                            findViewById(R.id.layoutCheckAddress).setTag(null);
                        }else {
                            findViewById(R.id.layoutCheckAddress).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutCheckAddress).setTag(isAddressContent);
                            UiUtils.setTxtTag((TextView) findViewById(R.id.txtCheckAddress),
                                    " " + isAddressContent, "提示","#ffffff","#fe4324");

                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params,2);
    }

    /**
     * 组装提交的商品信息
     */
    private ArrayList<ProInfoGoodsData> getProInfo() {
        // Builds the goods list sent as proInfo by the preview and advance-order requests. Every
        // entry has 1 as its last constructor argument.
        ArrayList<ProInfoGoodsData> proInfo = new ArrayList<>();
        if (isAdvance) {   //预售订单，特殊处理
            // Advance orders send one entry built from the intent. The proid extra is parsed with
            // Integer.valueOf, so a missing or non-numeric value throws NumberFormatException, and
            // the taocan id is 0.
            proInfo.add(new ProInfoGoodsData(getIntent().getIntExtra("protype", 1), getIntent().getIntExtra("buycount", 1),
                    Integer.valueOf(getIntent().getStringExtra("proid")), 0, IsImpower, hspId, 1));
        } else {
            // Regular orders map each ProInfo from the intent, so proInfoList must have been
            // supplied; a null list would throw here.
            for (ProInfo info : proInfoList) {
                proInfo.add(new ProInfoGoodsData(info.getProType(), info.getBuyCount(), info.getProId(), info.getTaocanId(), info.getIsImpower(), info.getHspId(), 1));
            }
        }
        return proInfo;
    }
}
