/*
 * Shows followed shops as rows with the logo, two badge images, star rating, name plus attribute
 * type, comprehensive score and buy description. Under each row it can add a horizontal strip of
 * recommended goods, which is rebuilt from scratch on every bind. Tapping the row starts
 * ShopTabHostActivity with the shop identifier as the "shopID" extra. Tapping a goods tile sends
 * its link through LinkUtils, guarded by NoDoubleClickListener. As with the other adapters, the
 * list is held by reference and page is only stored.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.FollowShopData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class FollowShopAdapter extends RecyclerView.Adapter<FollowShopAdapter.MyViewHolder> {

    private Context context;
    /**
     * The same list instance the caller passed in; setDatas swaps it without notifying.
     */
    private ArrayList<FollowShopData> datas;

    /**
     * Paging counter starting at 1; it is only read and written through the accessors.
     */
    private int page = 1;


    public FollowShopAdapter(Context context, ArrayList<FollowShopData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<FollowShopData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<FollowShopData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_list_with_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        FollowShopData data = datas.get(position);

        ImageUtils.show(context, data.getCompanyLogo(), holder.img);

        // imgZY shows only when both the self-support flag and the show-seller flag equal 1; any
        // other value of either hides it.
        holder.imgZY.setVisibility(data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1 ? View.VISIBLE : View.GONE);
        holder.imgHHD.setVisibility(data.isHHD() ? View.VISIBLE : View.GONE);

        // The level is cast to float, and the number of stars drawn depends on the RatingBar's
        // configuration in the layout.
        holder.ratingBar.setRating((float) data.getLevel());
        holder.txt01.setText(data.getShopName() + data.getShopAttrTypeName());
        // The score is converted with Double.valueOf and then formatted with
        // MethodUtils.formatNumber before display.
        holder.txtScore.setText(MethodUtils.formatNumber(Double.valueOf(data.getComprehensiveScore())));
        holder.txtProcured.setText(data.getShowBuyDesc());

        // The target screen reads the shop identifier from the "shopID" extra, so the key must
        // stay in step with ShopTabHostActivity.
        holder.layoutRoot.setOnClickListener(v -> context.startActivity(new Intent(context, ShopTabHostActivity.class).putExtra("shopID", data.getUserSN_S())));

        //推荐商品
        if (data.getReCommendGoods() != null && data.getReCommendGoods().size() > 0) {
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            // Clearing the container is required because holders are recycled; without it, the
            // tiles of a previously bound shop would stay and new ones would be appended after
            // them.
            holder.layoutGoodsRoot.removeAllViews();

            for (FollowShopData.ReCommendGoodsDTO goodsData : data.getReCommendGoods()) {
                // One freshly inflated tile per recommended goods item; its image and price are
                // filled before the tile is added.
                View view = UiUtils.getView(context, R.layout.view_follow_shop_goods);

                ImageUtils.show(context, goodsData.getImages(), (ImageView) view.findViewById(R.id.img));
                AppUtils.setPriceTxt((TextView) view.findViewById(R.id.txt01), MethodUtils.formatNumber(Double.valueOf(goodsData.getTagPrice())), 9, 12);

                // Tiles are appended in list order, so the scroll order matches the server's
                // order.
                holder.layoutGoodsRoot.addView(view);

                view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        LinkUtils.getLinkTool(context, goodsData.getLinkToolUrl(), "其他");  //转链
                    }
                });


            }

        } else {
            holder.horizontalScrollView.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Caches the row's views once at creation, including the LinearLayout that holds the
     * dynamically added goods tiles.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView img;
        ImageView imgZY;
        ImageView imgHHD;
        TextView txt01;
        RatingBar ratingBar;

        TextView txtScore;
        TextView txtProcured;

        HorizontalScrollView horizontalScrollView;
        LinearLayout layoutGoodsRoot;


        public MyViewHolder(View view) {
            super(view);

            layoutRoot = view.findViewById(R.id.layoutRoot);
            img = view.findViewById(R.id.img);
            imgZY = view.findViewById(R.id.imgZY);
            imgHHD = view.findViewById(R.id.imgHHD);

            txt01 = view.findViewById(R.id.txt01);
            txtScore = view.findViewById(R.id.txtScore);
            txtProcured = view.findViewById(R.id.txtProcured);
            ratingBar = view.findViewById(R.id.ratingBar);

            horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
            layoutGoodsRoot = view.findViewById(R.id.layoutGoodsRoot);

        }
    }
}
