/*
 * Binds a list of flash-sale goods to RecyclerView rows. Each row shows a picture, the name, a new
 * price, a struck-through old price, a minimum purchase and a sale progress bar, and its buttons
 * change with the sale window. The host passes the goods list through the constructor or setList,
 * the window start and end strings through setTime, and a type through setType; setList and
 * setTime redraw every row. On each bind a row reads the window state from TimesUtils and the
 * item's sale ratio and over flag, then a chain of checks sets which buttons show. Row and button
 * taps reach the registered OnItemClickListener as positions.
 */
package com.allatro.huimaimai.huishanpi.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * 描述：慧商品今日抢购,明日预告Adapter
 */

public class HspTopAdapter extends RecyclerView.Adapter {
    /**
     * Read when a holder is built and again on each bind; any value other than 1 hides the buttons
     * and progress bar before the time checks run.
     */
    private int mHspType;
    /**
     * Window bounds passed to TimesUtils.isStart and isEnd on every bind; they stay null until
     * setTime is called.
     */
    private String start, end;

    private FragmentActivity mContext;
    private List<HspListBean.GoodListBean> mShowItems;

    public HspTopAdapter(FragmentActivity context, List<HspListBean.GoodListBean> showItems) {
        mContext = context;
        mShowItems = showItems;
    }

