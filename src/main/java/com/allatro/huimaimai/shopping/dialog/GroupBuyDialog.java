package com.allatro.huimaimai.shopping.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.view.abs.AbsDialogFragment;

/**
 * Notice shown before joining a group buy: the order is placed now and completes when the group is full. Confirm closes it and runs the confirm listener (which goes on to order confirmation);
 * cancel only closes it.
 */
public class GroupBuyDialog extends AbsDialogFragment {
    private View.OnClickListener confirmListener;

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout((int) (metrics.widthPixels * 0.82f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_group_buy_tips;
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
