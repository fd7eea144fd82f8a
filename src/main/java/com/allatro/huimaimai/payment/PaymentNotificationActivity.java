/*
 * Shows the outcome of a payment from Intent extras and sends the user onward. onCreate sets the
 * layout, initView binds the four state containers and their buttons, then initData reads
 * NotifyType, FinalMoney and userSN, and upDateState makes the matching container visible. onClick
 * and onKeyDown share the isToList flag: leaving through the completed-payment button sets it, so
 * a later back key press goes to the order list once instead of the main screen. requestNet posts
 * the user token and app version and hands the reply to MyUtils.parseFlagJson.
 */
package com.allatro.huimaimai.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.AtoAUtil;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.PreferencesUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果通知界面
 */
public class PaymentNotificationActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Used for the preference lookups and the member info call, which take a Context.
	 */
	Context context = this;
	private LinearLayout mLlHeaderBack;
	private TextView mTvHeaderTitle;
	/** 各种支付状态的容器 */
	private RelativeLayout mRlPayFail, mRlPaySuccess, mRlPayError, mRlPayComplete;
	/** 支付失败界面相关界面控件 */
	private TextView mTvPaymentMoney, mTvPaymentPayAgain, mTvPaymentBack;
	/** 支付成功界面相关界面控件 */
	private TextView mTvPaymentSuccessMoney, mTvPaymentSuccessBack,
			mTvPaymentSuccessGoAuth;
	/** 支付错误界面相关界面控件 */
	private TextView mTvPaymentRefresh, mTvPaymentDataErrorBack;

	/**
	 * First read from the Intent, but the go-auth click overwrites it with the value stored in
	 * preferences under "userSN" before using it.
	 */
	private String userSN;

	private LinearLayout mPaymentSuccessLayout;

	private TextView mTvPaymentNotifyText;
	private TextView mTvPaymentCompleteMoney;
	private TextView mTvPaymentCompleteBack;
	/**
	 * Set only by the completed-payment back button and cleared by the next back key press after
	 * that.
	 */
	private boolean isToList;
	private ImageView mIvPaymentNotifyIcon;

	/** 支付类型 0-数据错误，1-支付成功，2-支付失败，3-支付完成 */
	private int mNotifyType;
	/** 支付金额 */
	private double mFinalMoney;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_notification_layout);
		initView();
		initData();
	}

	private void initView() {
		mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);
		// The header back area is hidden, so its listener below cannot fire while it stays gone;
		// the device back key, handled in onKeyDown, is the way out.
		mLlHeaderBack.setVisibility(View.GONE);
		mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
		mRlPayFail = (RelativeLayout) findViewById(R.id.rl_pay_fail);
		mTvPaymentMoney = (TextView) findViewById(R.id.tv_payment_money);
		mTvPaymentPayAgain = (TextView) findViewById(R.id.tv_payment_pay_again);
		mTvPaymentBack = (TextView) findViewById(R.id.tv_payment_back);
		// 设置支付失败为不可见
		mRlPayFail.setVisibility(View.GONE);

		mRlPaySuccess = (RelativeLayout) findViewById(R.id.rl_pay_success);
		mPaymentSuccessLayout = (LinearLayout) findViewById(R.id.rl_pay_success_panel);
		mTvPaymentSuccessMoney = (TextView) findViewById(R.id.tv_payment_success_money);
		mTvPaymentSuccessBack = (TextView) findViewById(R.id.tv_payment_success_back);
		mTvPaymentSuccessGoAuth = (TextView) findViewById(R.id.tv_payment_success_go_auth);
		// 设置支付成功界面为不可见
		mRlPaySuccess.setVisibility(View.GONE);

		mRlPayError = (RelativeLayout) findViewById(R.id.rl_pay_error);
		mTvPaymentRefresh = (TextView) findViewById(R.id.tv_payment_refresh);
		mTvPaymentDataErrorBack = (TextView) findViewById(R.id.tv_payment_data_error_back);

		mRlPayComplete = (RelativeLayout) findViewById(R.id.rl_pay_complete);
		mTvPaymentCompleteMoney = (TextView) findViewById(R.id.tv_payment_complete_money);
		mTvPaymentCompleteBack = (TextView) findViewById(R.id.tv_payment_complete_back);

		mRlPayError.setVisibility(View.GONE);

		// The same extra also decides in upDateState which success button shows.
		if (getIntent().getBooleanExtra("IsPayServiceFee", false)) {
			mTvHeaderTitle.setText(getString(R.string.payment_notification_for_service));
		} else {
			mTvHeaderTitle.setText(getString(R.string.payment_notification));
		}

		// 各监听事件
		mTvPaymentPayAgain.setOnClickListener(this);
		mTvPaymentBack.setOnClickListener(this);
		mTvPaymentSuccessBack.setOnClickListener(this);
		mLlHeaderBack.setOnClickListener(this);
		mTvPaymentRefresh.setOnClickListener(this);
		mTvPaymentDataErrorBack.setOnClickListener(this);
		mTvPaymentCompleteBack.setOnClickListener(this);
		mTvPaymentSuccessGoAuth.setOnClickListener(this);

		// A stored retailer role of 3 relabels the go-auth button; onClick repeats this check to
		// pick the role value it passes on.
		if (SharedPreferencesUtils.getInt(context, "memberPayment_retailerRole", 0) == 3) {
			mTvPaymentSuccessGoAuth.setText("提交资料");
		}
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		// 获取支付类型
		mNotifyType = getIntent().getIntExtra("NotifyType", 0);
		// 获取支付金额
		String finalMoney = getIntent().getStringExtra("FinalMoney");
		// A missing extra becomes 0, which later hides the success amount panel; a non-numeric
		// string makes Double.parseDouble throw here, while "NaN" parses to NaN and is caught by
		// the check in upDateState.
		mFinalMoney = finalMoney == null ? 0 : Double.parseDouble(finalMoney);
		// 用户编号
		userSN = getIntent().getStringExtra("userSN");
		LogUtils.show("mNotifyType " + mNotifyType);
		LogUtils.show("FinalMoney " + getIntent().getStringExtra("FinalMoney"));

		// Runs after initView because it toggles views that initView looked up.
		upDateState();
	}

	/**
	 * 更新支付状态
	 */
	private void upDateState() {
		// Each known type shows its own container and hides the other three. For any other value
		// nothing changes, so the fail, success and error containers stay hidden as initView left
		// them, and the complete container keeps its layout default.
		switch (mNotifyType) {
			case 0:
				mRlPaySuccess.setVisibility(View.GONE);
				mRlPayFail.setVisibility(View.GONE);
				mRlPayComplete.setVisibility(View.GONE);
				mRlPayError.setVisibility(View.VISIBLE);
				break;
			case 1:// 设置支付成功界面为可见
				mRlPaySuccess.setVisibility(View.VISIBLE);

				// For a service fee payment only the go-auth button shows; otherwise only the
				// back-to-home button shows.
				boolean isForServiceFee = getIntent().getBooleanExtra("IsPayServiceFee", false);
				// 是否支付服务费, 显示不一样的内容
				mTvPaymentSuccessGoAuth.setVisibility(isForServiceFee ? View.VISIBLE : View.GONE);
				mTvPaymentSuccessBack.setVisibility(isForServiceFee ? View.GONE : View.VISIBLE);
				// 设置其他的不可见
				mRlPayFail.setVisibility(View.GONE);
				mRlPayError.setVisibility(View.GONE);
				mRlPayComplete.setVisibility(View.GONE);
				// The amount panel appears only for a positive number. For example, FinalMoney
				// "12.5" shows it with the text "12.5", while "0", a missing value or NaN hides
				// it.
				mPaymentSuccessLayout.setVisibility((mFinalMoney <= 0 || Double.isNaN(mFinalMoney))  ? View.GONE : View.VISIBLE);
				mTvPaymentSuccessMoney.setText(String.valueOf(mFinalMoney));
				break;
			case 2:
				mRlPaySuccess.setVisibility(View.GONE);
				mRlPayFail.setVisibility(View.VISIBLE);
				mRlPayError.setVisibility(View.GONE);
				mRlPayComplete.setVisibility(View.GONE);
				// String.valueOf formats the double, so an amount of 0 reads "0.0".
				mTvPaymentMoney.setText(String.valueOf(mFinalMoney));
				break;
			case 3:
				mRlPayComplete.setVisibility(View.VISIBLE);
				mRlPaySuccess.setVisibility(View.GONE);
				mRlPayFail.setVisibility(View.GONE);
				mRlPayError.setVisibility(View.GONE);
				mTvPaymentCompleteMoney.setText(String.valueOf(mFinalMoney));
				break;
		}
	}

	/**
	 * Only warns with a toast and returns nothing, so the caller goes on either way.
	 */
	private void doCheck() {
		if (!NetUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		}
	}

	private void requestNet() {
		doCheck();
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", UserUtil.getUserToken(this));
			// The version is sent as "and" followed by the code; for example, versionCode 25 gives
			// "and25".
			obj.put("Version", "and" + MApplication.versionCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is logged and parsed for its flag. On an error flag the message is toasted,
		// and the screen closes when MyUtils.loginAgain returns true for that flag.
		NetContent.postJsonObject("", new com.allatro.huimaimai.net.volley.Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogUtils.show(response.toString());
				MyUtils.parseFlagJson(response.toString(), new RequestListener() {

					@Override
					public void onError(String msg, int flag) {
						ToastUtil.showToast(msg);
						if (MyUtils.loginAgain(flag, PaymentNotificationActivity.this)) {
							finish();
						}
					}

					@Override
					public void onComplete(String output) {
					}
				});
			}
		}, new com.allatro.huimaimai.net.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, obj);
	}

	@Override
	public void onClick(View v) {
		Intent toMainIntent;
		switch (v.getId()) {
			// Opens the order list with FLAG_ACTIVITY_CLEAR_TOP, posts the UPLOAD_BACK_REFRESH
			// marker through AtoAUtil and sets isToList. This screen is not finished here, so a
			// later back key press repeats the trip to the list.
			case R.id.tv_payment_complete_back: // 回到订单列表
				toMainIntent = new Intent(this, OrderListActivity.class);
				toMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(toMainIntent);
				AtoAUtil.putData("UPLOAD_BACK_REFRESH", "UPLOAD_BACK_REFRESH");
				isToList = true;
				break;
			// All four buttons return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If
			// MainActivity is already in the task, this clears the activities above it, this one
			// included.
			case R.id.ll_header_back: // 返回键
			case R.id.tv_payment_success_back: // 支付成功界面的返回首页
			case R.id.tv_payment_data_error_back: // 数据错误界面之返回
			case R.id.tv_payment_back: // 支付失败界面回到首页
				toMainIntent = new Intent(this, MainActivity.class);
				toMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(toMainIntent);
				break;

			case R.id.tv_payment_success_go_auth: // 支付服务费成功界面去认证
				userSN = PreferencesUtils.getString(context, "userSN");
				int retailerRole = 1;
				// A stored role of 3 maps to 2 for the member info page; any other stored value,
				// or none (default 0), maps to 1.
				if (SharedPreferencesUtils.getInt(context, "memberPayment_retailerRole", 0) == 3) {
					retailerRole = 2;
				}
				AppUtils.goToUpdateMemberInfoH5(context, userSN, retailerRole, 0);
				break;

			// Both close this screen, so the user lands back on the screen that started it.
			case R.id.tv_payment_pay_again: // 支付失败界面重新支付
			case R.id.tv_payment_refresh: // 数据错误界面刷新
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed. Returning true skips the default finish, so this screen
		// is left by starting another activity instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent toMainIntent = null;
			// After the completed-payment button was used, one back press goes to the order list
			// again and clears the flag; the next press goes to MainActivity.
			if (isToList) {
				toMainIntent = new Intent(this, OrderListActivity.class);
				toMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(toMainIntent);
				AtoAUtil.putData("UPLOAD_BACK_REFRESH", "UPLOAD_BACK_REFRESH");
				isToList = false;
			} else {
				toMainIntent = new Intent(this, MainActivity.class);
				toMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(toMainIntent);
			}
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
}
