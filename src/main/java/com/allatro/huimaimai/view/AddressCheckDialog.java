/*
 * Centered, full-width confirmation dialog for one AddressCheckData. Callers pass the data and a
 * listener to init, which fills four text rows and shows the dialog; in the third row the area
 * name is highlighted. Confirm hands that same data object to the listener, and both buttons
 * dismiss. data and callbackListener are kept from init until the confirming click.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AddressCheckData;
import com.allatro.huimaimai.utilcode.MethodUtils;

public class AddressCheckDialog extends Dialog implements View.OnClickListener {
    Context context;
    AddressCheckData data;
    CallbackListener callbackListener;

    public AddressCheckDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public AddressCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_address_check);

        // txtBottom01 is cancel and txtBottom02 is confirm; both go through onClick.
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
            case R.id.txtBottom01://取消
                dismiss();
                break;
            case R.id.txtBottom02://确认
                // With no data or no listener, confirm still dismisses but makes no callback.
                if (data != null && callbackListener != null) {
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
     * Null data is ignored. A call while the dialog is already showing is ignored too, so the
     * first data and listener stay until the dialog is dismissed.
     */
    public void init(AddressCheckData data, CallbackListener callbackListener) {
        if (data == null)
            return;
        if (!isShowing()) {
            this.data = data;
            this.callbackListener = callbackListener;

            ((TextView) findViewById(R.id.txt01)).setText(data.getStr01());
            ((TextView) findViewById(R.id.txt02)).setText(data.getStr02());
            // MethodUtils styles str03, using the area name as the text to match, with size 16 and
            // colour #FA5438.
            MethodUtils.setMatchedTextStyle((TextView) findViewById(R.id.txt03), data.getStr03(), data.getAreaName4(), 16, "#FA5438");
            ((TextView) findViewById(R.id.txt04)).setText(data.getStr04());
            show();
        }
    }

    public interface CallbackListener {
        void callback(AddressCheckData data);
    }
}
