/*
 * Feeds a ViewPager with agent recruitment cards. With more than one agent the page count is
 * multiplied so the pager can scroll far in either direction, and each pager position maps back to
 * an agent by modulo. Pages are inflated per position and cached in viewMap until destroyItem
 * drops them. Each page shows the agent's logo, the company name behind an inline image, the main
 * products and a rating image. Clicks report the agent index to the listener set through
 * setOnPagerClickListener. setList replaces the data and forces every page to be rebuilt.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.shopping.model.ShopMainBean;

import java.util.HashMap;
import java.util.List;

/**
 * 代理招商pagerAdapter
 */
public class ShopMainDaiLiJoinAdapter extends PagerAdapter {
    private LayoutInflater mInflater;
    private List<ShopMainBean.AgentListBean> mShowItems;
    /**
     * Views are keyed by pager position, not by item index, so each repeated page gets its own
     * view. Entries are removed in destroyItem, so only pages currently held by the pager are kept.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    private OnPagerClickListener mListener;
    /**
     * Used only to load the inline drawable shown in front of the company name.
     */
    private FragmentActivity mContext;
    public ShopMainDaiLiJoinAdapter(LayoutInflater inflater, List<ShopMainBean.AgentListBean> showItems, FragmentActivity context) {

        this.mInflater = inflater;
        this.mShowItems = showItems;
        this.mContext = context;

    }

    public void setList(List<ShopMainBean.AgentListBean> showItems) {
        this.mShowItems = showItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mShowItems == null) {
            return 0;
        } else if (mShowItems.size() > 1) {
            // Two or more agents yield 600 pages per agent, so 3 agents give 1800 pages. A single
            // agent gives exactly one page.
            return mShowItems.size() * 600;
        } else {
            return mShowItems.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (mShowItems != null && !(mShowItems.size() == 0)) {
            final View view;
            // Maps the pager position to an agent index. With 3 agents, position 1000 gives 1000 %
            // 3 = 1, which is the second agent.
            final int pos = position % mShowItems.size();
            if (viewMap.containsKey(position)) {
                view = viewMap.get(position); // 从map进行复用
            } else {
                view = mInflater.inflate(R.layout.item_shop_main_daili, container, false);
                viewMap.put(position, view);
            }
            // The listener receives the agent index pos rather than the pager position, so callers
            // can index their own list directly.
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(pos);
                }
            });
            ImageView ivDailiCompanyLogo = view.findViewById(R.id.iv_daili_company_logo);
            ImageView ivDailiRecommendNum = view.findViewById(R.id.iv_daili_recommend_num);
            TextView tvDailiCompanyName = view.findViewById(R.id.tv_daili_company_name);
            TextView tvDailiMainGoods = view.findViewById(R.id.tv_daili_main_goods);
            ShopMainBean.AgentListBean agentListBean = mShowItems.get(pos);
            Glide.with(container.getContext()).load(agentListBean.getLogo()).into(ivDailiCompanyLogo);
            // The leading "a" is a one-character placeholder that the ImageSpan below draws over,
            // and the space separates the image from the company name.
            String startTag = "a ";
            String str = startTag + agentListBean.getCompanyName();

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);// 获取Spannable对象
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shop_main_agent_logo);
            // The image scales from a 360 by 640 design grid. On a 1080 by 1920 screen the bounds
            // are 1080 * 37 / 360 = 111 by 1920 * 17 / 640 = 51 pixels.
            drawable.setBounds(0, 0, Constants.screenWidth * 37 / 360, Constants.screenHeight * 17 / 640);
            ImageSpan imageSpan = new ImageSpan(drawable);
            // The span covers only index 0, so just the placeholder character is replaced by the
            // image.
            spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDailiCompanyName.setText(spannable);
            tvDailiMainGoods.setText(agentListBean.getCompanyProduct());
            // Ratings are matched as exact strings in half steps from 0.5 to 5. Any other value
            // leaves the view's existing background as it is.
            switch (agentListBean.getRecommendValue()) {
                case "1":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend1_0);
                    break;
                case "2":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend2_0);
                    break;
                case "3":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend3_0);
                    break;
                case "4":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend4_0);
                    break;
                case "5":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend5_0);
                    break;
                case "0.5":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend0_5);
                    break;
                case "1.5":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend1_5);
                    break;
                case "2.5":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend2_5);
                    break;
                case "3.5":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend3_5);
                    break;
                case "4.5":
                    ivDailiRecommendNum.setBackgroundResource(R.drawable.shop_main_daili_recommend4_5);
                    break;
                default:
                    break;
            }
            // The view is added to the container and then returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(viewMap.get(position));

            return viewMap.get(position);
        }

        return container;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the pager and drops it from viewMap.
        container.removeView(viewMap.remove(position));
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setOnPagerClickListener(final OnPagerClickListener listener) {
        mListener = listener;
    }

    public interface OnPagerClickListener {
        void onClick(int pos);
    }

    @Override
    public int getItemPosition(Object object) { //这里写PagerAdapter.POSITION_NONE;可以解决刷新问题
        // Every page is destroyed and built again after notifyDataSetChanged, so setList binds
        // the pages again with the new list.
        return PagerAdapter.POSITION_NONE;
    }

}
