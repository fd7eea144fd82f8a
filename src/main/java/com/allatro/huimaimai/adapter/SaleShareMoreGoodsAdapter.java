/*
 * Lists the goods chosen for a share page. Each row shows a rounded image, name, spec and sales
 * price, and rows with a positive allowance id switch to a second layout showing the original
 * price, the allowance percent and the allowance price. Screenshot mode hides the close buttons
 * and caps the list at six rows. setScreenshotModeAndUpdateUi rebinds everything so both effects
 * apply at once. Tapping close does not remove the row here: it posts an HxdMoreGoodsDelData event
 * carrying the product id on the event bus, so the actual removal depends on whoever handles that
 * event.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdMoreGoodsDelData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class SaleShareMoreGoodsAdapter extends RecyclerView.Adapter<SaleShareMoreGoodsAdapter.MyViewHolder> {

    //页码
    private int page = 1;
    private Context context;
    private ArrayList<HxdGoodsData> datas;
    /**
     * Read by both getItemCount and onBindViewHolder, so it governs the row count as well as the
     * close-button visibility.
     */
    private boolean isScreenshotMode = false;

    /**
     * A full notifyDataSetChanged is used because changing the flag can change both the number of
     * rows and every row's close button.
     */
    public void setScreenshotModeAndUpdateUi(boolean isScreenshotMode) {
        this.isScreenshotMode = isScreenshotMode;
        notifyDataSetChanged();
    }

    public SaleShareMoreGoodsAdapter(Context context, ArrayList<HxdGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdGoodsData> getDatas() {
        return datas;
    }

    /**
     * Only replaces the reference; no notify call is made here, so the caller must refresh the
     * list.
     */
    public void setDatas(ArrayList<HxdGoodsData> datas) {
        this.datas = datas;
    }

    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SaleShareMoreGoodsAdapter.MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sale_share_more_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SaleShareMoreGoodsAdapter.MyViewHolder myViewHolder, int i) {
        final HxdGoodsData data = datas.get(i);
        // The last argument, 8, is the corner radius handed to ImageUtils.showRound.
        ImageUtils.showRound(context, data.getImages(), myViewHolder.img, 8);
        myViewHolder.txtName.setText(data.getProName());
        // Name and spec are written into both layout variants, so whichever one the allowance
        // check makes visible already has its text.
        myViewHolder.txtName02.setText(data.getProName());
        myViewHolder.txtSpec.setText("规格 " + data.getSpecStr());
        myViewHolder.txtSpec02.setText("规格 " + data.getSpecStr());
        // The sales price is formatted by MethodUtils.formatNumber before being styled by
        // AppUtils.setPriceTxt with sizes 14 and 22.
        AppUtils.setPriceTxt(myViewHolder.txtPrice, MethodUtils.formatNumber(data.getSalesPrice()), 14, 22);


        // A positive allowance id selects the second layout; zero or a negative id falls back to
        // the first. Both visibilities are set on every bind so recycled holders never keep the
        // other variant.
        if (data != null && data.getAllowanceId() > 0) {
            myViewHolder.layoutType01.setVisibility(View.GONE);
            myViewHolder.layoutType02.setVisibility(View.VISIBLE);
            myViewHolder.txtGBPrice01.setText("￥" + MethodUtils.formatNumber(data.getSalesPrice()));
            // The percent number is wrapped in big and strong tags while the trailing % stays
            // plain, so a value of 15 renders as an enlarged bold "15" followed by a normal "%".
            myViewHolder.txtGBRatio.setText(Html.fromHtml("<big><strong>" + data.getAllowancePercent() + "</big></strong>%"));
            AppUtils.setPriceTxt(myViewHolder.txtGBPrice02, MethodUtils.formatNumber(Double.valueOf(data.getAllowancePrice())), 10, 18);
        } else {
            myViewHolder.layoutType01.setVisibility(View.VISIBLE);
            myViewHolder.layoutType02.setVisibility(View.GONE);
        }

        //关闭
        myViewHolder.layoutClose.setVisibility(isScreenshotMode ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the close area's space, so rows keep the same layout in
        // screenshot mode. The listener's event carries only the product id, not the row position.
        myViewHolder.layoutClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBusUtils.post(new HxdMoreGoodsDelData(data.getProId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // In screenshot mode 9 goods show as 6 rows and 4 goods show as 4; outside screenshot mode
        // the full list size is used.
        if (isScreenshotMode && datas.size() > 6) {
            return 6;
        } else {
            return this.datas.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;
        TextView txtName;
        TextView txtSpec;
        TextView txtPrice;
        LinearLayout layoutType01;
        LinearLayout layoutType02;
        TextView txtName02;
        TextView txtSpec02;
        TextView txtGBPrice01;
        TextView txtGBPrice02;
        TextView txtGBRatio;
        LinearLayout layoutClose;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;
            this.img = this.root.findViewById(R.id.img);
            this.txtName = this.root.findViewById(R.id.txtName);
            this.txtSpec = this.root.findViewById(R.id.txtSpec);
            this.txtPrice = this.root.findViewById(R.id.txtPrice);
            this.layoutType01 = root.findViewById(R.id.layoutType01);
            this.layoutType02 = root.findViewById(R.id.layoutType02);
            this.txtName02 = root.findViewById(R.id.txtName02);
            this.txtSpec02 = root.findViewById(R.id.txtSpec02);
            this.txtGBPrice01 = root.findViewById(R.id.txtGBPrice01);
            this.txtGBPrice02 = root.findViewById(R.id.txtGBPrice02);
            this.txtGBRatio = root.findViewById(R.id.txtGBRatio);
            this.layoutClose = root.findViewById(R.id.layoutClose);
        }
    }

}
