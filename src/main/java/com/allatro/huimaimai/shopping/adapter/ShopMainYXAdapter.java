/*
 * Backs a list or grid widget with curated products. Each row shows the product image with a
 * placeholder, the name, and the currency string resource followed by the price range. Row clicks
 * go to the listener set through setOnItemClickListener, and setList swaps the list and refreshes
 * the widget.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.model.ShopMainBean;

import java.util.List;

/**
 * 严选adapter
 */
public class ShopMainYXAdapter extends BaseAdapter {
    private List<ShopMainBean.YanListBean> mShowItems;
    private Context mContext;
    private OnItemClickListener mListener;

    public ShopMainYXAdapter(Context context, List<ShopMainBean.YanListBean> showItems) {
        this.mShowItems = showItems;
        this.mContext = context;
    }

    public void setList(List<ShopMainBean.YanListBean> showItems) {
        this.mShowItems = showItems;
        notifyDataSetChanged();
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
        // A fresh row is inflated on every call and convertView is not reused, so no view state
        // carries over from an earlier binding.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_main_yanxuan, parent, false);
        ImageView ivShopMainPic = convertView.findViewById(R.id.iv_shop_main_yanxuan_pic);
        TextView shopMainName = convertView.findViewById(R.id.shop_main_yanxuan_name);
        TextView shopMainPrice = convertView.findViewById(R.id.shop_main_yanxuan_price);
        ShopMainBean.YanListBean bean = mShowItems.get(position);
        String priceSection = bean.getPriceSection();
        String rmb = mContext.getResources().getString(R.string.payment_notification_rmb_symbol);
        // The price is built the same way as in the recommend list, but it is set as plain text
        // without any size change.
        String realPrice = rmb + priceSection;
        Glide.with(mContext).load(bean.getProImage()).apply(new RequestOptions()
                .placeholder(R.drawable.replace_recommend))
                .into(ivShopMainPic);
        shopMainName.setText(bean.getProName());
        shopMainPrice.setText(realPrice);
        // The position captured here is the adapter position of this freshly inflated row, and it
        // is passed unchanged to the listener.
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
