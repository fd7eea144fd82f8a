/*
 * Shows a screen whose header title comes from a string resource and whose header back area closes
 * it; onCreate sets the layout before initView because the view lookups need it in place.
 */
package com.allatro.huimaimai.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;

public class PaymentCheckPlanActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout mLlHeaderBack;
	private TextView mTvHeaderTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_check_plan_layout);
		initView();
	}

	private void initView() {
		mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);
		mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
		mTvHeaderTitle.setText(getResources().getString(R.string.payment_notification_check_plan));
		// The activity is its own click listener, and onClick acts only on the header back id.
		mLlHeaderBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_header_back:
			finish();
			break;
		}
	}
}
