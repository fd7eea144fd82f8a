/*
 * Backs the category menu grid with a YXTitleBean list that setData can replace. getView reads
 * each bean's name and selected flag on every bind. This is why YXPageChangeListener calls setData
 * after changing flags: the call moves the highlight.
 */
package com.allatro.huimaimai.yx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.yx.model.YXTitleBean;

import java.util.List;

/**
 * Grid adapter of the category menu: one cell per category name; the selected category is
 * highlighted.
 */
public class YXCategoryAdapter extends BaseAdapter {
    private final Context mContext;
    private List<YXTitleBean> mShowItems;

    public YXCategoryAdapter(Context context, List<YXTitleBean> showItems) {
        this.mContext = context;
        this.mShowItems = showItems;
    }

    /**
     * Replaces the list and redraws. A null list shows no cells.
     */
    public void setData(List<YXTitleBean> list) {
        this.mShowItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid can exist before any categories arrive.
        return mShowItems == null ? 0 : mShowItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list without a null check.
        return mShowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old content until the lines below set both its name and colour
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yx_category_grid, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.tv_category_name);
        YXTitleBean item = mShowItems.get(position);
        nameView.setText(item.getCategoryName());
        // Both branches set a colour, which matters because a recycled cell may come from a
        // previously selected category.
        nameView.setTextColor(mContext.getResources().getColor(item.isSelected()
                ? R.color.shop_main_price_color : R.color.shop_main_daili_text_color));
        return convertView;
    }
}
