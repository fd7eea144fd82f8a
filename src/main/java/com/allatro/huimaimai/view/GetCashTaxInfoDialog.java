/*
 * Bottom sheet that shows six company billing fields (name, tax number, address, phone, bank and
 * account), each with its own copy button that puts the text on the clipboard through MethodUtils
 * with a confirmation toast. init fills the six txtCopyContent views and shows the sheet; the
 * txtCopy buttons read those views back, so they copy whatever init wrote. txtBottom02 copies all
 * six fields at once as one labeled, newline-separated block built from its own literal text,
 * while txtBottom01 and imgClose only dismiss.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

public class GetCashTaxInfoDialog extends Dialog implements View.OnClickListener {
    Context context;

    public GetCashTaxInfoDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * Every clickable id, including all six copy buttons and both bottom buttons, routes to this
     * one onClick, which switches on the view id.
     */
    public GetCashTaxInfoDialog(Context context, int theme_id) {
        super(context, theme_id);
        this.context = context;
        setContentView(R.layout.dialog_get_cash_tax_info);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtCopy01).setOnClickListener(this);
        findViewById(R.id.txtCopy02).setOnClickListener(this);
        findViewById(R.id.txtCopy03).setOnClickListener(this);
        findViewById(R.id.txtCopy04).setOnClickListener(this);
        findViewById(R.id.txtCopy05).setOnClickListener(this);
        findViewById(R.id.txtCopy06).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog在屏幕底部
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.txtBottom01:
                dismiss();
                break;
            case R.id.txtBottom02:
                // The combined text is its own literal and is not read from the views, so changing
                // the values in init means changing this block too, or the two copies drift apart.
                MethodUtils.addTextToClipboard(context, "公司名称：示例企业\n" +
                        "公司税号：000000000000000000\n" +
                        "注册地址：示例地址\n" +
                        "注册电话：000-00000000\n" +
                        "开户银行名称：广东顺德农村商业银行股份有限公司北滘支行\n" +
                        "开户银行账号：000000000000000000");
                // The sheet stays open after copying so the user can go on to copy more fields.
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy01:
                // trim() drops surrounding whitespace from the shown text before copying; each
                // txtCopy button pairs with the txtCopyContent view of the same number.
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent01)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy02:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent02)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy03:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent03)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy04:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent04)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy05:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent05)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy06:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent06)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
        }
    }

    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * The values are written on every call, even when the sheet is already showing, so a second
     * call refreshes them without showing the sheet a second time.
     */
    public void init() {
        LinearLayout layoutRoot = findViewById(R.id.layoutRoot);

        ((TextView) findViewById(R.id.txtCopyContent01)).setText("示例企业");
        ((TextView) findViewById(R.id.txtCopyContent02)).setText("000000000000000000");
        ((TextView) findViewById(R.id.txtCopyContent03)).setText("示例地址");
        ((TextView) findViewById(R.id.txtCopyContent04)).setText("000-00000000");
        ((TextView) findViewById(R.id.txtCopyContent05)).setText("广东顺德农村商业银行股份有限公司北滘支行");
        ((TextView) findViewById(R.id.txtCopyContent06)).setText("000000000000000000");

        if (!isShowing()) {
            show();
        }
    }
}
