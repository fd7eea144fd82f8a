/*
 * Binds each shopping-cart item in the held list to a row of item_cart_goods_list and shows it in
 * one of three states: delete-only mode (pageUiStyle 3), an unsellable item (non-empty failure
 * cause), or the normal editable state. Quantity changes from the minus and plus buttons, the
 * number-input dialog and the spec dialog all go through changeGoodsNum. It calls
 * AppUtils.addCart, and its callback runs updateGoodsData, which refetches that one product and
 * replaces the list entry while keeping its selection flag. Selection toggles and refreshed
 * entries are announced by posting "UPDATE_CART_LIST_ADAPTER" through EventBusUtils instead of
 * calling notify methods here. Deletion posts a DelCartGoodsData.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CartGoodsListData;
import com.allatro.huimaimai.model.CartListNewGoodsData;
import com.allatro.huimaimai.model.DelCartGoodsData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsDetailBuyDialog;
import com.allatro.huimaimai.view.InputNumWithGoodsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The list given to the constructor or to setDatas is held by reference, not copied, and
 * updateGoodsData changes it in place, so the caller's list and getDatas() see the same entries.
 */
public class CartGoodsListAdapter extends RecyclerView.Adapter<CartGoodsListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<CartGoodsListData> datas;
    private int page = 1;
    private int pageUiStyle = 2;//2:默认状态；3:仅删除状态
    private boolean showOpenMoreLayout;
    public CartGoodsListAdapter(Context context, ArrayList<CartGoodsListData> datas, int type) {
        this.context = context;
        this.datas = datas;
        // The type argument becomes pageUiStyle; 3 selects delete-only rows, and any other value
        // lets each item's failure cause choose between the greyed-out and normal layouts.
        this.pageUiStyle = type;
    }

    /**
     * Returns this so it can be chained with setShowOpenMoreLayout after construction.
     */
    public CartGoodsListAdapter setSelectListener(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
        return this;
    }
    SelectCallBack selectCallBack;
    public interface SelectCallBack{
        /**
         * Receives the item's userSN as supNo and the selection state after the toggle, not
         * before.
         */
        void callback(String supNo, boolean isSkuSelceted);
    }

    /**
     * Stores the flag without notifying the RecyclerView, so a changed value only affects
     * getItemCount the next time the list is laid out or refreshed.
     */
    public CartGoodsListAdapter setShowOpenMoreLayout(boolean firstPage) {
        this.showOpenMoreLayout = firstPage;
        return this;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CartGoodsListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CartGoodsListData> datas) {
        // Swaps the list reference only; no notify call is made here.
        this.datas = datas;
    }

    @NonNull
    @Override
    public CartGoodsListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new CartGoodsListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions past the end of the list are skipped and bind nothing.
        if (position >= datas.size()) return;

        CartGoodsListData data = datas.get(position);
        // The icon set here can be overridden below by the grey icon when the item has a failure
        // cause.
        holder.imgGoodsSelect.setImageResource(data.isSelected() ? R.drawable.icon_cart_select_on : R.drawable.icon_cart_select_off);
        holder.layoutGoodsSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The flag is flipped on the model object, so it survives recycling and rebinding;
                // the icon in this row is not redrawn here and changes only on the next bind.
                data.setSelected(!data.isSelected());
                if (selectCallBack != null){
                    selectCallBack.callback(data.getUserSN(), data.isSelected());
                }
                EventBusUtils.post("UPDATE_CART_LIST_ADAPTER");
            }
        });

        // Rows are recycled, so each branch sets visibility of the count controls and the delete
        // button again, otherwise a row could keep the layout of an earlier item.
        if (pageUiStyle == 3) {
            holder.layoutChangeCount.setVisibility(View.GONE);
            holder.txtGoodsDel.setVisibility(View.VISIBLE);
            holder.txtGoodsDel.setBackgroundResource(R.drawable.bg_nxuahd726);
            holder.txtGoodsDel.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (!TextUtils.isEmpty(data.getFailureCause())) {
            // An unsellable item is deselected on the model each time it is bound, so a selection
            // made before it became unsellable does not stay set, and the disabled select area
            // stops further toggles.
            data.setSelected(false);
            holder.layoutGoodsSelect.setEnabled(false);
            holder.imgGoodsSelect.setImageResource(R.drawable.icon_cart_select_gray);
            UiUtils.setShowColor(holder.txtGoodsName, false);
            UiUtils.setShowColor(holder.txtPrice, false);
            holder.txtGoodsName.setAlpha(0.7f);
            holder.txtPrice.setAlpha(0.7f);
            holder.layoutChangeCount.setVisibility(View.GONE);
            holder.txtGoodsDel.setVisibility(View.VISIBLE);
            holder.txtGoodsDel.setBackgroundResource(R.drawable.bg_nxuahd76);
            holder.txtGoodsDel.setTextColor(Color.parseColor("#666666"));
        }else {
            //正常显示
            holder.layoutGoodsSelect.setEnabled(true);
            UiUtils.setShowColor(holder.txtGoodsName, true);
            UiUtils.setShowColor(holder.txtPrice, true);
            holder.txtGoodsName.setAlpha(1f);
            holder.txtPrice.setAlpha(1f);
            holder.layoutChangeCount.setVisibility(View.VISIBLE);
            holder.txtGoodsDel.setVisibility(View.GONE);
        }

        //商品图片
        ImageUtils.show(context, data.getImages(), holder.imgGoods);
        // This check is independent of pageUiStyle, so the reason text also shows in delete-only
        // mode.
        if (!TextUtils.isEmpty(data.getFailureCause())){
            //商品不可销售原因
            holder.txtGoodsNoSaleTips.setVisibility(View.VISIBLE);
            holder.txtGoodsNoSaleTips.setText(data.getFailureCause());
        }else {
            holder.txtGoodsNoSaleTips.setVisibility(View.GONE);
        }
        //商品名称
        ArrayList<String> tagList = new ArrayList<>();
        // Checks run in a fixed order, which is the order the tags appear; activityType 4 and 2
        // exclude each other, and proSaleType 2, 4 and 1 give at most one tag. Example:
        // activityType 2, isHsp true, proSaleType 1 gives the tags for 2, then isHsp... in order
        // isHsp, activityType 2, proSaleType 1.
        if (data.getActivityType() == 4) tagList.add("专属");
        if (data.isHsp()) tagList.add("慧闪批");
        if (data.getActivityType() == 2) tagList.add("授权");
        if (data.getProSaleType() == 2) tagList.add("抢购");
        //预售标签
        if (data.getProSaleType() == 4)  tagList.add("预售");
        if (data.getProSaleType() == 1)  tagList.add("现货");
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txtGoodsName,data.getProName(), tagList);
        // One listener is shared by the image and the name, both opening the item's link tool URL.
        NoDoubleClickListener linkOpenListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "");
            }
        };
        holder.imgGoods.setOnClickListener(linkOpenListener);
        holder.txtGoodsName.setOnClickListener(linkOpenListener);
        //商品规格
        holder.txtSpec.setText("规格:" + data.getSpecStr());

        holder.layoutSpec.setOnClickListener(new NoDoubleClickListener(1500) {
            @Override
            public void onNoDoubleClick(View view) {

                // All dialog arguments come from query values inside the item's link tool URL;
                // missing values fall back to "1" for GoodsType and "0" for the other four, while
                // ProId gets no default.
                String productId = AppUtils.getLinkToolValue(data.getLinkToolUrl(), "ProId");
                String goodsType = AppUtils.getLinkToolValue(data.getLinkToolUrl(),"GoodsType");
                String hspId = AppUtils.getLinkToolValue(data.getLinkToolUrl(),"HspId");
                String crowdId = AppUtils.getLinkToolValue(data.getLinkToolUrl(),"CrowdId");
                String areaId = AppUtils.getLinkToolValue(data.getLinkToolUrl(),"SpecialAreaId");
                String impower = AppUtils.getLinkToolValue(data.getLinkToolUrl(),"IsImpower");
                if(TextUtils.isEmpty(goodsType)){
                    goodsType = "1";
                }
                if(TextUtils.isEmpty(hspId)){
                    hspId = "0";
                }
                if(TextUtils.isEmpty(crowdId)){
                    crowdId = "0";
                }
                if(TextUtils.isEmpty(areaId)){
                    areaId = "0";
                }
                if(TextUtils.isEmpty(impower)){
                    impower = "0";
                }
                // Dialog type 2 is set before loadData; when the user picks a spec, the returned
                // goods data is passed on, which makes changeGoodsNum treat it as a spec change
                // rather than a plain count change.
                new GoodsDetailBuyDialog(context, productId,goodsType,hspId,crowdId,
                        "0","",areaId,impower, null).setDialogType(2).setChangeGoodsSpecListener(new GoodsDetailBuyDialog.ChangeGoodsSpecListener() {
                    @Override
                    public void callBack(CartListNewGoodsData newGoodsData) {
                        changeGoodsNum(holder, data, newGoodsData.getBuyCount(), newGoodsData );
                    }
                }).loadData();
            }
        });

        if (data.isControlAreaSales()){
            //商品存在区域限制的时候
            holder.layoutControlArea.setVisibility(View.VISIBLE);
            // Type 1 shows a fixed partial-area text; otherwise the number is computed as an int
            // before string concatenation, e.g. controlQuantity 9 gives 9 + 1 = 10 followed by the
            // suffix.
            if (data.getControlQuantityType() == 1){
                holder.txtControlArea.setText("部分区域控区");
            }else {
                holder.txtControlArea.setText(data.getControlQuantity() + 1 + "台起不控区");
            }
            holder.layoutControlArea.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Only the four control-area fields are copied into a fresh GoodsDetailsData,
                    // which is all this dialog is given.
                    GoodsDetailsData detailsData = new GoodsDetailsData();
                    detailsData.setIsControlAreaSales(data.isControlAreaSales());
                    detailsData.setControlQuantityType(data.getControlQuantityType());
                    detailsData.setControlQuantity(data.getControlQuantity());
                    detailsData.setControlAreaDesc(data.getControlAreaDesc());
                    new AppUtils().showDialogControlArea(context, null, detailsData);
                }
            });
        }else {
            holder.layoutControlArea.setVisibility(View.GONE);
        }

        //活动标签
        if (!TextUtils.isEmpty(data.getTag1())){
            holder.txtActivityTag01.setVisibility(View.VISIBLE);
            holder.txtActivityTag01.setText(data.getTag1());
        }else {
            holder.txtActivityTag01.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getTag2())){
            holder.txtActivityTag02.setVisibility(View.VISIBLE);
            holder.txtActivityTag02.setText(data.getTag2());
        }else {
            holder.txtActivityTag02.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getTag3())){
            holder.txtActivityTag03.setVisibility(View.VISIBLE);
            holder.txtActivityTag03.setText(data.getTag3());
        }else {
            holder.txtActivityTag03.setVisibility(View.GONE);
        }
        //组合购标签
        if (data.getComType() > 0){
            holder.txtActivityTag04.setVisibility(View.VISIBLE);
            holder.txtActivityTag04.setText("组合购");
        }else {
            holder.txtActivityTag04.setVisibility(View.GONE);
        }

        //控制是否需要展示标签栏
        if (holder.txtActivityTag01.getVisibility() == View.VISIBLE ||
                holder.txtActivityTag02.getVisibility() == View.VISIBLE ||
                holder.txtActivityTag03.getVisibility() == View.VISIBLE ||
                holder.txtActivityTag04.getVisibility() == View.VISIBLE){
            holder.layoutActivityTag.setVisibility(View.VISIBLE);
        }else {
            holder.layoutActivityTag.setVisibility(View.GONE);
        }

        //商品价格
        AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumberKeepZero(AppUtils.checkBlackPrice(context, data, data.getProPrice())),  12, 18);
        //起订量
        holder.txtMiniBuy.setText(data.getMinimumBuy() + "台起订");
        // The minimum-order text is hidden when the minimum is 1 or less.
        holder.txtMiniBuy.setVisibility(data.getMinimumBuy() > 1 ? View.VISIBLE : View.GONE);
        //购买数量
        holder.txtGoodsCount.setText(String.valueOf(data.getBuyCount()));
        // The minus button works only above the minimum: with minimum 5, a count of 5 disables it
        // and dims it to 0.1, while 6 enables it at full opacity.
        holder.imgCartJian.setEnabled(data.getBuyCount() > data.getMinimumBuy());
        holder.imgCartJian.setAlpha(data.getBuyCount() > data.getMinimumBuy() ? 1f : 0.1f);

        //商品数量变化
        holder.imgCartJian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The new count comes from AppUtils from the current one; the shown number is not
                // changed here and only updates after the server round trip refreshes the entry.
                changeGoodsNum(holder, data, AppUtils.getBuyCountReduce(context, data, data.getBuyCount()), null);
            }
        });
        holder.imgCartJia.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                changeGoodsNum(holder, data, AppUtils.getBuyCountAdd(context, data, data.getBuyCount()), null);
            }
        });
        holder.txtGoodsCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The dialog starts from the current count and hands the entered number straight
                // to changeGoodsNum as a plain count change.
                InputNumWithGoodsDialog dialog = new InputNumWithGoodsDialog(context);
                dialog.init(data,data.getBuyCount(), new InputNumWithGoodsDialog.DialogCallBackWithString() {
                    @Override
                    public void callBack(int buyCount) {
                        //加入购物车
                        changeGoodsNum(holder, data, buyCount, null);
                    }
                });
            }
        });

        //删除按钮
        holder.txtGoodsDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only the product id is posted; removing the entry from the list is not done in
                // this adapter.
                EventBusUtils.post(new DelCartGoodsData(data.getProId()));
            }
        });

        // The purchase-limit message row is shown only when the model carries a non-empty message.
        if (TextUtils.isEmpty(data.getLimitBuyMessage())) {
            holder.txtLimitBuyMessage.setVisibility(View.GONE);
        }else{
            holder.txtLimitBuyMessage.setVisibility(View.VISIBLE);
            holder.txtLimitBuyMessage.setText(data.getLimitBuyMessage());
        }

        //显示商品异常信息
        if (!TextUtils.isEmpty(data.getOtherErrMsg())){
            holder.layoutStatusNO.setVisibility(View.VISIBLE);
            holder.txtStatusNO.setText(data.getOtherErrMsg());
        }else {
            holder.layoutStatusNO.setVisibility(View.GONE);
            holder.txtStatusNO.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // When showOpenMoreLayout is set and a positive "shoppingCarPageSkuCount" is stored, that
        // stored number caps the row count, but never beyond datas.size().
        int skuCount = SharedPreferencesUtils.getInt(context, "shoppingCarPageSkuCount", 0);
        if (skuCount > 0 && showOpenMoreLayout){
            return Math.min(skuCount, datas.size());
        }else {
            return datas.size();
        }
    }


    void changeGoodsNum(MyViewHolder holder, CartGoodsListData data, int count, CartListNewGoodsData newGoodsData){
        // With spec-dialog data, the request is sent as fromCart 1 for the newly chosen product,
        // and the cart entry's own id becomes groupId; without it, fromCart is 2 and groupId is 0.
        // Example: row proId 100, new spec proId 200 gives productId 200, groupId 100; a plain
        // count change gives productId 100, groupId 0.
        int fromCart = newGoodsData != null ? 1 : 2;
        int productId = newGoodsData != null ? newGoodsData.getProId() : data.getProId();
        int groupId = newGoodsData != null ? data.getProId() : 0;
        int activityType = newGoodsData != null ? newGoodsData.getActivityType() : data.getActivityType();
        AppUtils.addCart(context, fromCart, groupId, productId, count, data.getUserSN(), activityType, new AppUtils.AddCartListener() {
            @Override
            public void callBack() {
                // The refresh asks for productId, the new spec's id after a spec change, but
                // replaces the entry found through the old data object, not through the holder.
                updateGoodsData(holder, productId, data);
            }
        });
    }

    void updateGoodsData(MyViewHolder holder, int proId, CartGoodsListData oldData) {
        // The request carries the user's area code, default address id, a one-element proIds array
        // and SelectType 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("addressId", UserUtil.getUserAddressDefId(context));
        map.put("proIds", new int[]{proId});
        map.put("SelectType", 2);
        new HttpUtils(context, PersonalAccessor.GetShoppingCar, "加载数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "1" is parsed; any other code, and the empty error callback, leave
                    // the entry unchanged.
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The response's data field is parsed as a single cart item, not a list.
                        CartGoodsListData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<CartGoodsListData>() {
                        }.getType());
                        // The position of the original item is looked up when the response
                        // arrives, because the row may have moved or been recycled meanwhile. A
                        // negative value (item gone) or an index past the list drops the result.
                        int position = datas.indexOf(oldData);
                        if (position < 0 || position >= datas.size()) return;
                        //将原来的选中状态赋值给新数据
                        data.setSelected(datas.get(position).isSelected());
                        //替换数据
                        datas.set(position, data);
                        //通知购物车刷新
                        EventBusUtils.post("UPDATE_CART_LIST_ADAPTER");
                    }

                } catch (Exception e) {
                    // Parse failures and a missing data field end up here and are only logged as
                    // text.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * Looks up every row view once at creation so binding does not search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        RelativeLayout layoutGoodsSelect;
        ImageView imgGoodsSelect,imgGoods;
        TextView txtGoodsNoSaleTips, txtGoodsName;
        LinearLayout layoutSpec;
        TextView txtSpec;
        LinearLayout layoutActivityTag;
        TextView txtActivityTag01, txtActivityTag02, txtActivityTag03, txtActivityTag04;
        TextView txtPrice, txtMiniBuy, txtGoodsDel;
        LinearLayout layoutChangeCount, layoutControlArea;
        TextView txtGoodsCount , txtControlArea;
        ImageView imgCartJian, imgCartJia;
        TextView txtLimitBuyMessage;
        LinearLayout layoutStatusNO;
        TextView txtStatusNO;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            //选中
            layoutGoodsSelect = itemView.findViewById(R.id.layoutGoodsSelect);
            imgGoodsSelect = itemView.findViewById(R.id.imgGoodsSelect);
            imgGoods = itemView.findViewById(R.id.imgGoods);
            txtGoodsNoSaleTips = itemView.findViewById(R.id.txtGoodsNoSaleTips);
            txtGoodsName = itemView.findViewById(R.id.txtGoodsName);
            layoutSpec = itemView.findViewById(R.id.layoutSpec);
            txtSpec = itemView.findViewById(R.id.txtSpec);
            layoutActivityTag = itemView.findViewById(R.id.layoutActivityTag);
            txtActivityTag01 = itemView.findViewById(R.id.txtActivityTag01);
            txtActivityTag02 = itemView.findViewById(R.id.txtActivityTag02);
            txtActivityTag03 = itemView.findViewById(R.id.txtActivityTag03);
            txtActivityTag04 = itemView.findViewById(R.id.txtActivityTag04);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtMiniBuy = itemView.findViewById(R.id.txtMiniBuy);
            txtGoodsDel = itemView.findViewById(R.id.txtGoodsDel);
            layoutChangeCount = itemView.findViewById(R.id.layoutChangeCount);

            txtGoodsCount = itemView.findViewById(R.id.txtGoodsCount);

            layoutControlArea = itemView.findViewById(R.id.layoutControlArea);
            txtControlArea = itemView.findViewById(R.id.txtControlArea);

            imgCartJian = itemView.findViewById(R.id.imgCartJian);
            imgCartJia = itemView.findViewById(R.id.imgCartJia);
            txtLimitBuyMessage = itemView.findViewById(R.id.txtLimitBuyMessage);
            //不可售信息
            layoutStatusNO = itemView.findViewById(R.id.layoutStatusNO);
            txtStatusNO = itemView.findViewById(R.id.txtStatusNO);
        }
    }
}
