/*
 * Fills itself with one inflated row per logistics option and shows a check image only on the row
 * whose id equals the current id. A click on any row passes that option's id and name to the
 * listener set through setOnclickListener. The row list is built only by init; nothing else in the
 * class adds or removes rows.
 */
package com.allatro.huimaimai.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;

import java.util.List;

public class LogisticsView extends LinearLayout {

    private Context mContext;

    private OnclickListener mOnclickListener;

    public LogisticsView(final Context context) {
        this(context, null);
    }

    public LogisticsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Appends rows without removing existing ones, so calling it twice shows each option twice. A
     * null list leaves the view unchanged.
     */
    public void init(List<PreviewData.LogisticsListBean> logisticsList, int currentLogisticsID) {

        if (logisticsList == null) {
            return;
        }

        for (int i = 0; i < logisticsList.size(); i++) {
            final PreviewData.LogisticsListBean item = logisticsList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.logistics_item, null);

            ImageView itemImg = (ImageView) view.findViewById(R.id.logistics_item_img);
            ImageView itemDrive = (ImageView) view.findViewById(R.id.logistics_item_driver);
            TextView itemContent = (TextView) view.findViewById(R.id.logistics_item_content);

            // Ids are compared as ints; with current id 2 and options 1, 2 and 3, only the second
            // row shows ok_img, and the others hide the image entirely.
            if (item.getId() == currentLogisticsID) {
                itemImg.setBackgroundResource(R.drawable.ok_img);
                itemImg.setVisibility(View.VISIBLE);
            } else {
                itemImg.setVisibility(View.GONE);
            }

            itemContent.setText(item.getLogisticsName());

            // The listener field is read at click time, so it may be set after init, but it must
            // be set before any row is clicked because it is used without a null check.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnclickListener.onClick(item.getId(), item.getLogisticsName());
                }
            });

            // Each row is added with the LinearLayout's default params, since it was inflated with
            // a null root.
            addView(view);
        }

    }


    public void setOnclickListener(OnclickListener onclickListener) {
        mOnclickListener = onclickListener;
    }


    public interface OnclickListener {
        public void onClick(int id, String logisticsName);
    }


}
