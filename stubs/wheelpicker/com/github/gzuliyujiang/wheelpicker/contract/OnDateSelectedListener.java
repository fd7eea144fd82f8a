// Stand-in for AndroidPicker WheelPicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Told the date on the wheels each time the user turns one (month 1-12).
 */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
