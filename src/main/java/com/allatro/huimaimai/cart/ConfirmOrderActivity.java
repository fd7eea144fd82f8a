/*
 * Shows the order-confirmation screen. It sends the goods from the launching Intent to a preview
 * endpoint, renders the returned PreviewData (goods groups, totals, coupons and address), and then
 * applies coupon and HuiBi deductions to the displayed final price. loadData is the hub: onCreate,
 * the retry view, an address change, OrderHandler's REFRESH_ORDER_INFO message and the dialog
 * after a rejected order all call it. Each successful response replaces previewData and the coupon
 * lists that later steps read. Submitting runs a fixed chain of requests (checkLogin, then
 * loadGoodsProTypeData, then commitOrder), guarded by isAllowSubmit, and isAdvance switches both
 * the request fields and the endpoints.
 */
package com.allatro.huimaimai.cart;

import android.content.Context;
import android.content.DialogInterface;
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
import com.allatro.huimaimai.model.PutPreviewFailureGoods;
import com.allatro.huimaimai.model.PutPreviewProInfo;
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

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
	Context context = ConfirmOrderActivity.this;
	private TextView tvTitle;
	private LinearLayout mBack;
	private LoadingDialog mLoading;
	private Button mBtnCommit;
	private DataStatusView mDataStatusView;
	private View mAddressLayout;
	private TextView mTvTotalPrice;
	private TextView mTvFinalPrice;
	private LinearLayout mPanelDiscount; // 商品优惠
	private TextView mTvDiscount;
	private TextView mTvAddress;
	private TextView mTvName;
	private EditText mEdMsg;
	private TextView mTvTotalCoupon;
	private ScrollView mScrollView;

	private CountDownTask mCountDownTask; // 倒计时对象
	private String mBuyerName;
	private String mBuyerPhone;
	private String mBuyerAddress;
	private String mBuyerArea;
	private String mBuyerDetailsWithoutArea;
	/**
	 * Zero means no address chosen yet: loadData and commitOrder then send the stored default
	 * address id from UserUtil as defaultAddressId, while commitOrder still sends this raw value
	 * as addressId.
	 */
	private int mBuyerAddressId = 0;
	/**
	 * True when the last preview returned no addresses; the address click then opens the edit
	 * screen instead of the address list.
	 */
	private boolean isNewAddress;
	private int mLogisticsId = 0; // 目前传固定值0
	/**
	 * Goods passed in by the caller; getProInfo turns them into request items outside advance
	 * mode, and the submit button reads the first entry's proType.
	 */
	private List<ProInfo> proInfoList;
	private String userSn;
	/**
	 * Last successful preview response; a refreshing loadData echoes its removeFailureInfo back,
	 * and commitOrder reads its first shop group.
	 */
	private PreviewData previewData;
	private CustomExpandableListView mExpandableListView;
	private List<PreviewData.AddressListBean> addressListBeanList;
	private List<PreviewData.FailureGoodsListBean> failureGoodsListBeanList;
	/**
	 * REFRESH_ORDER_INFO and CONFIRM_FINISH_VIEW are the message codes OrderHandler acts on;
	 * REFRESH_ADDRESS_INFO is the request code used with startActivityForResult.
	 */
	public static final int REFRESH_ORDER_INFO = 333;
	public static final int CONFIRM_FINISH_VIEW = 444;
	public static final int REFRESH_COUPON_PRICE = 555;
	public static final int REFRESH_ADDRESS_INFO = 1111;
	private FailureGoodsListDialog failureGoodsListDialog;
	private List<PreviewData.RemoveFailureInfoBean> removeFailureInfoBeanList;
	private ArrayList<PreviewData.CouponListBean> couponListBeanList;
	private ArrayList<PreviewData.CouponListBean> noCouponListBeanList;
	/**
	 * Set when a preview reports getAllGoodsFailure() == 1; showFailureListDialog reads it to
	 * choose the all-failed layout of the dialog.
	 */
	private boolean isAllGoodsFailure;
	PreviewCouponDialog previewCouponDialog;
	View imgCouponTips;
	View txtNoCoupon;
	View imgCouponArrow;
	View layoutCoupon;
	TextView txtFinalPrice;
	View viewDefaultYes;
	View viewDefaultNo;
	TextView txtAddressTitle;
	TextView txtAdressTips;
	TextView txtAddressBottom;
	GoodsTxtDialog goodsTxtDialog;
	PreviewHuiBiTipsDialog previewHuiBiTipsDialog;
	PreviewHuiBiDialog previewHuiBiDialog;
	/**
	 * Preview final total with the coupon discount added back, used as the base when coupons are
	 * re-chosen, e.g. finalTotal 90 and discountCoupon 10 give 100.
	 */
	private float totalMoneyNoCoupon;
	/**
	 * Number of coupons currently selected; the submit analytics event reports whether it is above
	 * zero.
	 */
	private int couponSelectNum;

	/**
	 * Selected coupon ids, each followed by a comma (ids 7 and 9 give "7,9,"), sent as crrIds on
	 * commit; rebuilt after every preview and every coupon-dialog callback.
	 */
	private String crrIds = "";
	private boolean isAdvance = false; // 是否是省钱购订单
	private String IsImpower;
	private String hspId;
	/**
	 * Set by loadGoodsOtherInfo when a presale ship time exists; commitOrder then adds isPreSale=1
	 * outside advance mode.
	 */
	private boolean IsPreSale = false;
	CountType1Data countType1Data; // 归因统计
	/**
	 * HuiBi units applied to this order; commitOrder sends it only when positive, and
	 * useHuiBiInOrder treats 100 units as 1 of currency off the total.
	 */
	private int HuiBiCount = 0;
	/**
	 * Starts true so the first HuiBi load auto-applies the maximum; picking 0 in the HuiBi dialog
	 * makes it false, so later reloads stop auto-applying.
	 */
	private boolean isWantUseHuiBi = true;

	private Handler mHandler = new OrderHandler(this);

	/**
	 * Static handler that holds the activity only through a SoftReference, so it does not keep the
	 * screen reachable itself; a message that arrives after the activity has been collected is
	 * dropped.
	 */
	private static class OrderHandler extends Handler {
		private final SoftReference<ConfirmOrderActivity> reference;

		OrderHandler(ConfirmOrderActivity activity) {
			reference = new SoftReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ConfirmOrderActivity activity = reference.get();
			if (activity == null) return;
			switch (msg.what) {
				case REFRESH_ORDER_INFO:
					// 重新生成订单的价格信息和商品信息
					activity.loadData(true, false);
					break;
				case CONFIRM_FINISH_VIEW:
					activity.finish();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Intent extras are read before initContent and loadData, because both request builders and
	 * callbacks depend on them; the first load passes isUpdateAddress so the preview's first
	 * address fills the address block.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_order_view);
		MethodUtils.setStatusBarBgColor(this,"#ffffff");
		MethodUtils.setStatusBarTxtColor(this,true);

		Intent intent = getIntent();
		if (intent != null) {
			// Other extras such as "proid", "buycount", "protype", "proType", "CrowdId",
			// "proSaleType" and "from.source" are not cached and are read from getIntent() at each
			// use.
			proInfoList = (List<ProInfo>) intent.getSerializableExtra("proInfoList");
			userSn = intent.getStringExtra("user_sn");
			isAdvance = intent.getBooleanExtra("isAdvance", false);
			IsImpower = intent.getStringExtra("IsImpower");
			hspId = intent.getStringExtra("hspId");
			countType1Data = (CountType1Data) intent.getSerializableExtra("countType1Data");
		}
		initContent();
		initListener();
		loadData(false, true);
		// 归因统计
		if (countType1Data != null) {
			new AppUtils().countAction(context, 8, countType1Data);
		}
	}

	private void initContent() {
		tvTitle = findViewById(R.id.tvTitle);
		tvTitle.setText("确认订单"); // 标题
		mBack = findViewById(R.id.llBack);
		mLoading = new LoadingDialog(this);
		mBtnCommit = findViewById(R.id.btn_settlement);
		mDataStatusView = findViewById(R.id.data_status);
		mAddressLayout = findViewById(R.id.rl_confirm_order_address);
		mTvTotalPrice = findViewById(R.id.tv_total_price);
		mTvFinalPrice = findViewById(R.id.tv_final_total_price);
		mPanelDiscount = findViewById(R.id.panel_all_discount);
		mTvDiscount = findViewById(R.id.tv_all_discount);
		mTvAddress = findViewById(R.id.order_address_moren_content);
		mTvName = findViewById(R.id.order_name);
		mEdMsg = findViewById(R.id.tv_order_msg);
		mTvTotalCoupon = findViewById(R.id.tv_total_coupon);
		mScrollView = findViewById(R.id.confirm_order_scroll_view);
		// Created once here, handed to every new list adapter in loadData, and cancelled in
		// onDestroy.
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
		// The address warning, rule tips and HuiBi hints start hidden; loadCheckAddressData,
		// loadGoodsOtherInfo and loadHuiBiData reveal them once their responses allow it.
		findViewById(R.id.layoutCheckAddress).setVisibility(View.GONE);
		findViewById(R.id.layoutTips01).setVisibility(View.GONE);
		findViewById(R.id.layoutTips02).setVisibility(View.GONE);
		findViewById(R.id.imgCouponTips).setVisibility(View.GONE);
		findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.GONE);
		mExpandableListView.setGroupIndicator(null);
		// Dragging the list hides the keyboard and clears focus from the note EditText, so that
		// tapping the field afterwards does not make the list jump.
		mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				// i == SCROLL_STATE_TOUCH_SCROLL 滚动， 如果软键盘打开，监听到listView滚动收起软键盘
				if (SCROLL_STATE_TOUCH_SCROLL == i) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					View view = getCurrentFocus();
					if (view != null) {
						// 隐藏软键盘
						inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						// 将焦点置为默认位置，取消 editText 焦点。防止点击 editText 时 listView 滚动。
						view.clearFocus();
					}
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
			}
		});
		// Returning true consumes group clicks, so the group that loadData expands cannot be
		// collapsed by the user.
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
				return true;
			}
		});
	}

	private void initListener() {
		mBack.setOnClickListener(this);
		mDataStatusView.setOnClickListener(this);
		mAddressLayout.setOnClickListener(this);
		mBtnCommit.setOnClickListener(this);
	}

	/**
	 * Builds the preview request and, on success, redraws the whole screen from the response.
	 * isRefresh only matters outside advance mode, where it adds removeFailureInfo;
	 * isUpdateAddress decides whether the preview's first address replaces the current one.
	 * Without a network connection it shows the error view and sends nothing.
	 */
	private void loadData(boolean isRefresh, boolean isUpdateAddress) {
		if (!NetUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(getString(R.string.net_error));
			mDataStatusView.setVisibility(View.VISIBLE);
			mDataStatusView.setStatus(DataStatusView.Status.ERROR);
			return;
		}
		HashMap<String, Object> params = new HashMap<>();
		if (isAdvance) {
			// Advance mode describes one product straight from the Intent extras, plus the same
			// product as a proInfo list built by getProInfo.
			params.put("buyCount", getIntent().getIntExtra("buycount", 1));
			params.put("proType", getIntent().getIntExtra("protype", 1));
			params.put("proId", getIntent().getStringExtra("proid"));
			params.put("crowdId", getIntent().getStringExtra("CrowdId"));
			params.put("isImpower", IsImpower);
			params.put("hspId", hspId);
			params.put("proInfo", getProInfo());
		} else {
			params.put("proInfo", getProInfo());
			if (isRefresh) { //是否重新生成订单
				// The list is sent even when empty, so a refresh always carries the
				// removeFailureInfo key; a non-refresh request omits it.
				ArrayList<PutPreviewFailureGoods> arrFailGoods = new ArrayList<>();
				if (previewData != null && previewData.getRemoveFailureInfo() != null && !previewData.getRemoveFailureInfo().isEmpty()) {
					for (PreviewData.RemoveFailureInfoBean failureInfo : previewData.getRemoveFailureInfo()) {
						arrFailGoods.add(new PutPreviewFailureGoods(failureInfo.getProType(), failureInfo.getBuyCount(), failureInfo.getProId(), failureInfo.getTaocanId()));
					}
				}
				params.put("removeFailureInfo", arrFailGoods);
			}
		}
		// Request stamp in whole seconds, e.g. 12345678 ms becomes "12345".
		params.put("rn", System.currentTimeMillis() / 1000L + "");
		params.put("userSN", userSn);
		params.put("areaCode", UserUtil.getUserAreaCode(ConfirmOrderActivity.this));
		params.put("version", "and" + MApplication.versionCode);
		params.put("defaultAddressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(ConfirmOrderActivity.this));
		// isAdvance picks between the normal and the advance preview endpoint; commitOrder makes
		// the same choice for order creation.
		HttpUtils httpUtils = new HttpUtils(context, !isAdvance?PersonalAccessor.Preview:PersonalAccessor.AdvanceOrderPreview, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jSONObject = new JSONObject(jsonResult);
					if (jSONObject.optString("code", "").equals("1")) {
						// Fired before the preview is parsed, so the rule tips load in parallel
						// with the rest of this callback.
						loadGoodsOtherInfo(); // 规则和满选

						previewData = new Gson().fromJson(jSONObject.getString("data"), new TypeToken<PreviewData>() {
						}.getType());

						if (isAdvance) {
							// In advance mode the displayed final total is the deposit minus
							// coupon and discount, e.g. deposit 100, coupon 10 and discount 5 give
							// 85.
							previewData.setFinalTotal(MethodUtils.math(previewData.getDepositTotalMoney(), "-" ,MethodUtils.math(previewData.getDiscountCoupon(),"+", previewData.getDiscount())));
						}

						addressListBeanList = previewData.getAddressList();
						failureGoodsListBeanList = previewData.getFailureGoodsList();
						removeFailureInfoBeanList = previewData.getRemoveFailureInfo();
						couponListBeanList = previewData.getCouponList();
						noCouponListBeanList = previewData.getNoCouponList();
						if (previewData.getAllGoodsFailure() == 1) {
							isAllGoodsFailure = true;
						}
						// 设置适配器显示商品卡片
						mExpandableListView.setAdapter(new OrderConfirmExpandableListAdapter(context, previewData, mCountDownTask));
						// 默认展开
						mExpandableListView.expandGroup(0);
						mTvTotalPrice.setText("￥" + previewData.getTotal());
						mTvDiscount.setText("-￥" + previewData.getDiscount());
						mTvTotalCoupon.setText("-￥" + previewData.getDiscountCoupon());
						// Base for later coupon recalculation: the server's final total with its
						// coupon discount added back.
						totalMoneyNoCoupon = Float.parseFloat(MethodUtils.math(previewData.getFinalTotal(),"+", previewData.getDiscountCoupon()));
						mTvFinalPrice.setText("￥" + previewData.getFinalTotal());
						txtFinalPrice.setText(previewData.getFinalTotal());
						// 会币
						loadHuiBiData(previewData.getFinalTotal());
						// 重新统计已选优惠券
						crrIds = "";
						// 优惠券
						if (couponListBeanList.size() == 0) {
							imgCouponTips.setVisibility(View.GONE);
							txtNoCoupon.setVisibility(View.VISIBLE);
							layoutCoupon.setVisibility(View.GONE);
							// The "proType" extra being 8 selects a different no-coupon text.
							if (getIntent().getIntExtra("proType",0)==8) {
								((TextView)txtNoCoupon).setText("专属暂不支持");
							} else {
								((TextView)txtNoCoupon).setText("无可用");
							}
						} else {
							imgCouponTips.setVisibility(View.VISIBLE);
							txtNoCoupon.setVisibility(View.GONE);
							layoutCoupon.setVisibility(View.VISIBLE);
							// Counts the coupons the server marked as selected and collects their
							// CRRIds into crrIds, e.g. selected ids 7 and 9 give couponSelectNum 2
							// and "7,9,".
							couponSelectNum = 0;
							for (int i = 0; i < couponListBeanList.size(); i++) {
								if (couponListBeanList.get(i).getIsSelected().equals("1")) {
									if (i < couponListBeanList.size()) {
										crrIds += couponListBeanList.get(i).getCRRId() + ",";
									} else {
										crrIds += couponListBeanList.get(i).getCRRId();
									}
									couponSelectNum++;
								}
							}
						}
						mDataStatusView.setVisibility(View.GONE);
						// Only onCreate passes true; the retry view and the address callback pass
						// false, so they keep the address already chosen.
						if (isUpdateAddress) { //是否更新收货地址
							initAddress();
						}
						mScrollView.scrollTo(0, 0);
					} else {
						// A non-success code shows the error view with the server's showMsg;
						// previewData keeps the previous response.
						mDataStatusView.setVisibility(View.VISIBLE);
						mDataStatusView.setStatus(DataStatusView.Status.ERROR);
						UiUtils.toast(context, jSONObject.optString("showMsg", ""));
					}

				} catch (Exception ex) {
					// Any parse or view error is only logged, leaving the screen as it was before
					// this response.
					LogUtils.show(ex.toString());
				}
			}

			@Override
			public void getError() {
				mDataStatusView.setVisibility(View.VISIBLE);
				mDataStatusView.setStatus(DataStatusView.Status.ERROR);
			}
		});
		httpUtils.enqueueJson(params, 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llBack:
				finish();
				break;
			// isNewAddress chooses between the list and the edit screen; the chosen address comes
			// back through onActivityResult under REFRESH_ADDRESS_INFO.
			case R.id.rl_confirm_order_address://确认订单
			case R.id.layoutAddressBottom:
				Intent intent = new Intent(ConfirmOrderActivity.this, PersonalAddressListActivity.class);
				if (isNewAddress) {
					intent.setClass(ConfirmOrderActivity.this, PersonalAddressEditActivity.class);
				}
				intent.putExtra("confirm_order", true);
				startActivityForResult(intent, REFRESH_ADDRESS_INFO);
				break;
			// Tapping the error view retries the preview without re-reading the address.
			case R.id.data_status:
				mDataStatusView.setVisibility(View.VISIBLE);
				mDataStatusView.setStatus(DataStatusView.Status.LOADING);
				loadData(false, false);
				break;
			case R.id.btn_settlement:
				// Member type 1 is stopped with an upgrade dialog unless the first goods item has
				// proType 12.
				if (AppUtils.getMemberType(context) == 1 && proInfoList.get(0).getProType()!=12) {
					new AppUtils().showDialogMemberUpdate(context);
					return;
				}

				// isAllowSubmit is false while the submit chain is in flight, so repeated taps are
				// ignored.
				if (!isAllowSubmit) {
					return;
				} else {
					// 还有商品时检测其他结算信息
					if (failureGoodsListBeanList != null && 0 != failureGoodsListBeanList.size()) {
						showFailureListDialog(); // 处理失效商品
					} else {
						if (findViewById(R.id.layoutCheckAddress).getVisibility()==View.VISIBLE && findViewById(R.id.layoutCheckAddress).getTag()!=null) {
							new AppUtils().showDialogTitleAndContent(context, null, "提示", String.valueOf(findViewById(R.id.layoutCheckAddress).getTag()));
						} else {
							checkLogin();
						}
					}
				}
				break;
			case R.id.layoutCoupon:
				if (previewCouponDialog == null) {
					previewCouponDialog = new PreviewCouponDialog(context);
				}
				// The dialog is reused across taps and re-initialised each time with the current
				// coupon lists and the coupon-free base total.
				previewCouponDialog.init(couponListBeanList, noCouponListBeanList, totalMoneyNoCoupon, "", "");
				previewCouponDialog.setCallbackListener(new PreviewCouponDialog.CallbackListener() {
					@Override
					public void callback() {
						// Recomputes the coupon state from the isSelected flags in
						// couponListBeanList instead of asking the server again.
						couponSelectNum = 0;
						crrIds = "";
						double discountAll = 0.0;
						for (PreviewData.CouponListBean couponListBean : couponListBeanList) {
							if (couponListBean.getIsSelected().equals("1")) {
								couponSelectNum++;
								crrIds += couponListBean.getCRRId() + ",";
								discountAll = Double.parseDouble(MethodUtils.math(discountAll,"+", couponListBean.getDiscount()));
							}
						}
						// Final total is the base minus the summed discounts, e.g. base 100 with
						// selected coupons of 10 and 5 gives 85, shown in both price views.
						double finalTotal = Double.parseDouble(MethodUtils.math(totalMoneyNoCoupon,"-", discountAll));
						mTvTotalCoupon.setText("-￥"+MethodUtils.formatNumberKeepZero(discountAll));
						mTvFinalPrice.setText("￥"+MethodUtils.formatNumberKeepZero(finalTotal));
						txtFinalPrice.setText(MethodUtils.formatNumberKeepZero(finalTotal));
						// 去掉新人劵
						imgCouponTips.setVisibility(View.GONE);
						// 会币
						loadHuiBiData(finalTotal+"");
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * True when idle. checkLogin clears it, and each failure branch of the chain sets it back, as
	 * does a successful order.
	 */
	private boolean isAllowSubmit = true;
    /**
     * First step of the submit chain: fetches the account status and stops with PastDueDialog for
     * statuses 2 and 3, otherwise it continues to loadGoodsProTypeData.
     */
    private void checkLogin() {
	    isAllowSubmit = false;
		HashMap<String, Object> map = new HashMap<>();
		map.put("Version", "and" + MApplication.versionCode);
		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetRetailerStatusBeforeAppIndex, null, new HttpUtils.JsonCallBack() {

			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jSONObject = new JSONObject(jsonResult);
					if (jSONObject.optString("code", "").equals("1")) {
						PastDueBean AppIndexData = new Gson().fromJson(jSONObject.getString("data"), new TypeToken<PastDueBean>() {
						}.getType());
						int status = AppIndexData.getStatus(); // 0-正常 1-提醒 2-冻结 3-注销

						if (AppIndexData.getStatus() == 2 || AppIndexData.getStatus() == 3) {
							String delayDate = AppIndexData.getHmmServiceEndTime();
							String statusDesc = AppIndexData.getShowDesc();
							PastDueDialog pastDueDialog = new PastDueDialog(context);
							pastDueDialog.setStatus(status, delayDate, statusDesc);
							if (status == 3) {
								//设置取消到最后
								pastDueDialog.setCancelBtn();
							}
							//状态 0-正常 1-提醒 2-冻结 3-注销
							if (status != 1 && status != 0) {
								pastDueDialog.show();
							}
							// On dismissal the branch reads the shared Constants.status, not the
							// local status: 3 logs the account off, and 1 continues to
							// loadGoodsProTypeData.
							pastDueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									//状态 0-正常 1-提醒 2-冻结 3-注销
									if (Constants.status == 3) {
										//注销账号
										MyUtils.logOff(context);
									} else if (Constants.status == 1) {
										loadGoodsProTypeData(); // 验证
									}
								}
							});

						} else {
							loadGoodsProTypeData(); // 验证
						}
					} else {
						// A non-success status response ends the chain and re-enables the submit
						// button.
						isAllowSubmit = true;
					}
				} catch (Exception ex) {
					isAllowSubmit = true;
					LogUtils.show(ex.toString());
				}
			}

			@Override
			public void getError() {
				isAllowSubmit = true;
			}
		});
		httpUtils.enqueueJson(map, 2);
	}
	/**
	 * Second step: asks the server whether the product's sale type is still valid. A missing
	 * isValid counts as true and proceeds to commitOrder; false shows a dialog that posts a
	 * refresh event for the goods detail screen and closes this one.
	 */
	private void loadGoodsProTypeData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("proId", getIntent().getStringExtra("proid"));
		params.put("proType",getIntent().getIntExtra("proType",1));
		params.put("proSaleType",getIntent().getIntExtra("proSaleType",1));
		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.VerifyGoodsProType, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jSONObject = new JSONObject(jsonResult);
					if (jSONObject.optString("code", "").equals("1")) {
						JSONObject data = jSONObject.getJSONObject("data");
						if (data.optBoolean("isValid", true)) {
							commitOrder(); // 提交订单
						} else {
							isAllowSubmit = true;
							new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
								@Override
								public void callBack() {
									// 商品详情通知刷新
									EventBusUtils.post("GoodsDetailActivity_autoRefresh");
									finish();
								}
							}, "提示", "商品销售方式已更改，为保证购物体验，请重新下单", "重新下单");
						}
					} else {
						isAllowSubmit = true;
					}
				} catch (Exception ex) {
					isAllowSubmit = true;
					if (mLoading != null) {
						mLoading.dismiss();
					}
					LogUtils.show(ex.toString());
				}
			}

			@Override
			public void getError() {
				isAllowSubmit = true;
			}
		});
		httpUtils.enqueueJson(params, 2);
	}
	/**
	 * Final step: creates the order from the current previewData, coupons, address, HuiBi and
	 * note. The loading dialog is shown first and dismissed on every path that ends with a
	 * response or a network error.
	 */
	private void commitOrder() {
		if (mLoading != null) {
			mLoading.show();
		}
		if (!NetUtil.isNetworkAvailable(ConfirmOrderActivity.this)) {
			isAllowSubmit = true;
			if (mLoading != null) {
				mLoading.dismiss();
			}
			ToastUtil.showToast(getString(R.string.net_error));
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		if (isAdvance) {
			params.put("buyCount", getIntent().getIntExtra("buycount", 1));
			params.put("proType", getIntent().getIntExtra("protype", 1));
			params.put("proId", getIntent().getStringExtra("proid"));
			params.put("crowdId", getIntent().getStringExtra("CrowdId"));
			params.put("isImpower", IsImpower);
			params.put("hspId", hspId);
			params.put("proInfo",getProInfo());
		} else {
			// 订单商品所需字段
			ArrayList<PutPreviewProInfo> arrProInfos = new ArrayList<>();
			// Only the first shop group is sent. For showType values other than 2 and 6 its own
			// fields are used; otherwise the first entry of its proList is used.
			if (previewData.getShopDetails().get(0).getShowType() != 2 && previewData.getShopDetails().get(0).getShowType() != 6) {
				arrProInfos.add(new PutPreviewProInfo(previewData.getShopDetails().get(0).getProType(), previewData.getShopDetails().get(0).getBuyCount(), previewData.getShopDetails().get(0).getProId(), previewData.getShopDetails().get(0).getTaocanId(), IsImpower, hspId));
			} else {
				PreviewData.ShopDetailsBean.ProListBean proListBean1 = previewData.getShopDetails().get(0).getProList().get(0);
				arrProInfos.add(new PutPreviewProInfo(proListBean1.getProType(), proListBean1.getBuyCount(), proListBean1.getProId(), proListBean1.getTaocanId(), IsImpower, hspId));
			}
			params.put("proInfo",arrProInfos);
			if (IsPreSale) {
				params.put("isPreSale", 1+"");
			}
		}
		params.put("crrIds", crrIds);
		params.put("logisticsId", mLogisticsId);
		params.put("userSN", userSn);
		params.put("rn", System.currentTimeMillis() / 1000L+"");
		params.put("addressId", mBuyerAddressId);
		params.put("areaCode", UserUtil.getUserAreaCode(ConfirmOrderActivity.this));
		params.put("version", "and" + MApplication.versionCode);
		params.put("channelSource", getIntent().getStringExtra("from.source"));
		params.put("defaultAddressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(ConfirmOrderActivity.this));
		if (HuiBiCount>0) {
			params.put("HuiBiCount",HuiBiCount);
		}

		//可空字段
		if (!TextUtils.isEmpty(mEdMsg.getText().toString().trim())) {
			params.put("Message", mEdMsg.getText().toString().trim());
		}
		HttpUtils httpUtils = new HttpUtils(context, !isAdvance?PersonalAccessor.OrderCreate:PersonalAccessor.AdvanceOrderOrderCreate, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jSONObject = new JSONObject(jsonResult);
					// On success the order code is reported to analytics and passed to the payment
					// screen, along with the advance flags. This screen then finishes, so Back
					// does not return to a submitted order.
					if (jSONObject.optString("code", "").equals("1")) {
						isAllowSubmit = true;
						if (mLoading != null) {
							mLoading.dismiss();
						}
						JSONObject data = jSONObject.getJSONObject("data");
						String orderCode = data.getString("orderCode");

						MobclickAgent.onEventObject(context, "HmmApp_confirmOrder_click_submitOrder", new Param()
								.add("order_ID", orderCode)
								.add("if_UseCoupons", couponSelectNum > 0 ? "是" : "否")
								.add("source", getIntent().getStringExtra("from.source"))
								.get());

						// 提交订单成功后，跳转到选择支付方式页面
						Intent chooseIntent = new Intent(context, PayChoosePayWayActivity.class);
						// 点击支付
						Bundle bundle = new Bundle();
						bundle.putString("OrderCode", orderCode);
						if (isAdvance) {
							bundle.putBoolean("isAdvance", true);
							bundle.putInt("protype", getIntent().getIntExtra("protype", 1));
						}
						chooseIntent.putExtras(bundle);
						chooseIntent.putExtra("source", getIntent().getStringExtra("from.source"));
						startActivity(chooseIntent);
						finish();

					} else {
						isAllowSubmit = true;
						if (mLoading != null) {
							mLoading.dismiss();
						}
						// A rejected order shows the server message in a dialog whose callback
						// reloads the preview, so prices and coupons reflect the server's current
						// state.
						new AppUtils().showDialogPreviewHuiBiMsg(context, () -> loadData(false, false), jSONObject.optString("showMsg", ""));
					}
				} catch (Exception ex) {
					LogUtils.show(ex.toString());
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
		});
		httpUtils.enqueueJson(params, 2);
	}

	/**
	 * 地址处理
	 *
	 */
	private void initAddress() {
		// With no addresses in the preview, the block switches to an add prompt and isNewAddress
		// makes the address click open the edit screen.
		if (addressListBeanList == null || addressListBeanList.size() == 0) {
			isNewAddress = true;
			viewDefaultYes.setVisibility(View.GONE);
			viewDefaultNo.setVisibility(View.GONE);
			txtAddressTitle.setVisibility(View.GONE);
			mTvName.setVisibility(View.GONE);
			((TextView)findViewById(R.id.txtAddressBottomEdit)).setText("添加");
			mTvAddress.setText("请添加收货地址");
			txtAddressBottom.setText("请添加收货地址");
		} else {
			isNewAddress = false;
			// Takes the first address the preview returned as the buyer's address; its id becomes
			// mBuyerAddressId, which commitOrder submits.
			mBuyerName = addressListBeanList.get(0).getName().trim();
			mBuyerAddress = addressListBeanList.get(0).getDetailsAddress().trim();
			mBuyerPhone = addressListBeanList.get(0).getPhone().trim();
			mBuyerAddressId = addressListBeanList.get(0).getId();
			mBuyerArea = addressListBeanList.get(0).getAreaMergerName();
			mBuyerDetailsWithoutArea = addressListBeanList.get(0).getDetailsAddress2();
			updateAddressUI(addressListBeanList.get(0).getIsDefault()); // 地址UI
		}
	}
	/**
	 * Shows the address views, picks the default or non-default badge from IsDefault (1 means
	 * default), fills in name, phone, area and street, then re-checks deliverability for
	 * mBuyerAddressId.
	 */
	private void updateAddressUI(int IsDefault) {
		viewDefaultYes.setVisibility(View.VISIBLE);
		viewDefaultNo.setVisibility(View.VISIBLE);
		txtAddressTitle.setVisibility(View.VISIBLE);
		mTvName.setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.txtAddressBottomEdit)).setText("修改");
		if (IsDefault==1) { //0-非默认 1-默认
			viewDefaultYes.setVisibility(View.VISIBLE);
			viewDefaultNo.setVisibility(View.GONE);
		} else {
			viewDefaultYes.setVisibility(View.GONE);
			viewDefaultNo.setVisibility(View.VISIBLE);
		}
		mTvName.setText(mBuyerName + "     " + mBuyerPhone);
		mTvAddress.setText(mBuyerDetailsWithoutArea);
		txtAddressTitle.setText(mBuyerArea);
		txtAddressBottom.setText(mBuyerDetailsWithoutArea);
		loadCheckAddressData();
	}


	/**
	 * 弹窗显示确认订单失效商品
	 */
	private void showFailureListDialog() {
		// 全部失效时只显示确定按钮
		boolean isAllFailure = (getIntent().hasExtra("taogou_order_preview") ? true : false) || isAllGoodsFailure;
		failureGoodsListDialog = new FailureGoodsListDialog(this, mHandler, failureGoodsListBeanList, isAllFailure);
		Window dialogWindow = failureGoodsListDialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		p.width = Constants.screenWidth; // 宽度
		// Integer division runs before the multiplication, e.g. a screen height of 1000 gives 333
		// * 2 = 666.
		p.height = Constants.screenHeight / 3 * 2;
		dialogWindow.setAttributes(p);
		failureGoodsListDialog.show();
	}

	/**
	 * 回调时将地址信息放在表单里
	 *
	 */
	void callBackAddress(AddressListBean address) {
		// Applies an address chosen elsewhere. updateAddressUI starts the deliverability check,
		// and loadData reloads the preview without isUpdateAddress, so the new id is sent as
		// defaultAddressId and the preview's first address does not overwrite it.
		isNewAddress = false;
		mBuyerName = address.getName().trim();
		mBuyerAddress = address.getRealFullAddress();
		mBuyerPhone = address.getPhone();
		mBuyerAddressId = address.getId();
		mBuyerArea = address.getSSQ();
		mBuyerDetailsWithoutArea = address.getStreetAndDetails();
		updateAddressUI(address.getIsDefault());
		loadData(false, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the address screen is used; its Intent carries the chosen address
		// under "AddressInfo".
		if (requestCode == REFRESH_ADDRESS_INFO && resultCode == RESULT_OK) {
			AddressListBean address = (AddressListBean) data.getSerializableExtra("AddressInfo");
			callBackAddress(address);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Object event) {
		// An AddressListBean posted on the event bus takes the same path as a returned activity
		// result.
		if (event instanceof AddressListBean) {
			AddressListBean address = (AddressListBean) event;
			callBackAddress(address);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown shared with the goods adapter when the screen is destroyed.
		if (mCountDownTask != null) {
			mCountDownTask.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly. Other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	// 获取商品的运营规则（抢购规则、预售规则）
	public void loadGoodsOtherInfo() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("proId", getIntent().getStringExtra("proid"));
		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetSPUServices, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String jsonResult) {
						try {
							JSONObject jSONObject = new JSONObject(jsonResult);
							if (jSONObject.optString("code", "").equals("1")) {
								GoodsOtherInfoData data = new Gson().fromJson(jSONObject.optString("data", ""), new TypeToken<GoodsOtherInfoData>() {}.getType());
								// 并且（省钱购 不是出兵）（普通商品）
								if (isAdvance && getIntent().getIntExtra("proType",0)!=8) {
									findViewById(R.id.layoutTips01).setVisibility(View.VISIBLE);
									((TextView)findViewById(R.id.txtTips01)).setText(data.getOrderReceivingTime()+"小时接单");
									((TextView)findViewById(R.id.txtTips02)).setText(data.getSendGoodsWithinDay()+"天内发货");
									findViewById(R.id.layoutTips01).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (goodsTxtDialog==null) {
												goodsTxtDialog = new GoodsTxtDialog(context);
											}
											goodsTxtDialog.init("抢购规则", data.getRushRoBuy_Content());
										}
									});
								} else {
									findViewById(R.id.layoutTips01).setVisibility(View.GONE);
								}

								// 有预售发货时间且不是出兵时显示预售规则
								if (!TextUtils.isEmpty(data.getPreSaleSendGoodsTime()) && !data.getPreSaleSendGoodsTime().equals("null") && getIntent().getIntExtra("proType",0)!=8) {
									IsPreSale = true;
									findViewById(R.id.layoutTips02).setVisibility(View.VISIBLE);
									SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
									Date date = null;
									try {
										// The "T" separator is replaced by a space to fit the
										// parse pattern; if parsing fails, the raw string is shown
										// instead of the formatted date.
										date = sdf1.parse(data.getPreSaleSendGoodsTime().replaceAll("T", " "));
									} catch (ParseException e) {
										LogUtils.show(e);
									}
									((TextView)findViewById(R.id.txtTips02Date)).setText(date != null ? sdf2.format(date) : data.getPreSaleSendGoodsTime());
									findViewById(R.id.layoutTips02).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (goodsTxtDialog==null) {
												goodsTxtDialog = new GoodsTxtDialog(context);
											}
											goodsTxtDialog.init("预售规则", data.getPreSale_Content());
										}
									});
								} else {
									findViewById(R.id.layoutTips02).setVisibility(View.GONE);
								}
							}
						} catch (Exception ex) {
							LogUtils.show(ex.toString());
						}
					}

					@Override
					public void getError() {}
				});
		httpUtils.enqueueJson(params, 2);
	}

	/**
	 * Asks how many HuiBi the user may apply to finalTotal and shows either the reason they cannot
	 * be used or a selector. Checks run in order (scope, frozen account, daily limit, balance
	 * below minimum, order cap below minimum), and the first one that fails stops the method.
	 */
	private void loadHuiBiData(String finalTotal) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("userSN", UserUtil.getUserSN_R(context));
		params.put("money", finalTotal);
		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetHuiBiUserInfo, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String jsonResult) {
						try {
							JSONObject jSONObject = new JSONObject(jsonResult);
							if (jSONObject.optString("code", "").equals("1")) {
								HuiBiPreviewData previewHuiBiData = new Gson().fromJson(jSONObject.getString("data"), new TypeToken<HuiBiPreviewData>() {
								}.getType());
								// Reset before any check, so when a check disables HuiBi nothing
								// is submitted and any earlier deduction is dropped.
								HuiBiCount = 0;

								findViewById(R.id.layoutHuiBi).setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.txtHuiBi02)).setTextSize(14);
								((TextView)findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#666666"));

								boolean isUseInOrder = false;
								// HuiBi are offered for this order only when the scope list
								// contains 1; otherwise the whole row is hidden.
								for (int i : previewHuiBiData.getScopeOfUse()) {
									// 使用范围包含1时可在本订单使用
									if (i == 1) {
										isUseInOrder = true;
									}
								}
								if (!isUseInOrder) {
									findViewById(R.id.layoutHuiBi).setVisibility(View.GONE);
									return;
								}
								findViewById(R.id.imgHuiBiTips).setVisibility(View.VISIBLE);

								findViewById(R.id.imgHuiBiTips).setOnClickListener(v -> {
									if (previewHuiBiTipsDialog == null) {
										previewHuiBiTipsDialog = new PreviewHuiBiTipsDialog(context);
									}
									previewHuiBiTipsDialog.setOnClickListenerWithDialog(()-> previewHuiBiTipsDialog.dismiss());
									previewHuiBiTipsDialog.setImg(previewHuiBiData.getRuleImage());
								});
								if (previewHuiBiData.isIsFreeze()) {
									((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
									((TextView)findViewById(R.id.txtHuiBi02)).setText(AppUtils.getHuiBiName(context)+"账户冻结，暂不可用");
									findViewById(R.id.txtHuiBi02).setOnClickListener(null);
									findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
									return;
								}
								if (previewHuiBiData.isIsOutLimitCountByDay()) {
									((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
									((TextView)findViewById(R.id.txtHuiBi02)).setText("已达当日最大限额");
									findViewById(R.id.txtHuiBi02).setOnClickListener(null);
									findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
									return;
								}
								// Balance below the per-order minimum, e.g. a total of 50 with a
								// minimum of 100 shows "共50，满100可用".
								if (previewHuiBiData.getTotalCount() < previewHuiBiData.getMinUserCountByOrder()) {
									((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
									((TextView)findViewById(R.id.txtHuiBi02)).setText("共"+previewHuiBiData.getTotalCount()+"，满"+previewHuiBiData.getMinUserCountByOrder()+"可用");
									findViewById(R.id.txtHuiBi02).setOnClickListener(null);
									findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
									return;
								}
								if (previewHuiBiData.getMinUserCountByOrder() > previewHuiBiData.getCountByOrder()) {
									((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
									((TextView)findViewById(R.id.txtHuiBi02)).setText("不满足最低使用门槛");
									findViewById(R.id.txtHuiBi02).setOnClickListener(null);
									findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
									return;
								}

								((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context)+"（共"+previewHuiBiData.getTotalCount()+"个）");
								((TextView)findViewById(R.id.txtHuiBi02)).setText("请选择");
								findViewById(R.id.txtHuiBi02).setOnClickListener(ConfirmOrderActivity.this);
								findViewById(R.id.imgHuiBiArrow).setVisibility(View.VISIBLE);
								findViewById(R.id.imgHuiBiTips).setVisibility(View.GONE);

								// While the user has not opted out, the per-order maximum is
								// applied at once and an already-created dialog is told to
								// preselect the maximum.
								if (previewHuiBiData.getCountByOrder()>0 && isWantUseHuiBi) { // 有可用会币时，自动使用本单可用数量
									findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.VISIBLE);
									useHuiBiInOrder(finalTotal, previewHuiBiData, previewHuiBiData.getCountByOrder());

									if (previewHuiBiDialog!=null) {
										previewHuiBiDialog.useMaxHuiBi();
									}
								}

								findViewById(R.id.txtHuiBi02).setOnClickListener(v -> {
									if (previewHuiBiDialog == null) {
										previewHuiBiDialog = new PreviewHuiBiDialog(context);
									}
									// A choice made in the dialog replaces any automatic one;
									// choosing 0 also turns off auto-apply for later reloads.
									previewHuiBiDialog.setCallbackListener(thisHuiBiCount->{
										isWantUseHuiBi = thisHuiBiCount!=0;
										findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.GONE);
										useHuiBiInOrder(finalTotal, previewHuiBiData, thisHuiBiCount);
									});
									previewHuiBiDialog.setData(previewHuiBiData);
									previewHuiBiDialog.init();
								});
							}
						} catch (Exception ex) {
							LogUtils.show(ex.toString());
						}
					}

					@Override
					public void getError() {}
				});
		httpUtils.enqueueJson(params, 2);
	}

	/**
	 * Records the chosen count and redraws the HuiBi row and both final-price views. The count is
	 * divided by 100 to get the amount off, e.g. 250 units against a total of "30" show -￥2.5 and
	 * a final price of 27.5, while 0 shows "不使用" and the full total.
	 */
	void useHuiBiInOrder(String finalTotal, HuiBiPreviewData previewHuiBiData, int thisHuiBiCount) {
		HuiBiCount = thisHuiBiCount;

		double HuiBiCountDouble = (thisHuiBiCount/100.0);
		if (HuiBiCountDouble==0) {
			((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context)+"（共"+previewHuiBiData.getTotalCount()+"个）");
			((TextView)findViewById(R.id.txtHuiBi02)).setTextSize(14);
			((TextView)findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#666666"));
			((TextView)findViewById(R.id.txtHuiBi02)).setText("不使用");
		} else {
			((TextView)findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
			((TextView)findViewById(R.id.txtHuiBi02)).setTextSize(16);
			((TextView)findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#EC2F2F"));
			((TextView)findViewById(R.id.txtHuiBi02)).setText("-￥"+ MethodUtils.formatNumberKeepZero(HuiBiCountDouble));
		}
		findViewById(R.id.imgHuiBiArrow).setVisibility(View.VISIBLE);
		double finalTotalCount = Double.parseDouble(MethodUtils.math(finalTotal, "-", HuiBiCountDouble));
		mTvFinalPrice.setText("￥"+ MethodUtils.formatNumberKeepZero(finalTotalCount));
		txtFinalPrice.setText(MethodUtils.formatNumberKeepZero(finalTotalCount));
	}

	/**
	 * Asks whether the selected address can receive this product. A non-empty isAddressContent
	 * shows the warning and stores the text in the view's tag, which the submit button reads to
	 * block the order; an empty value hides it and clears the tag.
	 */
	private void loadCheckAddressData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("proId", getIntent().getStringExtra("proid"));
		params.put("addressId", mBuyerAddressId);

		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.OrderAddressCheck, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String jsonResult) {
						try {
							JSONObject jSONObject = new JSONObject(jsonResult);
							if (jSONObject.optString("code", "").equals("1")) {
								JSONObject data = jSONObject.getJSONObject("data");
								String isAddressContent = data.optString("isAddressContent", "");
								if (TextUtils.isEmpty(isAddressContent)) {
									findViewById(R.id.layoutCheckAddress).setVisibility(View.GONE);
									findViewById(R.id.layoutCheckAddress).setTag(null);
								} else {
									findViewById(R.id.layoutCheckAddress).setVisibility(View.VISIBLE);
									findViewById(R.id.layoutCheckAddress).setTag(isAddressContent);
									UiUtils.setTxtTag((TextView)findViewById(R.id.txtCheckAddress), " "+isAddressContent, "提示", "#ffffff","#fe4324");
								}
							}
						} catch (Exception ex) {
							LogUtils.show(ex.toString());
						}
					}

					@Override
					public void getError() {}
				});
		httpUtils.enqueueJson(params, 2);
	}

	/**
	 * Builds the request goods list. Advance mode builds one item from the Intent extras, parsing
	 * "proid" with Integer.valueOf (a non-numeric value throws NumberFormatException) and using
	 * taocanId 0; otherwise each passed ProInfo becomes one item.
	 */
	private ArrayList<PutPreviewProInfo> getProInfo() {
		// 订单商品所需字段
		ArrayList<PutPreviewProInfo> arrProInfos = new ArrayList<>();
		if (isAdvance) {
			arrProInfos.add(new PutPreviewProInfo(getIntent().getIntExtra("protype", 1), getIntent().getIntExtra("buycount", 1), Integer.valueOf(getIntent().getStringExtra("proid")), 0, IsImpower, hspId));
		} else {
			for (ProInfo proInfo : proInfoList) {
				arrProInfos.add(new PutPreviewProInfo(proInfo.getProType(), proInfo.getBuyCount(), proInfo.getProId(), proInfo.getTaocanId(), proInfo.getIsImpower(), proInfo.getHspId()));
			}
		}
		return arrProInfos;
	}
}
