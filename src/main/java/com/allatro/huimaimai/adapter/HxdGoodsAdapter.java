/*
 * Binds a list of HxdGoodsData into item_hxd_goods rows for a RecyclerView. Each row shows either
 * a selection mode (isShowSelect) or an action bar with share, price-edit, restore, on-shelf and
 * off-shelf buttons. Share and price-edit first fetch price data over HTTP, then open a share
 * dialog or HxdUpdatePriceDialogActivity. Restore, on-shelf and off-shelf post an
 * HxdGoodsActionData to EventBus for a subscriber to carry out. Selection lives in
 * selectedDatasFromPage and is matched by proId, not by object identity. None of the setters
 * notify the adapter, so callers must refresh it after changing modes, selection or data.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdUpdatePriceDialogActivity;
import com.allatro.huimaimai.model.HxdGoodsActionData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdListCBData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdGoodsAdapter extends RecyclerView.Adapter<HxdGoodsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HxdGoodsData> datas;
    private int page = 1;
    private boolean isShowSelect = false;

    public boolean isSJ() {
        return isSJ;
    }

    public void setSJ(boolean SJ) {
        isSJ = SJ;
    }

    /**
     * True gives the listed-goods bar (share, off-shelf, price-edit). False gives the delisted
     * bar, where the on-shelf controls depend on getStrategyType.
     */
    private boolean isSJ = true;
    private String source;

    public int getCanSelectNum() {
        return canSelectNum;
    }

    public void setCanSelectNum(int canSelectNum) {
        this.canSelectNum = canSelectNum;
    }

    /**
     * A value of 1 makes each tap replace the whole selection with the tapped item. Any other
     * value toggles items in and out. The number is not used as a count limit in this adapter.
     */
    private int canSelectNum = 1;

    public HxdGoodsAdapter(Context context, ArrayList<HxdGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public String getSource() {
        return source;
    }

    /**
     * This is the live list that getSelectedDatasFromPage hands out. It may be set to null through
     * the setter; isSelected and the select click handler then recreate it as empty.
     */
    ArrayList<HxdGoodsData> selectedDatasFromPage = new ArrayList<>();

    public ArrayList<HxdGoodsData> getSelectedDatasFromPage() {
        return selectedDatasFromPage;
    }

    public void setSelectedDatasFromPage(ArrayList<HxdGoodsData> selectedDatasFromPage) {
        this.selectedDatasFromPage = selectedDatasFromPage;
    }


    public void setSource(String source) {
        this.source = source;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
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

    public void setDatas(ArrayList<HxdGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_hxd_goods, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdGoodsData data = datas.get(position);
        // Rows without CB info get a blank object marked not-CB, so the later isCB() checks need
        // no null tests.
        HxdListCBData resQueryHMMCBGoodsInfos = data.getResQueryHMMCBGoodsInfos();
        if (resQueryHMMCBGoodsInfos == null) {
            resQueryHMMCBGoodsInfos = new HxdListCBData();
            resQueryHMMCBGoodsInfos.setCB(false);
        }

        holder.imgTopLeft.setVisibility(data.isHxD_IsRecomand() ? View.VISIBLE : View.GONE);


        // Select mode shows the profit tip and the checkbox area and hides the sales count and the
        // action bar. Normal mode is the reverse.
        if (isShowSelect) {
            holder.txtProfitTips.setVisibility(View.VISIBLE);
            holder.txtCountTips.setVisibility(View.GONE);

            holder.layoutSelect.setVisibility(View.VISIBLE);
            holder.layoutBottom.setVisibility(View.GONE);
        } else {
            holder.txtProfitTips.setVisibility(View.GONE);
            holder.txtCountTips.setVisibility(View.VISIBLE);

            holder.layoutSelect.setVisibility(View.GONE);
            holder.layoutBottom.setVisibility(View.VISIBLE);
        }
        ImageUtils.show(context, data.getImages(), holder.img);
        // Builds the tag list shown in front of the name. For example, proSaleType 1 with CB info
        // gives ["现货", cB_BQ]. Sale types other than 1 and 4 add no sale tag.
        ArrayList<String> list = new ArrayList<>();
        if (data.getProSaleType() == 1) {
            list.add("现货");
        }
        if (data.getProSaleType() == 4) {
            list.add("预售");
        }
        if (resQueryHMMCBGoodsInfos.isCB()) {
            list.add(resQueryHMMCBGoodsInfos.getcB_BQ());
        }
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txt01, data.getProName(), list);
        holder.txt02.setText(data.getSpecStr() + "   " + data.getStandardCode());
        if (TextUtils.isEmpty(data.getSendGoodsTimeStr())) {
            holder.txt03.setVisibility(View.GONE);
        } else {
            holder.txt03.setVisibility(View.VISIBLE);
            holder.txt03.setText(data.getSendGoodsTimeStr());
        }
        holder.txtCountTips.setText("销量" + data.getHxD_GoodsQuantity());

        //价格判断
        if (data.getAllowanceId() > 0 || resQueryHMMCBGoodsInfos.isCB()) {
            // Allowance and CB both switch on the discount layout. When both apply, the CB block
            // runs second and overwrites all three texts, so the CB price is shown.
            holder.txtTips.setVisibility(View.VISIBLE);
            holder.layoutPriceOther.setVisibility(View.VISIBLE);
            if (data.getAllowanceId() > 0) {
                holder.txtTips.setText("补贴价");


                AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(data.getAllowancePrice()), 14, 18);
                holder.txtPriceOther01.setText("￥" + MethodUtils.formatNumber(data.getSalesPrice()));
                holder.txtPriceOther02.setText("￥" + MethodUtils.formatNumber(data.getAllowanceDiscountAmount()));
            }
            if (resQueryHMMCBGoodsInfos.isCB()) {
                holder.txtTips.setText("补贴价");


                AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(resQueryHMMCBGoodsInfos.getcB_DSJ()), 14, 18);
                holder.txtPriceOther01.setText("￥" + MethodUtils.formatNumber(data.getSalesPrice()));
                holder.txtPriceOther02.setText("￥" + MethodUtils.formatNumber(resQueryHMMCBGoodsInfos.getcB_YHJ()));
            }
        } else {
            holder.txtTips.setVisibility(View.GONE);
            holder.layoutPriceOther.setVisibility(View.GONE);

            // In this branch the plain sales price goes to setPriceTxt as-is, without the
            // formatNumber step used in the discount branches. The two secondary texts are cleared
            // so a recycled holder shows nothing stale.
            AppUtils.setPriceTxt(holder.txtPrice, data.getSalesPrice(), 14, 18);
            holder.txtPriceOther01.setText("");
            holder.txtPriceOther02.setText("");
        }


        //是否有建议价
        if (data.getIsPriceChange() == 1) {
            // An isPriceChange of 1 shows the suggested price and the restore button. Any other
            // value hides both.
            holder.layoutYgj.setVisibility(View.VISIBLE);
            holder.txtPriceChange.setText("建议销售价￥" + data.getHxD_MinSalesPrice());
            holder.txtRestorePrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutYgj.setVisibility(View.GONE);
            holder.txtRestorePrice.setVisibility(View.GONE);
        }
