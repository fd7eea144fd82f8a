/*
 * A dialog fragment that shows one tip message, passed in its arguments under the key
 * "dialog.tips", at 82% of the screen width with content height. Create it with newInstance so the
 * arguments are attached. The close icon and the settlement button both only dismiss it.
 */
package com.allatro.huimaimai.shopping.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.view.abs.AbsDialogFragment;

public class PaytipsDialog extends AbsDialogFragment {
    private TextView mTips;

    /**
     * The bundle should hold the tip text under "dialog.tips". A null bundle leaves the layout's
     * default text.
     */
    public static PaytipsDialog newInstance(Bundle args) {
        PaytipsDialog dialog = new PaytipsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        if (null != window) {
            // For example, a 1080-pixel-wide screen gives a width of 885 pixels after truncating
            // 885.6.
            window.setLayout((int)(metrics.widthPixels * 0.82f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageButton close = view.findViewById(R.id.img_action_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btnSettlement = view.findViewById(R.id.btn_settlement);
        btnSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTips = view.findViewById(R.id.text_pay_tips);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read here, after onViewCreated has found mTips, so the view exists
        // when the text is set. A bundle without the key sets empty text.
        if (null != getArguments()) {
            String tips = getArguments().getString("dialog.tips");
            mTips.setText(tips);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_paytips_layout;
    }

    @Override
    protected int getStyle() {
        return R.style.DefDialogStyle;
    }

    @Override
    protected boolean issCancelable() {
        return true;
    }

}
