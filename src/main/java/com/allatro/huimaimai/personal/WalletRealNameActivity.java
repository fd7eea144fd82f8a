/*
 * Shows the real-name information screen: it finds the title, avatar, name and ID-number views,
 * and only the back button reacts, closing the screen.
 */
package com.allatro.huimaimai.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;

public class WalletRealNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标題欄的標題
     */
    private TextView titleView;
    /**
     * 左上角的返回按钮
     */
    private LinearLayout backLayout;

    /**
     * 头像
     */
    private ImageView iconView;
    /**
     * 名字
     */
    private TextView nameView;
    /**
     * 身份证号码
     */
    private TextView idCardView;

    /**
     * 控件的初始化
     */
    private void initViews() {
        titleView = findViewById(R.id.action_bar_title);
        backLayout = findViewById(R.id.action_bar_back_layout);

        iconView = findViewById(R.id.wallet_realname_person_icon);
        nameView = findViewById(R.id.wallet_realname_person_name_text);
        idCardView = findViewById(R.id.wallet_realname_card_id_text);

        // Only the back layout gets a listener, so it is the one view onClick can receive.
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_layout:
                finish();
                break;
        }
    }

    /**
     * setContentView must run before initViews, because the lookups search the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name);

        initViews();
    }
}
