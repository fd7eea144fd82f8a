/*
 * Image tile that toggles a selected flag held in its HxdScSelectImgData when the card is tapped
 * and swaps the check icon to match. The flag lives in the data object, so whoever holds that
 * object sees the change.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdScSelectImgData;

public class MyHxdScSelectImgView extends LinearLayout implements View.OnClickListener {
    Context context;
    HxdScSelectImgData data;

    public HxdScSelectImgData getData() {
        return data;
    }

    /**
     * Replaces the data without redrawing the image or the icon.
     */
    public void setData(HxdScSelectImgData data) {
        this.data = data;
    }

    public MyHxdScSelectImgView(Context context) {
        super(context);
        setLayout(context);
    }

    public MyHxdScSelectImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hxd_sc_select_img, this);

        findViewById(R.id.cardViewImg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardViewImg:
                // Taps before any data is set are ignored.
                if (data != null) {
                    data.setSelect(!data.isSelect());
                    updateSelect();
                }
                break;
        }
    }

    /**
     * Shows the image only; the check icon keeps its layout default until the first tap calls
     * updateSelect.
     */
    public void init(HxdScSelectImgData data) {
        this.data = data;

        ImageUtils.show(context, data.getUrl(), (ImageView) findViewById(R.id.img));
    }

    void updateSelect() {
        ((ImageView) findViewById(R.id.imgSelect)).setImageResource(data.isSelect() ?
                R.drawable.icon_iajd_on : R.drawable.icon_iajd_off);
    }
}
