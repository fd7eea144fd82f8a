/*
 * Backs a list or grid widget with recommended products and keeps a ViewHolder in each row's tag,
 * so recycled rows skip the view lookups. Each bind loads the product image with a placeholder and
 * sets the name. It writes a price built from the currency string resource plus the price range,
 * and resizes the image and the item container relative to the screen width. Clicks report the
 * adapter position to the listener set through setOnItemClickListener, and setList swaps the data
 * and refreshes.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.utils.CommonUtils;

import java.util.List;

/**
 * 为你推荐adapter2
 */
public class ShopMainRecommendAdapter extends BaseAdapter {
    private List<ShopMainBean.GiveYouInfoBean.DataBean> mShowItems;
    private Context mContext;
    private OnItemClickListener mListener;

    public ShopMainRecommendAdapter(Context context, List<ShopMainBean.GiveYouInfoBean.DataBean> showItems) {
        this.mShowItems = showItems;
        this.mContext = context;
    }

    public void setList(List<ShopMainBean.GiveYouInfoBean.DataBean> showItems) {
        this.mShowItems = showItems;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView ivShopMainPic;
        private TextView shopMainName;
        private TextView shopMainPrice;
        private RelativeLayout rlRecommendItem;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (mShowItems != null && !(mShowItems.size() == 0)) {
            return mShowItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mShowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is nothing to recycle. In that case a new row is inflated
        // and its child views are cached in a new holder; otherwise the holder is read back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_main_yanxuan, parent, false);
            holder = new ViewHolder();
            holder.ivShopMainPic = convertView.findViewById(R.id.iv_shop_main_yanxuan_pic);
            holder.shopMainName = convertView.findViewById(R.id.shop_main_yanxuan_name);
            holder.shopMainPrice = convertView.findViewById(R.id.shop_main_yanxuan_price);
            holder.rlRecommendItem = convertView.findViewById(R.id.rl_recommend_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopMainBean.GiveYouInfoBean.DataBean bean = mShowItems.get(position);
        String priceSection = bean.getPriceSection();
        String rmb = mContext.getResources().getString(R.string.payment_notification_rmb_symbol);
        // The currency symbol comes from a string resource and is placed in front of the price
        // range text exactly as received.
        String realPrice = rmb + priceSection;

        Glide.with(mContext).load(bean.getProImage()).apply(new RequestOptions()
                .placeholder(R.drawable.replace_recommend))
                .into(holder.ivShopMainPic);
        holder.shopMainName.setText(bean.getProName());
        holder.shopMainPrice.setText(CommonUtils.changeSize(realPrice, mContext));
        // The image is a square 167/360 of the screen width, and the item is 167 by 236 in the
        // same units. On a 1080-pixel-wide screen that is 501 by 501 and 501 by 708 pixels. Both
        // sizes are set on every bind, including for recycled views.
        ViewGroup.LayoutParams layoutParams = holder.ivShopMainPic.getLayoutParams();
        layoutParams.height = Constants.screenWidth * 167 / 360;
        layoutParams.width = Constants.screenWidth * 167 / 360;
        holder.ivShopMainPic.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = holder.rlRecommendItem.getLayoutParams();
        layoutParams1.height = Constants.screenWidth * 236 / 360;
        layoutParams1.width = Constants.screenWidth * 167 / 360;
        holder.rlRecommendItem.setLayoutParams(layoutParams1);


        // A new listener is attached on each bind, so the captured position always matches the row
        // currently shown, even in a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });
        return convertView;

    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
