/*
 * Shows a vertical list of main categories in which the row at selectPosition is drawn as selected
 * (marker visible, tinted background, 16sp fake-bold text) and every other row as plain (marker
 * hidden, white background, 14sp regular text). Callers push data and selection through updateData
 * or setSelectPosition, and both rebind every row via notifyDataSetChanged. A row tap stores the
 * tapped layout position as the selection and reports that position with the item's id to the
 * registered listener. Taps are ignored entirely while no listener is set.
 */
package com.allatro.huimaimai.category.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.category.model.MainData;

import java.util.List;

public class ProductMainCategoryAdapter extends RecyclerView.Adapter<ProductMainCategoryAdapter.ViewItem> {

    /**
     * Held by reference, not copied; null means zero rows, because getItemCount returns 0 for it.
     */
    private List<MainData> priceMainCateList;

    /**
     * Compared with each bound position, so a value outside the list highlights no row.
     */
    private int selectPosition;

    /**
     * Replaces list and selection together and rebinds all rows, so the old highlight is cleared
     * in the same pass.
     */
    public void updateData(List<MainData> dataList, int selectPosition) {
        this.priceMainCateList = dataList;
        this.selectPosition = selectPosition;
        updataView();
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        updataView();
    }

    public void updataView() {
        notifyDataSetChanged();
    }

    @Override
    public ViewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_main_category_item, parent, false);
        return new ViewItem(view);
    }

    @Override
    public void onBindViewHolder(ViewItem viewItem, int position) {
        // Both branches set every styled property because recycled holders keep what the previous
        // row set; a holder bound selected at 2 and then rebound at 5 must have its marker hidden
        // and bold cleared.
        if (selectPosition == position) {
            viewItem.selectImage.setVisibility(View.VISIBLE);
            viewItem.itemView.setBackgroundColor(Color.parseColor("#F5F4F0"));
            viewItem.categoryName.setTextSize(16);
            TextPaint textPaint = viewItem.categoryName.getPaint();
            textPaint.setFakeBoldText(true);
        } else {
            viewItem.selectImage.setVisibility(View.GONE);
            viewItem.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewItem.categoryName.setTextSize(14);
            TextPaint textPaint = viewItem.categoryName.getPaint();
            textPaint.setFakeBoldText(false);
        }

        // Position is always below size here, since RecyclerView only binds positions under
        // getItemCount.
        viewItem.categoryName.setText(priceMainCateList.get(position).getName());

    }

    @Override
    public int getItemCount() {

        if (priceMainCateList == null) return 0;

        return priceMainCateList.size();
    }

    class ViewItem extends RecyclerView.ViewHolder {

        TextView categoryName;

        ImageView selectImage;

        public ViewItem(final View itemView) {
            super(itemView);

            categoryName = (TextView) itemView.findViewById(R.id.product_main_category_name);
            selectImage = (ImageView) itemView.findViewById(R.id.select_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickListener != null) {
                        // The selection is stored before the bounds check and no notify follows,
                        // so the new highlight appears only when rows are next rebound, for
                        // example when the listener calls setSelectPosition.
                        selectPosition = getLayoutPosition();
                        // Guards against a layout position beyond the current list.
                        if (priceMainCateList != null && priceMainCateList.size() > selectPosition) {
                            onClickListener.OnChildClickListener(selectPosition, priceMainCateList.get(selectPosition).getId());
                        }
                    }
                }
            });
        }

    }

    public OnClickListener onClickListener;

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    public interface OnClickListener {
        void OnChildClickListener(int position, String id);
    }
}
