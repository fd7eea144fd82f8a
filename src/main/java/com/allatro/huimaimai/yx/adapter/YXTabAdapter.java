/*
 * List adapter for category tabs: each row shows a YXTitleBean's name, coloured by its selected
 * flag. Callers either change the flags and then refresh, or swap the list with setList, which
 * refreshes by itself; every refresh repaints the visible rows.
 */
package com.allatro.huimaimai.yx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.adapter.ShopMainYXAdapter;
import com.allatro.huimaimai.yx.model.YXTitleBean;

import java.util.List;

public class YXTabAdapter extends BaseAdapter {
    private Context mContext;
    private List<YXTitleBean> mShowItems;
    private ShopMainYXAdapter.OnItemClickListener mListener;

    public YXTabAdapter(Context context, List<YXTitleBean> showItems) {
        this.mShowItems = showItems;
        this.mContext = context;
    }

    /**
     * Replaces the list reference, which may be null, since getCount treats null as empty.
     */
    public void setList(List<YXTitleBean> list){
        this.mShowItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so the list asks for no items or views.
        if (null == mShowItems || mShowItems.size() == 0) {
            return 0;
        }
        return mShowItems.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled convertView is discarded, so no
        // stale colours carry over between positions.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yx_tab_list, parent, false);
        TextView tabText = (TextView) convertView.findViewById(R.id.tv_yx_list_name);
        YXTitleBean showItem = mShowItems.get(position);
        // Both branches set the text and background colours together, so a row's look depends only
        // on its bean's current flag.
        if (showItem.isSelected()) {
            tabText.setTextColor(mContext.getResources().getColor(R.color.shop_main_price_color));
            tabText.setBackgroundColor(mContext.getResources().getColor(R.color.yx_tab_bg_color));
        } else {
            tabText.setTextColor(mContext.getResources().getColor(R.color.shop_main_daili_text_color));
            tabText.setBackgroundColor(mContext.getResources().getColor(R.color.main_bg_color));
        }
        tabText.setText(showItem.getCategoryName());
        return convertView;
    }
}
