package com.allatro.huimaimai.utilcode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HelpActivityData;
import com.allatro.huimaimai.utils.UserUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds and shows the app's dialogs. Every show method stores its dialog in the one shared field,
 * and the click listeners read that field when tapped. Use one instance for one dialog at a time,
 * or an older dialog's buttons will act on the newer one.
 */
public class AppUtils {

    /**
     * Assigned only after the listeners are attached. That works because a listener runs only on a
     * click, and by then the dialog is shown.
     */
    Dialog dialog;

    /**
     * Runs only on the confirming action. Most dialogs dismiss first and then call it. The
     * login-read-first dialog calls it and leaves itself open.
     */
    public interface DialogCallBack {
        void callBack();
    }

    //登录界面政策指定弹窗
    public void showDialogLoginReadFirst(final Context context, DialogCallBack dialogCallBack, boolean isCancel) {
        View view = UiUtils.getView(context, R.layout.dialog_login_read_first);
        TextView txtContent = view.findViewById(R.id.txtContent);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The span offsets below are UTF-16 char indexes into this exact text. The prefix up to
        // "完整的" is 105 chars, so 《会员服务协议》 (8 chars) spans 105–113 and 《慧买卖隐私政策》 (9 chars) spans
        // 113–122. Any edit to this text must move those numbers too.
        builder.append("感谢您对慧买卖一直以来的信任。我们非常重视用户的隐私和个人信息保护，按照最新监管要求保护您的个人信息。" +
                "《隐私政策》中关于个人用户信息的收集和使用说明，以及第三方SDK类服务商数据共享和使用说明。\n\n"
                + "请阅读完整的" + "《会员服务协议》" + "《慧买卖隐私政策》" + "了解详细内容。同时我们在此特别向您说明如下：");

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/regAgreement");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 105, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/agreement/privacy");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 113, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(builder);

