/*
 * Feeds activity promotions into a youth Banner carousel; the BannerAdapter base holds the list,
 * and this class only inflates and binds the slides. Each slide's picture is chosen from the
 * item's status. A tap opens the activity's H5 page inside MyWebActivity.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.SaleIndexActivityData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class SaleIndexActivityBannerAdapter extends BannerAdapter<SaleIndexActivityData, SaleIndexActivityBannerAdapter.BannerViewHolder> {

    /**
     * Kept for inflating the layout, loading images and starting the web screen.
     */
    private Context context;

    public SaleIndexActivityBannerAdapter(Context context, ArrayList<SaleIndexActivityData> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_sale_index_activity_banner, parent, false);
        return new BannerViewHolder(root);
    }

    @Override
    public void onBindView(BannerViewHolder holder, SaleIndexActivityData data, int position, int size) {
        // 按活动状态选择宣传图：状态1用特价图，状态2用预热图
        String imgUrl = "";
        if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("1")) {
            imgUrl = data.getSpecialPropagateImage();
        }
        if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("2")) {
            imgUrl = data.getPreheatPropagateImage();
        }

        ImageUtils.show(context, imgUrl, holder.img);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyWebActivity.class);
                // Joins the H5 base URL, the user's token as a query parameter and a hash route
                // that carries the activity id. For example, id 7 gives the base plus
                // /index.html?token=<token>#/mine/sellactivity?id=7.
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/sellactivity?id=" + data.getId());
                // The extra's key and value are both REFUND_SERVICE. What it changes is decided by
                // MyWebActivity.
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;

        public BannerViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            img = root.findViewById(R.id.img);
        }
    }

}
