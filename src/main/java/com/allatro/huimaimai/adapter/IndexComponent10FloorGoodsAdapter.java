/*
 * Binds a list of recommended goods into the cards of a home-page floor component, choosing card
 * layout, title size and tag count from the component's type. Each bind picks an image, adds a
 * sale-type tag to the title, shows a corner badge on early positions, prices the item by the
 * user's member type and loads tag chips. A tap either opens a member-upgrade dialog or follows
 * the item's link and then records a tracking event carrying the component's sort order and the
 * element type set through setStrElementType.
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

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class IndexComponent10FloorGoodsAdapter extends RecyclerView.Adapter<IndexComponent10FloorGoodsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<RecommendedForYouData> datas;
    /**
     * Read on every bind and tap: its type selects layout and sizes, its label type and value
     * drive the badge, and its element sort goes into tracking.
     */
    IndexComponentData.ComponentDTO component;
    /**
     * Held for the caller's paging; binding never reads it.
     */
    private int page = 1;

    public IndexComponent10FloorGoodsAdapter(Context context, ArrayList<RecommendedForYouData> datas, IndexComponentData.ComponentDTO component) {
        this.context = context;
        this.datas = datas;
        this.component = component;
    }

    public String getStrElementType() {
        return strElementType;
    }

    public void setStrElementType(String strElementType) {
        this.strElementType = strElementType;
    }

    /**
     * Sent as the element type of the tap tracking event; stays empty unless the caller sets it
     * before the user taps.
     */
    String strElementType = "";

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<RecommendedForYouData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new list after the caller issues a
     * notify call.
     */
    public void setDatas(ArrayList<RecommendedForYouData> datas) {
        this.datas = datas;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so all rows share one view type and one layout.
        return component.getType();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layout = R.layout.item_index_component_10_floor_goods;
        // Type 1 uses the large card; any other type, including 0, uses the small card.
        if (component.getType() == 1) {
            layout = R.layout.item_index_component_10_floor_goods;
        } else {
            layout = R.layout.item_index_component_10_floor_goods_small;
        }


        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecommendedForYouData data = datas.get(position);

        String img = "";
        // A non-empty images field wins; with images empty or null the product image is shown
        // instead.
        if (TextUtils.isEmpty(data.getImages())) {
            img = data.getProImage();
        } else {
            img = data.getImages();
        }
        ImageUtils.showOptimized(context, img, holder.imgGrid2);

        setTitleTag(holder.txt01Grid2, data);

        //商品角标
        setTopTips(position, holder.imgTipsGrid2);

        String priceDisplay = "";
        // Member type 1 sees the market price and the bottom tip, every other type the tag price
        // with the tip hidden; visibility is set both ways so recycled holders are reset.
        int memberType = AppUtils.getMemberType(context);
        if (memberType == 1) {
            holder.txtBottomTips.setVisibility(View.VISIBLE);
            priceDisplay = MethodUtils.formatNumber(data.getPriceMarket());
        } else {
            holder.txtBottomTips.setVisibility(View.GONE);
            priceDisplay = MethodUtils.formatNumber(data.getTagPrice());
        }

        // Only the title size differs between the branches; both pass the price, after
        // checkBlackPrice, with sizes 12 and 18.
        if (component.getType() == 1) {
            holder.txt01Grid2.setTextSize(14f);
            AppUtils.setPriceTxtSmallMoney(holder.txt02Grid2, AppUtils.checkBlackPrice(context, data, priceDisplay), 12, 18);
        } else {
            holder.txt01Grid2.setTextSize(12f);
            AppUtils.setPriceTxtSmallMoney(holder.txt02Grid2, AppUtils.checkBlackPrice(context, data, priceDisplay), 12, 18);
        }

        //商品属性提示
        AppUtils.setPriceLabelTips(holder.txtPriceTips,data.isHsp(), data.isImpower(), data.isAllowancePrice());


        // Large cards show up to three tag chips, small cards up to two.
        int len = 3;
        if (component.getType() == 1) {
            len = 3;
        } else {
            len = 2;
        }

        //商品标签
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), len);



        holder.layoutRoot.setOnClickListener(v -> {
            // Member type is read again at tap time, so a change after binding still applies; type
            // 1 gets the dialog and neither navigation nor tracking happens.
            if (AppUtils.getMemberType(context) == 1) {
                AppUtils appUtils = new AppUtils();
                appUtils.showDialogMemberUpdate(context);
                return;
            }


            LinkUtils.getLinkTool(context, data.getLinkToolUrl()
                    , component.getType() == 1 ? "首页双列楼层组件" : "首页三列楼层组件");

            //---------------------------埋点-------------------------
            CountType7Data countType7Data = new CountType7Data(10);
            countType7Data.setElementSort(component.getElementSort());
            countType7Data.setElementType(strElementType);
            AppUtils appUtils = new AppUtils();
            appUtils.countAction(context, 7, countType7Data);
            //---------------------------埋点-------------------------
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView imgGrid2;
        TextView txt01Grid2;
        TextView txt02Grid2;
        ChipGroup chipGroup;

        TextView txtPriceTips;

        ImageView imgTipsGrid2;

        TextView txtBottomTips;


        public MyViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            imgGrid2 = root.findViewById(R.id.imgGrid2);
            txt01Grid2 = root.findViewById(R.id.txt01Grid2);
            txt02Grid2 = root.findViewById(R.id.txt02Grid2);
            txtPriceTips = root.findViewById(R.id.txtPriceTips);
            imgTipsGrid2 = root.findViewById(R.id.imgTipsGrid2);
            chipGroup = root.findViewById(R.id.chipGroup);

            txtBottomTips = root.findViewById(R.id.txtBottomTips);
        }
    }

    /**
     * Maps the sale type to a title tag: 2, 4 and 1 each add one word and any other value adds
     * none, so at most one tag precedes the product name.
     */
    void setTitleTag(TextView textView, RecommendedForYouData data) {
        ArrayList<String> strings = new ArrayList<>();
        if (data.getProSaleType() == 2) {
            strings.add("抢购");
        }
        if (data.getProSaleType() == 4) {
            strings.add("预售");
        }
        if (data.getProSaleType() == 1) {
            strings.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(textView, data.getProName(), strings);
    }

    /**
     * 商品角标
     */
    void setTopTips(int position, ImageView imageView) {
        // Positions 0 to 5 can carry a badge; from 6 on it is hidden, which also clears a badge
        // left on a recycled holder.
        if (position > 5) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        // Label type 1 hides the badge, 2 and 3 use bundled drawables and 4 loads the image URL in
        // the component's label value; any other value leaves the view visible with whatever image
        // it already holds.
        switch (component.getLabelType()) {
            case 1:
                imageView.setVisibility(View.GONE);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_ic_bq);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_ic_rx);
                break;
            case 4:
                ImageUtils.show(context, component.getLabelValue(), imageView);
                break;

        }

    }

}
