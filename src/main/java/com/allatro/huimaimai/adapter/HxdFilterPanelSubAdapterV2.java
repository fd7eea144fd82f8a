/*
 * Renders a list of filter options of several unrelated model types as one-line text chips, and
 * lets the user toggle each chip on and off. At bind time, instanceof checks pull the label and
 * the selected flag out of whichever type the item is. A click flips that flag on the same model
 * object and then rebinds every row. The selection therefore lives in the caller's list objects,
 * so the owner reads the result through getDatas. themeColorType picks which selected background
 * to draw.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdActivityData;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class HxdFilterPanelSubAdapterV2<T> extends RecyclerView.Adapter<HxdFilterPanelSubAdapterV2.MyViewHolder> {


    private int page = 1;
    private Context context;
    private ArrayList<T> datas;
    /**
     * Only values 0 and 1 set a selected background. For any other value, a selected chip keeps
     * whatever background its view already had, while its text colour still changes.
     */
    int themeColorType = 0;

    public HxdFilterPanelSubAdapterV2(Context context, ArrayList<T> datas, int themeColorType) {
        this.context = context;
        this.datas = datas;
        this.themeColorType = themeColorType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<T> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference and does not notify the adapter, so the caller must trigger a
     * refresh to see the new rows.
     */
    public void setDatas(ArrayList<T> mdatas) {
        this.datas = mdatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder mView = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_fp_v2, parent, false));
        return mView;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An item of none of the five checked types falls through every branch and is shown with
        // empty text in the unselected style.
        T data = datas.get(position);
        String txt = "";
        boolean select = false;
        // Each branch copies the label and selection flag from its own type. The discount type
        // shows its ratio string, the brand type its brand name, and activity data its name, using
        // isSelected instead of isSelect.
        if (data instanceof HxdFilterPanelData.ResHXDProSaleTypeInfosDTO) {
            HxdFilterPanelData.ResHXDProSaleTypeInfosDTO sale = (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO) data;
            txt = sale.getText();
            select = sale.isSelect();
        }
        if (data instanceof HxdFilterPanelData.ResHXDChangePriceInfosDTO) {
            HxdFilterPanelData.ResHXDChangePriceInfosDTO price = (HxdFilterPanelData.ResHXDChangePriceInfosDTO) data;
            txt = price.getText();
            select = price.isSelect();
        }
        if (data instanceof HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO) {
            HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO discount = (HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO) data;
            txt = discount.getDiscountRatio();
            select = discount.isSelect();
        }
        if (data instanceof HxdFilterPanelData.ResHXDBrandInfosDTO) {
            HxdFilterPanelData.ResHXDBrandInfosDTO brand = (HxdFilterPanelData.ResHXDBrandInfosDTO) data;
            txt = brand.getBrandName();
            select = brand.isSelect();
        }
        if (data instanceof HxdActivityData) {
            txt = ((HxdActivityData) data).getName();
            select = ((HxdActivityData) data).isSelected();
        }

        holder.txt.setText(txt);
        if (select) {
            holder.txt.setTextColor(Color.parseColor("#342800"));
            // For example, a selected item with themeColorType 1 gets bg_sg_p_i_on_r, while the
            // same item with themeColorType 0 gets bg_sg_p_i_on.
            switch (themeColorType) {
                case 0:
                    holder.txt.setBackgroundResource(R.drawable.bg_sg_p_i_on);
                    break;
                case 1:
                    holder.txt.setBackgroundResource(R.drawable.bg_sg_p_i_on_r);
                    break;

            }
        } else {
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.bg_sg_p_i_off_v2);
        }
        // Stores the flag exactly as bound, so the click handler toggles from what is on screen. A
        // chip bound with select false carries tag false, and a click writes true into the model.
        holder.txt.setTag(select);
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unboxing cannot hit null here, because every bind sets the tag before it sets
                // the listener.
                boolean tag = (boolean) v.getTag();
                // toggle the selection state of whichever item type this is
                if (data instanceof HxdFilterPanelData.ResHXDProSaleTypeInfosDTO) {
                    HxdFilterPanelData.ResHXDProSaleTypeInfosDTO sale = (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO) data;
                    sale.setSelect(!tag);
                }
                if (data instanceof HxdFilterPanelData.ResHXDChangePriceInfosDTO) {
                    HxdFilterPanelData.ResHXDChangePriceInfosDTO price = (HxdFilterPanelData.ResHXDChangePriceInfosDTO) data;
                    price.setSelect(!tag);
                }
                if (data instanceof HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO) {
                    HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO discount = (HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO) data;
                    discount.setSelect(!tag);
                }
                // Activity data uses setSelected, matching the isSelected getter read during
                // binding.
                if (data instanceof HxdActivityData) {
                    ((HxdActivityData) data).setSelected(!tag);
                }
                if (data instanceof HxdFilterPanelData.ResHXDBrandInfosDTO) {
                    ((HxdFilterPanelData.ResHXDBrandInfosDTO) data).setSelect(!tag);
                }

                // Rebinds all rows so the changed flag repaints and each tag is refreshed for the
                // next click. Nothing clears the other items, so several chips can be selected at
                // the same time.
                notifyDataSetChanged();
            }
        });

    }

    @Override

    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static, so a holder keeps no reference to an adapter instance. It caches the label view so
     * binding does not repeat the lookup.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        View root;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            txt = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
