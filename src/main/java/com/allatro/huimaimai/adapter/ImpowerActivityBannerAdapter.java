/*
 * Supplies carousel entries to the banner library. Each page loads the entry's image URL, and a
 * tap builds a LinkTool string for LinkUtils when the entry has a link value.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ImpowerManagerData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class ImpowerActivityBannerAdapter extends BannerAdapter<ImpowerManagerData.ResImpowerAPPAreaCarouselDTO, ImpowerActivityBannerAdapter.BannerViewHolder> {
    private Context context;

    /**
     * The entry list goes to BannerAdapter, which serves the entries to onBindView. The context is
     * kept for inflating, image loading and links.
     */
    public ImpowerActivityBannerAdapter(Context context, ArrayList<ImpowerManagerData.ResImpowerAPPAreaCarouselDTO> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_impower_activity_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ImpowerManagerData.ResImpowerAPPAreaCarouselDTO data, int position, int size) {
        ImageUtils.show(context, data.getImageUrl(), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getImageLink())) {
                    LinkUtils.getLinkTool(context, "LinkTool://type=43&ActivityDecorationId=" + data.getImageLink(), "授权专区");
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;

        public BannerViewHolder(View root) {
            super(root);
            this.root = root;
            img = root.findViewById(R.id.img);
        }
    }
}