        //设置超链接文字的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")),
                105, 122,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan gets no taps unless the TextView has LinkMovementMethod.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText happens after all three spans and the movement method are in place, so
        // this is the text that is shown.
        txtContent.setText(builder);


        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and isShowing guard makes a second tap after dismissal do nothing.
                if (dialog != null && dialog.isShowing()) {
                    // Only this button writes the flag, and it writes false. The confirm button
                    // below never touches it.
                    SharedPreferencesUtils.putBoolean(context, "SHOW_DIALOG_LOGIN_READ", false);
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    // The dialog stays open here, so closing it is left to the callback's owner.
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isCancel);
    }

    //登录协议确认弹窗
    public void showDialogLoginReadCheck(final Context context, DialogCallBack dialogCallBack, boolean isCancel) {
        View view = UiUtils.getView(context, R.layout.dialog_login_read_check);
        TextView txtContent = view.findViewById(R.id.txtContent);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The prefix is 25 chars, so 《会员服务协议》 is 25–33 and 《慧买卖隐私政策》 is 33–42. The trailing ""
        // adds nothing to the offsets.
        builder.append("为了更好地保障您的合法权益，请您阅读并同意以下协议" + "《会员服务协议》" + "《慧买卖隐私政策》" + "");

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/regAgreement");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 25, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/agreement/privacy");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 33, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(builder);

        //设置超链接文字的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")),
                25, 42,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The links only work with this movement method. The final setText below carries all the
        // spans.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(builder);


        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        // isCancel is passed through. Whether back or outside taps close the dialog depends on it.
        dialog = UiUtils.getDialogAndShow(context, view, isCancel);
    }

    //商品提示弹窗，type为2时需先勾选确认才能点击确定
    public void showDialogGoodsXDXZTips(Context context, String tips01, String tips02, String tips03, int type, DialogCallBack dialogCallBack) {
        View view = UiUtils.getView(context, R.layout.dialog_xdxz_tips);

        // An empty or null line is hidden (GONE) and takes no space, so any mix of the three lines
        // can be shown.
        if (TextUtils.isEmpty(tips01)) {
            view.findViewById(R.id.txtTips01).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txtTips01).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txtTips01)).setText(tips01);
        }


        if (TextUtils.isEmpty(tips02)) {
            view.findViewById(R.id.txtTips02).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txtTips02).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txtTips02)).setText(tips02);
        }

        if (TextUtils.isEmpty(tips03)) {
            view.findViewById(R.id.txtTips03).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txtTips03).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txtTips03)).setText(tips03);

            // The confirm-gating for type 2 is nested under a non-empty tips03. With tips03 empty,
            // txt02 stays enabled for every type.
            if (type == 2) {
                ((TextView) view.findViewById(R.id.txtTips03)).setTextColor(Color.parseColor("#EC2F2F"));
                view.findViewById(R.id.layoutTipsBottom).setVisibility(View.VISIBLE);
                // While disabled, txt02 gets no clicks, so its listener below cannot fire until
                // the box is ticked.
                view.findViewById(R.id.txt02).setEnabled(false);
                view.findViewById(R.id.txt02).setBackgroundResource(R.drawable.bg_pl_d_r_o_off);
                view.findViewById(R.id.imgTipsBottom).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The view tag holds the tick state: null means unticked, "on" means
                        // ticked. Each tap flips it and turns txt02 on or off to match.
                        if (v.getTag() == null) {
                            ((ImageView) v).setImageResource(R.drawable.icon_dhjaihd031_on);
                            v.setTag("on");
                            view.findViewById(R.id.txt02).setEnabled(true);
                            view.findViewById(R.id.txt02).setBackgroundResource(R.drawable.bg_pl_d_r_o);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.icon_dhjaihd031);
                            v.setTag(null);
                            view.findViewById(R.id.txt02).setEnabled(false);
                            view.findViewById(R.id.txt02).setBackgroundResource(R.drawable.bg_pl_d_r_o_off);
                        }
                    }
                });
            }
        }

        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });

        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // This dialog is always cancelable, whatever the type.
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //商品提示弹窗
    public void showDialogGoodsQGTips(Context context, DialogCallBack dialogCallBack) {
        View view = UiUtils.getView(context, R.layout.dialog_g_qg_tips);

        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });

        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //商品提示弹窗，显示格式化后的日期
    public void showDialogGoodsYSTips(Context context, String Date, DialogCallBack dialogCallBack) {
        View view = UiUtils.getView(context, R.layout.dialog_g_ys_tips);

        // The input is expected as "yyyy-MM-dd HH:mm:ss" with a "T" in place of the space. For
        // example, "…T08:30:00" becomes "… 08:30:00" and is then shown as yyyy年MM月dd日.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
        Date date01 = null;
        try {
            // replaceAll swaps every "T" in the string. parse(String) ignores text after the
            // seconds, so a trailing fraction does not fail. A null Date throws here, before the
            // try can catch anything.
            date01 = simpleDateFormat1.parse(Date.replaceAll("T", " "));
        } catch (ParseException e) {
            LogUtils.show(e);
        }
        // If parsing fails, txtDate keeps the text from the layout.
        if (date01 != null) {
            ((TextView) view.findViewById(R.id.txtDate)).setText(simpleDateFormat2.format(date01));
        }

        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });

        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }


    //预估提示弹窗
    public void showDialogEstimate(Context context, DialogCallBack dialogCallBack, boolean isCancel) {
        View view = UiUtils.getView(context, R.layout.dialog_estimated);

        view.findViewById(R.id.txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isCancel);
    }

    //会员商品列表提示弹窗
    public void showDialogMemberListTips(Context context, DialogCallBack dialogCallBack, String msg) {
        View view = UiUtils.getView(context, R.layout.dialog_member_goods_list_tips);

        // Only member type 1 changes the title. Any other type keeps the layout's title.
        if (getMemberType(context) == 1) {
            ((TextView) view.findViewById(R.id.txtTitle)).setText("认证会员特权");
        }
        ((TextView) view.findViewById(R.id.txtContent)).setText(msg);
        view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //预览会币提示弹窗
    public void showDialogPreviewHuiBiMsg(Context context, DialogCallBack dialogCallBack, String msg) {
        View view = UiUtils.getView(context, R.layout.dialog_preview_huibi_msg);

        ((TextView) view.findViewById(R.id.txtContent)).setText(msg);
        view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //店铺公告弹窗
    public Dialog showDialogShopNotice(Context context, DialogCallBack dialogCallBack, String title, String msg) {
        View view = UiUtils.getView(context, R.layout.dialog_shop_notice);

        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtContent)).setText(msg);
        view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        // Returns the dialog so the caller can dismiss it directly.
        return dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //会员图片提示弹窗
    public void showDialogMemberMYYDTips(Context context, DialogCallBack dialogCallBack, String UrlImg) {
        View view = UiUtils.getView(context, R.layout.dialog_member_myyd_tips);

        // The same view is the image target and the confirm button. imgClose only dismisses and
        // skips the callback.
        ImageUtils.show(context, UrlImg, view.findViewById(R.id.img));
        view.findViewById(R.id.img).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //助力红包弹窗
    public void showDialogZLRedBag(Context context, DialogCallBack dialogCallBack, HelpActivityData zlRedBag) {
        // The value 1 picks layout 02, and only that layout gets the invite-share button set up
        // below. Layout 01 is used with its btn02 left as is.
        View view = UiUtils.getView(context, zlRedBag.getIsInvalid_InviteFriendsActivity() == 1 ? R.layout.dialog_zl_red_bag_02 : R.layout.dialog_zl_red_bag_01);
        //根据邀请好友活动状态显示分享入口 并为其添加事件
        if (zlRedBag.getIsInvalid_InviteFriendsActivity() == 1) {
            ((TextView) view.findViewById(R.id.btn02)).
                    setText("邀好友注册 立获" + MethodUtils.formatNumber(Double.valueOf(zlRedBag.getRedEnvelopeValue_InviteFriendsActivity())) + "元红包");
            view.findViewById(R.id.btn02).setOnClickListener(v -> {
                String pagePath = "/pages/invitedRegister/invitedRegisterMain?userSN=" + UserUtil.getUserSN_R(context)
                        + "&InvitaCode=" + UserUtil.getUserInvitaCode(context) + "&ActivityId=" + zlRedBag.getActivityId_InviteFriendsActivity();
                shareWxMiniPrograms(context, pagePath,
                        zlRedBag.getMiniProSharingText_InviteFriendsActivity(), zlRedBag.getSharingPosterUrl_InviteFriendsActivity(), true);
            });
        }

        //为弹窗中相关元素添加文字及点击事件
        ((TextView) view.findViewById(R.id.txt01)).setText(MethodUtils.formatNumber(Double.valueOf(zlRedBag.getRedEnvelopesPrice())));//红包金额
        ((TextView) view.findViewById(R.id.txtCount)).setText("需" + zlRedBag.getHelpCount() + "个慧买卖会员助力");//助力个数
        // This gif comes from assets, not from a URL.
        ImageView imgBtn = view.findViewById(R.id.btn01);
        ImageUtils.showWithAssets(context, "icon_d_yhy.gif", imgBtn);
        imgBtn.setOnClickListener(v -> {
            // The query is built from raw values in a fixed order. The receiving page reads these
            // exact keys, so renaming a key changes what it gets.
            String pagePath = "/pages/helpFriends/helpFriendsMain?activityDataId=" + zlRedBag.getActivityDataId() +
                    "&invitaCode=" + UserUtil.getUserInvitaCode(context) + "&userSN=" + UserUtil.getUserSN_R(context);
            shareWxMiniPrograms(context, pagePath,
                    zlRedBag.getMiniProSharingText(), zlRedBag.getSharingMainImgUrl(), true);
        });
        //点击活动规则 跳转到助力活动页面
        view.findViewById(R.id.layoutGZ).setOnClickListener(v -> {
                    // In this URL the token sits before "#", in the page's query, while
                    // activityDataId sits after it, in the hash route. Moving either one changes
                    // which part reads it.
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/helpingActivities?activityDataId=" + zlRedBag.getActivityDataId()));
                }
        );
        //关闭弹窗
        view.findViewById(R.id.imgClose).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }


    //提现提示弹窗-税额
    public Dialog showDialogGetCashShowTax(Context context, DialogCallBack dialogCallBack, String txtContent01, String txtContent02, String txtContent03) {
        // Each amount gets two leading spaces and a 元 suffix: "12.50" becomes "  12.50元". The
        // caller passes only the number text.
        View view = UiUtils.getView(context, R.layout.dialog_get_cash_show_tax);
        ((TextView) view.findViewById(R.id.txtContent01)).setText("  " + txtContent01 + "元");
        ((TextView) view.findViewById(R.id.txtContent02)).setText("  " + txtContent02 + "元");
        ((TextView) view.findViewById(R.id.txtContent03)).setText("  " + txtContent03 + "元");
        // txt01 only dismisses. txt02 dismisses and then calls back.
        view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        return dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //显示标题和内容的二选弹窗
    public Dialog showDialogTitleAndContentAndTwoBtn(Context context, DialogCallBack dialogCallBack, String title, String content, String txtBtn01, String txtBtn02, boolean isCenter) {
        View view = UiUtils.getView(context, R.layout.dialog_title_and_content_two_btn);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtContent)).setText(content);
        // false leaves the layout's gravity alone. true sets horizontal centring only.
        if (isCenter) {
            ((TextView) view.findViewById(R.id.txtContent)).setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // An empty or null label keeps the layout's default button text.
        if (!TextUtils.isEmpty(txtBtn01)) {
            ((TextView) view.findViewById(R.id.txt01)).setText(txtBtn01);
        }
        if (!TextUtils.isEmpty(txtBtn02)) {
            ((TextView) view.findViewById(R.id.txt02)).setText(txtBtn02);
        }
        view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        return dialog = UiUtils.getDialogAndShow(context, view, true);
    }
}