    /**
     * Swaps in the new list reference and redraws every row; positions reported to the listener
     * index into this list.
     */
    public void setList(List<HspListBean.GoodListBean> showItems) {
        this.mShowItems = showItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huishanpi_layout, parent, false);
        return new HuishanpiTodayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HuishanpiTodayHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows before data arrives.
        if (mShowItems != null && mShowItems.size() > 0) {
            return mShowItems.size();
        } else {
            return 0;
        }
    }

    /**
     * One row; it caches its views and the position last bound, so the shared button click handler
     * can report that position.
     */
    class HuishanpiTodayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int mPosition;
        private ImageView mIvItemHuishanpiGoodsPic, mIvHspSoldOut;
        private TextView mTvItemHuishanpiGoodsName;
        private TextView mTvItemHuishanpiNewPrice;
        private TextView mTvItemHuishanpiOldPrice;
        private Button mBtnHuishanpiTakeUp;
        private Button mBtnHuishanpiBuyNow;
        private Button mBtnHuishanpiAttention;
        private Button mBtnHuishanpiCancelAttention, mBtnHspAboutStarting;
        private Button mBtnHuishanpiActiveFinish;
        private CustomProgressBar mCpbHuiProgress;
        private TextView mTvHuiLeastBuy;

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
            mCpbHuiProgress = itemView.findViewById(R.id.cpb_hui_progress);
            mTvHuiLeastBuy = itemView.findViewById(R.id.tv_hui_least_buy);
            mBtnHspAboutStarting = itemView.findViewById(R.id.btn_huishanpi_about_starting);

            // The take-up and finish buttons get this listener too, but onClick below acts only on
            // the attention, cancel-attention and buy-now ids.
            mBtnHuishanpiTakeUp.setOnClickListener(this);
            mBtnHuishanpiBuyNow.setOnClickListener(this);
            mBtnHuishanpiAttention.setOnClickListener(this);
            mBtnHuishanpiCancelAttention.setOnClickListener(this);
            mBtnHuishanpiActiveFinish.setOnClickListener(this);

            // Uses whatever mHspType holds when this holder is created; setData repeats the same
            // hiding on every bind.
            if (mHspType != 1) {
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mCpbHuiProgress.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
            }
        }

        /**
         * Sets every view for one row. The visibility blocks run in order and each later block
         * overrides earlier ones, so the sold-out check at the end decides last.
         */
        public void setData(int position) {
            this.mPosition = position;
            // A new listener is made on each bind and captures this position; a row tap and the
            // buy-now button both report through onItemClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HspTopAdapter.this.mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            // Cleared first because holders are recycled; only the sold-out branches show it
            // again.
            mIvHspSoldOut.setVisibility(View.GONE);
            HspListBean.GoodListBean bean = mShowItems.get(position);
            // Minimum purchase count followed by its unit string.
            String mLeastBuy = bean.getMinimumBuy() + mContext.getResources().getString(R.string.huishanpi_min_buy_num);
            //新价
            String newPrice = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + bean.getHSPPrice();
            //老价
            String oldPrice = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + bean.getProPrice();

            Glide.with(mContext)
                    .load(bean.getImages())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.replace_order))
                    .into(mIvItemHuishanpiGoodsPic);

            mTvItemHuishanpiGoodsName.setText(bean.getProName());
            // The new price text goes through CommonUtils.changeSize before display; the old price
            // is shown as plain text.
            mTvItemHuishanpiNewPrice.setText(CommonUtils.changeSize(newPrice,mContext));
            mTvItemHuishanpiOldPrice.setText(oldPrice);
            // Strike-through is added to the paint's existing flags.
            mTvItemHuishanpiOldPrice.getPaint().setFlags(mTvItemHuishanpiOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvHuiLeastBuy.setText(mLeastBuy);

            if (mHspType != 1) {
                mCpbHuiProgress.setVisibility(View.GONE);
            }
            mCpbHuiProgress.setProgress(bean.getSaleRatio());

            if (mHspType != 1) {
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
            }
            //判断是否将开抢
            if (!TimesUtils.isStart(start)) {
                // Before the start time only the about-to-start button is added and the progress
                // bar is hidden.
                mBtnHspAboutStarting.setVisibility(View.VISIBLE);
                mCpbHuiProgress.setVisibility(View.GONE);
            }
            //判断是否正在抢购
            if (!TimesUtils.isEnd(end) && TimesUtils.isStart(start)) {
                // Inside the window, buy-now replaces the other buttons and the progress bar
                // shows, unless the nested check finds the item sold out.
                mBtnHuishanpiBuyNow.setVisibility(View.VISIBLE);
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mCpbHuiProgress.setVisibility(View.VISIBLE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
                // The item counts as sold out when the ratio is the text "1" or "1.0", or when the
                // over flag is 1 whatever the ratio. INVISIBLE keeps the bar's space, so the row
                // layout does not shift.
                if ("1".equals(bean.getSaleRatio()) || "1.0".equals(bean.getSaleRatio()) || bean.getIsOver() == 1) {
                    mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                    mBtnHuishanpiAttention.setVisibility(View.GONE);
                    mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                    mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                    mBtnHuishanpiTakeUp.setVisibility(View.VISIBLE);
                    mIvHspSoldOut.setVisibility(View.VISIBLE);
                    mCpbHuiProgress.setVisibility(View.INVISIBLE);
                    mBtnHspAboutStarting.setVisibility(View.GONE);
                }
            }
            //判断是否已经结束
            if (TimesUtils.isEnd(end)) {
                // After the end time the finish button shows and the bar becomes INVISIBLE rather
                // than GONE.
                mCpbHuiProgress.setVisibility(View.INVISIBLE);
                mBtnHuishanpiActiveFinish.setVisibility(View.VISIBLE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiTakeUp.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
            }
            //判断是否抢光
            if ("1".equals(bean.getSaleRatio()) || "1.0".equals(bean.getSaleRatio()) || bean.getIsOver() == 1) {
                // Runs after the time checks, so a sold-out item shows take-up and the sold-out
                // image even outside the window. For example, an ended item with isOver 1 first
                // gets the finish button, then this block hides it and shows take-up. The progress
                // bar keeps the state the earlier checks gave it.
                mBtnHuishanpiTakeUp.setVisibility(View.VISIBLE);
                mBtnHuishanpiBuyNow.setVisibility(View.GONE);
                mBtnHuishanpiAttention.setVisibility(View.GONE);
                mBtnHuishanpiCancelAttention.setVisibility(View.GONE);
                mBtnHuishanpiActiveFinish.setVisibility(View.GONE);
                mIvHspSoldOut.setVisibility(View.VISIBLE);
                mBtnHspAboutStarting.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Reports mPosition from the last setData call on this holder.
            switch (v.getId()) {
                case R.id.btn_huishanpi_attention:
                    if (mListener != null) {
                        mListener.onAttention(mPosition);
                    }
                    break;
                case R.id.btn_huishanpi_cancel_attention:
                    if (mListener != null) {
                        mListener.cancelAttention(mPosition);
                    }
                    break;
                case R.id.btn_huishanpi_buy_now:
                    if (mListener != null) {
                        mListener.onItemClick(mPosition);
                    }
                    break;
            }
        }
    }

    /**
     * Shared by all holders; while it is null, taps are dropped.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //时间
    public void setTime(String start, String end) {
        // Redraws every row, because each bind checks the window again from these strings.
        this.start = start;
        this.end = end;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        // Does not redraw, so rows already shown keep their state until they are bound or created
        // again.
        this.mHspType = type;
    }

    //监听回调
    public interface OnItemClickListener {
        /**
         * Each callback receives the index of the tapped row in the current list.
         */
        void onItemClick(int position);

        void onAttention(int position);

        void cancelAttention(int position);
    }
}
