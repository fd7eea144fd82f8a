/*
 * Lets the user pick which parsed address fields to apply: name, phone, address and detail
 * address. init shows only the non-empty fields, each preselected. Each selection is stored as the
 * row view's tag: "on" means selected and null means not. Tapping a row toggles its tag. Confirm
 * blanks every unselected field on the caller's own data object before passing it to the listener.
 * updateSelectUI redraws the four check icons from the tags, so it must run after every tag
 * change.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AddressParseData;

public class AddressParseDialog extends Dialog implements View.OnClickListener {
    Context context;
    AddressParseData data;
    CallbackListener callbackListener;

    public AddressParseDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public AddressParseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_address_parse);

        // layout01 to layout04 are the selectable rows; img01 to img04 show their check state.
        findViewById(R.id.layout01).setOnClickListener(this);
        findViewById(R.id.layout02).setOnClickListener(this);
        findViewById(R.id.layout03).setOnClickListener(this);
        findViewById(R.id.layout04).setOnClickListener(this);

        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);

        //设置窗口位置与大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER; // 居中显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度 自适应
        dialogWindow.setAttributes(lp);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout01:
            case R.id.layout02:
            case R.id.layout03:
            case R.id.layout04:
                // A null tag becomes "on" and any non-null tag becomes null, so each tap flips the
                // row.
                v.setTag(v.getTag() == null ? "on" : null);
                updateSelectUI();
                break;
            case R.id.txtBottom01:
                dismiss();
                break;
            case R.id.txtBottom02:
                // Fields are cleared on the object received in init, so the listener gets that
                // same instance, modified.
                if (data != null && callbackListener != null) {
                    // Example: name and phone rows selected, both address rows deselected; address
                    // and detail address become "", while name and phone pass through unchanged.
                    if (findViewById(R.id.layout01).getTag() == null)
                        data.setName("");
                    if (findViewById(R.id.layout02).getTag() == null)
                        data.setPhone("");
                    if (findViewById(R.id.layout03).getTag() == null)
                        data.setAddress("");
                    if (findViewById(R.id.layout04).getTag() == null)
                        data.setDetailsAddres("");
                    callbackListener.callback(data);
                }
                dismiss();
                break;
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Null data, or a call while the dialog is showing, leaves data, listener and rows untouched.
     */
    public void init(AddressParseData data, CallbackListener callbackListener) {
        if (data == null)
            return;
        if (!isShowing()) {
            this.data = data;
            this.callbackListener = callbackListener;

            // Tags are reset first, so a row hidden now cannot keep a selection left from an
            // earlier init.
            findViewById(R.id.layout01).setTag(null);
            findViewById(R.id.layout02).setTag(null);
            findViewById(R.id.layout03).setTag(null);
            findViewById(R.id.layout04).setTag(null);

            // A null or empty field hides its row and leaves its tag null, so confirm writes ""
            // into that field.
            if (TextUtils.isEmpty(data.getName()))
                findViewById(R.id.layout01).setVisibility(View.GONE);
            else {
                findViewById(R.id.layout01).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt01)).setText(data.getName());
                findViewById(R.id.layout01).setTag("on");
            }
            if (TextUtils.isEmpty(data.getPhone()))
                findViewById(R.id.layout02).setVisibility(View.GONE);
            else {
                findViewById(R.id.layout02).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt02)).setText(data.getPhone());
                findViewById(R.id.layout02).setTag("on");
            }
            if (TextUtils.isEmpty(data.getAddress()))
                findViewById(R.id.layout03).setVisibility(View.GONE);
            else {
                findViewById(R.id.layout03).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt03)).setText(data.getAddress());
                findViewById(R.id.layout03).setTag("on");
            }
            if (TextUtils.isEmpty(data.getDetailsAddres()))
                findViewById(R.id.layout04).setVisibility(View.GONE);
            else {
                findViewById(R.id.layout04).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt04)).setText(data.getDetailsAddres());
                findViewById(R.id.layout04).setTag("on");
            }
            // The tags were set directly rather than through onClick, so the icons must be
            // refreshed here before showing.
            updateSelectUI();
            show();
        }
    }

    /**
     * Each icon shows the on drawable when its row's tag is non-null, and the off drawable
     * otherwise.
     */
    void updateSelectUI() {
        ((ImageView) findViewById(R.id.img01)).setImageResource(findViewById(R.id.layout01).getTag() == null ? R.drawable.icon_d_ap_g_off : R.drawable.icon_d_ap_g_on);
        ((ImageView) findViewById(R.id.img02)).setImageResource(findViewById(R.id.layout02).getTag() == null ? R.drawable.icon_d_ap_g_off : R.drawable.icon_d_ap_g_on);
        ((ImageView) findViewById(R.id.img03)).setImageResource(findViewById(R.id.layout03).getTag() == null ? R.drawable.icon_d_ap_g_off : R.drawable.icon_d_ap_g_on);
        ((ImageView) findViewById(R.id.img04)).setImageResource(findViewById(R.id.layout04).getTag() == null ? R.drawable.icon_d_ap_g_off : R.drawable.icon_d_ap_g_on);
    }

    public interface CallbackListener {
        void callback(AddressParseData data);
    }
}
