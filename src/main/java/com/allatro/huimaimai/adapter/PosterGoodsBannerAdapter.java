/*
 * Renders each poster background in a banner as one page, overlaying the same goods item, shop
 * logo, shop name and mini-program code image on every page. The goods and code live in
 * adapter-wide fields set through the setters, not in the per-page data, so one value drives all
 * pages. While the goods field is null, each page shows only the add area, and tapping add opens
 * HxdGoodsListActivity. Once goods is set, the page shows its image, name, price and spec, and
 * switches to the exchange-price card when the goods has an allowance. Tapping close clears both
 * fields, rebinds every page and posts a string event.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.model.HxdCodeData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.PosterOneGoodsBgData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class PosterGoodsBannerAdapter extends BannerAdapter<PosterOneGoodsBgData, PosterGoodsBannerAdapter.BannerViewHolder> {
    private Context context;

    private HxdGoodsData hxdGoodsData;
    private HxdCodeData hxdCodeData;

    public HxdCodeData getHxdCodeData() {
        return hxdCodeData;
    }
    /**
     * Like setHxdGoodsData, this only stores the value, so the caller must call a notify method
     * before the pages show it.
     */
    public void setHxdCodeData(HxdCodeData hxdCodeData) {
        this.hxdCodeData = hxdCodeData;
    }

    public HxdGoodsData getHxdGoodsData() {
        return hxdGoodsData;
    }
    public void setHxdGoodsData(HxdGoodsData hxdGoodsData) {
        this.hxdGoodsData = hxdGoodsData;
    }

    public PosterGoodsBannerAdapter(Context context, ArrayList<PosterOneGoodsBgData> list) {
        super(list);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_goods_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, PosterOneGoodsBgData data, int position, int size) {
        //轮播图设置
        if (hxdGoodsData == null) {
            //当商品空的时候显示添加按钮
            holder.layoutAdd.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden goods views' space, so the page layout
            // does not shift between the empty and filled states.
            holder.imgClose.setVisibility(View.INVISIBLE);
            holder.layoutGoods.setVisibility(View.INVISIBLE);
            holder.layoutBottom.setVisibility(View.INVISIBLE);
        } else {
            //当商品有值的时候显示删除按钮
            holder.layoutAdd.setVisibility(View.INVISIBLE);
            holder.imgClose.setVisibility(View.VISIBLE);
            holder.layoutGoods.setVisibility(View.VISIBLE);
            holder.layoutBottom.setVisibility(View.VISIBLE);
            ImageUtils.showRound(context, hxdGoodsData.getImages(), holder.imgGoods, 8);
            holder.txt04.setText(hxdGoodsData.getProName());
            // The price is shown with a yuan sign followed by the value formatted by
            // MethodUtils.formatNumber.
            holder.txt03.setText("￥"+ MethodUtils.formatNumber(hxdGoodsData.getSalesPrice()));
            holder.txtGoodsSpec.setText("规格 "+hxdGoodsData.getSpecStr());
        }
        ImageUtils.show(context, data.getPosterBgImage(), holder.imgBg);
        ImageUtils.showCircle(context, AppUtils.getHxdShopLogo(context), holder.imgShop);
        holder.txtShopName.setText(AppUtils.getHxdShopName(context));
        // The null check is needed because the branch above does not return early. A positive
        // allowance id selects the exchange layout, so an id of 0 or below keeps the plain price.
        if(hxdGoodsData!=null &&hxdGoodsData.getAllowanceId()>0){
            // GONE here lets the exchange card take the plain price's place instead of leaving an
            // empty gap.
            holder.txt03.setVisibility(View.GONE);
            holder.layoutGBCard.setVisibility(View.VISIBLE);
            holder.txtGBPrice01.setText("￥"+MethodUtils.formatNumber(hxdGoodsData.getSalesPrice()));
            // The allowance percent is rendered from HTML as large bold text, followed by a
            // normal-size percent sign.
            holder.txtGBRatio.setText(Html.fromHtml("<big><strong>"+hxdGoodsData.getAllowancePercent()+"</big></strong>%"));
            AppUtils.setPriceTxt(holder.txtGBPrice02, MethodUtils.formatNumber(hxdGoodsData.getAllowancePrice()),10,22);
        }else{
            holder.txt03.setVisibility(View.VISIBLE);
            holder.layoutGBCard.setVisibility(View.GONE);
        }

        if (hxdCodeData == null) {
            // The code image is kept INVISIBLE so its slot still takes up space in the poster.
            holder.imgCode.setVisibility(View.INVISIBLE);
        } else {
            holder.imgCode.setVisibility(View.VISIBLE);
            ImageUtils.show(context, hxdCodeData.getWxCode(), holder.imgCode);
        }


        //添加单个商品点击关闭事件
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Clearing the shared fields resets every page, not only the one tapped.
                // notifyDataSetChanged then rebinds all pages into the add state.
                hxdGoodsData = null;
                hxdCodeData = null;
                notifyDataSetChanged();
                // Listeners receive only this fixed string as the event, not the removed goods or
                // code.
                EventBusUtils.post("PosterGoodsBannerAdapter_imgClose");
            }
        });

        //添加商品点击事件
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                context.startActivity(new Intent(context, HxdGoodsListActivity.class).putExtra("pageType", 1).putExtra("isGoneSXJLayout", true));
            }
        });


        //设置View的Tag标志
        holder.layoutRoot.setTag("layoutRoot" + position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView imgBg;

        View layoutAdd;//添加商品区域
        View layoutGoods;//商品栏
        TextView txt03;
        ImageView imgClose;
        View imgAdd;

        ImageView imgShop;//头像
        TextView txtShopName;
        ImageView imgCode;

        ImageView imgGoods;//商品图
        TextView txt04;//商品标题
        LinearLayout layoutBottom;
        RelativeLayout layoutGBCard;
        TextView txtGBPrice01;//商品原价
        TextView txtGBPrice02;//商品换购价
        TextView txtGBRatio;//商品换购比例
        TextView txtGoodsSpec;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;

            layoutRoot = root.findViewById(R.id.layoutRoot);
            imgBg = root.findViewById(R.id.imgBg);

            layoutAdd = root.findViewById(R.id.layoutAdd);
            layoutGoods = root.findViewById(R.id.layoutGoods);
            txt03 = root.findViewById(R.id.txt03);
            imgClose = root.findViewById(R.id.imgClose);
            imgAdd = root.findViewById(R.id.imgAdd);

            imgShop = root.findViewById(R.id.imgShop);
            txtShopName = root.findViewById(R.id.txtShopName);
            imgCode = root.findViewById(R.id.imgCode);

            imgGoods = root.findViewById(R.id.imgGoods);
            txt04 = root.findViewById(R.id.txt04);
            layoutBottom = root.findViewById(R.id.layoutBottom);

            layoutGBCard=root.findViewById(R.id.layoutGBCard);
            txtGBPrice01 = root.findViewById(R.id.txtGBPrice01);
            txtGBPrice02 = root.findViewById(R.id.txtGBPrice02);
            txtGBRatio = root.findViewById(R.id.txtGBRatio);
            txtGoodsSpec = root.findViewById(R.id.txtGoodsSpec);
        }
    }

}
