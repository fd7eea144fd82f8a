/*
 * Shows a shop's products in one of two card layouts chosen by spanCount: 2 uses the two-column
 * grid layout, and any other value uses the default layout. Binding fills the image, a title with
 * a sale-type tag, the standard code, the price, the price label, a recommend badge and the tag
 * chips. A tap posts a ShopClickCount event and then opens the item's link with "店铺主页" as its
 * source. One holder class looks up the same ids in either layout.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopClickCount;
import com.allatro.huimaimai.model.ShopGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 店铺商品列表支持多样式
 */
public class ShopGoodsListAdapter extends RecyclerView.Adapter<ShopGoodsListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ShopGoodsData> datas;
    private int page = 1;
    /**
     * Defaults to 3, which falls into the default layout. Only rows created or rebound after a
     * change pick up the new value.
     */
    private int spanCount = 3;

    public ShopGoodsListAdapter(Context context, ArrayList<ShopGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ShopGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ShopGoodsData> datas) {
        this.datas = datas;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows share one layout at a time. Changing
        // spanCount yields a new type, and RecyclerView then builds fresh holders instead of
        // reusing the old layout.
        return spanCount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_goods_list_2_grid, parent, false));
            default:
                return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_goods_list, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopGoodsData data = datas.get(position);
        ImageUtils.show(context, data.getImage(), holder.imgGrid3);
        setTitleTag(holder.txt01Grid3, data);
        holder.txtStandardCodeGrid3.setText(data.getStandardCode());
        AppUtils.setPriceTxt(holder.txt02Grid3, getPrice(data), 12, 18);
        // The price label depends on three product flags: isHsp, isImpower and isAllowancePrice.
        AppUtils.setPriceLabelTips(holder.txtPriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
        setTopTips(data, holder.imgTipsGrid3);
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroupGrid3,data.getTags(),2);
        // The ShopClickCount event is posted before the link opens, labelled "商品卡片" with an empty
        // second value.
        holder.layoutRoot.setOnClickListener(view -> {
            EventBusUtils.post(new ShopClickCount("商品卡片",""));
            LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "店铺主页");
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView imgGrid3;
        TextView txt01Grid3;
        TextView txt02Grid3;
        ImageView imgTipsGrid3;
        TextView txtStandardCodeGrid3;
        TextView txtPriceTips;
        ChipGroup chipGroupGrid3;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imgGrid3 = itemView.findViewById(R.id.imgGrid3);
            txt01Grid3 = itemView.findViewById(R.id.txt01Grid3);
            txt02Grid3 = itemView.findViewById(R.id.txt02Grid3);
            imgTipsGrid3 = itemView.findViewById(R.id.imgTipsGrid3);
            txtStandardCodeGrid3 = itemView.findViewById(R.id.txtStandardCodeGrid3);
            txtPriceTips = itemView.findViewById(R.id.txtPriceTips);
            chipGroupGrid3=itemView.findViewById(R.id.chipGroupGrid3);
        }
    }

    /**
     * Prefixes the product name with a sale-type tag: type 2 adds "抢购", 4 adds "预售" and 1 adds
     * "现货". Any other type leaves the list empty. The checks exclude each other, so at most one
     * tag is added.
     */
    void setTitleTag(TextView txt, ShopGoodsData data) {
        ArrayList<String> strings = new ArrayList<>();
        if (data.getProSaleType() == 2) {
            strings.add("抢购");
        }
        if (data.getProSaleType() == 4) {
            strings.add("预售");
        }
        if (data.getProSaleType() == 1) {
            strings.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(txt, data.getProName(), strings);
    }

    /**
     * Formats the tag price and passes it with the product through AppUtils.checkBlackPrice. The
     * result is formatted again, so whatever checkBlackPrice returns is shown in the same number
     * format.
     */
    String getPrice(ShopGoodsData data) {
        String price1 = MethodUtils.formatNumber(data.getTagPrice());
        String price2 = MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, data, price1));
        return price2;
    }

    void setTopTips(ShopGoodsData data, ImageView img) {
        // Non-recommended products set GONE explicitly so a recycled holder does not keep the
        // badge from its previous row.
        if (data.isIsRecommend()) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.icon_st_gl_tj);
        } else {
            img.setVisibility(View.GONE);
        }
    }
}
