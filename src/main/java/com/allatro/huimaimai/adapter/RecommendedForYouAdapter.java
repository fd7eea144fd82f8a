/*
 * Binds a list of recommended products to RecyclerView rows. Each row shows an image, the name
 * with a sale-type tag in front, the spec code, a price, price-label tips and at most three chips.
 * The adapter works on the caller's list reference directly, so getItemCount and onBindViewHolder
 * always see whatever list setDatas last stored. Tapping a row either stops at a
 * membership-upgrade dialog or passes the product's link to LinkUtils.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class RecommendedForYouAdapter extends RecyclerView.Adapter<RecommendedForYouAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<RecommendedForYouData> datas;

    /**
     * Starts at 1. Nothing in this adapter reads it, so its meaning is set entirely by whoever
     * calls getPage and setPage.
     */
    private int page = 1;

    public RecommendedForYouAdapter(Context context, ArrayList<RecommendedForYouData> datas) {
        this.context = context;
        this.datas = datas;
    }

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
     * Only swaps the reference and does not notify RecyclerView, so the caller has to call a
     * notify method afterwards or the visible rows stay stale.
     */
    public void setDatas(ArrayList<RecommendedForYouData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommended_for_you, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes the current datas directly, so it must be the same list whose size
        // getItemCount reported.
        RecommendedForYouData data = datas.get(position);

        ImageUtils.showOptimized(context, data.getProImage(), holder.img);

        setTitleTag(holder.txtName, data);
        holder.txtStandardCode.setText(data.getStandardCode());

        // The formatted tag price goes through checkBlackPrice together with the whole item, so
        // the shown text can differ from the raw number.
        String newPrice = AppUtils.checkBlackPrice(context, data, MethodUtils.formatNumber(data.getTagPrice()));
        AppUtils.setPriceTxtSmallMoney(holder.txtPrice, newPrice, 12, 18);

        AppUtils.setPriceLabelTips(holder.txtPriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());

        // 最多3个
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), 3);

        holder.layoutRoot.setOnClickListener(v -> {
            // Member type 1 shows the upgrade dialog and returns before the link is opened, so
            // these users never reach the product page from here.
            if (AppUtils.getMemberType(context) == 1) {//未成为会员
                new AppUtils().showDialogMemberUpdate(context);
                return;
            }
            LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "为您推荐");
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only sets
     * values and does not search the view tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txtName;
        TextView txtStandardCode;//规格
        TextView txtPrice;
        TextView txtPriceTips;
        ChipGroup chipGroup;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txtName = root.findViewById(R.id.txtName);
            txtStandardCode = root.findViewById(R.id.txtStandardCode);
            txtPrice = root.findViewById(R.id.txtPrice);
            txtPriceTips = root.findViewById(R.id.txtPriceTips);
            chipGroup = root.findViewById(R.id.chipGroup);
        }
    }

    /**
     * Yields at most one tag, because all three tests check the same sale-type value. For example,
     * 2 gives 抢购 and 4 gives 预售. Any value other than 1, 2 or 4 leaves the list empty and the name
     * is shown with no tag.
     */
    void setTitleTag(TextView textView,RecommendedForYouData data){
        // 商品类型：1-现货；2-抢购；4-预售
        ArrayList<String> tags = new ArrayList<>();
        if (data.getProSaleType() == 2) {
            tags.add("抢购");
        }
        if (data.getProSaleType() == 4) {
            tags.add("预售");
        }
        if (data.getProSaleType() == 1) {
            tags.add("现货");
        }

        UiUtils.setTxtMoreTagWithOpenGithub(textView, data.getProName(), tags);
    }
}
