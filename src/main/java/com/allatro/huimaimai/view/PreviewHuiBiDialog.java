/*
 * Bottom sheet for choosing how much HuiBi to apply to an order: none, the per-order maximum, or a
 * typed amount. The caller sets a HuiBiPreviewData with setData, then calls init, which fills the
 * labels from it and shows the dialog. Each of the three option rows calls selectTab, which stores
 * the choice in tabCurrent and shows the input row only for the typed option. The bottom button
 * turns the choice into a count, checks it against the order minimum, and passes it to the
 * CallbackListener before dismissing.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HuiBiPreviewData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

public class PreviewHuiBiDialog extends Dialog implements View.OnClickListener {

    Context context;
    public PreviewHuiBiDialog(@NonNull Context context) {
        this(context, R.style.myDialogTheme);
    }

    public PreviewHuiBiDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_preview_huibi);

        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtGZ).setOnClickListener(this);
        findViewById(R.id.layout01).setOnClickListener(this);
        findViewById(R.id.layout02).setOnClickListener(this);
        findViewById(R.id.layout03).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        // Pins the window to the bottom edge at full width and content height, with the custom
        // window animation, so it opens as a bottom sheet.
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(attributes);

        // Preselects the middle row, the per-order maximum, as the default. Field initializers run
        // right after super returns, so tabCurrent stays 1 after this call.
        selectTab(1);

        EditText editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setData has not run during construction, so text changes before then are
                // ignored.
                if (data == null) {
                    return;
                }
                // Blank or whitespace-only input shows a zero deduction.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ((TextView)findViewById(R.id.txt03)).setText("抵￥0.00");
                } else {
                    int count2 = Integer.parseInt(s.toString().trim());
                    LogUtils.show("输入的:" +count2);
                    // Clamp the entered amount to the per-order maximum
                    if (count2 > data.getCountByOrder()) {
                        // Example: maximum 300 and input 500 gives count2 = 300 and replaces the
                        // field text. That setText runs this watcher again with 300, which no
                        // longer exceeds the maximum, so it stops after one extra pass.
                        count2 = data.getCountByOrder();
                        LogUtils.show("改值了:" +count2);
                        ((EditText)findViewById(R.id.editText)).setText(String.valueOf(count2));
                        // Keeps the cursor after the replaced digits so further typing appends to
                        // them.
                        MethodUtils.setEditTextSelectionToEnd((EditText) findViewById(R.id.editText));
                    }
                    // The typed number is in whole units and is divided by 100 for the money
                    // label, so 250 passes 2.5 to the formatter.
                    LogUtils.show("最新值:" +count2);
                    ((TextView)findViewById(R.id.txt03)).setText("抵￥"
                            + MethodUtils.formatNumberKeepZero(count2/100d));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((TextView)findViewById(R.id.txtHBN01)).setText(AppUtils.getHuiBiName(context));
        ((TextView)findViewById(R.id.txtHBN02)).setText("暂不使用" + AppUtils.getHuiBiName(context));
        ((TextView)findViewById(R.id.txtHBN03)).setText("自定义使用" + AppUtils.getHuiBiName(context) + "数量");
        ((TextView)findViewById(R.id.txtHBN04)).setText(AppUtils.getHuiBiName(context) + "，");
    }

    /**
     * Receives the chosen count only when the bottom button confirms a choice that passes the
     * minimum check.
     */
    public interface CallbackListener {
        void callback(int value);
    }

    /**
     * Read by the text watcher, the rules button, the confirm button and init, so setData must run
     * before any of them need it.
     */
    HuiBiPreviewData data;
    public void setCallbackListener(CallbackListener listener) {
        this.callbackListener = listener;
    }
    CallbackListener callbackListener;

    public void setData(HuiBiPreviewData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.txtGZ:
                if (data == null) {
                    return;
                }
                // The rules dialog is created once and reused on later taps. Each tap reloads the
                // rule image, which also shows it, and rebinds the image tap to close it.
                if (previewHuiBiTipsDialog == null) {
                    previewHuiBiTipsDialog = new PreviewHuiBiTipsDialog(context);
                }
                previewHuiBiTipsDialog.setImg(data.getRuleImage());
                previewHuiBiTipsDialog.setOnClickListenerWithDialog(() -> {
                    previewHuiBiTipsDialog.dismiss();
                });
                previewHuiBiTipsDialog.show();
                break;
            case R.id.layout01:
                selectTab(0);
                break;
            case R.id.layout02:
                selectTab(1);
                break;
            case R.id.layout03:
                selectTab(2);
                break;
            case R.id.txtBottom:
                // Without a listener this button does nothing and does not dismiss.
                if (callbackListener == null) {
                    return;
                }
                // Tab 0 means use none, tab 1 the per-order maximum, and tab 2 the typed value,
                // with blank read as 0.
                switch (tabCurrent) {
                    case 0:
                        useHuiBi = 0;
                        break;
                    case 1:
                        useHuiBi = data.getCountByOrder();
                        break;
                    case 2:
                        String s = ((EditText)findViewById(R.id.editText)).getText().toString().trim();
                        useHuiBi = Integer.parseInt(TextUtils.isEmpty(s) ? "0" : s);
                        break;
                }

                // Using none is always accepted. Otherwise, with a minimum of 100 and a choice of
                // 50, a toast appears, the field is filled with 100 and the dialog stays open. The
                // new text also runs the watcher, which refreshes the deduction label.
                if (tabCurrent != 0 && useHuiBi < data.getMinUserCountByOrder()) {
                    UiUtils.toast(context, "使用数量不满足最低要求");
                    ((EditText)findViewById(R.id.editText)).setText(
                            String.valueOf(data.getMinUserCountByOrder()));
                    MethodUtils.setEditTextSelectionToEnd((EditText) findViewById(R.id.editText));
                    return;
                }
                callbackListener.callback(useHuiBi);

                dismiss();
                break;
        }
    }

    /**
     * useHuiBi only carries the value from the switch to the callback; tabCurrent holds the
     * selected row, 0 to 2.
     */
    int useHuiBi = 0;
    int tabCurrent = 0;
    /**
     * index follows the order of ids: 0 is none, 1 is maximum, 2 is custom. Only the selected row
     * gets the "on" icon, and layoutHB is visible only for custom.
     */
    void selectTab(int index) {
        tabCurrent = index;
        int[] ids = new int[]{R.id.img01, R.id.img02, R.id.img03};
        for (int i=0; i<3; i++) {
            if (tabCurrent == i) {
                ((ImageView)findViewById(ids[i])).setImageResource(R.drawable.icon_p_hb_on);
            } else {
                ((ImageView)findViewById(ids[i])).setImageResource(R.drawable.icon_p_hb_off);
            }
        }

        findViewById(R.id.layoutHB).setVisibility(tabCurrent == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every label reads data, so setData must come first. The minimum clause in txt04 is added
     * only when the minimum is non-zero. Show is skipped if the dialog is already up, so calling
     * init again only refreshes the labels.
     */
    public void init() {
        ((TextView)findViewById(R.id.txtSY)).setText("剩余" + data.getTotalCount());
        ((TextView)findViewById(R.id.txt01)).setText("最高使用" + data.getCountByOrder() + "个，抵扣");
        ((TextView)findViewById(R.id.txt02)).setText("￥" + data.getDiscountMoney());
        ((TextView)findViewById(R.id.txt04)).setText("本单最大可使用"+ data.getCountByOrder() + AppUtils.getHuiBiName(context)
        + (data.getMinUserCountByOrder() == 0 ? "" : ("，最低使用" + data.getMinUserCountByOrder() + AppUtils.getHuiBiName(context))));

        if (!isShowing()) {
            show();
        }
    }

    /**
     * Uses performClick so the normal onClick path runs selectTab(1), exactly as a user tap would.
     */
    public void useMaxHuiBi() {
        findViewById(R.id.layout02).performClick();
    }

    PreviewHuiBiTipsDialog previewHuiBiTipsDialog;

}
