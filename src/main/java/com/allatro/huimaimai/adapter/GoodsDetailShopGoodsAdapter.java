/*
 * Renders the product cards in the shop section of a goods-detail page, one
 * item_goods_detail_shop_goods row per ReCommendGoodsListBean. Each row shows the image, a
 * sale-type label with the name, the standard code, the price, price labels and tag chips. Tapping
 * a card records a click statistic when the host is GoodsDetailActivity and then hands the item's
 * link URL to LinkUtils. The list, page counter and shop id are plain fields that the owning
 * screen reads and swaps.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 商品详情店铺商品列表
 */
public class GoodsDetailShopGoodsAdapter extends RecyclerView.Adapter<GoodsDetailShopGoodsAdapter.MyViewHolder> {
    /**
     * Page counter starting at 1, read and set by the owning screen through getPage and setPage.
     */
    private int page=1;
    private Context context;
    private ArrayList<GoodsDetailsData.ReCommendGoodsListBean> datas;
    /**
     * Shop id given at construction and exposed through getShopID and setShopID; row binding does
     * not read it.
     */
    String shopID;

    public GoodsDetailShopGoodsAdapter(Context context, ArrayList<GoodsDetailsData.ReCommendGoodsListBean> datas, String shopID) {
        this.context=context;
        this.datas=datas;
        this.shopID=shopID;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID=shopID;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList< GoodsDetailsData.ReCommendGoodsListBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList< GoodsDetailsData.ReCommendGoodsListBean> datas) {
        // Swaps the reference without notifying, so the caller must notify the adapter before rows
        // reflect the new list.
        this.datas=datas;
    }

    @NonNull @Override
    public GoodsDetailShopGoodsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GoodsDetailsData.ReCommendGoodsListBean data = datas.get(position);
        ImageUtils.show(context, data.getImages(), holder. img);
        // The title text comes from setTitleTag, which pairs the product name with a sale-type
        // label.
        setTitleTag(holder.txt01,data);
        holder.txtStandardCode.setText(data.getStandardCode());
        // TextUtils.isEmpty covers both null and "", so rows without a standard code hide that
        // line instead of leaving it blank.
        holder.txtStandardCode.setVisibility(TextUtils.isEmpty(data.getStandardCode())?View.GONE:View.VISIBLE);
        //设置价格
        AppUtils.setPriceTxt(holder.txt02, MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, data, Double.valueOf(data.getTagPrice()))),12,18);
        //设置价格标签
        AppUtils.setPriceLabelTips(holder.txtPriceTips,data.isHsp(), data.isImpower(), data.isAllowancePrice());
        //设置chip Group
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), 2);

        // Reassigned on every bind so a recycled row always acts on its current item. The
        // statistic call runs only when the context is a GoodsDetailActivity; otherwise the tap
        // goes straight to navigation.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计
                if (context instanceof GoodsDetailActivity){
                    ((GoodsDetailActivity)context).clickOneCount("店铺卡片-推荐商品");
                }
                // Navigation is delegated to LinkUtils with the item's link URL and a fixed source
                // label that names this list.
                LinkUtils.getLinkTool(context,data.getLinkToolUrl(),"商品详情的店铺商品列表");
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Builds at most one label, because the proSaleType checks test distinct values: 2 gives 抢购, 4
     * gives 预售 and 1 gives 现货. Any other value leaves the list empty, so UiUtils gets the product
     * name with no tag. For example, proSaleType 4 passes ["预售"] with the name.
     */
    void setTitleTag(TextView txt, GoodsDetailsData.ReCommendGoodsListBean data){
        ArrayList<String> lists=new ArrayList<>();
        if (data.getProSaleType() ==2) {
            lists.add("抢购");
        }
        if (data.getProSaleType() ==4) {
            lists.add("预售");
        }
        if (data.getProSaleType() ==1) {
            lists.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(txt, data.getProName(), lists);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01, txtStandardCode, txt02, txtPriceTips;
        ChipGroup chipGroup;
        public MyViewHolder(View v) {
            super(v);
            root = v;
            // layoutRoot, not root, is the view that receives the click listener.
            layoutRoot = v.findViewById(R.id.layoutRoot);
            img = (ImageView) v.findViewById(R.id.img);
            txt01 = (TextView) v.findViewById(R.id.txt01);
            txtStandardCode = (TextView) v.findViewById(R.id.txtStandardCode);
            txt02 = (TextView) v.findViewById(R.id.txt02);
            txtPriceTips = (TextView) v.findViewById(R.id.txtPriceTips);
            chipGroup = (ChipGroup) v.findViewById(R.id.chipGroup);
        }
    }
}
