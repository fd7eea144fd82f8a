/*
 * Binds hot-selling goods on a category page, one row per item: image, hot mark, title with a
 * sale-type tag, spec code, price, price label, tag chips and an add-to-cart button. Price text
 * and button state follow flags on the item. Member type 1 from AppUtils overrides both by showing
 * the market price and hiding the button. The button records a stats event, calls AppUtils.addCart
 * and, on its callback, flies a dot toward the host activity's cart counter. A row tap records a
 * stats event with firstclassifyName and opens the item's link, so set that name before rows are
 * tapped.
 */
package com.allatro.huimaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CategoryHotGoodsData;
import com.allatro.huimaimai.model.CountType12Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FlyAnimUtil;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class CategoryHotGoodsAdapter extends RecyclerView.Adapter<CategoryHotGoodsAdapter.MyViewHolder> {

    private int page = 1;

    private Context context;
    private ArrayList<CategoryHotGoodsData> datas;

    public CategoryHotGoodsAdapter(Context context, ArrayList<CategoryHotGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Defaults to empty, so stats sent before setFirstclassifyName carry an empty class name.
     */
    private String firstclassifyName = "";//一级分类的名称

    public String getFirstclassifyName() {
        return firstclassifyName;
    }

    public void setFirstclassifyName(String firstclassifyName) {
        this.firstclassifyName = firstclassifyName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CategoryHotGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CategoryHotGoodsData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_hot_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final CategoryHotGoodsData model = datas.get(position);
        //图片
        ImageUtils.showRound(context, model.getImages(), holder.img, 2);
        //热销标志
        if (model.getHotGoodsOrderBy() > 0) {
            holder.imgHotTips.setVisibility(View.VISIBLE);
        } else {
            holder.imgHotTips.setVisibility(View.GONE);
        }
        //标题
        setTitleTag(holder.txt01, model);
        //规格代码
        holder.txt02.setText(model.getStandardCode());
        //价格
        if (model.getIsControlAreaGoods().equals("1") && model.getIsControlAreaRetailers().equals("0")) {
            holder.txt03.setText("加盟专供");
        } else {
            AppUtils.setPriceTxt(holder.txt03, AppUtils.checkBlackPrice(context, model, Double.valueOf(model.getTagPrice())), 12, 18);
        }
        //会员类型为1时显示市场价并隐藏加入购物车
        if (AppUtils.getMemberType(context) == 1) {
            holder.txtCategoryTips.setVisibility(View.VISIBLE);
            holder.txt03.setText("￥" + model.getPriceMarket());
            holder.imgAddCart.setVisibility(View.GONE);
        } else {
            holder.txtCategoryTips.setVisibility(View.GONE);
            holder.imgAddCart.setVisibility(View.VISIBLE);
        }
        //价格标签
        AppUtils.setPriceLabelTips(holder.txtPriceTips, model.getIsHsp() > 0, model.isImpower(), model.isAllowancePrice());
        //加入购物车
        if (model.isNotAddShoppingCart()) {
            // A disabled view takes no taps, so a listener left from an earlier bind of this
            // recycled holder cannot fire for an item that may not be added.
            holder.imgAddCart.setEnabled(false);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiaj644_off);
        } else {
            holder.imgAddCart.setEnabled(true);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiaj644_on);
            holder.imgAddCart.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //写入统计
                    new AppUtils().countAction(context, 12, new CountType12Data("加入购物车", model.getSkuName()));

                    // Integer.valueOf throws NumberFormatException if the SKU code is not numeric.
                    AppUtils.addCart(context, 5, 0, Integer.valueOf(model.getSkuCode()), 1, model.getSupplierSN(), 1, new AppUtils.AddCartListener() {
                        @Override
                        public void callBack() {
                            // The cast requires the adapter to be built with an Activity context,
                            // and R.id.txtCartCount is looked up in that activity on every
                            // successful add.
                            new FlyAnimUtil(context).setFromView(holder.imgAddCart).setToView(((Activity) context).findViewById(R.id.txtCartCount)).setFlyImageRes(R.drawable.icon_cart_point_red).playAnimation(null);
                        }
                    });

                }
            });
        }
        //商品标签
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, model.getTags(), 2);

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member type 1 gets the upgrade dialog and returns before any stats or
                // navigation.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                //写入统计
                new AppUtils().countAction(context, 12, new CountType12Data("选品页", firstclassifyName, Integer.parseInt(model.getSkuCode())));

                LinkUtils.getLinkTool(context, model.getLinkToolUrl(), "选品-热销商品");
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //标题标签
    void setTitleTag(TextView txt, CategoryHotGoodsData data) {
        // proSaleType 2, 4 and 1 each add one label, and an item has one value, so at most one tag
        // is added; any other value, such as 3, shows the plain SKU name.
        ArrayList<String> tagStr = new ArrayList<>();
        if (data.getProSaleType() == 2) {
            tagStr.add("抢购");
        }
        if (data.getProSaleType() == 4) {
            tagStr.add("预售");
        }
        if (data.getProSaleType() == 1) {
            tagStr.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(txt, data.getSkuName(), tagStr);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;//项目布局
        ImageView img;//商品图片
        ImageView imgHotTips;//热销标志
        TextView txt01;//标题
        TextView txt02;//规格代码
        TextView txt03;//价格
        TextView txtPriceTips;//价格标签
        View txtCategoryTips;
        ImageView imgAddCart;//加入购物車
        ChipGroup chipGroup;//标签组

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            imgHotTips = root.findViewById(R.id.imgHotTips);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
            txtPriceTips = root.findViewById(R.id.txtPriceTips);
            txtCategoryTips = root.findViewById(R.id.txtCategoryTips);
            imgAddCart = root.findViewById(R.id.imgAddCart);
            chipGroup = root.findViewById(R.id.chipGroup);
        }
    }
}
