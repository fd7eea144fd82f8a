/*
 * Binds goods into the cards of a home-page horizontal category component, choosing card layout,
 * title size and tag count from the component's layout style. Each bind picks an image, adds a
 * sale-type tag to the title, shows a corner badge on early positions, prices the item by member
 * type, places the price-attribute tips above or below depending on the buy-button mode and draws
 * that buy button as text, image or nothing. A tap either opens a member-upgrade dialog or records
 * a tracking event and then follows the item's link. Because the component can be replaced through
 * setComponent, all layout decisions read it at the moment they run.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class IndexComponent18FloorGoodsAdapter extends RecyclerView.Adapter<IndexComponent18FloorGoodsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<RecommendedForYouData> datas;
    /**
     * Supplies the layout style, buy-button mode, text, colors and image, and the badge label
     * settings read during binding.
     */
    IndexComponentData.ComponentDTO component;
    private int page = 1;

    public IndexComponent18FloorGoodsAdapter(Context context, ArrayList<RecommendedForYouData> datas, IndexComponentData.ComponentDTO component) {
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

    public void setDatas(ArrayList<RecommendedForYouData> datas) {
        this.datas = datas;
    }

    /**
     * getItemViewType and onBindViewHolder read this field live, so holders created or bound
     * afterward follow the new component's settings.
     */
    public void setComponent(IndexComponentData.ComponentDTO component) {
        this.component = component;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions return the same value, so every row shares one view type chosen by the
        // layout style.
        return component.getCategoryLayoutStyle();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layout = R.layout.item_index_component_18_floor_goods;
        // Style 1 uses the large card; any other style uses the small card.
        if (component.getCategoryLayoutStyle() == 1) {
            layout = R.layout.item_index_component_18_floor_goods;
        } else {
            layout = R.layout.item_index_component_18_floor_goods_small;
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
        if (component.getCategoryLayoutStyle() == 1) {
            holder.txt01Grid2.setTextSize(14f);
            AppUtils.setPriceTxtSmallMoney(holder.txt02Grid2, AppUtils.checkBlackPrice(context, data, priceDisplay), 12, 18);
        } else {
            holder.txt01Grid2.setTextSize(12f);
            AppUtils.setPriceTxtSmallMoney(holder.txt02Grid2, AppUtils.checkBlackPrice(context, data, priceDisplay), 12, 18);
        }


        //商品属性提示
        if (holder.txtPriceTipsBottom != null && (component.getBuyButton() == 1 || component.getBuyButton() == 2)) {
            // The tips move to the bottom view only when that view exists in the inflated layout
            // and the buy button is shown (mode 1 or 2), and the top view is hidden; for example
            // with buy-button mode 0 the bottom view is hidden and the top view carries the tips.
            holder.txtPriceTips.setVisibility(View.GONE);
            AppUtils.setPriceLabelTips(holder.txtPriceTipsBottom, data.isHsp(), data.isImpower(), data.isAllowancePrice());
        } else {
            if (holder.txtPriceTipsBottom != null) {
                holder.txtPriceTipsBottom.setVisibility(View.GONE);
            }
            AppUtils.setPriceLabelTips(holder.txtPriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
        }


        // Large cards show up to three tag chips, small cards up to two.
        int len = 3;
        if (component.getCategoryLayoutStyle() == 1) {
            len = 3;
        } else {
            len = 2;
        }

        //商品标签
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), len);


        // Mode 1 shows a text button with the component's word and word color over a left-to-right
        // gradient of its two background values with radius 15, mode 2 shows the component's
        // button image, and any other mode hides both; every case sets both views so a recycled
        // holder never keeps the other mode's view.
        switch (component.getBuyButton()) {
            case 1:
                holder.layoutBuy.setVisibility(View.VISIBLE);
                holder.imgBuy.setVisibility(View.GONE);
                holder.txtBuy.setText(component.getBuyButtonWord());
                holder.txtBuy.setTextColor(MethodUtils.getColor(component.getBuyButtonWordColorValue()));
                UiUtils.setGradientBg(holder.layoutBuy,
                        component.getBackGroundValue1(),
                        component.getBackGroundValue2(),
                        15, GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case 2:
                holder.layoutBuy.setVisibility(View.GONE);
                holder.imgBuy.setVisibility(View.VISIBLE);
                ImageUtils.show(context, component.getBuyButtonImage(), holder.imgBuy);
                break;
            default:
                holder.layoutBuy.setVisibility(View.GONE);
                holder.imgBuy.setVisibility(View.GONE);
                break;
        }


        holder.layoutRoot.setOnClickListener(v -> {
            // Member type is read again at tap time; type 1 gets the upgrade dialog and neither
            // tracking nor navigation happens.
            if (AppUtils.getMemberType(context) == 1) {
                AppUtils appUtils = new AppUtils();
                appUtils.showDialogMemberUpdate(context);
                return;
            }
            //---------------------------埋点-------------------------
            CountType7Data countType7Data = new CountType7Data(18);
            countType7Data.setElementType("首页横滑菜单分类组件");
            AppUtils appUtils = new AppUtils();
            appUtils.countAction(context, 7, countType7Data);
            //---------------------------埋点-------------------------

            LinkUtils.getLinkTool(context, data.getLinkToolUrl()
                    , "首页横滑菜单分类组件");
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
        /**
         * findViewById gives null when the inflated layout has no view with this id, which is why
         * binding checks it before use.
         */
        TextView txtPriceTipsBottom;

        ImageView imgTipsGrid2;

        TextView txtBottomTips;

        ImageView imgBuy;
        RelativeLayout layoutBuy;
        TextView txtBuy;


        public MyViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            imgGrid2 = root.findViewById(R.id.imgGrid2);
            txt01Grid2 = root.findViewById(R.id.txt01Grid2);
            txt02Grid2 = root.findViewById(R.id.txt02Grid2);
            txtPriceTips = root.findViewById(R.id.txtPriceTips);
            txtPriceTipsBottom = root.findViewById(R.id.txtPriceTipsBottom);
            imgTipsGrid2 = root.findViewById(R.id.imgTipsGrid2);
            chipGroup = root.findViewById(R.id.chipGroup);

            txtBottomTips = root.findViewById(R.id.txtBottomTips);
            imgBuy = root.findViewById(R.id.imgBuy);
            layoutBuy = root.findViewById(R.id.layoutBuy);
            txtBuy = root.findViewById(R.id.txtBuy);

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

        // Label 1 hides the badge, 2 loads the component's label image URL, 3 and 4 use bundled
        // drawables, with 2 and 4 mapped differently from IndexComponent10FloorGoodsAdapter; any
        // other value leaves the view visible with whatever image it already holds.
        switch (component.getLabel()) {
            case 1:
                imageView.setVisibility(View.GONE);
                break;
            case 2:
                ImageUtils.show(context, component.getLabelImage(), imageView);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_ic_rx);
                break;
            case 4:
                imageView.setImageResource(R.drawable.icon_ic_bq);
                break;
        }

    }

}
