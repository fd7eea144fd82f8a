/*
 * Card that shows a service centre's remark text, a video cover and a detail image from an
 * HMYInfo02Data object. init shows or hides each part depending on which fields are non-empty and
 * stores the video value as the tag of layoutVideo. onClick reads that tag to open
 * SaleVideoDetailsActivity, so the video opens only after init has set it.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.model.HMYInfo02Data;

public class MyHmyServiceCentreView extends LinearLayout implements View.OnClickListener {
    Context context;
    HMYInfo02Data data;

    public MyHmyServiceCentreView(Context context) {
        super(context);
        setLayout(context);
    }

    public MyHmyServiceCentreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_my_hmy_service_centre, this);

        // Hidden until init finds both a cover and a video value.
        findViewById(R.id.layoutVideo).setVisibility(GONE);
        findViewById(R.id.layoutVideo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutVideo:
                // The tag is set only by init, so before that a tap does nothing; the tag's text
                // is passed as the "Video" extra.
                if (v.getTag() != null) {
                    context.startActivity(new Intent(context, SaleVideoDetailsActivity.class).
                            putExtra("Video", v.getTag().toString()));
                }
                break;
        }
    }

    public void init(HMYInfo02Data data) {
        this.data = data;
        // A null argument is stored but leaves every view as it was.
        if (data == null) {
            return;
        }

        if (!TextUtils.isEmpty(data.getRemark())) {
            findViewById(R.id.txt01).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txt01)).setText(data.getRemark());
        } else {
            findViewById(R.id.txt01).setVisibility(GONE);
        }

        // Both the cover image and the video value are needed; if either is empty, the whole video
        // area stays hidden.
        if (TextUtils.isEmpty(data.getCoverVideo()) || TextUtils.isEmpty(data.getVideoIntro())) {
            findViewById(R.id.layoutVideo).setVisibility(GONE);
        } else {
            findViewById(R.id.layoutVideo).setVisibility(VISIBLE);
            ImageUtils.show(context, data.getCoverVideo(), (ImageView) findViewById(R.id.imgVideo));
            findViewById(R.id.layoutVideo).setTag(data.getVideoIntro());
        }

        if (!TextUtils.isEmpty(data.getServiceDetails())) {
            findViewById(R.id.img).setVisibility(VISIBLE);
            ImageUtils.show(context, data.getServiceDetails(), (ImageView) findViewById(R.id.img));
        } else {
            findViewById(R.id.img).setVisibility(GONE);
        }
    }
}
