/*
 * Plugs Glide into GalleryFinal as its image loader, drawing local files into GFImageView at the
 * requested size with both caches skipped, and keeping the Glide request in a view tag.
 */
package com.allatro.huimaimai.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.allatro.huimaimai.R;

public class GalleryFinalImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView,
                             Drawable defaultDrawable, int width, int height) {


        //Glide 加载图片简单用法

        Glide.with(activity).load("file://"+path)
                .apply(new RequestOptions()
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .override(width,height)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // The request is stored under adapter_item_tag_key instead of the view's plain
                    // tag, which leaves setTag/getTag free for adapter use.
                    @Override
                    public void setRequest(Request request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    // Glide reads this back to cancel an earlier load when the same view is
                    // reused, so it must use the same key as setRequest.
                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });

    }

    /**
     * GalleryFinal calls this to free memory; since the loader skips Glide's memory cache, it has
     * nothing to clear.
     */
    @Override
    public void clearMemoryCache() {

    }
}
