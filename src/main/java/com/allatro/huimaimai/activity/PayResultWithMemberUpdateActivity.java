/*
 * Shows a static result screen, calls AppUtils.CheckMemberChange once on creation, and closes the
 * activity from either clickable view.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;

public class PayResultWithMemberUpdateActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_with_member_update);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        AppUtils.CheckMemberChange(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            // txtIndex does the same as back: it only finishes and does not call goToIndex as the
            // goods result screen does.
            case R.id.txtIndex:
                finish();
                break;
        }
    }
}
