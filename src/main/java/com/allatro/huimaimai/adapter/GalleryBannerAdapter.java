/*
 * Feeds goods-detail media into a youth banner carousel, choosing a video holder or a photo holder
 * for each item by its isVideo flag. Video items begin playing as soon as they are bound, with a
 * fresh MediaController, and a tips overlay is hidden once rendering starts or an error occurs.
 * Photo items load into a zoomable PhotoView, and the first bind of each data object copies the
 * view's current supplementary matrix into that object. Bound views are tagged with "videoView" or
 * "photoView" plus the position, so they can be found by those strings.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class GalleryBannerAdapter extends BannerAdapter<GoodsDetailBannerData, RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Package-private list used by getItemViewType; the constructor passes the same list to the
     * BannerAdapter base.
     */
    ArrayList<GoodsDetailBannerData> datas;

    public ArrayList<GoodsDetailBannerData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<GoodsDetailBannerData> datas) {
        // Assigns only this field, which getItemViewType reads; the base class still holds the
        // list given to the constructor.
        this.datas = datas;
    }

    public GalleryBannerAdapter(Context context, ArrayList<GoodsDetailBannerData> mDatas) {
        super(mDatas);
        this.context = context;
        this.datas = mDatas;
    }


    @Override
    public int getItemViewType(int position) {
        // 0 marks a video and 1 a photo; onCreateHolder checks for 0, so these codes must stay in
        // step.
        return datas.get(position).isVideo() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) { //视频
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_video_banner, parent, false));
        } else {
            return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_photoview_banner, parent, false));
        }
    }


    @Override
    public void onBindView(final RecyclerView.ViewHolder holder, final GoodsDetailBannerData data, final int position, int size) {


        if (holder instanceof VideoViewHolder) {

            final VideoViewHolder viewHolder = (VideoViewHolder) holder;

            Uri uri = Uri.parse(data.getUrl());

            // A new controller is created on every bind and attached to this holder's VideoView.
            MediaController mediaController = new MediaController(context);
            mediaController.setVisibility(View.VISIBLE);

            viewHolder.videoView.setMediaController(mediaController);

            viewHolder.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                    // Only the rendering-start event hides the tips overlay; returning true
                    // reports every info event as handled.
                    if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        viewHolder.layoutTips.setVisibility(View.GONE);
                    }
                    return true;
                }
            });

            viewHolder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

            viewHolder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false keeps VideoView's default error handling, which includes
                    // calling the completion listener.
                    viewHolder.layoutTips.setVisibility(View.GONE);
                    return false;
                }
            });

            // The listeners are attached before the URI is set, so early info or error events are
            // not missed. VideoView holds the start request until the media is prepared.
            viewHolder.videoView.setVideoURI(uri);

            viewHolder.videoView.start();
            viewHolder.videoView.setTag("videoView");

        } else {

            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

            ImageUtils.show(context, data.getUrl(), viewHolder.photoView);
            // The matrix is captured only while the data has none, so rebinding the same item
            // keeps the first one captured; getSuppMatrix copies the view's current supplementary
            // matrix into the new object.
            if (data.getMatrix() == null) {
                Matrix matrix = new Matrix();
                viewHolder.photoView.getSuppMatrix(matrix);
                data.setMatrix(matrix);
            }

            // The position is part of the tag, so each photo page gets a distinct lookup key.
            viewHolder.photoView.setTag("photoView" + position);

        }


    }


    /**
     * Holds the video view and the overlay that covers it until playback renders or fails.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        VideoView videoView;
        View layoutTips;

        public VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.videoView);
            layoutTips = view.findViewById(R.id.layoutTips);
        }
    }

    /**
     * Holds the single zoomable PhotoView for image pages.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        PhotoView photoView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.photoView);
        }
    }


}
