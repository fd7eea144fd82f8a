/*
 * Lets the user pick goods to share. Each row shows a selection icon, an image, the name, the
 * price and the share commission. Selection state lives in each SaleGoodsData's own selected flag,
 * not in the adapter. canSelectNum sets the mode: 1 gives single choice and 6 gives toggling up to
 * six items; with any other value a tap changes no flags. After every tap, all rows are rebound
 * and the string event "SaleShareSelectGoodsAdapter_onClick" is posted so listeners can read
 * getSelectedDatas.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.SaleGoodsData;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.ArrayList;

public class SaleShareSelectGoodsAdapter extends RecyclerView.Adapter<SaleShareSelectGoodsAdapter.MyViewHolder> {

    //页码
    private int page = 1;
    //当前可选最大数量
    private int canSelectNum = 1;
    private Context context;
    private ArrayList<SaleGoodsData> datas;

    public SaleShareSelectGoodsAdapter(Context context, ArrayList<SaleGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getCanSelectNum() {
        return canSelectNum;
    }

    /**
     * Only 1 and 6 have click behaviour; any other value leaves taps without effect on the
     * selection, though the rebind and event still happen.
     */
    public void setCanSelectNum(int canSelectNum) {
        this.canSelectNum = canSelectNum;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SaleGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SaleGoodsData> datas) {
        this.datas = datas;
    }

    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SaleShareSelectGoodsAdapter.MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sale_share_select_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SaleShareSelectGoodsAdapter.MyViewHolder myViewHolder, int i) {
        final SaleGoodsData data = datas.get(i);

        //是否选中
        if (data.isSelected()) {
            // The icon is chosen on every bind from the item's flag, which keeps recycled rows in
            // step with the data.
            myViewHolder.imgSelect.setImageResource(R.drawable.icon_g_m_list_on);
        } else {
            myViewHolder.imgSelect.setImageResource(R.drawable.icon_g_m_list_off);
        }
        ImageUtils.show(context, data.getImages(), myViewHolder.img);
        myViewHolder.txt01.setText(data.getProName());
        myViewHolder.txt02.setText("¥" + data.getProPrice());
        myViewHolder.txt03.setText("分享赚¥" + data.getCommission());

        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //最大选择数量为1
                if (canSelectNum == 1) {
                    // In single mode every item is cleared first and the tapped one is then set.
                    // Tapping an already selected item therefore keeps it selected, so there is no
                    // way to deselect.
                    for (SaleGoodsData saleGoodsData : datas) {
                        saleGoodsData.setSelected(false);
                    }
                    data.setSelected(true);
                }
                //最大选择数量为6
                if (canSelectNum == 6) {
                    // In six-item mode deselecting is always allowed, but selecting needs fewer
                    // than six already chosen. For example, with 5 selected a tap adds the sixth;
                    // with 6 selected a tap only shows the toast and changes nothing.
                    if (data.isSelected()) {
                        data.setSelected(false);
                    } else {
                        if (getSelectedDatas().size() < 6) {
                            data.setSelected(true);
                        } else {
                            UiUtils.toast(context, "最多添加6个商品");
                        }
                    }
                }
                // The whole list is rebound because single mode can flip the flags of many rows at
                // once.
                notifyDataSetChanged();
                EventBusUtils.post("SaleShareSelectGoodsAdapter_onClick");
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public ArrayList<SaleGoodsData> getSelectedDatas() {
        // Builds a new list on each call by scanning every item, so the result keeps list order
        // and is empty when nothing is selected. The local name shadows the field, which is why
        // the loop reads this.datas.
        ArrayList<SaleGoodsData> datas = new ArrayList<>();
        for (SaleGoodsData data : this.datas) {
            if (data.isSelected()) {
                datas.add(data);
            }
        }
        return datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layout;
        ImageView imgSelect;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txt03;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;
            this.layout = this.root.findViewById(R.id.layout);
            this.imgSelect = this.root.findViewById(R.id.imgSelect);
            this.img = this.root.findViewById(R.id.img);
            this.txt01 = this.root.findViewById(R.id.txt01);
            this.txt02 = this.root.findViewById(R.id.txt02);
            this.txt03 = this.root.findViewById(R.id.txt03);
        }
    }
}
