/*
 * Shows a centred notice dialog with a title, a message and a single bottom button, sized to 90%
 * of the display width. The one-argument constructor inflates the layout, finds the three text
 * views and sizes the window. The setters then fill in text, and each ignores null or empty input,
 * so earlier text is kept. Tapping the bottom button only forwards to the registered
 * BottomClickListener.
 */
package com.allatro.huimaimai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class NoticeDialog extends Dialog {

    private Context mContext;

    private View mView;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvBottomBtn;

    private BottomClickListener bottomClickListener;

    /**
     * Only this constructor stores the context and inflates the views. The two-argument
     * constructor does neither, so the setters need this path.
     */
    public NoticeDialog(Context context) {
        this(context, R.style.dialog_style);
        mContext = context;
        init(context);
    }


    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init(Context context) {
        mView = View.inflate(context, R.layout.dialog_notice, null);
        setContentView(mView);
        initView();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // mContext is cast to Activity, so the dialog must be built with an Activity context, or
        // this line throws ClassCastException.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // For a 1080-pixel-wide display this gives 972 pixels. The fraction is truncated to an
        // int.
        p.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(p);
        // Outside touches do not cancel the dialog. The bottom button does not dismiss it either,
        // so closing is left to the listener.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        tvTitle = mView.findViewById(R.id.tv_title);
        tvMsg = mView.findViewById(R.id.tv_msg);
        tvBottomBtn = mView.findViewById(R.id.tv_bottom_btn);
        tvBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the bottom button does nothing.
                if (bottomClickListener != null) {
                    bottomClickListener.onClick();
                }
            }
        });
    }


    /**
     * A null or empty title leaves whatever text the layout or an earlier call set.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setMsgContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvMsg.setText(content);
        }
    }

    public void setMsgContent(SpannableStringBuilder spannableStringBuilder) {
        if (!TextUtils.isEmpty(spannableStringBuilder)) {
            tvMsg.setText(spannableStringBuilder);
        }
    }

    public void setBottomText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvBottomBtn.setText(text);
        }
    }

    /**
     * Expects a resolved colour value, not a colour resource id.
     */
    public void setBottomTextColor(int color) {
        tvBottomBtn.setTextColor(color);
    }

    public interface BottomClickListener {
        void onClick();
    }

    public void setOnBottomClickListener(BottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }
}
