/*
 * Shows a list of shop videos. Each row has a cover image and a course name, and tapping a row
 * opens SaleVideoDetailsActivity when the item has an upload value. Binding reads straight from
 * the list given to the constructor, so getDatas and the rows on screen share one list. page is
 * only stored for callers and is never read while binding.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.model.ShopVideoData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class ShopVideoListAdapter extends RecyclerView.Adapter<ShopVideoListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ShopVideoData> datas;
    private int page = 1;

    public ShopVideoListAdapter(Context context, ArrayList<ShopVideoData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ShopVideoData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference only. No notify call is made here, so rows change on screen only
     * after a notify method is called on the adapter.
     */
    public void setDatas(ArrayList<ShopVideoData> s) {
        datas = s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopVideoData data = datas.get(position);

        ImageUtils.show(context, data.getVideoCover(), holder.img, R.drawable.pic_video_temp);
        holder.txtTitle.setText(data.getCourseName());

        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows rather than an earlier one.
        holder.layoutRoot.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and "" alike, so rows without an upload value ignore
            // taps.
            if (TextUtils.isEmpty(data.getVideoUpload())) {
                return;
            }
            // The upload value goes under the key "Video" and the whole item under
            // "shopVideoData". putExtra only accepts the item this way if ShopVideoData is
            // Serializable or Parcelable.
            context.startActivity(new Intent(context, SaleVideoDetailsActivity.class).
                    putExtra("Video", data.getVideoUpload()).
                    putExtra("shopVideoData", data));
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView txtTitle;
        ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            img = itemView.findViewById(R.id.img);
        }
    }

}
