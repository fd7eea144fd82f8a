/*
 * Renders search results as a RecyclerView list that mixes three row kinds: ordinary product rows,
 * a stage tip row (type 1) and an end tip row (type 2). getItemViewType reads each item's flags,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Stage rows only
 * set their two tip texts. Product rows set the image, tagged title, price or franchise label,
 * stock, order minimum, shop link and chips. Taps on a product or its shop are blocked with an
 * upgrade dialog for member type 1. Otherwise a product tap opens its link tool and records count
 * event 71, using keywords taken from SearchActivity when that is the host context.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SearchActivity;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.CountType71Data;
import com.allatro.huimaimai.model.SearchExtendData;
import com.allatro.huimaimai.model.SearchGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 搜索界面商品适配器
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is shared with the caller through getDatas and setDatas. setDatas only swaps the
     * reference, so the caller must notify the adapter before the rows change.
     */
    private ArrayList<SearchGoodsData> datas;//全部数据
    private int page = 1;//当前页数

    public SearchGoodsAdapter(Context context, ArrayList<SearchGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SearchGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SearchGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The stage flag is checked first, so an item flagged both as stage and end tip is shown
        // as a stage row.
        if (datas.get(position).isStageTips()) return 1;
        if (datas.get(position).isEndTips()) return 2;
        return 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts from the product layout and lets type 2, then type 1, replace it. Any other value
        // keeps the product row.
        int layoutID = R.layout.item_search_goods;
        if (viewType == 2) layoutID = R.layout.item_search_goods_no_data;
        if (viewType == 1) layoutID = R.layout.item_search_goods_stage;

        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(layoutID, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchGoodsData data = datas.get(position);
        if (getItemViewType(position) == 1) {
            // When strategy one found no primary goods, the banner shows the typed word in quotes,
            // and the same quoted word is passed as the part to style.
            if (!data.isStrategy1HasPrimaryGoods()) {
                holder.txtShowNoDataKeyTips.setVisibility(View.VISIBLE);
                MethodUtils.setMatchedTextStyle(holder.txtShowNoDataKeyTips, "抱歉，没有找到 \"" + data.getStrEditTextWord() + "\"", "\"" + data.getStrEditTextWord() + "\"", 16, "#333333");
            } else {
                holder.txtShowNoDataKeyTips.setVisibility(View.GONE);
            }
            SearchExtendData searchExtendData = data.getSearchExtendData();
            // The tip is pre + latest + aft, with a null pre or aft replaced by an empty string,
            // and only the latest part styled. For example, pre "A", latest "B" and aft null give
            // "AB" with "B" styled. If there is no extend data or the latest part is empty, a
            // fixed recommendation line is shown instead.
            if (searchExtendData != null && !TextUtils.isEmpty(searchExtendData.getLatestContent())) {
                String strPreContent = "";
                if (searchExtendData.getPreContent() != null) {
                    strPreContent = searchExtendData.getPreContent();
                }
                String strLatestContent = searchExtendData.getLatestContent();
                String strAftContent = "";
                if (searchExtendData.getAftContent() != null) {
                    strAftContent = searchExtendData.getAftContent();
                }
                String strTips = "";
                strTips = strPreContent + strLatestContent + strAftContent;
                MethodUtils.setMatchedTextStyle(holder.txtExtendDataTips, strTips, strLatestContent, 16, "#F6122D");
            } else {
                holder.txtExtendDataTips.setText("为您推荐相似商品");
            }
            // Returning here keeps stage rows out of the product binding below, whose views that
            // layout does not use.
            return;
        }

        ImageUtils.show(context, data.getProImage(), holder.img);
        setTitleTag(holder.txtName, data);
        holder.txtStandardCode.setText(data.getStandardCode());

        // Rows are recycled, so each visibility is set on both paths rather than only when it
        // should show. Here the out-of-stock label shows only when getIsHaveAmount is 0.
        holder.txtNoGoods.setVisibility(data.getIsHaveAmount() == 0 ? View.VISIBLE : View.GONE);

        // The price tip is hidden first. The franchise branch leaves it hidden, and the other
        // branch lets setPriceLabelTips decide.
        holder.txtPriceTips.setVisibility(View.GONE);
        //是否加盟专区品
        if (data.getIsControlAreaGoods() == 1
                && data.getIsControlAreaRetailers() == 0) {
            // A franchise-area product seen by a retailer outside that area gets a label in place
            // of the price, plus the update tip.
            holder.txtPrice.setText("加盟专供");
            holder.txtUpdateTips.setVisibility(View.VISIBLE);
        } else {
            //价格tips
            AppUtils.setPriceLabelTips(holder.txtPriceTips, data.getIsHsp() > 0, data.isImpower(), data.isAllowancePrice());
            // The displayed price comes from the tag price passed through checkBlackPrice and then
            // formatNumber, and is rendered with the two sizes 12 and 18.
            AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, data, data.getTagPrice())), 12, 18);
            holder.txtUpdateTips.setVisibility(View.GONE);
        }

        //可购买时显示价格信息，否则显示不可售
        if (data.isBuy()) {
            holder.layoutPriceInfo.setVisibility(View.VISIBLE);
            holder.txtBigNoSale.setVisibility(View.GONE);
        } else {
            holder.layoutPriceInfo.setVisibility(View.GONE);
            holder.txtBigNoSale.setVisibility(View.VISIBLE);
        }

        // A positive minimum gives a text such as "5台起订" for 5. Zero or negative hides the label.
        if (data.getMinimumBuy() > 0) {
            holder.txtMiniBuy.setVisibility(View.VISIBLE);
            holder.txtMiniBuy.setText(data.getMinimumBuy() + "台起订");
        } else {
            holder.txtMiniBuy.setVisibility(View.GONE);
        }

        if (data.getIsHHD() == 1) {
            holder.txtHHD.setVisibility(View.VISIBLE);
        } else {
            holder.txtHHD.setVisibility(View.GONE);
        }

        holder.txtShop.setText(data.getShopName());
        holder.layoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member type 1 gets the upgrade dialog and never reaches the shop screen.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                // The shop screen receives the shop's getUserSN_S value under the extra key
                // "shopID".
                context.startActivity(new Intent(context, ShopTabHostActivity.class).putExtra("shopID", data.getUserSN_S()));
            }
        });

        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), 0);
        holder.viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same member-type gate as the shop tap, checked before the link tool opens or
                // any event is recorded.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                //打开工具
                LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "搜索列表页");

                // Both keywords stay empty when the adapter is hosted outside SearchActivity.
                String strKey = ""; //关键词
                String strAchieveKey = ""; //纠正后的关键词

                if (context instanceof SearchActivity) {
                    strKey = ((SearchActivity) context).getStrKey();
                    strAchieveKey = ((SearchActivity) context).getStrCorrectedKeyword();
                }

                String strStrategyA = "";
                // Only strategies 1 to 3 get a label. Any other value, including 0, sends an empty
                // label.
                switch (data.getSearchStrategy()) {
                    case 1:
                        strStrategyA = "策略一";
                        break;
                    case 2:
                        strStrategyA = "策略二";
                        break;
                    case 3:
                        strStrategyA = "策略三";
                        break;
                }
                // The position is read at tap time, so it reflects any shifts since binding. It is
                // made one-based only for strategy 0 or 1. For example, position 4 is sent as 5
                // under strategy 1 and as 4 under strategy 2.
                int area = holder.getBindingAdapterPosition();
                if (data.getSearchStrategy() == 1 || data.getSearchStrategy() == 0)
                    area++;
                // Event 71 carries the raw and corrected keyword, "name + id", the area value, the
                // strategy label, and then the id, name, third-level category name and brand.
                new AppUtils().countAction(context, 71, new CountType71Data(
                        strKey, strAchieveKey,
                        data.getProName() + " + " + data.getProId()
                        , area, strStrategyA, data.getProId(), data.getProName(), data.getCodeLevelName3(), data.getBrandName()));
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds every view used by either layout. A view id missing from the inflated layout is left
     * null by findViewById, so the stage layout only needs the two tip views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            viewRoot = root.findViewById(R.id.viewRoot);
            img = root.findViewById(R.id.img);
            txtName = root.findViewById(R.id.txtName);
            txtPrice = root.findViewById(R.id.txtPrice);
            txtUpdateTips = root.findViewById(R.id.txtUpdateTips);
            txtMiniBuy = root.findViewById(R.id.txtMiniBuy);
            txtBigNoSale = root.findViewById(R.id.txtBigNoSale);
            txtHHD = root.findViewById(R.id.txtHHD);
            txtShop = root.findViewById(R.id.txtShop);
            layoutShop = root.findViewById(R.id.layoutShop);
            txtNoGoods = root.findViewById(R.id.txtNoGoods);
            txtPriceTips = root.findViewById(R.id.txtPriceTips);
            chipGroup = root.findViewById(R.id.chipGroup);
            txtStandardCode = root.findViewById(R.id.txtStandardCode);

            //无数据关键词
            txtShowNoDataKeyTips = root.findViewById(R.id.txtShowNoDataKeyTips);
            txtExtendDataTips = root.findViewById(R.id.txtExtendDataTips);
            //价格信息布局
            layoutPriceInfo = root.findViewById(R.id.layoutPriceInfo);
        }

        View root;
        View viewRoot;
        ImageView img;
        TextView txtName, txtStandardCode, txtPrice, txtUpdateTips, txtPriceTips,
                txtMiniBuy, txtBigNoSale, txtHHD, txtShop;
        View layoutPriceInfo;
        ChipGroup chipGroup;

        View layoutShop;
        View txtNoGoods;

        TextView txtShowNoDataKeyTips;
        TextView txtExtendDataTips;
    }

    /**
     * Maps sale type 2, 4 or 1 to one tag each. Since the checks compare a single value, the list
     * holds at most one tag and is empty for other types.
     */
    void setTitleTag(TextView textView, SearchGoodsData data) {
        ArrayList<String> listTag = new ArrayList<>();
        if (data.getProSaleType() == 2) listTag.add("抢购");
        if (data.getProSaleType() == 4) listTag.add("预售");
        if (data.getProSaleType() == 1) listTag.add("现货");
        UiUtils.setTxtMoreTagWithOpenGithub(textView, data.getProName(), listTag);
    }
}
