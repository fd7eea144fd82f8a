/*
 * A confirmation dialog fragment built on AbsDialogFragment, in which an agreement checkbox gates
 * the settlement button. onViewCreated finds the views, wires the listeners and starts the box
 * checked, and onStart sizes the window. Cancel always dismisses. Settlement dismisses and then
 * calls the optional OnYdConfirmClickListener, but only while the button is checked.
 */
package com.allatro.huimaimai.shopping.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.view.abs.AbsDialogFragment;

public class YdTipsDialog extends AbsDialogFragment {
    private AppCompatCheckedTextView mConfirm;
    /**
     * Copies the checkbox state onto the settlement button's checked state, which clickListener
     * reads to decide whether settlement goes ahead.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked)
            -> mConfirm.setChecked(isChecked);
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_settlement:
                // While the box is unchecked the tap does nothing, and the dialog stays open.
                if (mConfirm.isChecked()) {
                    dismiss();
                    // dismiss() runs before the callback, so the listener is called with the
                    // dialog already closing.
                    if (this.listener != null) this.listener.onConfirmClick();
                }
                break;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        if (window != null)
            window.setLayout((int) (displayMetrics.widthPixels * 0.82f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_yd_tips_layout;
    }

    @Override
    protected int getStyle() {
        return R.style.DefDialogStyle;
    }

    @Override
    protected boolean issCancelable() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatCheckBox checkBox = view.findViewById(R.id.check_agree);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        mConfirm = view.findViewById(R.id.btn_settlement);
        mConfirm.setOnClickListener(clickListener);
        // This is set after the change listener is attached, so that if the layout starts the box
        // unchecked, the change also reaches mConfirm.
        checkBox.setChecked(true);
    }

    private OnYdConfirmClickListener listener;

    public void setOnYdConfirmClickListener(OnYdConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnYdConfirmClickListener {
        void onConfirmClick();
    }
}
