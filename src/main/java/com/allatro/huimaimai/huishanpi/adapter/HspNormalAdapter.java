/*
 * Binds a list of product items to rows that show an image, a name, the current and struck-through
 * old price, a minimum purchase amount, sale progress and one status button. Which button is
 * visible is worked out on every bind from the start and end times shared by all rows, set through
 * setTime, and from each item's sale ratio and isOver flag. When mHspType is not 1, the buttons
 * and the progress bar are hidden when a holder is built. Clicks on a row, and on the buy,
 * attention and cancel-attention buttons, are passed with the row position to the
 * OnItemClickListener when one is set.
 */
package com.allatro.huimaimai.huishanpi.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.huishanpi.model.HspListBean;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.TimesUtils;
import com.allatro.huimaimai.view.custom.CustomProgressBar;

import java.util.List;

/**
 * 普通惠闪批adapter
 */
public class HspNormalAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; setList swaps the whole list and rebinds every row.
     */
    private List<HspListBean.HspInfoBean.DataBean> mShowItems;
    private FragmentActivity mContext;
    private OnItemClickListener mListener;

    /**
     * start and end are shared by every row and are checked with TimesUtils on each bind, so all
     * items share one sale window.
     */
    private String start;
    private String end;
    /**
     * Read both in the holder constructor and in setData, so setType should be called before rows
     * are created for the constructor check to see it.
     */
    private int mHspType;


    public HspNormalAdapter(FragmentActivity context, List<HspListBean.HspInfoBean.DataBean> showItems) {
        this.mContext = context;
        this.mShowItems = showItems;
    }

    public void setList(List<HspListBean.HspInfoBean.DataBean> showItems) {
        this.mShowItems = showItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huishanpi_layout, viewGroup, false);
        return new HuishanpiTodayHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuishanpiTodayHolder todayHolder = (HuishanpiTodayHolder) holder;

        todayHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mShowItems != null && mShowItems.size() > 0 ? mShowItems.size() : 0;
    }

    //设置时间
    public void setTime(String start, String end) {
        // Rebinds every row so the button state follows the new sale window.
        this.start = start;
        this.end = end;
        notifyDataSetChanged();
    }

    //item点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setType(int type) {
        this.mHspType = type;
    }


    /**
     * Row holder; it is recycled, so setData must reset every view it may have changed on an
     * earlier item.
     */
    class HuishanpiTodayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIvItemHuishanpiGoodsPic, mIvHspSoldOut;
        private TextView mTvItemHuishanpiGoodsName, mTvItemHuishanpiNewPrice,
                mTvItemHuishanpiOldPrice, mTvHuiLeastBuy;
        private Button mBtnHuishanpiTakeUp, mBtnHuishanpiBuyNow, mBtnHuishanpiAttention,
                mBtnHuishanpiCancelAttention, mBtnHuishanpiActiveFinish, mBtnHspAboutStarting;
        private CustomProgressBar mCpbHuiProgress;
        private View mLine;
        /**
         * Position of the last bind, used by the button clicks in onClick.
         */
        private int mPosition;

        public HuishanpiTodayHolder(View itemView) {
            super(itemView);
            mIvItemHuishanpiGoodsPic = itemView.findViewById(R.id.iv_item_huishanpi_goods_pic);
            mIvHspSoldOut = itemView.findViewById(R.id.iv_hsp_sold_out);
            mTvItemHuishanpiGoodsName = itemView.findViewById(R.id.tv_item_huishanpi_goods_name);
            mTvItemHuishanpiNewPrice = itemView.findViewById(R.id.tv_item_huishanpi_new_price);
            mTvItemHuishanpiOldPrice = itemView.findViewById(R.id.tv_item_huishanpi_old_price);
            mBtnHuishanpiTakeUp = itemView.findViewById(R.id.btn_huishanpi_take_up);
            mBtnHuishanpiBuyNow = itemView.findViewById(R.id.btn_huishanpi_buy_now);
            mBtnHuishanpiAttention = itemView.findViewById(R.id.btn_huishanpi_attention);
            mBtnHuishanpiCancelAttention = itemView.findViewById(R.id.btn_huishanpi_cancel_attention);
            mBtnHuishanpiActiveFinish = itemView.findViewById(R.id.btn_huishanpi_active_finish);
            mBtnHspAboutStarting = itemView.findViewById(R.id.btn_huishanpi_about_starting);

            mCpbHuiProgress = itemView.findViewById(R.id.cpb_hui_progress);
            mTvHuiLeastBuy = itemView.findViewById(R.id.tv_hui_least_buy);

            mLine = itemView.findViewById(R.id.line);

            // mBtnHspAboutStarting gets no listener, and onClick only forwards the buy, attention
            // and cancel-attention ids, so clicks on the other two buttons do nothing.
            mBtnHuishanpiTakeUp.setOnClickListener(this);
            mBtnHuishanpiBuyNow.setOnClickListener(this);
            mBtnHuishanpiAttention.setOnClickListener(this);
            mBtnHuishanpiCancelAttention.setOnClickListener(this);
            mBtnHuishanpiActiveFinish.setOnClickListener(this);

            // Uses mHspType as it is when the holder is created.
            if (mHspType != 1) {
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
                mCpbHuiProgress.setVisibility(View.GONE);
            }
        }

        public void setData(final int position) {
            mPosition = position;

            //设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });

            // Reset on each bind because the holder may have shown a sold-out item before; it is
            // shown again only by the sold-out checks below.
            mIvHspSoldOut.setVisibility(View.GONE);

            HspListBean.HspInfoBean.DataBean hsp = mShowItems.get(position);
            //起购
            String leaseBuy = hsp.getMinimumBuy() + mContext.getResources().getString(R.string.huishanpi_min_buy_num);
            //新价格
            String newPrice = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + hsp.getHSPPrice();
            //老价格
            String oldPrice = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + hsp.getProPrice();
            //图片与品名
            Glide.with(mContext).load(hsp.getImages())
                    .apply(new RequestOptions().placeholder(R.drawable.replace_order))
                    .into(mIvItemHuishanpiGoodsPic);
            mTvItemHuishanpiGoodsName.setText(hsp.getProName());
            mTvItemHuishanpiNewPrice.setText(CommonUtils.changeSize(newPrice, mContext));
            mTvItemHuishanpiOldPrice.setText(oldPrice);
            // The strike-through flag is ORed onto the paint's current flags, so other flags are
            // kept.
            mTvItemHuishanpiOldPrice.getPaint().setFlags(mTvItemHuishanpiOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            mTvHuiLeastBuy.setText(leaseBuy);

            if (mHspType != 1) {
                mCpbHuiProgress.setVisibility(View.GONE);
            }
            //进度
            mCpbHuiProgress.setProgress(hsp.getSaleRatio());

            if (mHspType != 1) {
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
            }

            // Before the start time, the about-to-start button shows and the progress bar hides.
            if (!TimesUtils.isStart(start)) {
                mBtnHspAboutStarting.setVisibility(View.VISIBLE);
                mCpbHuiProgress.setVisibility(View.GONE);
            }

            // During the sale window only the buy button and the progress bar show; all other
            // buttons are hidden.
            if (!TimesUtils.isEnd(end) && TimesUtils.isStart(start)) {
                mBtnHuishanpiBuyNow.setVisibility(View.VISIBLE);
                mCpbHuiProgress.setVisibility(View.VISIBLE);
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
                // Sold out is checked by exact string match, so a ratio of "1" or "1.0" counts but
                // "1.00" does not; an isOver of 1 also counts.
                if ("1".equals(hsp.getSaleRatio()) || "1.0".equals(hsp.getSaleRatio()) || hsp.getIsOver() == 1) {
                    mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                    mBtnHuishanpiAttention.setVisibility(View.GONE);
                    mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                    mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                    mBtnHspAboutStarting.setVisibility(View.GONE);
                    mBtnHuishanpiTakeUp.setVisibility(View.VISIBLE);
                    mCpbHuiProgress.setVisibility(View.INVISIBLE);
                    mIvHspSoldOut.setVisibility(View.VISIBLE);
                }
            }

            // After the end time, the finished button replaces all others, overriding the
            // in-window state set above.
            if (TimesUtils.isEnd(end)) {
                mCpbHuiProgress.setVisibility(View.INVISIBLE);
                mBtnHuishanpiActiveFinish.setVisibility(View.VISIBLE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
            }

            //ratio为1，isOver为1，按钮为已抢完
            if ("1".equals(hsp.getSaleRatio()) || "1.0".equals(hsp.getSaleRatio()) || hsp.getIsOver() == 1) {
                // Runs for any time state, so a sold-out item shows the take-up button and the
                // sold-out image even after the sale has ended; the progress bar keeps whatever
                // visibility the earlier steps gave it.
                mBtnHuishanpiTakeUp.setVisibility(View.VISIBLE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
                mIvHspSoldOut.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Only these three ids reach the listener; clicks on the row itself go through the
            // listener set in setData.
            switch (v.getId()) {
                case R.id.btn_huishanpi_buy_now:
                    //立即购买
                    if (mListener != null) {
                        mListener.onItemClick(mPosition);
                    }
                    break;
                case R.id.btn_huishanpi_attention:
                    //关注提醒
                    if (mListener != null) {
                        mListener.onAttention(mPosition);
                    }
                    break;
                case R.id.btn_huishanpi_cancel_attention:
                    //取消关注
                    if (mListener != null) {
                        mListener.cancelAttention(mPosition);
                    }
                    break;
            }

        }
    }

    /**
     * Implemented by the screen using the adapter; each callback receives the row's adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onAttention(int position);

        void cancelAttention(int position);
    }
}
