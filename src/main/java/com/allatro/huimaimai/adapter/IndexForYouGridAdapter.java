/*
 * Binds home-page goods into grid cards showing image, name and a price line. The price line
 * prefers a price range over the single price, replaces it with a fixed label for controlled-area
 * goods when the retailer flag is "0", and for member type 1 is overwritten with the market price.
 * A tap either opens a member-upgrade dialog or sends a Umeng event chosen by floorName and then
 * follows the item's link.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IndexForYouGridAdapter extends RecyclerView.Adapter<IndexForYouGridAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<IndexForYouGoodsData> datas;
    private int page = 1;
    /**
     * Chooses the click event and link source; the empty default takes the floor-goods branch.
     */
    String floorName = "";

    public IndexForYouGridAdapter(Context context, ArrayList<IndexForYouGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }


    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<IndexForYouGoodsData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new list after the caller issues a
     * notify call.
     */
    public void setDatas(ArrayList<IndexForYouGoodsData> datas) {
        this.datas = datas;
    }

    public ArrayList<IndexForYouGoodsData> getFirstPageDatas() {
        return firstPageDatas;
    }

    public void setFirstPageDatas(ArrayList<IndexForYouGoodsData> firstPageDatas) {
        this.firstPageDatas = firstPageDatas;
    }

    /**
     * Stored for callers through its getter and setter; binding reads only datas.
     */
    private ArrayList<IndexForYouGoodsData> firstPageDatas;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_for_you_grid, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final IndexForYouGoodsData data = datas.get(position);

        ImageUtils.show(context, data.getProImage(), holder.img);
        holder.txt01.setText(data.getProName());
        String priceSection = "";
        // A non-empty price section wins; with it empty or null the single product price is used.
        if (TextUtils.isEmpty(data.getPriceSection())) {
            priceSection = data.getProPrice();
        } else {
            priceSection = data.getPriceSection();
        }
        // The label replaces the price only when controlled-area goods is "1" and the retailer
        // flag is "0"; for example goods "1" with retailer "1", or goods null, still shows the
        // yuan sign plus the checked price.
        if (data.getIsControlAreaGoods() != null && data.getIsControlAreaGoods().equals("1") && data.getIsControlAreaRetailers().equals("0")){
            holder.txt02.setText("加盟专供");
        }else{
            holder.txt02.setText("￥"+AppUtils.checkBlackPrice(context, data, priceSection));
        }


        // This runs after the price text is set, so member type 1 replaces whatever was written
        // above, including the label, with the unformatted market price.
        int memberType = AppUtils.getMemberType(context);
        if (memberType == 1) {
            holder.txtForYouTips.setVisibility(View.VISIBLE);
            holder.txt02.setText("￥" + data.getPriceMarket());
        } else {
            holder.txtForYouTips.setVisibility(View.GONE);
        }

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.getMemberType(context) == 1) {
                    AppUtils appUtils = new AppUtils();
                    appUtils.showDialogMemberUpdate(context);
                    return;
                }

                String goodsId = data.getLinkToolUrl();

                // An exact match with the recommend floor name sends the recommend-click event and
                // passes that name as the link source; any other name sends the floor-goods event
                // carrying floor_name and passes a fixed source label.
                if (floorName.equals("为您推荐")) {
                    MobclickAgent.onEvent(context, "HmmApp_homepage_click_recommend");
                    LinkUtils.getLinkTool(context, goodsId, floorName);
                } else {
                    MobclickAgent.onEventObject(context, "HmmApp_homepage_click_floorGoods", new Param().add("floor_name", floorName).get());
                    LinkUtils.getLinkTool(context, goodsId, "楼层商品");
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        View txtForYouTips;

        public MyViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txtForYouTips = root.findViewById(R.id.txtForYouTips);
        }
    }
}
