/*
 * Shows why submitted certification data was rejected, taking the reason text and a user serial
 * from the launching Intent's extras. initView binds the header, reason text and update button.
 * Back just closes the screen. The update button opens the member-info H5 page with the current
 * user's serial and a flag derived from the member role, then closes this screen.
 */
package com.allatro.huimaimai.verify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utils.UserUtil;

public class CertificationErrorActivity extends BaseActivity {
    public static String REFUSE_REASON = "RefuseReason";
    public static final String USER_SN = "UserSN";
    Context context = this;
    private LinearLayout llHeaderBack;
    private TextView tvHeaderTitle;
    private Button btnUpdate;
    private TextView tvReason;
    private String userSN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_error);
        initView();
    }

    private void initView() {
        llHeaderBack = findViewById(R.id.ll_header_back);
        tvHeaderTitle = findViewById(R.id.tv_header_title);
        btnUpdate = findViewById(R.id.btn_update);
        tvReason = findViewById(R.id.tv_reason);
        tvHeaderTitle.setText("认证资料异常");
        // When the extra is missing or empty, tvReason keeps whatever text the layout gives it.
        String refuseReason = getIntent().getStringExtra(REFUSE_REASON);
        userSN = getIntent().getStringExtra(USER_SN);
        if (!TextUtils.isEmpty(refuseReason)) {
            tvReason.setText(refuseReason);
        }
        llHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 3 maps to 2 and every other role maps to 1; the serial comes from UserUtil,
                // not from the userSN extra.
                AppUtils.goToUpdateMemberInfoH5(context, UserUtil.getUserSN_R(context),
                        AppUtils.getMemberRole(context) == 3 ? 2 : 1, 1);
                // finish() removes this screen, so going back from the H5 page does not return
                // here.
                finish();
            }
        });
    }

}
