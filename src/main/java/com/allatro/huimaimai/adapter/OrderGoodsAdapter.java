/*
 * Binds pre-order goods to a RecyclerView. Each row shows a rounded image and the item name, with
 * an inline badge for self-support items. It also shows the price as a deposit or a full amount,
 * whether the item can still be bought, and how many have been purchased. The first three rows
 * also show the layoutMustRob block. Tapping a row opens the goods detail screen for the item's
 * SKU code.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.OrderGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 预定商品列表
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.MyViewHolder>  {
    private Context context;
    private ArrayList<OrderGoodsData> datas;
    private int page=1;
    public OrderGoodsAdapter(Context context,ArrayList<OrderGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<OrderGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<OrderGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, viewGroup, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderGoodsData data = datas.get(position);

        // Loads the image with rounded corners, passing 2 as the corner argument.
        ImageUtils.showRound(context,data.getImageUrl(),holder.img,2);

        // Self-support items get an inline img tag whose src is the badge's drawable id. The
        // ImageGetter below parses that src back into the id.
        String icon=data.getIsSelfSupport()==1?"<img src='" + R.drawable.icon_self_support + "'>  ":"";
        // htmlEncode escapes the name so a character such as "<" in it shows as text and is not
        // parsed as a tag. String.valueOf turns a null name into the text "null".
        String text=icon+TextUtils.htmlEncode(String.valueOf(data.getSkuName()));
        // A new getter is created on each bind. It is only called for the badge tag, because the
        // escaped name cannot add img tags of its own.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable;
                // The name is escaped, so the only src here is the badge's numeric id. Every image
                // in the text is forced to 30dp by 17dp.
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取图片对象
                drawable = context.getResources().getDrawable(id,null);
                drawable.setBounds(0, 0, MethodUtils.dp2px(30), MethodUtils.dp2px(17));
                return drawable;
            }
        };
        holder.txt01.setText(Html.fromHtml(text,imgGetter,null));

        // Only positions 0, 1 and 2 show the block. Every other position hides it explicitly, so a
        // recycled holder cannot keep it visible.
        if (position<3){ //前三个抢购
            holder.layoutMustRob.setVisibility(View.VISIBLE);
        }else{
            holder.layoutMustRob.setVisibility(View.GONE);
        }
        int proSaleType=data.getProSaleType();
        String proPrice="";
        // An item with a high-end information price shows that matrix price instead of the normal
        // product price. Both are used as text, unformatted.
        if (data.getIsHaveHighGradePrice()==1){//有高端信息价，取高端信息价
            proPrice=data.getMatrixPrice();
        }else{
            proPrice=data.getProPrice();
        }
        holder.txt02.setText("￥"+proPrice);
        //订金预定时才显示，即proSaleType=3
        if(proSaleType==3){
            // In deposit mode, txt03 shows the deposit and txt02 shows the full price. For
            // example, a price of "100" with a deposit of "10" shows "￥10" with "订金" and "￥100"
            // below it. Otherwise txt03 already holds the full price, so the second full-price
            // line is hidden.
            holder.txtPricesType.setText("订金");//价格展示类型
            holder.txt03.setText("￥"+data.getDepositProPrice());
            holder.txt02Temp.setVisibility(View.VISIBLE);//显示全款
            holder.txt02.setVisibility(View.VISIBLE);
        }else{
            holder.txtPricesType.setText("全款");
            holder.txt03.setText("￥"+proPrice);
            holder.txt02Temp.setVisibility(View.GONE);//隐藏全款
            holder.txt02.setVisibility(View.GONE);//隐藏全款
        }
        // A value of 1 means stock remains. That case shows the buy text on the "yes" background
        // and hides txt07. Any other value switches to the sold-out text, the "no" background and
        // shows txt07.
        if (data.getIsHaveAmount()==1){//可抢购
            holder.txt04.setText("马上抢购");
            holder.layoutOrderRight.setBackgroundResource(R.drawable.icon_order_right_yes);
            holder.txt07.setVisibility(View.GONE);
        }else{
            holder.txt04.setText("已抢购完");
            holder.layoutOrderRight.setBackgroundResource(R.drawable.icon_order_right_no);
            holder.txt07.setVisibility(View.VISIBLE);
        }
        // Shows the purchase count followed by "+", for example 25 becomes "25+".
        holder.txt05.setText(data.getPurchased()+"+");
        //跳转详情
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if the SKU code is not a plain
                // integer. The listener is replaced on every bind, so it always uses the row's
                // current item.
                LinkUtils.startGoodsDetailActivity(context,Integer.parseInt(data.getSkuCode()),1,"0","预订栏目");
            }
        });

    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    /**
     * Holds the row's views, found once per inflated item_order_goods view and reused across
     * binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        RelativeLayout layoutMustRob;
        ImageView img;
        TextView txt01;
        TextView txt02Temp;
        TextView txt02;//全款
        TextView txt03;
        TextView txt04;
        TextView txt05;
        TextView txt06;
        TextView txt07;
        TextView txtPricesType;//价格展示类型
        RelativeLayout layoutOrderRight;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
            this.layoutRoot=itemView.findViewById(R.id.layoutRoot);
            this.layoutMustRob=itemView.findViewById(R.id.layoutMustRob);
            this.img=itemView.findViewById(R.id.img);
            this.txt01=itemView.findViewById(R.id.txt01);
            this.txt02Temp=itemView.findViewById(R.id.txt02Temp);
            this.txt02=itemView.findViewById(R.id.txt02);
            this.txt03=itemView.findViewById(R.id.txt03);
            this.txt04=itemView.findViewById(R.id.txt04);
            this.txt05=itemView.findViewById(R.id.txt05);
            this.txt06=itemView.findViewById(R.id.txt06);
            this.txt07=itemView.findViewById(R.id.txt07);
            this.txtPricesType=itemView.findViewById(R.id.txtPricesType);
            this.layoutOrderRight=itemView.findViewById(R.id.layoutOrderRight);
        }
    }
}
