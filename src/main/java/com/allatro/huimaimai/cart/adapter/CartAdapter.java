/*
 * A RecyclerView adapter that binds ProListBean goods into item_cart_confirm_goods rows. setData
 * swaps the whole list and rebinds every row. A null list shows no rows. ViewHolder caches each
 * row's five views so binding does no lookups.
 */
package com.allatro.huimaimai.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.CartInfoBean;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.List;

/**
 * Goods rows of an order being confirmed: picture, name, spec, price and count.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    private final Context context;
    /**
     * This is not final because setData replaces it. The list is held by reference, not copied.
     */
    private List<CartInfoBean.ShopDetailsBean.ProListBean> items;

    public CartAdapter(Context context, List<CartInfoBean.ShopDetailsBean.ProListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<CartInfoBean.ShopDetailsBean.ProListBean> items) {
        this.items = items;
        // This is a full refresh without diffing, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is given so its layout params apply, and attachToRoot is false because
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_confirm_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CartInfoBean.ShopDetailsBean.ProListBean item = items.get(position);
        // The picture is loaded into imgGoods from the item's image value.
        ImageUtils.show(context, item.getProImage(), holder.imgGoods);
        holder.txtName.setText(item.getProName());
        holder.txtSpec.setText(item.getProSpec());
        // Price and count get fixed prefixes. For example, price "12.50" and count 3 show "￥12.50"
        // and "x3".
        holder.txtPrice.setText("￥" + item.getProPrice());
        holder.txtCount.setText("x" + item.getBuyCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * The five views are looked up once per inflated row and reused by every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgGoods;
        final TextView txtName;
        final TextView txtSpec;
        final TextView txtPrice;
        final TextView txtCount;

        ViewHolder(View view) {
            super(view);
            imgGoods = view.findViewById(R.id.imgGoods);
            txtName = view.findViewById(R.id.txtName);
            txtSpec = view.findViewById(R.id.txtSpec);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtCount = view.findViewById(R.id.txtCount);
        }
    }
}
