/*
 * Shows a store's featured goods in a RecyclerView in one of three layouts, picked by listType: a
 * row with the image on the left and text on the right, a two-column grid or a three-column grid.
 * Every position reports listType as its view type, so one layout is inflated for the whole list
 * and onBindViewHolder fills only that layout's views. The module object given to the constructor
 * sets the button style, button text and corner label for all rows. Each goods item supplies its
 * own image, title, code, price and tags. Tapping a card posts a click-count event and then opens
 * the item's link.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopClickCount;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 店铺特展
 */

public class MySpecialMixListAdapter extends RecyclerView.Adapter<MySpecialMixListAdapter.MyViewHolder>  {
    private Context context;
    private ArrayList<ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean> datas;
    private int page=1;
    /**
     * Layout switch for the whole list: 3 is the three-column grid, 2 is the two-column grid, and
     * any other value inflates the row layout. Only 1, 2 and 3 get their fields bound.
     */
    private int listType=1;
    /**
     * Module settings shared by every row: button style, button name, label style and label image.
     */
    private ShopSpecialData.ComponentGoodsModelsBean moduleIndexInfoData;

    /**
     * Keeps the caller's list itself rather than a copy. getItemCount and onBindViewHolder read
     * whatever list is stored at the time.
     */
    public MySpecialMixListAdapter(Context context,ArrayList<ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean> datas,int listType, ShopSpecialData.ComponentGoodsModelsBean moduleIndexInfoData) {
        this.context = context;
        this.datas = datas;
        this.listType=listType;
        this.moduleIndexInfoData=moduleIndexInfoData;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference. The caller still has to notify the adapter so RecyclerView picks
     * up the new size and contents.
     */
    public void setDatas(ArrayList<ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return listType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        // For example, viewType 3 inflates item_special_grid3_list. Both 1 and an unknown value
        // such as 5 fall through to item_special_line_list.
        if(viewType==3){
            layoutId=R.layout.item_special_grid3_list;
        }else if(viewType==2){
            layoutId=R.layout.item_special_grid2_list;
        }else{
            layoutId=R.layout.item_special_line_list;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean data = datas.get(position);
        // A style of 1 shows the button; any other value takes the else branches below.
        int isButton=moduleIndexInfoData.getButtonStyle();
        String buttonTxt=moduleIndexInfoData.getButtonName();
        switch (listType){
            //左图右字
            case 1:
                ImageUtils.show(context,data.getImage(),holder.imgLine);
                setTitleTag(holder.txt01Line,data);
                holder.txt02Line.setText(data.getStandardCode());
                // Both price views and both tip views are filled no matter which button style is
                // active. The branch below only decides which button block and which chip group
                // are visible.
                AppUtils.setPriceTxt(holder.txt03Line,getPrice(data),12,18);
                AppUtils.setPriceTxt(holder.txt04Line,getPrice(data),12,18);
                AppUtils.setPriceLabelTips(holder.txt03LinePriceTips,data.isHsp(),data.isImpower(),data.isAllowancePrice());
                AppUtils.setPriceLabelTips(holder.txt04LinePriceTips,data.isHsp(),data.isImpower(),data.isAllowancePrice());
                setTopTips(position,holder.imgTipsLine);
                // Each branch sets the visibility of both blocks and both chip groups. A recycled
                // holder may still be showing the other style's block, so every visibility is set
                // explicitly.
                if (isButton==1){
                    holder.layoutBtn01Line.setVisibility(View.VISIBLE);
                    holder.layoutBtn02Line.setVisibility(View.GONE);
                    holder.btn03Line.setText(buttonTxt);
                    holder.chipGroup03Line.setVisibility(View.VISIBLE);
                    holder.chipGroup04Line.setVisibility(View.GONE);
                    ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup03Line,data.getTags(),3);
                }else {
                    holder.layoutBtn01Line.setVisibility(View.GONE);
                    holder.layoutBtn02Line.setVisibility(View.VISIBLE);
                    holder.btn04Line.setText(buttonTxt);
                    holder.chipGroup03Line.setVisibility(View.GONE);
                    holder.chipGroup04Line.setVisibility(View.VISIBLE);
                    ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup04Line,data.getTags(),2);
                }
                break;
            //双列
            case 2:
                ImageUtils.show(context,data.getImage(),holder.imgGrid2);
                setTitleTag(holder.txt01Grid2,data);
                holder.txtStandardCodeGrid2.setText(data.getStandardCode());
                AppUtils.setPriceTxt(holder.txt02Grid2,getPrice(data),12,18);
                AppUtils.setPriceLabelTips(holder.txtPriceTips,data.isHsp(),data.isImpower(),data.isAllowancePrice());
                setTopTips(position,holder.imgTipsGrid2);
                ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroupGrid2,data.getTags(),2);
                if (isButton==1){
                    // Breaks the button name after its second character for the narrow grid cell.
                    // For example, "立即购买" becomes "立即\n购买", and a two-character name is left as it
                    // is. new StringBuffer throws NullPointerException if the name is null.
                    StringBuffer buffer=new StringBuffer(buttonTxt);
                    if (buffer.length()>2){
                        buffer.insert(2,"\n");
                    }
                    holder.txt03Grid2.setText(buffer);
                }else{
                    holder.txt03Grid2.setVisibility(View.GONE);
                }
                break;
            //三列
            case 3:
                ImageUtils.show(context,data.getImage(),holder.imgGrid3);
                setTitleTag(holder.txt01Grid3,data);
                holder.txtStandardCodeGrid3.setText(data.getStandardCode());
                AppUtils.setPriceTxt(holder.txt02Grid3,getPrice(data),12,18);
                AppUtils.setPriceLabelTips(holder.txtPriceTips,data.isHsp(),data.isImpower(),data.isAllowancePrice());
                setTopTips(position,holder.imgTipsGrid3);
                ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroupGrid3,data.getTags(),2);
                break;
        }

        // The listener is set on every bind, replacing the one from the holder's previous item.
        // The captured data is therefore always the item now shown.
        holder.layoutRoot.setOnClickListener(v->{

            EventBusUtils.post(new ShopClickCount("商品卡片",""));
            LinkUtils.getLinkTool(context,data.getLinkToolUrl(),"店铺主页");
        });

    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    /**
     * Prepends at most one sale-type tag to the product name. The conditions test a single value,
     * so they exclude each other. Type 2 gives "抢购", 4 gives "预售", 1 gives "现货", and any other
     * type gives the bare name with an empty tag list.
     */
    void  setTitleTag(TextView textView,ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean data){
        ArrayList<String> tags=new ArrayList<>();
        if(data.getProSaleType()==2)tags.add("抢购");
        if(data.getProSaleType()==4)tags.add("预售");
        if(data.getProSaleType()==1)tags.add("现货");
        UiUtils.setTxtMoreTagWithOpenGithub(textView,data.getProName(),tags);
    }
    /**
     * Formats the tag price, passes that text and the item to AppUtils.checkBlackPrice, then
     * formats what that call returns a second time.
     */
    String getPrice(ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean data){
        String handler=MethodUtils.formatNumber(data.getTagPrice());
        return  MethodUtils.formatNumber(AppUtils.checkBlackPrice(context,data,handler));
    }
    /**
     * Chooses the corner label from the module's label style, so it is the same for every row.
     * Styles 1 and 2 use fixed drawables and 3 loads the module's own image. Any other value
     * leaves the ImageView unchanged, so a recycled view keeps its earlier image.
     */
    void setTopTips(int position, ImageView imageView){
        int type=moduleIndexInfoData.getLabelStyle();
        switch (type){
            case 1:
                imageView.setImageResource(R.drawable.icon_ic_rx);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_ic_bq);
                break;
            case 3://自定义图片
                ImageUtils.show(context,moduleIndexInfoData.getLabelImage(),imageView);
                break;
        }
    }
    /**
     * Looks up the view ids of all three layouts. Ids that are not in the inflated layout come
     * back null from findViewById, which is why binding touches only the set that matches
     * listType.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        //列表样式
        ImageView imgLine;
        TextView txt01Line;
        TextView txt02Line;
        TextView txt03Line;
        TextView txt04Line;
        ImageView imgTipsLine;
        TextView btn03Line;
        TextView btn04Line;
        View layoutBtn01Line;
        View layoutBtn02Line;
        TextView txt03LinePriceTips;
        TextView txt04LinePriceTips;
        ChipGroup chipGroup03Line;
        ChipGroup chipGroup04Line;
        //双列样式
        ImageView imgGrid2;
        TextView txt01Grid2;
        TextView txt02Grid2;
        TextView txt03Grid2;
        ImageView imgTipsGrid2;
        TextView txtStandardCodeGrid2;
        TextView txtPriceTips;
        ChipGroup chipGroupGrid2;

        //三列
        ImageView imgGrid3;
        TextView txt01Grid3;
        TextView txt02Grid3;
        ImageView imgTipsGrid3;
        TextView txtStandardCodeGrid3;
        ChipGroup chipGroupGrid3;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.layoutRoot=itemView.findViewById(R.id.layoutRoot);
            //横条，直排
            this.imgLine=itemView.findViewById(R.id.imgLine);
            this.txt01Line=itemView.findViewById(R.id.txt01Line);
            this.txt02Line=itemView.findViewById(R.id.txt02Line);
            this.txt03Line=itemView.findViewById(R.id.txt03Line);
            this.txt04Line=itemView.findViewById(R.id.txt04Line);
            this.imgTipsLine=itemView.findViewById(R.id.imgTipsLine);
            this.btn03Line=itemView.findViewById(R.id.btn03Line);
            this.btn04Line=itemView.findViewById(R.id.btn04Line);
            this.layoutBtn01Line=itemView.findViewById(R.id.layoutBtn01Line);
            this.layoutBtn02Line=itemView.findViewById(R.id.layoutBtn02Line);
            this.txt03LinePriceTips=itemView.findViewById(R.id.txt03LinePriceTips);
            this.txt04LinePriceTips=itemView.findViewById(R.id.txt04LinePriceTips);
            this.chipGroup03Line=itemView.findViewById(R.id.chipGroup03Line);
            this.chipGroup04Line=itemView.findViewById(R.id.chipGroup04Line);

            //双列
            this.imgGrid2=itemView.findViewById(R.id.imgGrid2);
            this.txt01Grid2=itemView.findViewById(R.id.txt01Grid2);
            this.txt02Grid2=itemView.findViewById(R.id.txt02Grid2);
            this.txt03Grid2=itemView.findViewById(R.id.txt03Grid2);
            this.imgTipsGrid2=itemView.findViewById(R.id.imgTipsGrid2);
            this.txtStandardCodeGrid2=itemView.findViewById(R.id.txtStandardCodeGrid2);
            this.txtPriceTips=itemView.findViewById(R.id.txtPriceTips);
            this.chipGroupGrid2=itemView.findViewById(R.id.chipGroupGrid2);

            //三列
            this.imgGrid3=itemView.findViewById(R.id.imgGrid3);
            this.txt01Grid3=itemView.findViewById(R.id.txt01Grid3);
            this.txt02Grid3=itemView.findViewById(R.id.txt02Grid3);
            this.imgTipsGrid3=itemView.findViewById(R.id.imgTipsGrid3);
            this.txtStandardCodeGrid3=itemView.findViewById(R.id.txtStandardCodeGrid3);
            this.chipGroupGrid3=itemView.findViewById(R.id.chipGroupGrid3);
        }
    }
}