//        是否有改价
        if (isSJ) {
            // Listed goods: share and off-shelf are always shown, and the delisted controls are
            // hidden.
            holder.txtFxz.setVisibility(View.VISIBLE);
            holder.txtXJ.setVisibility(View.VISIBLE);

            holder.txtSJ.setVisibility(View.GONE);
            holder.txtSJ02.setVisibility(View.GONE);
            holder.imgZDXJ.setVisibility(View.GONE);

            // Price-edit is shown for allowance goods that permit editing, for CB goods with isGJ,
            // or for goods that are neither. For example, allowance goods with isEditPrice false
            // and no CB info hide the button.
            if ((data.isAllowanceGoods_b() && data.isEditPrice()) ||
                    (resQueryHMMCBGoodsInfos.isCB() && resQueryHMMCBGoodsInfos.isGJ()) ||
                    (!data.isAllowanceGoods_b() && !resQueryHMMCBGoodsInfos.isCB())) {
                holder.txtModifyPrice.setVisibility(View.VISIBLE);
            } else {
                holder.txtModifyPrice.setVisibility(View.GONE);
            }
        } else {
            holder.txtFxz.setVisibility(View.GONE);
            holder.txtModifyPrice.setVisibility(View.GONE);

            holder.txtXJ.setVisibility(View.GONE);
            // Strategy 1 shows the manual on-shelf button. Strategy 2 shows the auto-delisted
            // button and icon, whose tap only explains the rule.
            if (data.getStrategyType() == 1) {
                holder.txtSJ.setVisibility(View.VISIBLE);
                holder.txtSJ02.setVisibility(View.GONE);
                holder.imgZDXJ.setVisibility(View.GONE);
            }
            if (data.getStrategyType() == 2) {
                holder.txtSJ.setVisibility(View.GONE);
                holder.txtSJ02.setVisibility(View.VISIBLE);
                holder.imgZDXJ.setVisibility(View.VISIBLE);
            }
        }

        //大客户 隐藏下架按钮
        if (AppUtils.getUser02Data(context).isPaletMember()) {
            // This runs after the isSJ branch, so for palet members it hides off-shelf regardless
            // of mode.
            holder.txtXJ.setVisibility(View.GONE);
        }

        // Listeners are recreated on every bind and capture this position's data, so a recycled
        // holder acts on the item it currently shows.
        holder.txtModifyPrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Dialog type 1 opens the price-edit activity once the price data arrives.
                loadHxdGoodsPriceData(data.getProId(), 1);

            }
        });
        holder.txtRestorePrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The adapter makes no server call for restore, on-shelf or off-shelf. It posts
                // the endpoint path and proId, and an EventBus subscriber performs the request.
                EventBusUtils.post(initOneHandleHxdGoodsData(PersonalAccessor.DelHXDGoodsPriceChange, data.getProId()));
            }
        });
        holder.txtXJ.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBusUtils.post(initOneHandleHxdGoodsData(PersonalAccessor.BatchOffHXDGoods, data.getProId()));
            }
        });
        holder.txtSJ.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBusUtils.post(initOneHandleHxdGoodsData(PersonalAccessor.BatchOnHXDGoods, data.getProId()));
            }
        });
        holder.txtSJ02.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Goods delisted by a strategy cannot be put back on shelf from here. The button
                // only shows this notice.
                new AppUtils().showDialogTitleAndContent(context, null, "温馨提示", "该商品为系统策略自动下架的，不支持您手动上架，若需上架，可点击左下角自动下架按钮进行策略管理，即可在上架中看到商品哦", "我知道了", false);
            }
        });
