/*
 * Shows a centered dialog for editing a purchase quantity. init turns the given object into
 * GoodsCountData and puts the starting value in the input. It then limits every typed change
 * through updateBuyCount, and the minus and plus buttons step the value through the AppUtils
 * helpers. Confirm closes the dialog, limits the value once more with the three-argument
 * updateBuyCount and passes the allowed count to the callback. Each handler finds the input again
 * by id, and the converted data is shared by all of them.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.GoodsCountData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

public class InputNumWithGoodsDialog extends Dialog implements View.OnClickListener {
    Context context;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public InputNumWithGoodsDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * The window sits in the center at full width, and its height follows the content.
     */
    public InputNumWithGoodsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_input_num_with_goods);
        // The close icon and the bottom button reach this dialog's onClick (in the layout their
        // android:onClick would look for the method on the screen behind it).
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
            case R.id.txtBottom:
                dismiss();
                break;
        }
    }

    /**
     * The callback may be null; confirm then only closes the dialog. Each call adds another text
     * watcher to the same input.
     */
    public void init(Object obj, int value, final DialogCallBackWithString dialogCallBackWithString) {
        final GoodsCountData data = AppUtils.changeGoodsCountModel(obj);
        final EditText editText = findViewById(R.id.editText);
        // The watcher is added after this line, so the starting value is shown as given and is not
        // limited by updateBuyCount.
        editText.setText(String.valueOf(value));
        MethodUtils.setEditTextSelectionToEnd(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field is skipped, so the user can clear it while typing. If confirm is
                // pressed then, getEditTextValue reads it as 0.
                if (TextUtils.isEmpty(charSequence.toString().trim()))
                    return;
                int inputCount = Integer.parseInt(charSequence.toString().trim());
                int allowedCount = AppUtils.updateBuyCount(context, data, inputCount, true);
                // setText fires onTextChanged again with the limited text. Comparing first avoids
                // a rewrite when the typed value already equals what updateBuyCount returns.
                if (inputCount != allowedCount) {
                    ((EditText) findViewById(R.id.editText)).setText(String.valueOf(allowedCount));
                }
                // The cursor goes back to the end after every change, including after the value is
                // rewritten.
                MethodUtils.setEditTextSelectionToEnd(((EditText) findViewById(R.id.editText)));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The minus button works from the current value, with an empty field counting as 0. The
        // new text it sets also passes through the watcher above.
        findViewById(R.id.viewJian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditText) findViewById(R.id.editText)).setText(String.valueOf(AppUtils.getBuyCountReduce(context, data, getEditTextValue())));
                MethodUtils.setEditTextSelectionToEnd(((EditText) findViewById(R.id.editText)));
            }
        });
        findViewById(R.id.viewJia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditText) findViewById(R.id.editText)).setText(String.valueOf(AppUtils.getBuyCountAdd(context, data, getEditTextValue())));
                MethodUtils.setEditTextSelectionToEnd(((EditText) findViewById(R.id.editText)));
            }
        });
        findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });
        // The dialog closes before the callback runs. The callback always gets the limited count,
        // never the raw input. For example, if the input is 5, updateBuyCount returns 4 and
        // getPieceOfNum is 2, the toast names 2 and the callback receives 4.
        findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                    if (dialogCallBackWithString != null) {
                        int inputCount = getEditTextValue();
                        int allowedCount = AppUtils.updateBuyCount(context, data, inputCount);
                        if (inputCount != allowedCount) {
                            // The toast appears only when limiting changed the value and a
                            // positive piece count exists. Otherwise the change happens silently.
                            if (data.getPieceOfNum() > 0) {
                                UiUtils.toast(context, "该商品只能一件" + data.getPieceOfNum() + "台下单");
                            }
                        }
                        dialogCallBackWithString.callBack(allowedCount);
                    }
                }
            }
        });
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

        if (!isShowing()) {
            show();
        }


    }

    /**
     * Trims the text and treats an empty field as 0. For example, " 12 " gives 12 and "" gives 0.
     */
    int getEditTextValue() {
        String text = ((EditText) findViewById(R.id.editText)).getText().toString().trim();
        return Integer.parseInt((TextUtils.isEmpty(text) ? "0" : text));
    }

    public interface DialogCallBackWithString {
        public void callBack(final int v);
    }


}
