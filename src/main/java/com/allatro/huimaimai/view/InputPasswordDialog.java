/*
 * Shows a bottom dialog for entering a six-character password. A single input holds the text, and
 * six dot views show how many characters have been typed. When the length reaches six, the text
 * goes to the listener set by init and the dialog closes. The forgot link opens the
 * change-password web page with the user's token, user numbers, phone and the data's status. init
 * must run before each use so the data and the listener are set and the input is cleared.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

public class InputPasswordDialog extends Dialog implements View.OnClickListener {

    EditText editText;
    Context context;

    /**
     * Gives callers the input field that holds the password text.
     */
    public EditText getEditText() {
        return editText;
    }

    public InputPasswordDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public InputPasswordDialog(Context mContext, int theme) {
        super(mContext, theme);
        this.context = mContext;
        setContentView(R.layout.dialog_input_password);
        editText = ((EditText) findViewById(R.id.editText));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence value, int i, int i1, int i2) {
                setPasswordUi();
                if (value.length() == 6 && callbackListener != null) {
                    callbackListener.callback(value.toString());
                    dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtForget).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Opening and closing use the animation style of the address panel.
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(wl);

    }


    HBAndBankData data;
    CallbackListener callbackListener;

    /**
     * If the dialog is already showing, init returns at once, so an open dialog keeps its current
     * data and listener.
     */
    public void init(HBAndBankData mData, CallbackListener mCallbackListener) {
        if (isShowing())
            return;
        data = mData;
        callbackListener = mCallbackListener;
        // Clearing the input removes text left from an earlier use. Its length is then 0, so the
        // watcher does not fire the callback.
        editText.setText("");
        setPasswordUi();
        show();
        //延迟弹出键盘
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            // The web page opens only when data is set, but the dialog closes either way.
            case R.id.txtForget:
                if (data != null) {
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html" +
                                    "?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/changePassWord?" +
                                    "userSN=" + UserUtil.getUserSN_R(context) + "&phone=" + UserUtil.getUserName(context) + "&type=2&status=" + data.getStatus())
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                }
                dismiss();
                break;
        }
    }

    public interface CallbackListener {
        public void callback(String password);
    }

    /**
     * Callback named by the payment screen; it gets the six typed characters as onSetResult.
     */
    public interface OnInputPasswordDialog extends CallbackListener {
        void onSetResult(String pass);

        @Override
        default void callback(String password) {
            onSetResult(password);
        }
    }

    /**
     * First hides all six dots, then shows one for each character typed. For example, three
     * characters make view01 to view03 visible.
     */
    void setPasswordUi() {
        int[] dotIds = new int[]{R.id.view01, R.id.view02, R.id.view03, R.id.view04, R.id.view05, R.id.view06};
        for (int j : dotIds) {
            findViewById(j).setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < editText.getText().length(); ++i) {
            findViewById(dotIds[i]).setVisibility(View.VISIBLE);
        }
    }

}