//        分享赚
        holder.txtProfitTips.setText("赚￥" + data.getHxD_Commission());
        // The commission must be a numeric string, since parseDouble throws on anything else
        // during binding. A value above 0 shows "分享赚￥" plus the amount; 0 or less shows "分享".
        holder.txtFxz.setText(Double.parseDouble(data.getHxD_Commission()) > 0 ? "分享赚￥" + data.getHxD_Commission() : "分享");
        holder.txtFxz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                loadHxdGoodsPriceData(data.getProId(), 0);
            }
        });


        // The checked state comes from a proId match against selectedDatasFromPage, not from the
        // row position.
        if (isSelected(data)) {
            holder.imgSelect.setImageResource(R.drawable.icon_g_m_list_on);
        } else {
            holder.imgSelect.setImageResource(R.drawable.icon_g_m_list_off);
        }
        // This listener is a plain OnClickListener, so rapid taps are not filtered the way the
        // NoDoubleClickListener buttons are.
        holder.layoutSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDatasFromPage == null) {
                    selectedDatasFromPage = new ArrayList<>();
                }
                // Single-select swaps in a new list object. Callers holding the list from the
                // setter or getter must read it again through getSelectedDatasFromPage.
                if (canSelectNum == 1) {
                    selectedDatasFromPage = new ArrayList<>();
                    addSelectedDatas(data);
                } else {
                    if (isSelected(data)) {
                        removeSelectedDatas(data);
                    } else {
                        addSelectedDatas(data);
                    }
                }
                // Other rows' checkbox icons update only after the subscriber to this string event
                // refreshes the adapter.
                EventBusUtils.post("HxdGoodsAdapter_onClick");
            }
        });
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LinkUtils.getLinkTool(context, data.getLinkTool(), getSource());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every child view once per inflated row, so onBindViewHolder can reuse them without
     * repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView imgTopLeft;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txtCountTips;
        TextView txtPrice;
        View layoutYgj;
        TextView txtPriceChange;
        View layoutSelect;
        ImageView imgSelect;
        TextView txtFxz;
        TextView txtModifyPrice;
        LinearLayout layoutBottom;
        TextView txtRestorePrice;
        TextView txtSJ;
        TextView txtSJ02;
        TextView txtXJ;
        ImageView imgZDXJ;
        TextView txtProfitTips;

        TextView txtTips;
        TextView txtPriceOther01;
        TextView txtPriceOther02;
        LinearLayout layoutPriceOther;

        public MyViewHolder(View v) {
            super(v);
            root = v;
            layoutRoot = v.findViewById(R.id.layoutRoot);
            imgTopLeft = v.findViewById(R.id.imgTopLeft);
            img = v.findViewById(R.id.img);
            txt01 = v.findViewById(R.id.txt01);
            txt02 = v.findViewById(R.id.txt02);
            txt03 = v.findViewById(R.id.txt03);
            txtCountTips = v.findViewById(R.id.txtCountTips);
            txtPrice = v.findViewById(R.id.txtPrice);
            layoutYgj = v.findViewById(R.id.layoutYgj);
            txtPriceChange = v.findViewById(R.id.txtPriceChange);
            layoutSelect = v.findViewById(R.id.layoutSelect);
            imgSelect = v.findViewById(R.id.imgSelect);
            txtFxz = v.findViewById(R.id.txtFxz);
            txtModifyPrice = v.findViewById(R.id.txtModifyPrice);
            layoutBottom = v.findViewById(R.id.layoutBottom);
            txtRestorePrice = v.findViewById(R.id.txtRestorePrice);
            txtSJ = v.findViewById(R.id.txtSJ);
            txtSJ02 = v.findViewById(R.id.txtSJ02);
            txtXJ = v.findViewById(R.id.txtXJ);
            imgZDXJ = v.findViewById(R.id.imgZDXJ);
            txtProfitTips = v.findViewById(R.id.txtProfitTips);


            txtTips = v.findViewById(R.id.txtTips);
            txtPriceOther01 = v.findViewById(R.id.txtPriceOther01);
            txtPriceOther02 = v.findViewById(R.id.txtPriceOther02);
            layoutPriceOther = v.findViewById(R.id.layoutPriceOther);
        }
    }

    /**
     * Runs checkEnterpriseAreaInfo first; only its callback sends the price request with proId and
     * the user's area code. On code "1" the data is parsed into HxdShareGoodsData. Dialog type 0
     * opens the share dialog and type 1 opens the price-edit activity; other types do nothing.
     * Other codes, parse exceptions (only logged) and getError show nothing from this method.
     */
    private void loadHxdGoodsPriceData(int proId, int dialogType) {
        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap map = new HashMap<>();
                map.put("proId", proId);
                map.put("areaCode", UserUtil.getUserAreaCode(context));
                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // optString with a "" default means a missing code is treated as
                            // failure instead of throwing.
                            if (jsonObject.optString("code", "").equals("1")) {
                                HxdShareGoodsData hxdShareGoodsData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());
                                switch (dialogType) {
                                    case 0:
                                        AppUtils.showHxdGoodsShare(context, hxdShareGoodsData, getSource());
                                        break;
                                    case 1:
                                        context.startActivity(new Intent(context, HxdUpdatePriceDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", getSource()));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {

                    }
                }).enqueueJson(map, 2);

            }
        });


    }

    /**
     * Wraps one proId in a single-item list, so a single-row action posts the same proIds list
     * shape used for many goods.
     */
    HxdGoodsActionData initOneHandleHxdGoodsData(String url, int proId) {
        HxdGoodsActionData data = new HxdGoodsActionData();
        data.setStrUrlPath(url);

        ArrayList<Integer> list = new ArrayList<>();
        list.add(proId);
        data.setProIds(list);
        return data;
    }

    /**
     * Does a linear scan by proId and keeps looping after a match. The result is true when any
     * entry has the same proId, even if it is a different object.
     */
    public boolean isSelected(HxdGoodsData data) {
        if (selectedDatasFromPage == null) {
            selectedDatasFromPage = new ArrayList<>();
        }
        int proId = data.getProId();
        boolean isSelected = false;
        for (int i = 0; i < selectedDatasFromPage.size(); i++) {
            if (proId == selectedDatasFromPage.get(i).getProId()) {
                isSelected = true;
            }
        }
        return isSelected;
    }

    public void removeSelectedDatas(HxdGoodsData data) {
        // Records the last index whose proId matches and removes only that entry. Because
        // addSelectedDatas refuses duplicates, that is the only match unless duplicates came in
        // through the setter.
        if (isSelected(data)) {
            int selectIndex = 0;
            int proId = data.getProId();


            for (int i = 0; i < selectedDatasFromPage.size(); i++) {
                if (proId == selectedDatasFromPage.get(i).getProId()) {
                    selectIndex = i;
                }
            }
            // selectIndex is an int, so this calls remove(int index), not remove(Object).
            selectedDatasFromPage.remove(selectIndex);
        }

    }

    /**
     * Adds nothing when an entry with the same proId already exists, so repeated taps or binds
     * never duplicate a product.
     */
    public void addSelectedDatas(HxdGoodsData data) {
        //循环判断是否已经存在，如果已经存在不再添加
        if (isSelected(data) == false) {
            selectedDatasFromPage.add(data);
        }
    }
}
