/*
 * A confirmation dialog fragment, 82% of the screen width, with an agreement checkbox, a cancel
 * button and a confirm button. The checkbox state is copied onto the confirm button's checked
 * state. A confirm tap dismisses the dialog and calls the registered OnJcConfirmClickListener only
 * while that state is checked; cancel just dismisses.
 */
package com.allatro.huimaimai.shopping.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.view.abs.AbsDialogFragment;

public class JcTipsDialog extends AbsDialogFragment {
    private OnJcConfirmClickListener listener;

    /**
     * Mirrors the checkbox onto mConfirm, so the confirm button's checked state is the one flag
     * the click handler tests.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mConfirm.setChecked(isChecked);
        }
    };

    private AppCompatCheckedTextView mConfirm;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel: {
                    dismiss();
                    break;
                }
                case R.id.btn_settlement: {
                    // An unchecked confirm does nothing. The dialog is dismissed before the
                    // listener runs, and with no listener set, confirm is a plain dismiss.
                    if (mConfirm.isChecked()) {
                        dismiss();
                        if (null != listener) {
                            listener.onConfirmClick();
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        if (null != window) {
            // For example, a 1080-pixel-wide screen gives 1080 × 0.82 = 885.6, which is truncated
            // to 885 pixels; the height follows the content.
            window.setLayout((int) (metrics.widthPixels * 0.82f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatCheckBox checkBox = view.findViewById(R.id.check_agree);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);

        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(clickListener);

        mConfirm = view.findViewById(R.id.btn_settlement);
        mConfirm.setOnClickListener(clickListener);

        // Runs after the listener is attached, so that when this call changes the box's state the
        // confirm button becomes checked too and the dialog opens in the agreed state.
        checkBox.setChecked(true);
    }

    public void setOnJcConfirmClickListener(OnJcConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_jc_tips_layout;
    }

    @Override
    protected int getStyle() {
        return R.style.DefDialogStyle;
    }

    @Override
    protected boolean issCancelable() {
        return true;
    }

    public interface OnJcConfirmClickListener {
        void onConfirmClick();
    }
}
