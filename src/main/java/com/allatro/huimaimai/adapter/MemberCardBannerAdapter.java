/*
 * Renders member-level benefit cards in a youth Banner, one card per BenefitsDTO. onBindView
 * chooses the card's background image and bottom-left caption from the item's slide type. It then
 * colours the caption and the details button from colour values carried in the item, and builds
 * the button's rounded, outlined background in code. Tapping the details button opens
 * MyWebActivity on an H5 member-detail page whose URL carries the user's token and user SN.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.MemberLevelData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class MemberCardBannerAdapter extends BannerAdapter<MemberLevelData.BenefitsDTO, MemberCardBannerAdapter.BannerViewHolder> {
    private Context context;
    private int currentLevel = 0;

    public MemberCardBannerAdapter(Context context, ArrayList<MemberLevelData.BenefitsDTO> banners, int currentLevel) {
        super(banners);
        this.context = context;
        this.currentLevel = currentLevel;
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member_card_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, MemberLevelData.BenefitsDTO data, int position, int size) {
        // Slide type -1 uses image 3 and hides the details button. Type 1 uses image 1 and also
        // hides it. Types 0 and 9 both use image 2 and show it, and type 0 shows the expiration
        // date. Any other value matches no case, so the image, caption and button visibility keep
        // whatever the recycled holder last had.
        switch (data.getSlideType()) {
            case -1:
                holder.txtBottomDetails.setVisibility(View.GONE);
                holder.txtBottomLeft.setText("可通过升级进度查看差额");
                ImageUtils.show(context, data.getLevelCardBackgroundImage3(), holder.img);
                break;
            case 0:
                holder.txtBottomDetails.setVisibility(View.VISIBLE);
                holder.txtBottomLeft.setText("保级期至" + data.getExpirationDate());
                ImageUtils.show(context, data.getLevelCardBackgroundImage2(), holder.img);
                break;
            case 1:
                holder.txtBottomDetails.setVisibility(View.GONE);
                holder.txtBottomLeft.setText("您已高于该等级");
                ImageUtils.show(context, data.getLevelCardBackgroundImage1(), holder.img);
                break;
            case 9:
                holder.txtBottomDetails.setVisibility(View.VISIBLE);
                holder.txtBottomLeft.setText("恭喜老板，当前已是最高等级");
                ImageUtils.show(context, data.getLevelCardBackgroundImage2(), holder.img);
                break;
        }
        // Colours are applied after the switch, so they are set for every slide type, including
        // values no case matches.
        holder.txtBottomLeft.setTextColor(MethodUtils.getColor(data.getLeftDownWordColorValue()));
        holder.txtBottomDetails.setTextColor(MethodUtils.getColor(data.getLookDetailButtonWordColorValue()));
        // A new drawable is built on each bind so that each card gets its own colours. It has a
        // 1dp stroke and a 4dp radius on every corner. setCornerRadii takes eight floats, an x and
        // a y radius for each corner in the order top-left, top-right, bottom-right, bottom-left.
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.RECTANGLE);
        g.setColor(MethodUtils.getColor(data.getLookDetailButtonBackgroundColorValue()));
        g.setStroke(MethodUtils.dp2px(1), MethodUtils.getColor(data.getLookDetailButtonFrameColorValue()));
        float r = MethodUtils.dp2px(4);
        float[] radius = new float[]{r, r, r, r, r, r, r, r};
        g.setCornerRadii(radius);
        holder.txtBottomDetails.setBackground(g);

        holder.txtBottomDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token and user SN are read when the button is clicked, not when the card is
                // bound, so the URL reflects the login at the time of the tap.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/memberDataDetail?userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
        });

    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;
        TextView txtBottomLeft;
        TextView txtBottomDetails;

        public BannerViewHolder(View view) {
            super(view);
            root = view;
            img = view.findViewById(R.id.img);
            txtBottomLeft = root.findViewById(R.id.txtBottomLeft);
            txtBottomDetails = root.findViewById(R.id.txtBottomDetails);
        }
    }
}
