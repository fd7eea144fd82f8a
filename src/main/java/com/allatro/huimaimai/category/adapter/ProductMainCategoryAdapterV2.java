/*
 * Shows the same selectable main-category list as the first adapter, but with another row layout
 * and reversed colours: the selected row is white and the others are light grey. Unlike that
 * adapter, setDatas and setSelectPosition only store values and never notify, so the caller must
 * trigger a rebind after calling them. Each name passes through AppUtils.checkRecommendWord with
 * the context given to setDatas, so setDatas must run before the first bind. A tap stores the
 * layout position as the selection and, when a listener is set and the position is in range,
 * reports position and id.
 */
package com.allatro.huimaimai.category.adapter;

import android.content.Context;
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
import com.allatro.huimaimai.utilcode.AppUtils;

import java.util.List;

public class ProductMainCategoryAdapterV2 extends RecyclerView.Adapter<ProductMainCategoryAdapterV2.ViewItem> {

    /**
     * Comes from setDatas rather than from the parent view and is used only for the name lookup
     * during binding.
     */
    Context context;

    private List<MainData> datas;

    public List<MainData> getDatas() {
        return datas;
    }

    public void setDatas(Context context, List<MainData> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Defaults to 0, so the first row shows as selected until a caller sets another position.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    @Override
    public ViewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_main_category_item_v2, parent, false);
        return new ViewItem(view);
    }

    @Override
    public void onBindViewHolder(ViewItem viewItem, int position) {
        // Every styled property is set in both branches, because a recycled holder keeps the
        // marker, background and bold state of the row it last showed.
        if (selectPosition == position) {
            viewItem.selectImage.setVisibility(View.VISIBLE);
            viewItem.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewItem.categoryName.setTextSize(16);
            TextPaint textPaint = viewItem.categoryName.getPaint();
            textPaint.setFakeBoldText(true);
        } else {
            viewItem.selectImage.setVisibility(View.GONE);
            viewItem.itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            viewItem.categoryName.setTextSize(14);
            TextPaint textPaint = viewItem.categoryName.getPaint();
            textPaint.setFakeBoldText(false);
        }

        // Uses the context stored by setDatas, so it is null if only the list was set some other
        // way.
        viewItem.categoryName.setText(AppUtils.checkRecommendWord(context, datas.get(position).getName()));

    }

    @Override
    public int getItemCount() {

        if (datas == null) return 0;

        return datas.size();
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
                        // After a tap, getSelectPosition already returns the tapped row even
                        // though no row is rebound here.
                        selectPosition = getLayoutPosition();
                        if (datas != null && datas.size() > selectPosition) {
                            onClickListener.OnChildClickListener(selectPosition, datas.get(selectPosition).getId());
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
