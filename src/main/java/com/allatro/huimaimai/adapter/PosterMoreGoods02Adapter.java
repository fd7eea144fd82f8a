/*
 * Lists poster templates as cards, each showing a name and a template image. Tapping a card starts
 * HxdShareMoreGoodsActivity and passes that item's fields as intent extras. The adapter keeps no
 * selection or other state beyond the list reference, which setDatas swaps without notifying.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdShareMoreGoodsActivity;
import com.allatro.huimaimai.model.PosterMoreGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class PosterMoreGoods02Adapter extends RecyclerView.Adapter<PosterMoreGoods02Adapter.MyViewHolder> {

    private Context context;
    private ArrayList<PosterMoreGoodsData> datas;
    public ArrayList<PosterMoreGoodsData> getDatas() {
        return datas;
    }
    public void setDatas(ArrayList<PosterMoreGoodsData> datas) {
        this.datas = datas;
    }
    public PosterMoreGoods02Adapter(Context context, ArrayList<PosterMoreGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_more_goods_02, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PosterMoreGoodsData data = datas.get(position);
        holder.txt.setText(data.getName());
        // The card shows getTemplateImage, which is a different field from the theme image and
        // share image passed on click.
        ImageUtils.show(context, data.getTemplateImage(), holder.img);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The extras carry the name, the background color, the theme image as "imgUrl",
                // the share image as "shareImgUrl" and the item id as "ClassId". The started
                // screen reads them under these exact keys, so renaming a key here would break
                // that link.
                context.startActivity(new Intent(context, HxdShareMoreGoodsActivity.class)
                        .putExtra("name",data.getName())
                        .putExtra("bgColor",data.getBgColor())
                        .putExtra("imgUrl",data.getThemeImage())
                        .putExtra("shareImgUrl",data.getShareImage())
                        .putExtra("ClassId",data.getId())
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here. An empty list shows no cards.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;
        ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            txt = root.findViewById(R.id.txt);
            img = root.findViewById(R.id.img);
        }
    }
}
