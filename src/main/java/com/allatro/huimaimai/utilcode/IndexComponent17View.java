/*
 * Shows one image with hot zones over it, styled by the component settings. init applies the
 * padding and background, loads the image, then passes the hot-zone container, the component id
 * and the image title to AppUtils.initHotZoneLayout.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.IndexComponentData;

public class IndexComponent17View extends LinearLayout {
    Context context;
    IndexComponentData.ComponentDTO component;
    public IndexComponent17View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent17View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context){
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_17,this);
    }

    public View init(IndexComponentData.ComponentDTO component){
        this.component=component;

        // Type 1 turns the index padding on and type 2 turns it off; any other value leaves the
        // layout as inflated.
        switch (component.getPaddingType()){
            case 1:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layout),true);
                break;
            case 2:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layout),false);
                break;
        }

        // Type 1 paints one solid color and type 2 a gradient from colors 2 and 3; other values
        // keep the inflated background.
        switch (component.getColumnColorType()){
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout),component.getColumnColor2(),component.getColumnColor3());
                break;
        }

        ImageUtils.show(context,component.getImage(),(ImageView) findViewById(R.id.imgHotZone));
        AppUtils.initHotZoneLayout(context,1, component.getId(),(RelativeLayout)findViewById(R.id.layoutHotZone),component.getImageTitle());
        return this;
    }
}
