// Stand-in for SmartRefreshLayout 1.x names (not served): hands on to the served 2.x kernel (io.github.scwang90:refresh-layout-kernel).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The header a 1.x layout gets when its layout file gives none: one line telling the pull state.
 */
public class TextRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView textView;

    public TextRefreshHeader(Context context) {
        super(context, null, 0);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (18 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText("下拉刷新");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                textView.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                textView.setText("正在刷新...");
                break;
            case RefreshFinish:
                textView.setText("刷新完成");
                break;
            default:
                textView.setText("下拉刷新");
                break;
        }
    }
}
