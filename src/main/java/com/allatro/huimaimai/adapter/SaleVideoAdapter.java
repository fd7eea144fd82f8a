/*
 * Shows sales videos as rows with a cover image and a title. Tapping a row opens
 * SaleVideoDetailsActivity with the video string under the "Video" extra, then passes the item to
 * the optional callback. Rows whose video value is empty ignore taps, so neither the activity nor
 * the callback is triggered.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.model.SaleVideoData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

/**
 * 列表
 */
public class SaleVideoAdapter extends RecyclerView.Adapter<SaleVideoAdapter.MyViewHolder> {
    //页码
    private int page = 1;
    private Context context;
    private ArrayList<SaleVideoData> datas;
    /**
     * Package-private and may be null; the click handler checks it before use.
     */
    SaleVideoAdapter.Callback callback;

    public SaleVideoAdapter.Callback getCallback() {
        return callback;
    }

    public void setCallback(SaleVideoAdapter.Callback callback) {
        this.callback = callback;
    }

    public SaleVideoAdapter(Context context, ArrayList<SaleVideoData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SaleVideoData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SaleVideoData> datas) {
        this.datas = datas;
    }

    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sale_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        final SaleVideoData data = datas.get(i);
        myViewHolder.txt.setText(data.getTitleName());
        ImageUtils.show(context, data.getVideoCover(), myViewHolder.img);
        myViewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats null and "" alike, and returning here also skips the
                // callback.
                if (TextUtils.isEmpty(data.getVideo())) {
                    return;
                }
                context.startActivity(new Intent(context, SaleVideoDetailsActivity.class)
                        .putExtra("Video", data.getVideo()));
                // The callback runs after startActivity has been called, and only when a callback
                // has been set.
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;
        TextView txt;

        public MyViewHolder(View view) {
            super(view);
            // Unlike the other adapters, root is looked up by the id R.id.root inside the inflated
            // row, and the click listener is attached to that view.
            root = view.findViewById(R.id.root);
            img = view.findViewById(R.id.img);
            txt = view.findViewById(R.id.txt);
        }
    }

    /**
     * Receives the tapped item after the details screen has been started.
     */
    public interface Callback {
        void callback(SaleVideoData data);
    }

}
