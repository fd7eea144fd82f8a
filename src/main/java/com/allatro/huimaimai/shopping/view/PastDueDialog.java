/*
 * Warns that the user's service has lapsed or is in arrears, in a centered full-width dialog whose
 * close icon and height scale with Constants.screenWidth. At construction the hint text is built
 * from global Constants values, and setStatus can later replace it from explicit arguments. A
 * status of 3 shows the description as it is and turns the online-service button into a plain
 * cancel button. Renew opens the service list page in MyWebActivity. The service button, unless
 * turned into cancel, loads support info through AppUtils and acts on the platform type it
 * returns.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utils.UserUtil;

public class PastDueDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvServiceRenew;
    private TextView mTvServiceHint;
    /**
     * Set by setCancelBtn. When true, the service button dismisses the dialog instead of
     * contacting support.
     */
    private boolean isEnable;
    private TextView mTvServiceOnLine;


    public PastDueDialog(Context context) {
        this(context, 0);
    }

    public PastDueDialog(Context context, int themeResId) {
        super(context, R.style.myDialogTheme);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_past_due_view);
        mIvClose = findViewById(R.id.iv_close);
        mTvServiceRenew = findViewById(R.id.tv_service_renew);
        mTvServiceHint = findViewById(R.id.tv_service_hint);
        mTvServiceOnLine = findViewById(R.id.tv_service_onLine);

        ViewGroup.LayoutParams layoutParams = mIvClose.getLayoutParams();
        // Keeps the close icon square at 43/360 of the screen width, using integer division; on a
        // 1080-pixel screen that is 1080 × 43 / 360 = 129 pixels.
        layoutParams.height = Constants.screenWidth * 43 / 360;
        layoutParams.width = Constants.screenWidth * 43 / 360;
        mIvClose.setLayoutParams(layoutParams);

        mIvClose.setOnClickListener(this);
        mTvServiceRenew.setOnClickListener(this);
        mTvServiceOnLine.setOnClickListener(this);
        // Both global values must be non-empty; otherwise the layout's own hint text stays.
        if (!TextUtils.isEmpty(Constants.hmmServiceEndTime) && !TextUtils.isEmpty(Constants.showDesc)) {
            String status = "您账号于：" + Constants.hmmServiceEndTime + Constants.showDesc;
            Spannable span = Spannable.Factory.getInstance().newSpannable(status);
            // The fixed lead-in before the end time is five characters long, so the red span
            // starts at index 5, where the end time begins, and runs through index 15.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#fa5438")), 5, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvServiceHint.setText(span);
        }
        //欠费和过期系数状态不一样，过期类型用后台理由
        if (Constants.status == 3) {
            setCancelBtn();
        }
    }

    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 280/360 of the screen width; for example, 1080 × 280 / 360 = 840 pixels on a
        // 1080-pixel-wide screen.
        lp.height = Constants.screenWidth * 280 / 360;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public void setStatus(int status, String endTime, String showDesc) {
        //欠费和过期系数状态不一样，过期类型用后台理由
        if (!TextUtils.isEmpty(endTime) && status != 3) {
            String str = "您账号于：" + endTime + showDesc;
            Spannable span = Spannable.Factory.getInstance().newSpannable(str);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#fa5438")), 5, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvServiceHint.setText(span);
        } else if (status == 3) {
            mTvServiceHint.setText(showDesc);
        }
    }

    /**
     * Only relabels the button and sets isEnable; the routing in onClick does the rest.
     */
    public void setCancelBtn() {
        isEnable = true;
        mTvServiceOnLine.setText("取消");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_service_onLine:
                if (!isEnable) {
                    // The lookup reports back through the callback, which parses the platform type
                    // from the returned data and, for type 2, opens the support chat through
                    // AppUtils.showQiyu. The dialog stays open.
                    AppUtils.loadKFInfo(mContext, null, 0, 0, 1, new AppUtils.KFCallBack() {
                        @Override
                        public void callback(KFData kfData) {
                            int plateformType = Integer.parseInt(kfData.getPlatformType());
                            switch (plateformType) {
                                case 1:
                                    if (mContext instanceof BaseActivity) {

                                    }
                                    break;
                                case 2:
                                    AppUtils.showQiyu(mContext, kfData, "客服服务平台客服");
                                    break;
                            }
                        }
                    });
                } else {
                    dismiss();
                }

                break;
            case R.id.tv_service_renew:
                Intent intent = new Intent(mContext, MyWebActivity.class);
                // The renew page gets the user token and SN plus the flags IsContinue=1 and
                // SupplyInfo=1, and the dialog is closed once the page is started.
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(mContext) + "#/servicesList?UserSN=" + UserUtil.getUserSN_R(mContext) + "&IsContinue=1&SupplyInfo=1");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }

}
