/*
 * Binds ShopMainBean.ChoicenessColumnBean products into cards with a rounded square thumbnail,
 * category, name and price. The price and a tip label depend on the member type, read from
 * AppUtils at bind time. The thumbnail tap checks the member type again at click time. Type 1 gets
 * an upgrade dialog; other types log two Umeng events and open ModuleListActivity.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ModuleListActivity;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.SquareImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class IndexChoicenessAdapter extends RecyclerView.Adapter<IndexChoicenessAdapter.MyViewHolder> {

    private Context context;
    private List<ShopMainBean.ChoicenessColumnBean> datas;
    private int page = 1;

    public IndexChoicenessAdapter(Context context, List<ShopMainBean.ChoicenessColumnBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ShopMainBean.ChoicenessColumnBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ShopMainBean.ChoicenessColumnBean> datas) {
        this.datas = datas;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_shop_choiceness_item_v3, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ShopMainBean.ChoicenessColumnBean bean = datas.get(position);

        ImageUtils.showRound(context, bean.Images, holder.image_goods_thumbnail, 4);

        // Every card opens the same list, with ActivityId "1", whatever product it shows.
        holder.image_goods_thumbnail.setOnClickListener(v -> {
            // Member type 1 stops here with the upgrade dialog, so neither event is logged and the
            // list is not opened.
            if (AppUtils.getMemberType(context) == 1) {
                new AppUtils().showDialogMemberUpdate(context);
                return;
            }

            // The first event carries two parameters built through Param. The second is a plain
            // event, sent right after it.
            MobclickAgent.onEventObject(context, "HmmApp_homepage_click_DailySelection", new Param()
                    .add("more", "是")
                    .add("goods", "否")
                    .get());

            MobclickAgent.onEvent(context, "HmmApp_DailySelection_view");

            context.startActivity(new Intent(context, ModuleListActivity.class).putExtra("ActivityId", "1"));
        });
        holder.txtChoicenessTips.setText(bean.CCCategoryName);
        holder.text_goods_name.setText(bean.ProName);
        // MinPrice is written first as the default, and the branch below may overwrite it. Moving
        // this line after the branch would hide the market price from type 1.
        holder.text_goods_price.setText("￥" + bean.MinPrice);
        // Type 1 gets the tip label and PriceMarket instead. With MinPrice 9.9 and PriceMarket 12,
        // type 1 sees ￥12 and every other type sees ￥9.9. The else branch hides the label again on
        // recycled holders.
        if (AppUtils.getMemberType(context) == 1) {
            holder.txtJxTips.setVisibility(View.VISIBLE);
            holder.text_goods_price.setText("￥" + bean.PriceMarket);
        } else {
            holder.txtJxTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, including one replaced through setDatas.
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        SquareImageView image_goods_thumbnail;
        TextView txtChoicenessTips;
        TextView text_goods_name;
        TextView text_goods_price;
        TextView txtJxTips;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            image_goods_thumbnail = root.findViewById(R.id.image_goods_thumbnail);
            txtChoicenessTips = root.findViewById(R.id.txtChoicenessTips);
            text_goods_name = root.findViewById(R.id.text_goods_name);
            text_goods_price = root.findViewById(R.id.text_goods_price);
            txtJxTips = root.findViewById(R.id.txtJxTips);
        }
    }
}
