/*
 * Draws the cart as one row per shop, each holding a nested CartGoodsListAdapter over that shop's
 * goods, and keeps selected goods to a single shop. Shop selection is never stored:
 * checkItemAllSelected derives it from the goods' own flags on each bind. syncItemSelectStatus and
 * cancelOtherShopsGoods change those flags directly on the shared goods objects. After a change
 * the adapter posts "UPDATE_CART_LIST_ADAPTER" instead of notifying itself, so the redraw depends
 * on whatever handles that event.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.CartGoodsListData;
import com.allatro.huimaimai.model.CartListData;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.view.GoodsActivityDialog;

import java.util.ArrayList;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

    private int page = 1;

    private Context context;
    private ArrayList<CartListData> datas;

    /**
     * Defaults to 2, and only 3 is tested: with 3 every item counts in checkItemAllSelected, with
     * any other value goods with a failure cause are skipped. It is also handed to each nested
     * adapter, so set it before binding.
     */
    private int pageUiStyle = 2;//页面样式

    public CartListAdapter(Context context, ArrayList<CartListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPageUiStyle() {
        return pageUiStyle;
    }

    public void setPageUiStyle(int pageUiStyle) {
        this.pageUiStyle = pageUiStyle;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CartListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CartListData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final CartListData data = datas.get(position);
        if (checkItemAllSelected(data)) {
            holder.imgShopSelect.setImageResource(R.drawable.icon_cart_select_on);
        } else {
            holder.imgShopSelect.setImageResource(R.drawable.icon_cart_select_off);
        }
        holder.layoutShopSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Inverts the derived shop state: a fully selected shop clears all its goods, any
                // other shop selects all of them, including goods with a failure cause.
                boolean newSelected = checkItemAllSelected(data) == false;
                syncItemSelectStatus(data, newSelected);
                //勾选后去除其他商铺的商品
                if (newSelected) {
                    // Selecting a shop clears the selected goods of every other shop, matched by
                    // getUserSN_S, so after this tap only this shop has picks.
                    cancelOtherShopsGoods(data.getUserSN_S());
                }

                EventBusUtils.post("UPDATE_CART_LIST_ADAPTER");
            }
        });
        //标签
        ArrayList<String> tagStr = new ArrayList<>();
        // Only isSelfSupport 1 adds the tag; other values leave the list empty and the name shows
        // bare.
        if (data.getIsSelfSupport() == 1) {
            tagStr.add("自营");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txtShopName, data.getShopName(), tagStr);
        holder.txtShopName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                context.startActivity(new Intent(context, ShopTabHostActivity.class).
                        putExtra("shopID", data.getUserSN_S()));
            }
        });
        //优惠券
        holder.txtShopCoupon.setVisibility(data.isShowCouponTag() ? View.VISIBLE : View.GONE);
        holder.txtShopCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodsDetailActivityData model = new GoodsDetailActivityData();
                model.setFollowReturnModel(data.getFollowReturnModel());
                model.setReceiveCouponInfos(data.getReceiveCouponInfos());
                new GoodsActivityDialog(context).init(model, 5);
            }
        });
        //全部选中时不显示展开更多
        if (checkItemAllSelected(data)) {
            // Writes to the data, not just the view, and runs before the nested adapter and
            // layoutOpenMore read the flag, so both see it hidden once the shop is fully selected.
            data.setShowOpenMoreLayout(false);
        }
        //商品列表
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter is built on every bind over the same goods list the methods here
        // read, so its selection changes show up in checkItemAllSelected on the next bind. Its
        // callback reports a shop that became fully selected, and the other shops are then
        // cleared.
        holder.recyclerView.setAdapter(new CartGoodsListAdapter(context, data.getGoods(), pageUiStyle).
                setShowOpenMoreLayout(data.isShowOpenMoreLayout()).
                setSelectListener(new CartGoodsListAdapter.SelectCallBack() {
                    @Override
                    public void callback(String shopID, boolean shopAllIsSelect) {
                        if (shopAllIsSelect) {
                            cancelOtherShopsGoods(shopID);
                        }
                    }
                }));
        holder.layoutOpenMore.setVisibility(data.isShowOpenMoreLayout() ? View.VISIBLE : View.GONE);
        holder.layoutOpenMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the stored flag flips here; the view changes once the row is bound again
                // after the posted event.
                data.setShowOpenMoreLayout(!data.isShowOpenMoreLayout());
                EventBusUtils.post("UPDATE_CART_LIST_ADAPTER");
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //同步商品选择状态
    void syncItemSelectStatus(CartListData model, boolean isSelected) {
        // Ignores the failure cause, so deselecting also clears goods that the all-selected check
        // skips.
        for (CartGoodsListData goods : model.getGoods()) {
            goods.setSelected(isSelected);
        }
    }

    //检查商品是否全部选中!!!CartListAdapter中商品全部选中才当成店铺选中处理
    boolean checkItemAllSelected(CartListData model) {
        // Starts true, so in style 3 a shop with no goods counts as selected. In style 2, goods A
        // selected with no failure cause and goods B unselected with a failure cause give true
        // because B is skipped; in style 3 the same shop gives false.
        boolean isAllSelected = true;
        for (CartGoodsListData item : model.getGoods()) {
            if (pageUiStyle == 3) {//样式3单独处理
                if (!item.isSelected()) {
                    isAllSelected = false;
                }
            } else {
                if (TextUtils.isEmpty(item.getFailureCause()) && !item.isSelected()) {
                    isAllSelected = false;
                }
            }
        }
        //正常购物车没有可购买商品确认全不选中
        if (pageUiStyle != 3) {
            // Outside style 3, a shop with no goods, or with only goods that have a failure cause,
            // reports false even though the loop above left true, so its icon stays off.
            int availableCount = 0;
            for (CartGoodsListData item : model.getGoods()) {
                if (TextUtils.isEmpty(item.getFailureCause())) {
                    ++availableCount;
                }
            }
            if (availableCount == 0) {
                isAllSelected = false;
            }
        }
        return isAllSelected;
    }

    //取消其他店铺的商品
    void cancelOtherShopsGoods(String shopID) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        boolean cancelOk = false;
        for (CartListData model : datas) {
            // The passed shop keeps its selection; every other shop loses only the items that were
            // selected.
            if (!model.getUserSN_S().equals(shopID)) {
                for (CartGoodsListData item : model.getGoods()) {
                    //只取消勾选的
                    if (item.isSelected()) {
                        item.setSelected(false);
                        cancelOk = true;
                    }
                }
            }
        }
        if (cancelOk) {
            // The preference flag is written right after the first toast, so the notice appears at
            // most once while that stored flag stays true.
            if (!SharedPreferencesUtils.getBoolean(context, "cart_single_shop_toast_shown", false)) {
                UiUtils.toast(context, "只支持单店铺商品合并下单");
                SharedPreferencesUtils.putBoolean(context, "cart_single_shop_toast_shown", true);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        RelativeLayout layoutShopSelect;//项目选中色块
        ImageView imgShopSelect;//选中状态
        TextView txtShopName;//店铺名称
        TextView txtShopCoupon;
        RecyclerView recyclerView;//商品列表
        LinearLayout layoutOpenMore;//展开更多

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            layoutShopSelect = root.findViewById(R.id.layoutShopSelect);
            imgShopSelect = root.findViewById(R.id.imgShopSelect);
            txtShopName = root.findViewById(R.id.txtShopName);
            txtShopCoupon = root.findViewById(R.id.txtShopCoupon);
            recyclerView = root.findViewById(R.id.recyclerView);
            layoutOpenMore = root.findViewById(R.id.layoutOpenMore);
        }
    }
}
