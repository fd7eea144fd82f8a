/*
 * Tells the user where the review of their account information stands and offers the next step.
 * The picture, headline and buttons are chosen from showType in the stored user data. The
 * constructor builds nothing: init() must be called, which inflates the layout, hides every
 * option, reveals and wires only those for the current showType, and shows the dialog. The options
 * lead to three actions: completing member info, changing role in MyWebActivity, or contacting
 * support over WeChat. Each action closes the dialog afterwards.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

//审核
public class ReviewUserInformationDialog extends Dialog implements View.OnClickListener {
        Context context;
        ImageView imgTop;
        TextView txtTop;
        TextView txtType0101;
        TextView txtType0102;
        TextView txtType02;
        TextView txtType0301;
        TextView txtType0302;
        LinearLayout layoutKeFu;

        public ReviewUserInformationDialog(Context context) {
                this(context, 0);
        }

        /**
         * Only stores the context; until init() is called the dialog has no content.
         */
        public ReviewUserInformationDialog(Context context, int themeResId) {
                super(context, R.style.myDialogTheme);
                this.context = context;
        }


        public void init() {
                setContentView(R.layout.dialog_review_user_information);
                imgTop = findViewById(R.id.imgTop);
                txtTop = findViewById(R.id.txtTop);
                txtType0101 = findViewById(R.id.txtType0101);
                txtType0102 = findViewById(R.id.txtType0102);
                txtType02 = findViewById(R.id.txtType02);
                txtType0301 = findViewById(R.id.txtType0301);
                txtType0302 = findViewById(R.id.txtType0302);
                layoutKeFu = findViewById(R.id.layoutKeFu);
                findViewById(R.id.imgClose).setOnClickListener(this);

                // Every option starts hidden, so each showType case only has to reveal its own. A
                // showType other than 1, 2 or 3 leaves all of them hidden, with the layout's
                // default picture and text and just the close icon.
                txtType0101.setVisibility(View.GONE);
                txtType0102.setVisibility(View.GONE);
                txtType02.setVisibility(View.GONE);
                txtType0301.setVisibility(View.GONE);
                txtType0302.setVisibility(View.GONE);
                layoutKeFu.setVisibility(View.GONE);
                int showType = AppUtils.getUserData(context).getShowType();

                switch ( showType){
                        // Type 1 asks the user to complete their information and offers both
                        // completing it and changing role.
                        case 1:
                                imgTop.setImageResource(R.drawable.pic_showtype_01);
                                txtTop.setText("为保证正常使用\n尽快完善资料");
                                txtType0101.setVisibility(View.VISIBLE);
                                txtType0102.setVisibility(View.VISIBLE);
                                txtType0101.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                                goToComplete();
                                        }
                                });
                                txtType0102.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                                goToChangePersonal();
                                        }
                                });
                                break;
                        // Type 2 asks the user to wait and offers only support.
                        case 2:
                                imgTop.setImageResource(R.drawable.pic_showtype_02);
                                txtTop.setText("请耐心等待\n如有疑问请联系客服");
                                txtType02.setVisibility(View.VISIBLE);
                                txtType02.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                                goToKeFu();
                                        }
                                });
                                break;
                        // Type 3 uses the remark from the user data as its headline and offers all
                        // three actions: complete, change role and support.
                        case 3:
                                imgTop.setImageResource(R.drawable.pic_showtype_03);
                                txtTop.setText(AppUtils.getUserData(context).getShowRemark());
                                txtType0301.setVisibility(View.VISIBLE);
                                txtType0302.setVisibility(View.VISIBLE);
                                layoutKeFu.setVisibility(View.VISIBLE);
                                txtType0301.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                                goToComplete();
                                        }
                                });
                                txtType0302.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                                goToChangePersonal();
                                        }
                                });
                                layoutKeFu.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                                goToKeFu();
                                        }
                                });
                                break;
                }

                // The dialog is shown from here, so callers only call init(), and the window
                // adjustments in show() are applied each time.
                show();
        }

        @Override
        public void show() {
                super.show();
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                // Unlike the other dialogs here, tapping outside also dismisses this one.
                setCanceledOnTouchOutside(true);
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()){
                        case R.id.imgClose:
                                dismiss();
                                break;
                }
        }

        void goToComplete(){
                // Member role 3 is sent to the update page as 2 and every other role as 1; for
                // example, role 3 gives 2 and role 1 gives 1. The last argument is always 1.
                AppUtils.goToUpdateMemberInfoH5(context,UserUtil.getUserSN_R(context), AppUtils.getMemberRole(context) == 3?2:1,1);
                dismiss();
        }
        void goToChangePersonal(){
                // The change-role page gets the user token and SN, with changeType fixed at 3.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 +"?token="
                                + UserUtil.getUserToken(context)
                                + "#/changeRole?changeType=3&userSN="+UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                dismiss();
        }
        /**
         * Like the other two action helpers, starts the navigation first and then closes the
         * dialog.
         */
        void goToKeFu(){
                AppUtils.goToWxKeFu(context);
                dismiss();
        }
}
