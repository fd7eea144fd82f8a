/*
 * Renders a user's goods list in which adapterType picks which UserGoodsData fields supply the
 * image and the price-drop amount. Each bind sets the title tags, spec, price, add-to-cart button
 * and chip tags. It then sets a sale-state block that either shows the price and cart button or
 * hides them and shows a reason. Tapping a row follows the item's link unless the member type is
 * 1. In type 1, an unsaleable row also offers unfollow: after a confirm dialog it calls
 * setGoodsFocus, which removes the item from datas once the server confirms. getPurchaseDesc
 * builds the purchase-history line that only type 2 shows.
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
import com.allatro.huimaimai.model.CountType12Data;
import com.allatro.huimaimai.model.UserGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FlyAnimUtil;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UserGoodsAdapter extends RecyclerView.Adapter<UserGoodsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Defaults to 0. The bind code tests only 1 and 2, so with 0 no image and no price-drop banner
     * are set, and the purchase line is hidden.
     */
    private int adapterType = 0;
    private ArrayList<UserGoodsData> datas;
    private int page = 1;

    public UserGoodsAdapter(Context context, ArrayList<UserGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<UserGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<UserGoodsData> s) {
        datas = s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserGoodsData data = datas.get(position);

        // Type 1 loads proImage and type 2 loads images. The checks test different values, so at
        // most one of them runs.
        if (adapterType == 1) {
            ImageUtils.show(context, data.getProImage(), holder.img);
        }
        if (adapterType == 2) {
            ImageUtils.show(context, data.getImages(), holder.img);
        }

        //标题
        setTitleTag(holder.txtName, data);
        //规格
        holder.txtStandardCode.setText(data.getStandardCode());
        //价格
        String price = MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, data, Double.valueOf(data.getTagPrice())));
        // The price is the tag price after AppUtils.checkBlackPrice has adjusted it for this item,
        // formatted by MethodUtils.formatNumber and then styled into txtPrice.
        AppUtils.setPriceTxt(holder.txtPrice, price, 12, 18);

        AppUtils.setPriceLabelTips(holder.txtPriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
        //降价
        if (adapterType == 1) {
            // Only a positive difference shows the drop banner, with the formatted amount placed
            // between 降价 and 元. Zero or a negative value hides the banner, which also clears it on
            // a recycled row that showed one.
            if (data.getPriceDifference() > 0) {
                holder.layoutDownTips.setVisibility(View.VISIBLE);
                holder.txtPriceDownInfo.setText("降价" + MethodUtils.formatNumber(data.getPriceDifference()) + "元");
            } else {
                holder.layoutDownTips.setVisibility(View.GONE);
            }
        }
        // Type 2 drives the same banner from diffPrice instead of priceDifference.
        if (adapterType == 2) {
            if (data.getDiffPrice() > 0) {
                holder.layoutDownTips.setVisibility(View.VISIBLE);
                holder.txtPriceDownInfo.setText("降价" + MethodUtils.formatNumber(data.getDiffPrice()) + "元");
            } else {
                holder.layoutDownTips.setVisibility(View.GONE);
            }
        }

        //加入购物车
        if (data.isNotAddShoppingCart()) {
            // A disabled view does not turn taps into clicks, so a listener left from an earlier
            // binding of this holder does not fire. The off icon marks the button as unavailable.
            holder.imgAddCart.setEnabled(false);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiaj644_off);
        } else {
            holder.imgAddCart.setEnabled(true);
            holder.imgAddCart.setImageResource(R.drawable.icon_djiaj644_on);
            // On a tap, the code first records a count event of type 12 with the product name and
            // then asks AppUtils.addCart for one item. The fly animation runs only when addCart
            // calls back.
            holder.imgAddCart.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    (new AppUtils()).countAction(context, 12, new CountType12Data("加入购物车", data.getProName()));
                    AppUtils.addCart(context, 5, 0, data.getProId(), 1, data.getUserSN_S(), 1, new AppUtils.AddCartListener() {
                        @Override
                        public void callBack() {
                            FlyAnimUtil fayAnim = new FlyAnimUtil(context);
                            // context is cast to Activity and the cart target is looked up in that
                            // Activity's layout. Building this adapter with a Context that is not
                            // an Activity throws ClassCastException here.
                            View viewTarget = ((Activity) context).findViewById(R.id.layoutBottomLeftCart);
                            fayAnim.setFromView(holder.imgAddCart).setToView(viewTarget).setFlyImageRes(R.drawable.icon_cart_point_red).playAnimation(null);
                        }
                    });
                }
            });
        }

        //标签
        ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup, data.getTags(), 0);

        // The listener is reset on every bind, so it always acts on the row's current item.
        holder.viewRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int memberType = AppUtils.getMemberType(context);
                // Member type 1 gets the AppUtils.showDialogMemberUpdate dialog and the link is
                // not followed. Any other type opens the item's linkToolUrl with 搜索列表页 as the
                // source label.
                if (memberType == 1) {
                    (new AppUtils()).showDialogMemberUpdate(context);
                    return;
                }
                String linkToolUrl = data.getLinkToolUrl();
                LinkUtils.getLinkTool(context, linkToolUrl, "搜索列表页");
            }
        });

        //商品状态
        if (data.isOpenSale() && data.isAreaSale() && data.isAmount()) {
            // The item counts as on sale only when all three flags hold. This branch hides every
            // not-on-sale view and shows the price and cart button again, undoing what an
            // unsaleable row set on a recycled holder.
            holder.txtGoodsNoSaleTips.setVisibility(View.GONE);
            holder.txtCenterNoSaleTips.setVisibility(View.GONE);
            holder.txtBottomNoSaleTips.setVisibility(View.GONE);
            holder.txtUnfollow.setVisibility(View.GONE);

            holder.txtPrice.setVisibility(View.VISIBLE);
            holder.imgAddCart.setVisibility(View.VISIBLE);

            if (adapterType == 2) {
                holder.txtPurchaseDesc.setVisibility(View.VISIBLE);
                holder.txtPurchaseDesc.setText(getPurchaseDesc(data));
            } else {
                holder.txtPurchaseDesc.setVisibility(View.GONE);
            }
        } else {
            // Any false flag shows all three tip views. The checks below overwrite the text in
            // turn, so the last failing check wins. An item that is delisted, out of region and
            // sold out reads 已售罄; one that is only delisted and out of region reads 区域\n不可销售.
            holder.txtGoodsNoSaleTips.setVisibility(View.VISIBLE);
            holder.txtCenterNoSaleTips.setVisibility(View.VISIBLE);
            holder.txtBottomNoSaleTips.setVisibility(View.VISIBLE);
            if (!data.isOpenSale()) {
                holder.txtGoodsNoSaleTips.setText("已下架");
            }
            if (!data.isAreaSale()) {
                holder.txtGoodsNoSaleTips.setText("区域\n不可销售");
            }
            if (!data.isAmount()) {
                holder.txtGoodsNoSaleTips.setText("已售罄");
            }

            // Hides the price, cart button, price tips, drop banner, purchase line and chips. An
            // unsaleable row then shows its image, title, spec and reason tips.
            holder.txtPrice.setVisibility(View.GONE);
            holder.imgAddCart.setVisibility(View.GONE);
            holder.txtPriceTips.setVisibility(View.GONE);
            holder.layoutDownTips.setVisibility(View.GONE);
            holder.txtPurchaseDesc.setVisibility(View.GONE);

            holder.chipGroup.setVisibility(View.GONE);
            // Unfollow is offered only in type 1. Tapping it opens a two-button dialog, and
            // setGoodsFocus is called only from that dialog's callback.
            if (adapterType == 1) {
                holder.txtUnfollow.setVisibility(View.VISIBLE);
                holder.txtUnfollow.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String title = "取消关注";
                        String content = "确定要取消关注选中的商品吗？";
                        new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                setGoodsFocus(data);

                            }
                        }, title, content, "取消", "确定", true);
                    }
                });
            } else {
                holder.txtUnfollow.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the row's views once per inflated item so that binding does no lookups. root is the
     * inflated item view itself.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRightRoot, layoutDownTips, viewRoot;
        ImageView img, imgAddCart;
        TextView txtName, txtPrice, txtStandardCode, txtPriceTips, txtUnfollow, txtPurchaseDesc,
                txtCenterNoSaleTips, txtGoodsNoSaleTips, txtBottomNoSaleTips, txtPriceDownInfo;
        ChipGroup chipGroup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            viewRoot = itemView.findViewById(R.id.viewRoot);
            img = itemView.findViewById(R.id.img);
            txtName = itemView.findViewById(R.id.txtName);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtStandardCode = itemView.findViewById(R.id.txtStandardCode);
            chipGroup = itemView.findViewById(R.id.chipGroup);
            imgAddCart = itemView.findViewById(R.id.imgAddCart);
            txtUnfollow = itemView.findViewById(R.id.txtUnfollow);
            txtPriceTips = itemView.findViewById(R.id.txtPriceTips);
            txtPriceDownInfo = itemView.findViewById(R.id.txtPriceDownInfo);
            txtPurchaseDesc = itemView.findViewById(R.id.txtPurchaseDesc);
            layoutDownTips = itemView.findViewById(R.id.layoutDownTips);

            txtCenterNoSaleTips = itemView.findViewById(R.id.txtCenterNoSaleTips);
            txtGoodsNoSaleTips = itemView.findViewById(R.id.txtGoodsNoSaleTips);
            txtBottomNoSaleTips = itemView.findViewById(R.id.txtBottomNoSaleTips);
            layoutRightRoot = itemView.findViewById(R.id.layoutRightRoot);
        }
    }

    //标题
    void setTitleTag(TextView txtTitle, UserGoodsData data) {
        // Values other than 1, 2 and 4 add no tag, so the title is built from the name with an
        // empty tag list. The three checks test different values, so at most one tag is added.
        ArrayList<String> tags = new ArrayList<>();
        //	商品属性(1=现货；2=抢购；4=预售）
        if (data.getProSaleType() == 2) {
            tags.add("抢购");
        }
        if (data.getProSaleType() == 4) {
            tags.add("预售");
        }
        if (data.getProSaleType() == 1) {
            tags.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(txtTitle, data.getProName(), tags);
    }

    /**
     * Posts a follow edit for this product in the user's area with IsFollow set to false, along
     * with the item's price.
     */
    public void setGoodsFocus(UserGoodsData data) {
        HashMap<String, Object> HashMap = new HashMap<>();
        HashMap.put("AreaCode", UserUtil.getUserAreaCode(context));
        HashMap.put("proId", data.getProId());
        HashMap.put("price", data.getPrice());
        HashMap.put("IsFollow", false);
        // The callback acts only when code is the string "1" and data is true. A reply that fails
        // to parse is caught and logged, and the list is left unchanged.
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GoodsFocusOnEdit, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        boolean focus = jsonObject.optBoolean("data", false);
                        if (focus) {
                            UiUtils.toast(context, "取消成功");
                            // When the item is still found, it is removed by position so that only
                            // that row animates out. indexOf compares with UserGoodsData.equals;
                            // if it returns -1, remove(data) is still tried and the whole list is
                            // redrawn.
                            if (datas != null && !datas.isEmpty()) {
                                int indexOf = datas.indexOf(data);
                                if (indexOf >= 0) {
                                    datas.remove(indexOf);
                                    notifyItemRemoved(indexOf);
                                } else {
                                    datas.remove(data);
                                    notifyDataSetChanged();
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(HashMap, 2);
    }

    /**
     * Returns "" for null. A dateDiff of 0 or 1 gives the today or yesterday text, and 2 to 30
     * gives the gap in days: buyCount 3 with dateDiff 5 yields 已采购3次，间隔5天. Any other value,
     * including negatives and values over 30, falls back to lastBuyTime.
     */
    public static String getPurchaseDesc(UserGoodsData data) {
        if (data == null) {
            return "";
        }
        int dateDiff = data.getDateDiff();
        int buyCount = data.getBuyCount();
        String lastBuyTime = data.getLastBuyTime();

        String text = "";
        if (dateDiff == 0) {
            // 今天采购过
            text = String.format("已采购%d次，今日采购过", buyCount);
        } else if (dateDiff == 1) {
            // 昨天采购过
            text = String.format("已采购%d次，昨日采购过", buyCount);
        } else if (dateDiff >= 2 && dateDiff <= 30) {
            text = String.format("已采购%d次，间隔%d天", buyCount, dateDiff);
        } else {
            text = String.format("已采购%d次，进货日期%s", buyCount, lastBuyTime);
        }
        return text;
    }

}
