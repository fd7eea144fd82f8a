/*
 * Shows the banner items passed in the "datas" extra as a full-screen pager, opened at the
 * "position" extra with auto-loop off and a "current/total" page indicator. On each page change it
 * updates the indicator, starts the view tagged "videoView" if one is found, and reapplies every
 * item's stored Matrix to the PhotoView tagged "photoView" plus its index. setPageShow reads the
 * list's size, so the "datas" extra must be present.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.chrisbanes.photoview.PhotoView;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.GalleryBannerAdapter;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    Banner  banner;
    GalleryBannerAdapter    adapter;
    ArrayList<GoodsDetailBannerData> datas;

    int     position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        datas = (ArrayList<GoodsDetailBannerData>) getIntent().getSerializableExtra("datas");
        position = getIntent().getIntExtra("position", 0);

        initView();

    }

    void initView() {
        banner = findViewById(R.id.banner);

        adapter = new GalleryBannerAdapter(context, datas);
        banner.setAdapter(adapter,false);
        //设置(item_)currentItem，没有动画
        banner.isAutoLoop(false);
        banner.setCurrentItem(position,false);

        // The page-change listener is attached only after the jump to the initial page, so the
        // indicator is set here for that page.
        setPageShow(position);

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPageShow(position);

                int itemcount = adapter.getDatas().size();
                for (int i = 0; i < itemcount; i++) {
                    VideoView videoView = (VideoView) banner.findViewWithTag("videoView");
                    PhotoView photoView = (PhotoView) banner.findViewWithTag("photoView" + i);
                    if (videoView != null) {
                        videoView.start();
                    }
                    if (photoView != null) {
                        // Each photo gets back its own stored supplementary matrix, which sets its
                        // zoom and pan; items with no stored matrix keep their current one.
                        Matrix matrix =  ((GoodsDetailBannerData) adapter.getDatas().get(i)).getMatrix();
                        if(matrix != null) {
                            photoView.setSuppMatrix(matrix);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    void setPageShow(int position) {
        TextView textView = findViewById(R.id.txtPage01);
        // Positions are zero-based, so position 2 of a 5-item list shows "3" and "/5".
        textView.setText(String.valueOf(position + 1));
        textView = findViewById(R.id.txtPage02);
        textView.setText("/" + datas.size());
    }
}
