/*
 * A fixed explanation page: the layout is set, the status bar is styled white, and a back button
 * closes the screen.
 */
package com.allatro.huimaimai.activity;

import android.os.Bundle;
import android.view.View;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;

/**
 * How coupons are got, activated, used and when they expire: a fixed text page.
 */
public class CouponExplainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and the view lookups.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_explain);
        MethodUtils.setStatusBarStyle(CouponExplainActivity.this, "#ffffff", true);
        // imgBack is the only view with this listener, so onClick's switch handles just that id.
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
