/*
 * Bottom-sheet dialog for picking a start date and an end date on two wheels, shown one at a time
 * through two tab texts. Each wheel's selection listener rewrites its string field as
 * year-month-day and mirrors it into its tab text, and the constructor seeds both strings from the
 * wheels' initial selection. The confirm button parses both strings and refuses an end before the
 * start. Otherwise it hands the two strings to the CallbackListener and dismisses. The cancel
 * button just dismisses.
 */
package com.allatro.huimaimai.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateWheelDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackListener callbackListener;
    /**
     * Start and end dates as unpadded year-month-day text, for example 2024-3-5; these exact
     * strings go to the callback.
     */
    String strStart = "";
    String strEnd = "";
    TextView txt01;
    TextView txt02;
    DateWheelLayout dateWheel01;
    DateWheelLayout dateWheel02;


    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public DateWheelDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }


    public DateWheelDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_date_wheel);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom, full width and as tall as its content, with the slide
        // animation style.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(lp);

        txt01 = findViewById(R.id.txt01);
        txt02 = findViewById(R.id.txt02);

        dateWheel01 = findViewById(R.id.dateWheel01);
        dateWheel02 = findViewById(R.id.dateWheel02);

        txt01.setOnClickListener(this);
        txt02.setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);


        // Both wheels span ten years back to ten years ahead and open on today's date.
        dateWheel01.setRange(DateEntity.yearOnFuture(-10), DateEntity.yearOnFuture(10), DateEntity.today());
        dateWheel02.setRange(DateEntity.yearOnFuture(-10), DateEntity.yearOnFuture(10), DateEntity.today());
        dateWheel01.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                strStart = year + "-" + month + "-" + day;
                txt01.setText(strStart);
            }
        });
        dateWheel02.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                strEnd = year + "-" + month + "-" + day;
                txt02.setText(strEnd);
            }
        });

        // Seeds the strings and tab texts from the wheels' current selection, so confirming before
        // any scroll still has dates to check and pass on.
        strStart = dateWheel01.getSelectedYear() + "-" + dateWheel01.getSelectedMonth() + "-" + dateWheel01.getSelectedDay();
        strEnd = dateWheel02.getSelectedYear() + "-" + dateWheel02.getSelectedMonth() + "-" + dateWheel02.getSelectedDay();
        txt01.setText(strStart);
        txt02.setText(strEnd);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // txt01 and txt02 act as tabs: the chosen one gets dark text and the selected background,
        // and only its wheel stays visible, while the hidden wheel keeps its last value.
        switch (view.getId()) {
            case R.id.txt01:
                txt01.setTextColor(Color.parseColor("#222222"));
                txt02.setTextColor(Color.parseColor("#999999"));

                txt01.setBackgroundResource(R.drawable.bg_gdwd_y);
                txt02.setBackgroundResource(R.drawable.bg_gdwd_t);

                dateWheel01.setVisibility(View.VISIBLE);
                dateWheel02.setVisibility(View.GONE);
                break;

            case R.id.txt02:
                txt01.setTextColor(Color.parseColor("#999999"));
                txt02.setTextColor(Color.parseColor("#222222"));

                txt01.setBackgroundResource(R.drawable.bg_gdwd_t);
                txt02.setBackgroundResource(R.drawable.bg_gdwd_y);

                dateWheel01.setVisibility(View.GONE);
                dateWheel02.setVisibility(View.VISIBLE);
                break;

            case R.id.txtBottom01:
                dismiss();
                break;
            case R.id.txtBottom02:
                // Without a listener the dates are not checked and the dialog just closes.
                if (callbackListener != null) {
                    try {
                        // The pattern accepts an unpadded month and day, so 2024-3-5 parses. Equal
                        // dates pass because before is strict. Example: start 2024-3-5 with end
                        // 2024-3-1 shows a toast saying the start time cannot be later than the
                        // end time, then returns and leaves the dialog open.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateStrat = sdf.parse(strStart);
                        Date dateEnd = sdf.parse(strEnd);
                        if (dateEnd.before(dateStrat)) {
                            UiUtils.toast(context, "开始时间不能大于结束时间", Toast.LENGTH_LONG);
                            return;
                        }
                    } catch (ParseException e) {
                        LogUtils.show(e);
                    }
                    callbackListener.callback(strStart, strEnd);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface CallbackListener {
        void callback(String sDate, String eDate);
    }

}
