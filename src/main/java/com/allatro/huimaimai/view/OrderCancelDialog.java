/*
 * A bottom-anchored dialog for cancelling an order with one of two reasons. Tapping img01 or img02
 * swaps the selection icons, shows the matching tips panel and decides which bottom buttons
 * appear. txtBottom01 submits through loadData, taking the reason from whichever tips panel is
 * visible. loadData posts the reason with orderCode and orderType, shows the server message,
 * closes the dialog, and calls the listener only when code is "1". The order fields start empty
 * and are set by init, so init must be called before loadData can send a real order.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderCancelDialog extends Dialog implements View.OnClickListener {
    Context context;
    String orderCode = "";
    String orderType = "";
    CallbackListener callbackListener;

    public OrderCancelDialog(Context context) {
        // Uses the app's dialog theme when the caller gives none.
        this(context, R.style.myDialogTheme);
    }

    public OrderCancelDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_order_cancel);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.img01).setOnClickListener(this);
        findViewById(R.id.img02).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);
        findViewById(R.id.txtBottom03).setOnClickListener(this);

        // The window is placed at the bottom, full width and as tall as its content, with a slide
        // animation style.
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        win.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.img01:
                ((ImageView) findViewById(R.id.img01)).setImageResource(R.drawable.icon_d_oc_on);
                ((ImageView) findViewById(R.id.img02)).setImageResource(R.drawable.icon_d_oc_off);
                // Choosing the first reason shows tips01 and the confirm and close buttons
                // (txtBottom01 and txtBottom02).
                findViewById(R.id.layoutTips01).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutTips02).setVisibility(View.GONE);

                findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                findViewById(R.id.txtBottom01).setVisibility(View.VISIBLE);
                findViewById(R.id.txtBottom02).setVisibility(View.VISIBLE);
                findViewById(R.id.txtBottom03).setVisibility(View.GONE);
                break;
            case R.id.img02:
                ((ImageView) findViewById(R.id.img01)).setImageResource(R.drawable.icon_d_oc_off);
                ((ImageView) findViewById(R.id.img02)).setImageResource(R.drawable.icon_d_oc_on);
                // Choosing the second reason shows tips02 and swaps the close button for
                // txtBottom03.
                findViewById(R.id.layoutTips01).setVisibility(View.GONE);
                findViewById(R.id.layoutTips02).setVisibility(View.VISIBLE);

                findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                findViewById(R.id.txtBottom01).setVisibility(View.VISIBLE);
                findViewById(R.id.txtBottom02).setVisibility(View.GONE);
                findViewById(R.id.txtBottom03).setVisibility(View.VISIBLE);
                break;
            case R.id.txtBottom01:
                // The reason is taken from the visible tips panel, not from the icons. Before
                // either option is tapped, the result depends on layoutTips01's initial visibility
                // in the layout.
                if (findViewById(R.id.layoutTips01).getVisibility() == View.VISIBLE) {
                    loadData("超时未接单");
                } else {
                    loadData("商品降价");
                }
                break;
            case R.id.txtBottom02:
                dismiss();
                break;
            case R.id.txtBottom03:
                if (context instanceof BaseActivity) {
                    BaseActivity ba = (BaseActivity) context;
                }
                // txtBottom03 only closes the dialog.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stores the order identifiers that loadData sends, then shows the dialog. Calling show()
     * directly would leave them as empty strings.
     */
    public void init(String _orderCode, String _orderType, CallbackListener _callbackListener) {
        orderCode = _orderCode;
        orderType = _orderType;
        callbackListener = _callbackListener;
        show();
    }

    public void loadData(String reason) {
        HashMap<String, Object> params = new HashMap<>();
        // The server receives the reason text itself, either 超时未接单 or 商品降价.
        params.put("refundReason", reason);
        params.put("morderCode", orderCode);
        params.put("orderType", orderType);
        new HttpUtils(context, PersonalAccessor.CloseMOrder, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonString) {
                try {
                    JSONObject jobj = new JSONObject(jsonString);
                    // Any parseable response shows its message and closes the dialog. Only code
                    // "1" with a listener set triggers the callback.
                    UiUtils.toast(context, jobj.optString("showMsg", ""));

                    OrderCancelDialog.this.dismiss();
                    //成功
                    if (jobj.optString("code", "").equals("1") && callbackListener != null) {
                        callbackListener.callback();
                    }
                } catch (Exception e) {
                    // On a parse failure the dialog stays open and no callback runs.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    public interface CallbackListener {
        public void callback();
    }
}
