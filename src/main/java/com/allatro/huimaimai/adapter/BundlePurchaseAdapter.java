/*
 * Binds each bundle-purchase goods item to a row showing its image, name, discount, minimum order,
 * final price and buy count, and lets the user select it and change its count. Which sub-layouts
 * show and which controls respond depend on the item's selected flag, its failure cause and the
 * adapter-wide groupDisabled flag. Every count change or selection toggle writes straight into the
 * shared GoodsDTO in datas. It then redraws all rows with notifyDataSetChanged and posts
 * "BundlePurchaseAdapter_data_change" through EventBusUtils so listeners can recompute.
 * singleSelectMode and groupDisabled are read only while binding or toggling, so changing them
 * shows only after the list is rebound.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.view.GoodsDetailsSimpleDialog;
import com.allatro.huimaimai.view.InputNumWithGoodsDialog;

import java.util.ArrayList;

public class BundlePurchaseAdapter extends RecyclerView.Adapter<BundlePurchaseAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> datas;
    private int page = 1;
    /**
     * Defaults to true. When true, selecting an item first clears the selected flag on every item
     * in datas, so at most one item is selected at a time.
     */
    private boolean singleSelectMode = true;
    /**
     * Created on the first magnifier tap from any row and reused for every later tap, with each
     * tap re-initialising it with that row's link.
     */
    GoodsDetailsSimpleDialog goodsDetailsSimpleDialog;
    /**
     * When true, rows show the disabled mask, the count and selection controls get no listeners,
     * and no row renders as ready to purchase; the magnifier still works.
     */
    private boolean groupDisabled;

    public boolean isGroupDisabled() {
        return groupDisabled;
    }

    public void setGroupDisabled(boolean groupDisabled) {
        this.groupDisabled = groupDisabled;
    }

    public BundlePurchaseAdapter(Context context, ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> list) {
        this.context = context;
        this.datas = list;
    }
    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference without notifying, so rows redraw only after the caller calls
     * a notify method.
     */
    public void setDatas(ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bundle_purchase_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO data = datas.get(position);

        ImageUtils.show(context, data.getImages(), holder.img);

        holder.txtName.setText(data.getProName());
        // The discount text is cleared when empty because a recycled holder would otherwise keep
        // the previous item's discount.
        if (!TextUtils.isEmpty(data.getDiscountMoney())) {
            AppUtils.setPriceTxt(holder.txtDiscount,
                    MethodUtils.formatNumber(data.getDiscountMoney()), 10, 12);
        } else {
            holder.txtDiscount.setText("");
        }
        holder.txtMinimumBuy.setText(data.getMinimumBuy() + "台起订");
        // The price is not read from a single field; AppUtils.getBundlePurchaseGoodsFinalPrice
        // derives it from the whole item before it is formatted.
        AppUtils.setPriceTxt(holder.txtPrice,
                MethodUtils.formatNumber(AppUtils.getBundlePurchaseGoodsFinalPrice(data)), 12, 14);
        holder.txtGoodsCount.setText(String.valueOf(data.getBuyCount()));

        // A selected item inside a disabled group renders exactly like an unselected one, so
        // groupDisabled overrides the selected flag for display.
        boolean showReadyToPurchase = data.isSelected() && !groupDisabled;

        holder.layoutDisabledMask.setVisibility(groupDisabled ? View.VISIBLE : View.GONE);
        // The root is made non-clickable and its listener is removed on every bind, so taps reach
        // only the image, the tips area, the count controls and the magnifier.
        holder.layoutRoot.setClickable(false);
        holder.layoutRoot.setOnClickListener(null);
        holder.layoutRoot.setEnabled(!groupDisabled);
        // The mask is raised above the other children, and the magnifier is then raised above the
        // mask so it stays drawn on top.
        if (groupDisabled) {
            holder.layoutDisabledMask.bringToFront();
            holder.imgMagnifier.bringToFront();
        }

        // There are three layouts: selected shows price and count stepper; unselected with a
        // failure cause shows only the cause; otherwise the price shows with the selectable tip.
        if (showReadyToPurchase) {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_nihdga_on);
            holder.layoutPriceRow.setVisibility(View.VISIBLE);
            holder.txtFailureCause.setText("");
            holder.txtFailureCause.setVisibility(View.GONE);
            holder.layoutChangeCount.setVisibility(View.VISIBLE);
            holder.layoutCanSelectTips.setVisibility(View.GONE);
        } else {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_nihdga);
            if (!TextUtils.isEmpty(data.getFailureCause())) {
                holder.layoutPriceRow.setVisibility(View.GONE);
                holder.txtFailureCause.setText(data.getFailureCause());
                holder.txtFailureCause.setVisibility(View.VISIBLE);
                holder.layoutChangeCount.setVisibility(View.GONE);
                holder.layoutCanSelectTips.setVisibility(View.GONE);
            } else {
                holder.layoutPriceRow.setVisibility(View.VISIBLE);
                holder.txtFailureCause.setText("");
                holder.txtFailureCause.setVisibility(View.GONE);
                holder.layoutChangeCount.setVisibility(View.GONE);
                // 禁用态不显示「可选」提示
                holder.layoutCanSelectTips.setVisibility(groupDisabled ? View.GONE : View.VISIBLE);
            }
        }

        // The minus button is enabled only above the minimum. For example, with minimumBuy 5 and
        // buyCount 5 it is disabled at alpha 0.1, while with buyCount 6 it is enabled and opaque.
        if (!groupDisabled) {
            holder.imgCartJian.setEnabled(data.getBuyCount() > data.getMinimumBuy());
            holder.imgCartJian.setAlpha(data.getBuyCount() <= data.getMinimumBuy() ? 0.1f : 1.0f);
            holder.imgCartJia.setEnabled(true);
            holder.imgCartJia.setAlpha(1.0f);
            holder.txtGoodsCount.setEnabled(true);

            holder.imgCartJian.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The new count comes from AppUtils.getBuyCountReduce rather than a plain
                    // decrement, so that helper decides the step and any lower limit.
                    data.setBuyCount(AppUtils.getBuyCountReduce(context, data, data.getBuyCount()));
                    // All rows are refreshed, not just this position, and the event lets other
                    // screens recompute totals from the changed item.
                    notifyDataSetChanged();
                    EventBusUtils.post("BundlePurchaseAdapter_data_change");
                }
            });

            holder.imgCartJia.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // As with the minus button, AppUtils.getBuyCountAdd decides the increased
                    // value from the item and its current count.
                    data.setBuyCount(AppUtils.getBuyCountAdd(context, data, data.getBuyCount()));
                    notifyDataSetChanged();
                    EventBusUtils.post("BundlePurchaseAdapter_data_change");
                }
            });

            holder.txtGoodsCount.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A new dialog is built on each tap and seeded with the current count, and its
                    // callback stores whatever count it returns.
                    InputNumWithGoodsDialog dialog = new InputNumWithGoodsDialog(context);
                    dialog.init(data, data.getBuyCount(), new InputNumWithGoodsDialog.DialogCallBackWithString() {
                        @Override
                        public void callBack(int data1) {
                            data.setBuyCount(data1);
                            notifyDataSetChanged();
                            EventBusUtils.post("BundlePurchaseAdapter_data_change");
                        }
                    });
                }
            });

            // One listener is shared by the image and the selectable tip, so tapping either
            // toggles the same item.
            NoDoubleClickListener toggleListener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    toggleSelect(data);
                }
            };
            holder.img.setOnClickListener(toggleListener);
            holder.layoutCanSelectTips.setOnClickListener(toggleListener);
        } else {
            // Listeners are cleared here because a recycled holder from an enabled row would
            // otherwise keep handlers bound to another item.
            holder.img.setOnClickListener(null);
            holder.layoutCanSelectTips.setOnClickListener(null);
        }

        // The magnifier listener is set in both enabled and disabled states, so item details stay
        // reachable when the group is disabled.
        holder.imgMagnifier.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (goodsDetailsSimpleDialog == null) {
                    goodsDetailsSimpleDialog = new GoodsDetailsSimpleDialog(context);
                }
                goodsDetailsSimpleDialog.init(data.getLinkTool());
            }
        });
    }

    /**
     * An item with a failure cause only shows that cause as a toast and keeps its flag. Tapping a
     * selected item deselects it. In single mode, tapping unselected B while A is selected clears
     * A and then sets B; with single mode off, both stay selected.
     */
    private void toggleSelect(BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO data) {
        if (!TextUtils.isEmpty(data.getFailureCause())) {
            UiUtils.toast(context, data.getFailureCause());
            return;
        }
        // singleSelectMode 为真时同时只能选一个
        if (data.isSelected()) {
            data.setSelected(false);
        } else {
            if (singleSelectMode) {
                for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO c : datas) {
                    c.setSelected(false);
                }
            }
            data.setSelected(true);
        }
        // A full refresh is needed because in single mode other rows may have lost their selection
        // too.
        notifyDataSetChanged();
        EventBusUtils.post("BundlePurchaseAdapter_data_change");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up each child view once per inflated row so that binds only set values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        View layoutDisabledMask;
        ImageView img, imgMagnifier;
        TextView txtDiscount;
        TextView txtName;
        TextView txtPrice;
        TextView txtFailureCause;
        TextView txtGoodsCount;
        TextView txtMinimumBuy;
        View layoutCanSelectTips;
        LinearLayout layoutChangeCount;
        LinearLayout layoutPriceRow;
        ImageView imgCartJian, imgCartJia;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            layoutDisabledMask = itemView.findViewById(R.id.layoutDisabledMask);
            img = itemView.findViewById(R.id.img);
            imgMagnifier = itemView.findViewById(R.id.imgMagnifier);
            txtDiscount = itemView.findViewById(R.id.txtDiscount);
            txtName = itemView.findViewById(R.id.txtName);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtFailureCause = itemView.findViewById(R.id.txtFailureCause);
            txtGoodsCount = itemView.findViewById(R.id.txtGoodsCount);
            txtMinimumBuy = itemView.findViewById(R.id.txtMinimumBuy);
            layoutCanSelectTips = itemView.findViewById(R.id.layoutCanSelectTips);
            layoutChangeCount = itemView.findViewById(R.id.layoutChangeCount);
            layoutPriceRow = itemView.findViewById(R.id.layoutPriceRow);
            imgCartJian = itemView.findViewById(R.id.imgCartJian);
            imgCartJia = itemView.findViewById(R.id.imgCartJia);
        }
    }
}
