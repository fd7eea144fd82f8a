package com.allatro.huimaimai.utilcode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.MemberGoodsListActivity;
import com.allatro.huimaimai.activity.SaleGoodsManageActivity;
import com.allatro.huimaimai.activity.SaleIndexActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.SaleIndexTaskData;
import com.allatro.huimaimai.shopping.view.PastDueDialog;
import com.allatro.huimaimai.shopping.view.ReviewUserInformationDialog;
import com.allatro.huimaimai.utils.UserUtil;

/**
 * Shows the membership, task, input and tips dialogs. All of them share the single dialog field
 * below.
 */
public class AppUtils {
    /**
     * Every show method overwrites this field. Listeners read it when clicked, so a button in an
     * older dialog acts on the most recently shown one. The "dialog != null && isShowing()" guard
     * makes clicks after dismissal do nothing.
     */
    Dialog dialog;

    //会员升级弹窗
    public void showDialogMemberUpdate(Context context) {
        // The order of these checks matters. Status 2 shows only the past-due dialog, a non-zero
        // showType shows only the review dialog, and just the remaining case builds the upgrade
        // dialog.
        if (Constants.status == 2) {
            PastDueDialog pastDueDialog = new PastDueDialog(context);
            pastDueDialog.setStatus(Constants.status, Constants.hmmServiceEndTime, Constants.showDesc);
            pastDueDialog.show();
            return;
        }
        if (getUserData(context).getShowType() != 0) {
            new ReviewUserInformationDialog(context).init();
            return;
        }
        View view = UiUtils.getView(context, R.layout.view_member_update_v3);
        // Role 3 gets the image-only layout, where tapping the image opens the package purchase
        // page. Every other role gets the default layout with two entries.
        if (getMemberRole(context) == 3) {
            view.findViewById(R.id.layoutDefault).setVisibility(View.GONE);
            ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/expert_public2.png", ((ImageView) view.findViewById(R.id.img)));
            view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToBuyMemberPackageH5(context);
                    }
                }
            });
        } else {
            view.findViewById(R.id.layoutDefault).setVisibility(View.VISIBLE);
            ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/ident_new2022_2.png", ((ImageView) view.findViewById(R.id.img)));
            // With no member goods in the area the entry is hidden, but its listener is still
            // attached below.
            if (getNoMemberGoodsSizeWithArea(context) == 0) {
                view.findViewById(R.id.layout01).setVisibility(View.GONE);
            }
            view.findViewById(R.id.layout01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // Member type 1 goes to goToVolkswagenArea. Any other type opens the
                        // member goods list.
                        if (getMemberType(context) == 1) {
                            goToVolkswagenArea(context);
                        } else {
                            context.startActivity(new Intent(context, MemberGoodsListActivity.class));
                        }
                    }
                }
            });
            view.findViewById(R.id.layout02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToBuyMemberPackageH5(context);
                    }
                }
            });
        }
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is assigned only after all listeners are attached. Listeners read the field
        // at click time, so they still see this instance.
        dialog = UiUtils.getDialogAndShow(context, view, false);
        CheckMemberChange(context);
    }

    public void showDialogMemberUpdateWithShop(Context context, CheckUpdateCloseCallBack callback) {
        if (Constants.status == 2) {
            PastDueDialog pastDueDialog = new PastDueDialog(context);
            pastDueDialog.setStatus(Constants.status, Constants.hmmServiceEndTime, Constants.showDesc);
            pastDueDialog.show();
            return;
        }
        // Unlike showDialogMemberUpdate, this variant skips the showType review check.
        View view = UiUtils.getView(context, R.layout.view_member_update_v2);
        if (getNoMemberGoodsSizeWithArea(context) == 0) {
            view.findViewById(R.id.layout01).setVisibility(View.GONE);
        }
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The txt01 and txt02 actions here navigate without dismissing the dialog, so it
                // stays open when the user returns.
                if (dialog != null && dialog.isShowing()) {
                    if (getMemberType(context) == 1) {
                        goToVolkswagenArea(context);
                    } else {
                        context.startActivity(new Intent(context, MemberGoodsListActivity.class));
                    }
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    goToBuyMemberPackageH5(context);
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only runs the callback and does not dismiss here, so closing is
                // left to the callback.
                if (callback != null) {
                    callback.callback();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);
        CheckMemberChange(context);
    }

    public interface CheckUpdateCloseCallBack {
        void callback();
    }

    public void showDialogMemberOut(Context context, DialogCallBack dialogCallBack) {
        View view = UiUtils.getView(context, R.layout.view_member_out);
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);
    }

    public interface DialogCallBack {
        void callBack();
    }

    public void showDialogWXLogin(Context context, DialogCallBack dialogCallBack, boolean isClose) {
        View view = UiUtils.getView(context, R.layout.dialog_wx_login);
        view.findViewById(R.id.txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
    }

    public void showDialogTaskIng(Context context, SaleIndexTaskData data) {
        View view = UiUtils.getView(context, R.layout.dialog_task_ing);
        TextView txt01 = view.findViewById(R.id.txt01);
        TextView txt02 = view.findViewById(R.id.txt02);
        TextView txt03 = view.findViewById(R.id.txt03);
        TextView txt04 = view.findViewById(R.id.txt04);
        TextView txt05 = view.findViewById(R.id.txt05);
        // The Integer.valueOf and Double.valueOf calls throw NumberFormatException on null or
        // non-numeric strings. For example, indexNum "5" and completeIndexNum "3" give "您还差2次".
        txt01.setText("您还差" + (Integer.valueOf(data.getIndexNum()) - Integer.valueOf(data.getCompleteIndexNum())) + "次");
        txt05.setText(data.getIndexTitle() + "可获得");
        txt02.setText(MethodUtils.formatNumber(Double.valueOf(data.getDiscountMoney())));
        // Discount type 2 is shown as a discount rate with the "折" suffix. Otherwise the label
        // keeps its layout text.
        if (Integer.valueOf(data.getDiscountType()) == 2) {
            txt04.setText("折");
        }
        int sj = Integer.valueOf(data.getUseAmount());
        String s;
        // A use amount of 0 means no threshold. For example, 100 gives "满100元可用".
        if (sj == 0) {
            s = "无门槛";
        } else {
            s = "满" + sj + "元可用";
        }
        txt03.setText(data.getCouponTypeDesc() + "，" + s);
        view.findViewById(R.id.txtGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // Index type "2" opens goods management. Any other type scrolls the sale index
                    // page down to its sticky tab.
                    if (data.getIndexType().equals("2")) {
                        context.startActivity(new Intent(context, SaleGoodsManageActivity.class));
                    } else {
                        // This compares exact classes, so a subclass of SaleIndexActivity, or any
                        // other context, returns without scrolling.
                        if (context.getClass() != SaleIndexActivity.class) {
                            return;
                        }
                        ((SaleIndexActivity) context).stickyScrollView.smoothScrollBy(0,
                                ((SaleIndexActivity) context).findViewById(R.id.layoutStickyTab).getTop());
                    }
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    public void showDialogTaskRecommendOk(Context context, SaleIndexTaskData data) {
        View view = UiUtils.getView(context, R.layout.dialog_task_recommend_ok);
        TextView txt01 = view.findViewById(R.id.txt01);
        TextView txt02 = view.findViewById(R.id.txt02);
        TextView txt03 = view.findViewById(R.id.txt03);
        TextView txt05 = view.findViewById(R.id.txt05);
        TextView txt06 = view.findViewById(R.id.txt06);
        TextView txt07 = view.findViewById(R.id.txt07);
        txt01.setText(data.getIndexTitle() + "获得");
        txt02.setText(MethodUtils.formatNumber(Double.valueOf(data.getDiscountMoney())));
        if (Integer.valueOf(data.getDiscountType()) == 2) {
            txt03.setText("折");
        }
        int sj = Integer.valueOf(data.getUseAmount());
        String s;
        if (sj == 0) {
            s = "无门槛";
        } else {
            s = "满" + sj + "元可用";
        }
        txt05.setText(data.getCouponTypeDesc());
        txt07.setText(s);
        // Each timestamp keeps only the text before its first "T", so a date-time value shows as
        // its date part.
        txt06.setText(data.getUseTimeStart().split("T")[0] + "至" + data.getUseTimeEnd().split("T")[0]);
        view.findViewById(R.id.txtUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, FilterGoodsListActivity.class);
                    // The coupon's CrrId is passed so the goods list can filter by it.
                    intent.putExtra("CrrID", data.getCrrId());
                    context.startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //=====================================================输入数字弹窗
    public void showDialogInputNum(Context context, DialogCallBackWithString dialogCallBack, String inputString, boolean isClose) {
        View view = UiUtils.getView(context, R.layout.dialog_input_num);
        EditText editText = view.findViewById(R.id.editText);
        editText.setText(inputString);
        MethodUtils.setEditTextSelectionToEnd(editText);
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        // The callback receives the trimmed input, which may be empty.
                        dialogCallBack.callBack(editText.getText().toString().trim());
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
        // The delay gives the dialog window time to appear before focus is requested and the soft
        // keyboard is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                UiUtils.KeyboardShow(editText);
            }
        }, 300);
    }

    public interface DialogCallBackWithString {
        void callBack(String string);
    }

    public void showDialogWxAuthTips(Context context, DialogCallBack dialogCallBack, boolean isClose) {
        View view = UiUtils.getView(context, R.layout.dialog_wx_auth_tips);
        TextView txtContent = view.findViewById(R.id.txtContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("根据国家要求，提现需完善个人信息，上传本人有效的中华人民共和国第二代居民身份证，并" +
                "同意由佣金发放方式办税事宜" + "\n\n" + "查阅" + "《提现及佣金办税说明》");
        // Span offsets are character indexes into the text appended above and must be recounted if
        // that text changes. Here 58–69 covers the 11-character title 《提现及佣金办税说明》 after "\n\n查阅".
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour is later covered by the blue ForegroundColorSpan over the same
                // range.
                ds.setColor(ds.linkColor); // 设置链接颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myWallet/explanation?type=1&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
        }, 58, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again at the end, after the colour spans and movement method are in
        // place, so the final text carries all three spans.
        txtContent.setText(spannableStringBuilder);
        // 41–54 is the 13-character clause that follows "并" in the first sentence, shown in red.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5438")), 41, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")), 58, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(spannableStringBuilder);
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the callback runs before dismissal, whereas the other dialogs dismiss
                // first.
                if (dialog != null && dialog.isShowing()) {
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
    }

    public void showDialogBankCardAuthTips(Context context, DialogCallBack dialogCallBack, boolean isClose) {
        View view = UiUtils.getView(context, R.layout.dialog_bank_card_auth_tips);
        TextView txtContent = view.findViewById(R.id.txtContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("即日起，提现需完善个人信息，上传本人有效的中华人民共和国第二代居民身份证，并" +
                "同意由佣金发放方代办税务事宜" + "\n\n" + "详情查阅" + "《佣金提现操作指引》");
        // Offsets match this text. 58–68 is the 10-character title 《佣金提现操作指引》 after "\n\n详情查阅",
        // and 38–52 is the 14-character clause after "并".
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor); // 设置链接颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/agreementPage?id=4")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
        }, 58, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5438")), 38, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")), 58, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the displayed text includes the colour spans added after the first setText.
        txtContent.setText(spannableStringBuilder);
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismissal, the same order as in showDialogWxAuthTips.
                if (dialog != null && dialog.isShowing()) {
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
    }

}
