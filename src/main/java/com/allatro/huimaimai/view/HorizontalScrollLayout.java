/*
 * A ViewFlipper that cycles pages of article titles, two articles per page, flipping every 3
 * seconds with the scroll-in and scroll-out animations. setViews stores both caller lists, setView
 * inflates one page per pair of articles and appends it to the caller's view list, and then the
 * flipper replaces its children with that list and starts flipping. An odd article count is padded
 * with an empty article first, so every page has a second row to fill. Each row is tagged with its
 * index into the article list.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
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

public class HorizontalScrollLayout extends ViewFlipper {
    private Context mContext;
    /**
     * The caller's own list, not a copy: setView may append a padding entry to it, so the caller
     * sees its size grow.
     */
    private List<ShopMainBean.ArticleListBean> data;

    /**
     * The caller's list that setView appends the inflated pages to; after setView returns, its
     * contents become the flipper's children.
     */
    private List<View> views;
    private OnNewsClickListener mOnNewsClickListener;


    public HorizontalScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run init, which stores the context used to inflate pages and sets
        // the flip timing and animations.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // 3000 ms between automatic flips.
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.mmtt_scroll_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.mmtt_scroll_out));
    }


    /**
     * setView must run before the children are added, because it is what fills views. data must be
     * non-null, since setView reads its size before any check, and views must be non-null whenever
     * data has entries.
     */
    public void setViews(List<View> views, List<ShopMainBean.ArticleListBean> data) {
        this.data = data;
        this.views = views;
        setView();
        if (views != null && views.size() != 0) {
            // Clearing first makes a repeated call replace the shown pages instead of stacking new
            // ones after them.
            removeAllViews();
            for (int i = 0; i < views.size(); i++) {
                addView(views.get(i));
            }
            // Flipping starts only when there is at least one page to show.
            startFlipping();
        }

    }

    private void setView() {
        //每页显示两条，如果是单数，则需要补位
        if (data.size() % 2 == 1) {
            // Example: 5 articles become 6, giving pages (0,1), (2,3) and (4,5), where entry 5 is
            // a freshly constructed bean.
            ShopMainBean.ArticleListBean bean = new ShopMainBean.ArticleListBean();
            data.add(bean);
        }
        // Stepping by 2 over an even size keeps i + 1 within range on every pass.
        for (int i = 0; i < data.size(); i += 2) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_shop_main_view_mmtt_text_v2, null);
            TextView tv_1 = layout.findViewById(R.id.tv_1);
            TextView tv_2 = layout.findViewById(R.id.tv_2);
            TextView tv_3 = layout.findViewById(R.id.tv_3);
            TextView tv_4 = layout.findViewById(R.id.tv_4);
            RelativeLayout rl_first_layout = layout.findViewById(R.id.rl_first_layout);
            RelativeLayout rl_second_layout = layout.findViewById(R.id.rl_second_layout);
            //第二条没有栏目标题（如补位条目）时隐藏其标题
            SpannableString sectionSpanString = new SpannableString(data.get(i).getSectionTitle());
            SpannableString secondSpanString = new SpannableString(data.get(i + 1).getSectionTitle());
            if (TextUtils.isEmpty(secondSpanString)) {
                tv_3.setVisibility(GONE);
            }
            tv_1.setText(sectionSpanString);
            tv_3.setText(secondSpanString);
            tv_2.setText(data.get(i).getTitle());
            tv_4.setText(data.get(i + 1).getTitle());
            // Page k holds entries 2k and 2k+1, so the third page tags its rows 4 and 5.
            rl_first_layout.setTag(i);
            rl_second_layout.setTag(i + 1); //判断点击条目
            views.add(layout);
        }
    }

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.mOnNewsClickListener = onNewsClickListener;
    }

    /**
     * Callback contract for an item click, carrying the item's index and a string.
     */
    public interface OnNewsClickListener {
        public void onNotieClick(int index, String s);
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero; for example, 10 dp
     * at density 2.0 gives 20.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }
}
