/*
 * Renders one shop "floor" section as a LinearLayout. It inflates a layout holding a title, a
 * "more" link, a banner and a horizontal product list. Instances are made through the nested
 * Builder, which creates the view and applies only the fields that were given and not empty. The
 * stored position is handed to the product adapter and attached to the analytics events. Taps on
 * "more" and on the banner log an event and then open the same floor link if one was set.
 */
package com.allatro.huimaimai.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.shopping.adapter.FloorAdapter;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.utils.LinkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FloorView extends LinearLayout implements View.OnClickListener {
    private TextView mTvFloorName;

    private TextView mTvFloorMore;

    private ImageView mIvFloorBanner;

    private RecyclerView mRvFloorDetailList;

    private FloorAdapter mFloorAdapter;

    private Context mContext;

    private String mFloorLinkUrl;

    private int position;

    private View mView;

    private View mViewBoundary;

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated without attaching it, then added as the single child. This keeps
        // the layout params the XML declares relative to this parent.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_main_floor, this, false);
        addView(mView);
        mTvFloorName = mView.findViewById(R.id.tv_floor_name);
        mTvFloorMore = mView.findViewById(R.id.tv_floor_more);
        mIvFloorBanner = mView.findViewById(R.id.iv_floor_banner);
        mRvFloorDetailList = mView.findViewById(R.id.rv_floor_detail_list);
        mViewBoundary = mView.findViewById(R.id.view_boundary);
        mTvFloorMore.setOnClickListener(this);
        mIvFloorBanner.setOnClickListener(this);
    }

    /**
     * The setters are private, so only build() in the nested Builder fills in a FloorView.
     */
    private void setFloorName(String floorName) {
        mTvFloorName.setText(floorName);
    }

    private void setFloorBanner(String floorBannerUrl) {
        ViewGroup.LayoutParams lp = mIvFloorBanner.getLayoutParams();
        lp.width = Constants.screenWidth;
        // The banner keeps a 360:78 shape at full screen width. For example, a width of 1080 gives
        // 1080 * 78 = 84240, and 84240 / 360 = 234 px high. Multiplying first means the integer
        // division truncates only once.
        lp.height = Constants.screenWidth * 78 / 360;
        mIvFloorBanner.setLayoutParams(lp);
        Glide.with(mContext).load(floorBannerUrl).into(mIvFloorBanner);
    }

    private void setFloorLinkUrl(String floorLinkUrl) {
        mFloorLinkUrl = floorLinkUrl;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    /**
     * The adapter and layout manager are created on the first call only, and the adapter captures
     * the position at that moment. Later calls just replace the list through setList.
     */
    private void setFloorDetails(List<ShopMainBean.FloorRecommendListBean.RecommendProListBean> mFloorDetails) {
        if (mFloorAdapter == null) {
            mFloorAdapter = new FloorAdapter(mFloorDetails, mContext, this.position);
            LinearLayoutManager ll = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mRvFloorDetailList.setLayoutManager(ll);
            mRvFloorDetailList.setAdapter(mFloorAdapter);
            mRvFloorDetailList.setHasFixedSize(true);
            // Nested scrolling is turned off, so this horizontal list does not take part in nested
            // scrolling with an enclosing scroll container.
            mRvFloorDetailList.setNestedScrollingEnabled(false);
            // Up to 20 off-screen item views are kept cached, so scrolling back does not rebind
            // them.
            mRvFloorDetailList.setItemViewCacheSize(20);
        }
        mFloorAdapter.setList(mFloorDetails);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_floor_more:
                // The event is logged before the link check, so a tap is recorded even when there
                // is nowhere to go.
                MobclickAgent.onEventObject(mContext, "HmmApp_homepage_click_floorGoods", new Param().add("floor_sort", position).add("more", "是").add("goods", "否").get());
                // A null or empty link skips navigation, and the tap then only logs the event.
                if (!TextUtils.isEmpty(mFloorLinkUrl)) {
                    LinkUtils.getLinkTool(mContext, mFloorLinkUrl, "楼层商品");
                }
                break;
            case R.id.iv_floor_banner:
                // The banner logs its own event with just the floor position, then opens the same
                // link as "more".
                MobclickAgent.onEventObject(mContext, "HmmApp_homepage_click_floorBanner", new Param().add("floor_sort", position).get());
                if (!TextUtils.isEmpty(mFloorLinkUrl)) {
                    LinkUtils.getLinkTool(mContext, mFloorLinkUrl, "楼层商品");
                }
                break;
        }
    }

    /**
     * Holds the values until build(). Every setter returns this, so calls can be chained in any
     * order.
     */
    public static class Builder {
        private Context mContext;

        private String floorName;

        private String floorLinkUrl;

        private String floorBannerUrl;

        private List<ShopMainBean.FloorRecommendListBean.RecommendProListBean> mFloorDetailList;

        private int position;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setFloorName(String floorName) {
            this.floorName = floorName;
            return this;
        }

        public Builder setFloorLinkUrl(String floorLinkUrl) {
            this.floorLinkUrl = floorLinkUrl;
            return this;
        }

        public Builder setFloorBannerUrl(String floorBannerUrl) {
            this.floorBannerUrl = floorBannerUrl;
            return this;
        }

        public Builder setFloorDetails(List<ShopMainBean.FloorRecommendListBean.RecommendProListBean> details) {
            this.mFloorDetailList = details;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public FloorView build() {
            // Falls back to the application instance when no Context was supplied.
            if (mContext == null) {
                mContext = MApplication.getInstance();
            }
            FloorView floorView = new FloorView(mContext);
            // An empty name, banner or link skips its setter. The title then keeps the layout's
            // text, the banner keeps its XML size and loads nothing, and the link stays null.
            if (!TextUtils.isEmpty(floorName)) floorView.setFloorName(floorName);
            if (!TextUtils.isEmpty(floorBannerUrl)) floorView.setFloorBanner(floorBannerUrl);
            if (!TextUtils.isEmpty(floorLinkUrl)) floorView.setFloorLinkUrl(floorLinkUrl);
            // The position is set before the details because the adapter captures it when it is
            // created.
            floorView.setPosition(this.position);
            // A null or empty list leaves the RecyclerView with no adapter or layout manager, so
            // it shows no products.
            if (mFloorDetailList != null && mFloorDetailList.size() > 0) {
                floorView.setFloorDetails(mFloorDetailList);
            }
            return floorView;
        }
    }
}
