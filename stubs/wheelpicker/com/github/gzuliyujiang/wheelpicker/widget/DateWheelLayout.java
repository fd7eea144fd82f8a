// Stand-in for AndroidPicker WheelPicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Three wheels (year, month, day) that pick a date between a start and an end date. The month
 * and day wheels only offer values inside the range and the chosen month's length.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) -> {
            updateRanges();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
        setRange(DateEntity.yearOnFuture(-10), DateEntity.yearOnFuture(10), DateEntity.today());
    }

    private NumberPicker addWheel(Context context) {
        // Platform NumberPicker wheels are used here; the library's layout builds its year, month
        // and day wheels from its own wheel views instead.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * The wheels offer dates from startValue to endValue and show defaultValue (kept inside the
     * range).
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity value = defaultValue == null ? startValue : defaultValue;
        if (value.toValue() < startValue.toValue()) {
            value = startValue;
        } else if (value.toValue() > endValue.toValue()) {
            value = endValue;
        }
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(value.getYear());
        updateRanges();
        monthWheel.setValue(value.getMonth());
        updateRanges();
        dayWheel.setValue(value.getDay());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    /**
     * Limits the month wheel to the chosen year's part of the range and the day wheel to the
     * chosen month's days inside the range.
     */
    private void updateRanges() {
        int year = yearWheel.getValue();
        int minMonth = year == startValue.getYear() ? startValue.getMonth() : 1;
        int maxMonth = year == endValue.getYear() ? endValue.getMonth() : 12;
        int month = Math.max(minMonth, Math.min(maxMonth, monthWheel.getValue()));
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(maxMonth);
        monthWheel.setMinValue(minMonth);
        monthWheel.setValue(month);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int maxDay = year == endValue.getYear() && month == endValue.getMonth()
                ? Math.min(endValue.getDay(), monthDays) : monthDays;
        int day = Math.max(minDay, Math.min(maxDay, dayWheel.getValue()));
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(maxDay);
        dayWheel.setMinValue(minDay);
        dayWheel.setValue(day);
    }
}
