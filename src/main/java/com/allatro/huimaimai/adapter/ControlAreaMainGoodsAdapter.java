/*
 * Shows the featured goods of the month as a RecyclerView list, one row per ControlAreaGoodsData
 * taken from the list passed in by the caller. Each row shows an image, a title that may start
 * with an inline self-support icon built from HTML, a spec line and either a price or a fixed
 * label. Tapping a row logs an analytics event and opens the goods detail screen for that item's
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.ControlAreaGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 本月主推商品
 */
public class ControlAreaMainGoodsAdapter extends RecyclerView.Adapter<ControlAreaMainGoodsAdapter.MyViewHolder> {

    private int page = 1;

    private Context context;

    private ArrayList<ControlAreaGoodsData> datas;

    public ControlAreaMainGoodsAdapter(Context context, ArrayList<ControlAreaGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ControlAreaGoodsData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference and does not notify the adapter, so the caller must trigger a
     * refresh after calling this.
     */
    public void setDatas(ArrayList<ControlAreaGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_control_area_main_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding reads the item straight from the current list, so the list must not be changed
        // without notifying the adapter.
        final ControlAreaGoodsData data = datas.get(position);

        ImageUtils.showRound(context, data.getImages(), holder.img, 2);

        String txt01 = "";
        // Both "true" and "1" count as self-supported; any other value, empty or null leaves out
        // the icon.
        if(!TextUtils.isEmpty(data.getIsSelfSupport()) &&
                (data.getIsSelfSupport().equals("true") || data.getIsSelfSupport().equals("1"))) {
            // The src attribute carries the mipmap resource id as a decimal string, which the
            // ImageGetter below parses back into an int.
            txt01 += "<img src='"+ R.mipmap.selfsupport+"'>  ";
        }
        // The name is HTML-escaped so that markup characters in it show as text and are not parsed
        // as tags; a null name becomes the text "null".
        txt01 += TextUtils.htmlEncode(String.valueOf(data.getSkuName()));
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                // Only the self-support tag above puts a src into this HTML, so the source is
                // always a numeric resource id here.
                drawable = context.getResources().getDrawable(Integer.parseInt(source), null);
                // Without bounds the drawable would not show up in the text, so it is given a
                // fixed size of dp2px(30) by dp2px(17).
                drawable.setBounds(0, 0, MethodUtils.dp2px(30), MethodUtils.dp2px(17));
                return drawable;
            }
        };
        holder.txt01.setText(Html.fromHtml(txt01, imgGetter,null));

        holder.txt02.setText(data.getSpecStr());

        // equals is called on the value itself, so isControlArea must not be null. A value of "0"
        // shows a label in place of the price.
        if(data.getIsControlArea().equals("0")) {
            holder.txt03.setText("加盟专供");
        } else {
            holder.txt03.setText("￥" + data.getProPrice());
        }

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEventObject(context, "HmmApp_ControlAreaProductPage_click_goods", new Param().add("column", "本月主推").get());
                // The SKU code must be a numeric string; anything else makes parseInt throw when
                // the row is tapped.
                LinkUtils.startGoodsDetailActivity(context, Integer.parseInt(data.getSkuCode()), 1,
                        "0", "本月主推");
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txt03;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
        }
    }
}
