/*
 * Bottom-sheet dialog with one date wheel from which only year and month are kept, plus a toggle
 * that switches the result to an empty string. The wheel listener keeps strStart as year-month,
 * and the constructor seeds it from the initial selection. The confirm button passes either
 * strStart or an empty string to the CallbackListener, depending on the toggle's tag, and then
 * dismisses.
 */
package com.allatro.huimaimai.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.allatro.huimaimai.R;

public class DateWheelOnlyYearMonthDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackListener callbackListener;
    /**
     * Year and month without padding, for example 2024-3; the day the wheel reports is dropped.
     */
    String strStart = "";
    DateWheelLayout dateWheel01;


    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public DateWheelOnlyYearMonthDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }


    public DateWheelOnlyYearMonthDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_date_wheel_only_year_month);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(lp);

        dateWheel01 = findViewById(R.id.dateWheel01);

        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtTop).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);


        // Ten years either side of today, opening on today.
        dateWheel01.setRange(DateEntity.yearOnFuture(-10), DateEntity.yearOnFuture(10),
                DateEntity.today());
        dateWheel01.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                strStart = year + "-" + month;
            }
        });

        // Seeded from the wheel's current selection, so confirming without scrolling still yields
        // a value.
        strStart = dateWheel01.getSelectedYear() + "-" + dateWheel01.getSelectedMonth();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon and the first bottom button both just dismiss, without calling back.
            case R.id.imgClose:
            case R.id.txtBottom01:
                dismiss();
                break;
            case R.id.txtBottom02:
                if (callbackListener != null) {
                    // A null tag on txtTop means the toggle is off and the chosen month is sent;
                    // once the toggle is on, the callback gets an empty string instead.
                    callbackListener.callback((findViewById(R.id.txtTop).getTag() == null) ? strStart : "");
                }
                dismiss();
                break;
            case R.id.txtTop:
                // The view's tag holds the toggle state: null is off and the string on is on, with
                // the background swapped to match. Each tap flips it.
                if (view.getTag() == null) {
                    view.setTag("on");
                    view.setBackgroundResource(R.drawable.bg_ddw_oym_t_on);
                } else {
                    view.setTag(null);
                    view.setBackgroundResource(R.drawable.bg_ddw_oym_t_off);
                }

                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface CallbackListener {
        void callback(String date);
    }

}
