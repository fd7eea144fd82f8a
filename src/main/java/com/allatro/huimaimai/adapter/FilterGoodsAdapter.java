/*
 * Binds SearchData goods into product cards with image, a title carrying a sale-type tag, spec
 * code, price, tag chips and shop name, and wires taps for add-to-cart, opening the shop and
 * opening the product link. The member type read through AppUtils.getMemberType changes the card:
 * for type 1 the market price replaces the price, the cart button is hidden, and the shop and card
 * taps show an upgrade dialog instead of navigating. thirdName travels with the product-click
 * statistic. The add-to-cart animation casts context to an Activity, so the adapter must be built
 * with an Activity that has the bottom cart view.
 */
package com.allatro.huimaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.CountType12Data;
import com.allatro.huimaimai.model.CountType74Data;
import com.allatro.huimaimai.model.SearchData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FlyAnimUtil;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class FilterGoodsAdapter extends RecyclerView.Adapter<FilterGoodsAdapter.MyViewHolder>{
    private Context context;
    private int page=1;
    private ArrayList<SearchData> datas;
    /**
     * Sent with the type-74 click statistic; setThirdName turns null into "" so the counter never
     * gets null.
     */
    private String thirdName="";

    public FilterGoodsAdapter(Context context, ArrayList<SearchData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SearchData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SearchData> datas) {
        this.datas = datas;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName == null ? "" : thirdName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SearchData data = datas.get(position);

        ImageUtils.showRound(context, data.getProImage(), holder.img, 2);
        setTitleTag(holder.txtName, data);
        holder.txtStandardCode.setText(data.getStandardCode());
        //价格
        if (data.getIsControlAreaGoods().equals("1") && data.getIsControlAreaRetailers().equals("0")){
            // When the goods are area-controlled ("1") and the retailer is not ("0"), a fixed
            // label is shown instead of a number.
            holder.txtPrice.setText("加盟专供");
        }
        else {
            // Otherwise the tag price string is parsed to a Double, passed through
            // AppUtils.checkBlackPrice, formatted by MethodUtils.formatNumber and written by
            // setPriceTxt with 12 and 18.
            AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, data, Double.valueOf(data.getTagPrice()))), 12, 18);
        }

        // This runs after the price branch above, so for member type 1 it overwrites whatever
        // price text was set, the fixed label included. For example, a tag price of 9.9 and a
        // market price of 12 show "￥12".
        if (AppUtils.getMemberType(context)==1) {
            holder.txtUpdateTips.setVisibility(View.VISIBLE);
            holder.txtPrice.setText("￥" + data.getPriceMarket());
            holder.imgAddCart.setVisibility(View.GONE);
        } else {
            holder.txtUpdateTips.setVisibility(View.GONE);
            holder.imgAddCart.setVisibility(View.VISIBLE);
        }

        // getIsHsp is a count-like int, and any value above zero counts as true for the label
        // tips.
        AppUtils.setPriceLabelTips(holder.txtPriceTips, data.getIsHsp()>0, data.isImpower(), data.isAllowancePrice());
        //可否添加购物车
        if (data.isNotAddShoppingCart()) {
            // No listener is attached here, so a recycled holder may still carry one from an
            // earlier bind; setEnabled(false) keeps it from receiving clicks.
            holder.imgAddCart.setEnabled(false);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiaj644_off);
        } else {
            holder.imgAddCart.setEnabled(true);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiaj644_on);
            holder.imgAddCart.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    AppUtils util = new AppUtils();
                    // The add-to-cart click is counted as statistic type 12 before the cart
                    // request is sent.
                    util.countAction(context, 12, new CountType12Data("加入购物车", data.getProName()));

                    // The fly animation sits in callBack, so it plays only when addCart reports
                    // back, not at the moment of the tap.
                    AppUtils.addCart(context, 5, 0, data.getProId(), 1, data.getUserSN_S(), 1, new AppUtils.AddCartListener() {
                        @Override
                        public void callBack() {

                            // The cast requires context to be an Activity whose layout contains
                            // layoutBottomLeftCart; the icon flies from this row's cart button to
                            // it.
                            new FlyAnimUtil(context).setFromView(holder.imgAddCart)
                                    .setToView(((Activity)context).findViewById(R.id.layoutBottomLeftCart))
                                    .setFlyImageRes(R.drawable.icon_cart_point_red)
                                    .playAnimation(null);
                        }
                    });

                }
            });

        }
        // Only the exact value 1 shows the label; any other value hides it, which also resets
        // recycled rows.
        if (data.getIsHHD() == 1) {
            holder.txtHHD.setVisibility(View.VISIBLE);
        } else {
            holder.txtHHD.setVisibility(View.GONE);
        }

        holder.txtShop.setText(data.getShopName());
        holder.layoutShop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Type-1 members get the upgrade dialog instead of the shop page, the same gate
                // used for the card tap below.
                if (AppUtils.getMemberType(context)==1) {
                    AppUtils utils = new AppUtils();
                    utils.showDialogMemberUpdate(context);
                } else {
                    context.startActivity(new Intent(context, ShopTabHostActivity.class)
                            .putExtra("shopID", data.getUserSN_S()));
                }
            }
        });
        // Tags are rebuilt into the chip group on every bind, so recycled rows do not keep chips
        // from another item.
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), 0);
        holder.viewRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AppUtils.getMemberType(context)==1) {
                    AppUtils utils = new AppUtils();
                    utils.showDialogMemberUpdate(context);
                } else {
                    AppUtils util = new AppUtils();
                    // The click is counted as type 74 with the product id and thirdName, and then
                    // the product link opens with the search-list page as its source label.
                    util.countAction(context, 74, new CountType74Data(data.getProId(), thirdName));
                    LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "搜索列表页");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * At most one tag is added, since proSaleType holds a single value; any value other than 1, 2
     * or 4 gives an empty list and a plain title. For example, a proSaleType of 4 gives ["预售"] in
     * front of the product name.
     */
    void setTitleTag(TextView drawText, SearchData data) {
        ArrayList<String> list=new ArrayList<>();
        if(data.getProSaleType()==2){
            list.add("抢购");
        }
        if(data.getProSaleType()==4){
            list.add("预售");
        }
        if(data.getProSaleType()==1){
            list.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(drawText, data.getProName(), list);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View viewRoot;
        ImageView img,imgAddCart;
        TextView txtName,txtPrice,txtUpdateTips,txtHHD,txtShop, txtPriceTips;
        TextView txtStandardCode;
        ChipGroup chipGroup;
        View layoutShop;

        public MyViewHolder(View itemView) {
            super(itemView);

            root=itemView;
            viewRoot=itemView.findViewById(R.id.viewRoot);
            img=(ImageView)itemView.findViewById(R.id.img);
            txtName=(TextView)itemView.findViewById(R.id.txtName);
            txtPrice=(TextView)itemView.findViewById(R.id.txtPrice);
            txtUpdateTips=(TextView)itemView.findViewById(R.id.txtUpdateTips);
            txtHHD=(TextView)itemView.findViewById(R.id.txtHHD);
            txtShop=(TextView)itemView.findViewById(R.id.txtShop);
            layoutShop = itemView.findViewById(R.id.layoutShop);
            txtPriceTips = itemView.findViewById(R.id.txtPriceTips);
            chipGroup = itemView.findViewById(R.id.chipGroup);
            txtStandardCode = itemView.findViewById(R.id.txtStandardCode);
            imgAddCart = itemView.findViewById(R.id.imgAddCart);
        }
    }


}
