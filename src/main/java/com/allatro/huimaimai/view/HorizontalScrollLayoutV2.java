/*
 * A ViewFlipper that cycles article titles one per page, flipping every 3 seconds with the
 * scroll-in and scroll-out animations. setViews stores the caller's lists, setView inflates one
 * page per article and appends it to the caller's view list, and the flipper then swaps its
 * children for that list and starts flipping. Unlike the two-per-page flipper, no padding entry is
 * added, so the article list is left unchanged.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.model.ShopMainBean;

import java.util.List;

public class HorizontalScrollLayoutV2 extends ViewFlipper {
    private Context mContext;
    private List<ShopMainBean.ArticleListBean> data;

    private List<View> views;
    private OnNewsClickListener mOnNewsClickListener;


    public HorizontalScrollLayoutV2(Context context) {
        super(context);
        init(context);
    }

    public HorizontalScrollLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.mmtt_scroll_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.mmtt_scroll_out));
    }


    /**
     * setView fills views, so it runs before the children are replaced. data must be non-null;
     * views must be non-null whenever data has entries.
     */
    public void setViews(List<View> views, List<ShopMainBean.ArticleListBean> data) {
        this.data = data;
        this.views = views;
        setView();
        if (views != null && views.size() != 0) {
            // Clearing first means a second call replaces the pages rather than appending to them.
            removeAllViews();
            for (int i = 0; i < views.size(); i++) {
                addView(views.get(i));
            }
            startFlipping();
        }

    }

    private void setView() {
        //每页只显示一条
        for (int i = 0; i < data.size(); i++) {
            // This is the same two-row layout as the two-per-page flipper; only the first row's
            // title is filled here, and the second row keeps whatever the layout inflates.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_shop_main_view_mmtt_text_v2, null);
            TextView tv_2 = layout.findViewById(R.id.tv_2);
            RelativeLayout rl_first_layout = layout.findViewById(R.id.rl_first_layout);
            tv_2.setText(data.get(i).getTitle());
            // The tag equals the article's index, so page k maps back to entry k.
            rl_first_layout.setTag(i);
            views.add(layout);
        }
    }

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.mOnNewsClickListener = onNewsClickListener;
    }

    public interface OnNewsClickListener {
        public void onNotieClick(int index, String s);
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }
}
