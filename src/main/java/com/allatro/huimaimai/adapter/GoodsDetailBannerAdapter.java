/*
 * Feeds a product-detail carousel in which each slide is inflated from item_goods_detail_banner
 * and bound to one GoodsDetailBannerData. Image slides load their URL straight into the ImageView.
 * Video slides show a play icon and, once the URL check reports back, either grab the first video
 * frame on a background thread and post it to the main thread, or fall back to the image loader.
 * Tapping a slide opens GalleryActivity with the whole list and the tapped position.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GalleryActivity;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsDetailBannerAdapter extends BannerAdapter<GoodsDetailBannerData, GoodsDetailBannerAdapter.BannerViewHolder> {

    private Context context;
    /**
     * Same list reference given to the base adapter; it is also sent whole to GalleryActivity on
     * tap, so the gallery receives the items in carousel order.
     */
    ArrayList<GoodsDetailBannerData> datas;

    public GoodsDetailBannerAdapter(Context context, ArrayList<GoodsDetailBannerData> datas) {
        super(datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_banner, viewGroup, false));
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final GoodsDetailBannerData data, final int position, int size) {
        // Recorded first so the asynchronous work below can later tell whether this holder has
        // been rebound to another slide in the meantime.
        holder.boundData = data;
        if (data.isVideo()) {
            //视频时
            new MethodUtils().isUrlFileExists(data.getUrl(), new MethodUtils.UrlCheckCallBack() {
                @Override
                public void getCallBack(boolean isExists) {
                    if (isExists) {
                        // Frame grabbing runs on a worker thread and setImageBitmap is posted to
                        // the main looper, so the ImageView is only touched on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A new retriever per bind; the finally block releases it whether
                                // the frame grab succeeds or throws, and a failure while releasing
                                // is only logged.
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                try {
                                    mmr.setDataSource(data.getUrl(),new HashMap<String, String>());
                                    // Frame at time zero, the start of the video, serves as the
                                    // slide's still image.
                                    final Bitmap bitmap = mmr.getFrameAtTime(0);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Drops the bitmap if the holder was recycled for
                                            // another slide while the frame was being read; the
                                            // comparison is by reference, so this exact data
                                            // object must still be bound.
                                            if (holder.boundData == data) {
                                                holder.img.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // A video that cannot be read leaves the ImageView unchanged;
                                    // the error is only logged.
                                    LogUtils.show(e);
                                } finally {
                                    try {
                                        mmr.release();
                                    } catch (Exception e) {
                                        LogUtils.show(e);
                                    }
                                }
                            }
                        }).start();
                    } else if (holder.boundData == data) {
                        // The existence check said no, so the URL goes to the image loader
                        // instead, again only while the holder still shows this slide.
                        ImageUtils.show(context, data.getUrl(), holder.img);
                    }
                }
            });
            // Set right away for every video slide, whatever the existence check later reports.
            holder.imgPlay.setVisibility(View.VISIBLE);
        } else {
            ImageUtils.show(context, data.getUrl(), holder.img);
            holder.imgPlay.setVisibility(View.GONE);
        }

        // position is captured at bind time and sent with the list so GalleryActivity can start at
        // the tapped slide.
        holder.layoutRoot.setOnClickListener(v ->
                context.startActivity(new Intent(context, GalleryActivity.class)
                        .putExtra("datas", datas)
                        .putExtra("position", position))
        );
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img, imgPlay;
        /**
         * volatile so the value written on the main thread in onBindView is visible to the
         * callback and the posted runnable that compare against it.
         */
        volatile GoodsDetailBannerData boundData;

        public BannerViewHolder(View v) {
            super(v);
            root = v;
            layoutRoot = v.findViewById(R.id.layoutRoot);
            img = (ImageView) v.findViewById(R.id.img);
            imgPlay = (ImageView) v.findViewById(R.id.imgPlay);
        }
    }
}
