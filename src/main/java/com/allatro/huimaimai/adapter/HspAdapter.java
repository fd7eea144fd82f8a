/*
 * Binds a list of HspListGoodsData items into item_hsp rows, showing the image, the name with its
 * tags, the spec, two prices and a set of status labels. One start and end pair, held by the
 * adapter and shared by every row, feeds TimesUtils.isStart and TimesUtils.isEnd, which pick the
 * status labels. A row's tap handler acts only when the txtLJKQ label was made visible during
 * binding. setOtherData and setDatas replace the state that binding reads, and the new values
 * reach visible rows only when they are bound again.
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
import com.allatro.huimaimai.model.HspListGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.TimesUtils;

import java.util.ArrayList;

public class HspAdapter extends RecyclerView.Adapter<HspAdapter.MyViewHolder> {
    /**
     * Starts at 1; callers read and advance it through getPage and setPage.
     */
    private int page = 1;

    private Context context;
    private ArrayList<HspListGoodsData> datas;
    private int mHspType;
    /**
     * One start and one end value apply to the whole list, so every row gets the same time-based
     * labels.
     */
    private String start;
    private String end;

    public HspAdapter(Context context, ArrayList<HspListGoodsData> datas, int hspType, String start, String end) {
        this.context = context;
        this.datas = datas;
        mHspType = hspType;
        this.start = start;
        this.end = end;
    }

    /**
     * Only stores the new values; rows already on screen keep their old labels until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setOtherData(int hspType, String start, String end) {
        mHspType = hspType;
        this.start = start;
        this.end = end;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the same list instance the adapter binds from, so changes a caller makes to it show
     * up on the next bind.
     */
    public ArrayList<HspListGoodsData> getDatas() {
        return datas;
    }

    /**
     * Swaps the backing list without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setDatas(ArrayList<HspListGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hsp, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final HspListGoodsData data = datas.get(position);
        ImageUtils.show(context, data.getImages(), holder.img);

        // Collects up to three tags plus the auto-send coupon text, in that order, skipping any
        // that TextUtils.isEmpty treats as null or empty.
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getTag1())) list.add(data.getTag1());
        if (!TextUtils.isEmpty(data.getTag2())) list.add(data.getTag2());
        if (!TextUtils.isEmpty(data.getTag3())) list.add(data.getTag3());
        if (!TextUtils.isEmpty(data.getAutoSendCoupon())) list.add(data.getAutoSendCoupon());
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txt01, data.getProName(), list);

        holder.txt02.setText(data.getSpecStr());
        AppUtils.setPriceTxtSmallMoney(holder.txtPrice, data.getProPrice(), 10, 12);
        // The special price goes through AppUtils.checkBlackPrice with the context and the item
        // before it is formatted.
        AppUtils.setPriceTxt(holder.txtSpPrice, AppUtils.checkBlackPrice(context, data, data.getHSPPrice()), 10, 22);
        // The ratio is multiplied by 100 and truncated by the int cast, so 0.456 shows as 45.
        holder.txtProgress.setText("已批" + (int) (data.getSaleRatio() * 100.0) + "%");

        // The progress text is hidden by default and shown again only in the started-but-not-ended
        // case below.
        holder.txtProgress.setVisibility(View.GONE);

        // All four labels are reset because holders are recycled; without this a row would keep
        // labels from the item it showed before.
        holder.txtYJS.setVisibility(View.GONE);
        holder.txtLJKQ.setVisibility(View.GONE);
        holder.txtYQW.setVisibility(View.GONE);
        holder.txtJJKS.setVisibility(View.GONE);
        // The checks are independent, not exclusive: the last one adds txtYQW whenever the item's
        // over flag is 1, even while txtLJKQ is also shown.
        if (!TimesUtils.isStart(start)) {
            holder.txtJJKS.setVisibility(View.VISIBLE);
        }
        if (!TimesUtils.isEnd(end) && TimesUtils.isStart(start)) {
            holder.txtProgress.setVisibility(View.VISIBLE);
            holder.txtLJKQ.setVisibility(View.VISIBLE);
        }
        if (TimesUtils.isEnd(end)) {
            holder.txtYJS.setVisibility(View.VISIBLE);
        }
        if (data.getIsOver() == 1) {
            holder.txtYQW.setVisibility(View.VISIBLE);
        }

        // A positive day count such as 7 builds the text from that number; zero or less hides the
        // view so a recycled row does not keep stale text.
        if (data.getMinPriceLastXDay() > 0) {
            holder.txtMinPriceDay.setVisibility(View.VISIBLE);
            holder.txtMinPriceDay.setText("近" + data.getMinPriceLastXDay() + "天最低价");
        } else {
            holder.txtMinPriceDay.setVisibility(View.GONE);
        }

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap depends on the label state set during binding, so it only opens the link
                // when txtLJKQ was shown, which happens only when the start check passes and the
                // end check fails.
                if (holder.txtLJKQ.getVisibility() == View.VISIBLE) {
                    LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "慧闪批");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null, because the row count is read straight from it.
        return datas.size();
    }

    /**
     * Looks up each child view once per inflated row so that binding does not search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;

        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txtPrice;
        TextView txtSpPrice;
        TextView txtJJKS;
        TextView txtYJS;
        TextView txtLJKQ;
        TextView txtYQW;
        TextView txtProgress;
        ImageView imgSaleOut;
        TextView txtMinPriceDay;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = (ImageView) root.findViewById(R.id.img);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txtPrice = (TextView) root.findViewById(R.id.txtPrice);
            txtSpPrice = (TextView) root.findViewById(R.id.txtSpPrice);
            txtJJKS = (TextView) root.findViewById(R.id.txtJJKS);
            txtYJS = (TextView) root.findViewById(R.id.txtYJS);
            txtLJKQ = (TextView) root.findViewById(R.id.txtLJKQ);
            txtYQW = (TextView) root.findViewById(R.id.txtYQW);
            txtProgress = (TextView) root.findViewById(R.id.txtProgress);
            imgSaleOut = (ImageView) root.findViewById(R.id.imgSaleOut);
            txtMinPriceDay = (TextView) root.findViewById(R.id.txtMinPriceDay);
        }
    }
}
