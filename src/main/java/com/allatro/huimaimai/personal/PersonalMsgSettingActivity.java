/*
 * Shows the message-settings layout; onCreate sets it as the content view and calls initView,
 * which attaches no views or listeners.
 */
package com.allatro.huimaimai.personal;

import android.os.Bundle;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;

/***************************************************
 * @note 消息设置
 ***************************************************/

public class PersonalMsgSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_msg_setting_view);

        initView();
    }

    private void initView() {
    }
}
