/*
 * Runs a full-screen pager over image URLs passed as the "datas" intent extra, and finishes at
 * once if the list is missing or empty. Each page change updates currentPic, relabels the next
 * button and asks Glide to cache the following image at screen size. txtSkip01 closes the guide;
 * txtSkip02 advances one page, or closes on the last page.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    ViewPager2 pager;
    TextView txtSkip02;
    ArrayList<String> datas;
    int currentPic = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        datas = getIntent().getStringArrayListExtra("datas");
        // Returning before setContentView means no views are created; every later method relies on
        // datas being non-empty.
        if (datas == null || datas.isEmpty()) {
            finish();
            return;
        }
        // The no-title feature has to be requested before setContentView, which is why it comes
        // after the empty check and before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);


        pager = findViewById(R.id.pager);
        txtSkip02 = findViewById(R.id.txtSkip02);

        // 基础设置
        pager.setUserInputEnabled(true);
        // One page is kept alive on each side; preloadIndex adds the next image to Glide's cache
        // on top of that.
        pager.setOffscreenPageLimit(1);

        GuideAdapter adapter = new GuideAdapter();
        pager.setAdapter(adapter);



        //viewPager滑动
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // currentPic follows both swipes and programmatic setCurrentItem calls, so the
                // button label and the skip logic stay in step.
                currentPic = position;
                updateBottomText();
                // 预取: 当前+1
                preloadIndex(position + 1);
            }
        });

        updateBottomText();
        // The first page's neighbour is preloaded directly so page 1 is cached before any swipe.
        preloadIndex(1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSkip01://跳过
                finish();
                break;
            case R.id.txtSkip02:
                // With 3 images, taps on pages 0 and 1 scroll to 1 and 2; a tap on page 2 finishes
                // the activity.
                if (currentPic + 1 < datas.size()) {
                    pager.setCurrentItem(currentPic + 1, true);
                } else {
                    finish();
                }
                break;
        }
    }

    void updateBottomText() {
        // With 3 images, page 0 reads "下一步（1/3）" and page 2 shows the final label.
        if (currentPic + 1 == datas.size()) {
            txtSkip02.setText("立即体验");
        } else {
            txtSkip02.setText("下一步（" + (currentPic + 1) + "/" + datas.size() + "）");
        }
    }

    // 预取相邻页
    void preloadIndex(int index) {
        // The bounds check lets callers pass position + 1 from the last page without a separate
        // test.
        if (index < 0 || index >= datas.size()) return;

        // 按屏幕宽高预取
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;

        String url = ImageUtils.checkComma(datas.get(index));
        // A URL that comes back null or empty is skipped rather than handed to Glide.
        if (url == null || url.length() == 0) return;

        // 使用 Glide 预加载（只缓存、不显示）
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload(w, h);
    }

    /**
     * Creates one full-screen ImageView per URL; no layout file is inflated.
     */
    class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.VH> {

        class VH extends RecyclerView.ViewHolder {
            final ImageView imageView;
            VH(@NonNull ImageView v) {
                super(v);
                imageView = v;
            }
        }

        @Override
        public GuideAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            // 全屏
            iv.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to the page and ignores its aspect ratio; the grey
            // background shows until the image loads.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);      // 全铺
            iv.setBackgroundColor(0xFFECECEC);
            return new VH(iv);
        }

        @Override
        public void onBindViewHolder(@NonNull GuideAdapter.VH holder, int position) {
            ImageUtils.show(context, datas.get(position), holder.imageView);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
