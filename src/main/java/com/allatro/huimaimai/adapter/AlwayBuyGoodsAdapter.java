/*
 * Binds a list of previously bought goods. Each row shows the image, either an availability badge
 * or a price, the name with tags, the spec, a price-drop note, the buy count, the last purchase
 * date and an add-to-cart button. The price text depends on the product kind (isIsHsp, isImpower
 * or neither), and a cart click derives the type code passed to AppUtils.addCart. Tapping the row
 * hands the item's link URL to LinkUtils along with this list's title.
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
import com.allatro.huimaimai.model.AlwayBuyGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 商品列表适配器
 */
public class AlwayBuyGoodsAdapter extends RecyclerView.Adapter<AlwayBuyGoodsAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<AlwayBuyGoodsData> datas;
    private int page = 1;//当前页

    public AlwayBuyGoodsAdapter(Context context, ArrayList<AlwayBuyGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<AlwayBuyGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<AlwayBuyGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_list_with_alway_buy, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AlwayBuyGoodsData data = datas.get(position);
        ImageUtils.show(context, data.getImages(), holder.img);
        // If the item is off sale, area-restricted or sold out, the price is replaced by a
        // no-quote text and the txt01 badge is shown. When several flags are set the later setText
        // wins, so off-sale beats area-restricted, which beats sold-out; for example, an item both
        // sold out and off sale shows the off-sale text.
        if (data.isOffSale() || data.isAreaSale() || data.isAmount())//下架、区域销售不可销售、售罄
        {
            holder.txt01.setVisibility(View.VISIBLE);
            if (data.isAmount()) {
                holder.txt01.setText("已售罄");
            }
            if (data.isAreaSale()) {
                holder.txt01.setText("区域\n不可销售");
            }
            if (data.isOffSale()) {
                holder.txt01.setText("已下架");
            }
            holder.txt05.setText("暂无报价");

        } else {
            // The badge is hidden again here because a recycled holder may still show it from an
            // earlier unavailable item.
            holder.txt01.setVisibility(View.GONE);

            String price = "";
            // The price source is chosen in order. isIsHsp uses the numeric HSP price. Otherwise
            // isImpower parses the string proPrice with Double.valueOf, where a non-numeric string
            // throws NumberFormatException. Otherwise the matrix price string is used unformatted.
            if (data.isIsHsp())//慧闪批
            {
                price = MethodUtils.formatNumberKeepZero(data.getHspPrice());

            } else if (data.isImpower())//普通授权
            {
                price = MethodUtils.formatNumberKeepZero(Double.valueOf(data.getProPrice()));
            } else {//矩阵
                price = data.getMatrixPrice();
            }

            holder.txt05.setText("￥" + AppUtils.checkBlackPrice(context, data, price));


        }

        holder.txt02.setText("已购" + data.getBuyCount() + "次");

        /* txt01 下架 售罄显示
           txt02 已购
           txt03-1 慧闪批、授权
           txt03-2 标签1 2 3 自动赠送劵
           txt06 比上次采购降
           txt07 最近进货+时间
        */
        //标签
        ArrayList<String> tags = new ArrayList<>();
        // Tags go in a fixed order: the two kind tags first, then tag1 to tag3 and the auto-coupon
        // text. TextUtils.isEmpty skips null or empty strings.
        if (data.isIsHsp()) {//慧闪批
            tags.add("慧闪批");
        }
        if (data.isImpower()) {//授权
            tags.add("授权");
        }
        if (!TextUtils.isEmpty(data.getTag1())) {
            tags.add(data.getTag1());
        }
        if (!TextUtils.isEmpty(data.getTag2())) {
            tags.add(data.getTag2());
        }
        if (!TextUtils.isEmpty(data.getTag3())) {
            tags.add(data.getTag3());
        }
        if (!TextUtils.isEmpty(data.getAutoSendCoupon())) {
            tags.add(data.getAutoSendCoupon());
        }
        UiUtils.setTxtMoreTagWithOpenGithub(
                holder.txt03,
                data.getProName(),
                tags
        );

        holder.txt04.setText(data.getSpecStr());
        holder.txt06.setText("比上次采购降￥" + data.getDiffPrice());
        // The price-drop row is shown only for a positive difference; zero or a negative value
        // hides it, although txt06 is still filled.
        holder.layoutJJ.setVisibility(data.getDiffPrice() > 0 ? View.VISIBLE : View.GONE);
        // Keeps only the text before the first 'T', which is the date part of an ISO-style
        // timestamp. A value with no 'T' is shown whole, and a null value throws.
        holder.txt07.setText("最近进货 " + data.getLastBuyTime().split("T")[0]);

        // Member type 1 hides the cart button entirely; the enabled state and icon below are still
        // set on the hidden view.
        if (AppUtils.getMemberType(context) == 1) {
            holder.imgAddCart.setVisibility(View.GONE);
        } else {
            holder.imgAddCart.setVisibility(View.VISIBLE);
        }
        // Both branches set the enabled state and the icon, so a recycled holder does not keep
        // another item's cart state.
        if (data.isNotAddShoppingCart()) {//不能加入购物车
            holder.imgAddCart.setEnabled(false);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiajdha1_off);
        } else {
            holder.imgAddCart.setEnabled(true);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiajdha1);
            holder.imgAddCart.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // isIsHsp is checked last, so an item flagged both authorized and HSP is sent
                    // as type 3.
                    int proType = 1;//商品类型 1：普通商品，2：授权商品，3：慧闪批商品
                    if (data.isImpower()) {//授权
                        proType = 2;
                    }
                    if (data.isIsHsp()) {//慧闪批
                        proType = 3;
                    }
                    AppUtils.addCart(context, 5, 0, data.getProId(), 1, data.getUserSN_S(), proType, null);
                }
            });
        }


        holder.layoutRoot.setOnClickListener(view -> {
            LinkUtils.getLinkTool(
                    context,
                    data.getLinkToolUrl(),
                    "常购列表"
            );
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView img;
        TextView txt01,
                txt02,
                txt03,
                txt04,
                txt05,
                txt06,
                txt07;
        View layoutJJ;//价格
        ImageView imgAddCart;


        public MyViewHolder(View v) {
            super(v);

            layoutRoot = v.findViewById(R.id.layoutRoot);
            img = v.findViewById(R.id.img);
            txt01 = v.findViewById(R.id.txt01);
            txt02 = v.findViewById(R.id.txt02);
            txt03 = v.findViewById(R.id.txt03);
            txt04 = v.findViewById(R.id.txt04);
            txt05 = v.findViewById(R.id.txt05);
            txt06 = v.findViewById(R.id.txt06);
            txt07 = v.findViewById(R.id.txt07);

            layoutJJ = v.findViewById(R.id.layoutJJ);
            imgAddCart = v.findViewById(R.id.imgAddCart);
        }
    }
}
