/*
 * Binds a list of HxdGoodsData into rows of item_hxd_yjhx_goods, showing image, tagged title,
 * spec, shipping text, price, sales count and a share label. The share button and the modify-price
 * button both call loadHxdGoodsPriceData. It runs the enterprise area check, fetches price data,
 * then opens either the share dialog or HxdUpdatePriceDialogActivity. The restore-price button
 * posts an event built by initOneHandleHxdGoodsData. A tap on the row hands the item's link string
 * to LinkUtils. The source label set by the caller goes out with each link, share and price-dialog
 * launch.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdUpdatePriceDialogActivity;
import com.allatro.huimaimai.model.HxdGoodsActionData;
import com.allatro.huimaimai.model.HxdGoodsData;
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

public class HxdYJHXGoodsAdapter extends RecyclerView.Adapter<HxdYJHXGoodsAdapter.MyViewHolder> {
    private Context context
            ;
    /**
     * Held by reference; setDatas swaps the list without notifying, so the caller must trigger the
     * refresh itself.
     */
    private ArrayList<HxdGoodsData> datas ;
    private int page=1 ; //当前加载了多少页 默认1
    /**
     * Label passed to LinkUtils, the share dialog and the price activity; it stays null until
     * setSource is called.
     */
    private String source;

    public HxdYJHXGoodsAdapter(Context context, ArrayList<HxdGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_hxd_yjhx_goods;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position indexes straight into datas, so datas must still hold at least position + 1
        // items when binding.
        HxdGoodsData data = datas.get(position);
        //商品图片
        ImageUtils.show(context, data.getImages(), holder.img);
        //标题
        ArrayList<String> arrTag = new ArrayList<>();
        //是否现货
        if (data.getProSaleType() == 1) {
            arrTag.add("现货");
        }
        // Only sale types 1 and 4 add a tag; any other value, for example 2, leaves arrTag empty.
        if (data.getProSaleType() == 4) {
            arrTag.add("预售");
        }
        // The tag list built above is drawn together with the product name in one title TextView.
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txt01, data.getProName(), arrTag);
        //规格
        holder.txt02.setText(data.getSpecStr()+"   "+data.getStandardCode());
        //预售发货时间
        if (TextUtils.isEmpty(data.getSendGoodsTimeStr())) {
            // A null or empty shipping string hides the row with GONE, so it takes no space.
            // Recycled rows need the VISIBLE branch to show it again.
            holder.txt03.setVisibility(View.GONE);
        } else {
            holder.txt03.setVisibility(View.VISIBLE);
            holder.txt03.setText(data.getSendGoodsTimeStr());
        }
        //价格
        AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(data.getAllowancePrice()), 12, 18);
        //销量
        holder.txtSaleCount.setText("销量" + data.getHxD_GoodsQuantity());
        // The commission arrives as a string and is parsed as a double. A positive value is
        // rounded down before formatting, e.g. "12.8" becomes 12.0. Zero or a negative value shows
        // the plain share label instead.
        if (Double.parseDouble(data.getHxD_Commission()) > 0) {
            holder.txtFxz.setText("分享赚￥" + MethodUtils.formatNumber(Math.floor(Double.parseDouble(data.getHxD_Commission()))));
        } else {
            holder.txtFxz.setText("分享");
        }
        //分享按钮
        holder.txtFxz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // dialogType 0 ends in the share dialog once the price data has loaded.
                loadHxdGoodsPriceData(data.getProId(), 0);

            }
        });
        //修改价格按钮
        holder.layoutModifyPrice.setVisibility(data.isEditPrice() ? View.VISIBLE : View.GONE);
        // The button is shown only when isEditPrice is true; its tap asks for dialogType 1, the
        // price-edit activity.
        holder.layoutModifyPrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loadHxdGoodsPriceData(data.getProId(), 1);
            }
        });
        //恢复原价按钮
        holder.txtRestorePrice.setOnClickListener(new NoDoubleClickListener() {
            // Builds a one-item action with the DelHXDGoodsPriceChange path and posts it on the
            // event bus; the adapter sends no request itself here.
            @Override
            public void onNoDoubleClick(View v) {
				//恢复原价
                EventBusUtils.post(initOneHandleHxdGoodsData(PersonalAccessor.DelHXDGoodsPriceChange, data.getProId()));
            }
        });
        // When the price was changed, both the marker icon and the restore button show. Otherwise
        // the icon goes INVISIBLE and keeps its space, while the restore button goes GONE and
        // collapses. Both branches set both views because holders are recycled.
        if (data.getIsPriceChange() == 1) {
            holder.imgModifyPrice.setVisibility(View.VISIBLE);
            holder.txtRestorePrice.setVisibility(View.VISIBLE);
        } else {
            holder.imgModifyPrice.setVisibility(View.INVISIBLE);
            holder.txtRestorePrice.setVisibility(View.GONE);
        }
        //整条item点击事件
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The raw link string from the item is passed with the current source; LinkUtils
                // decides where it leads.
                LinkUtils.getLinkTool(context, data.getLinkTool(), getSource());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //dialogType: 0 分享, 1 修改价格
    private void loadHxdGoodsPriceData(int proId, int dialogType) {
        // The request runs only inside the area-check callback. It sends proId and the user's area
        // code. A reply counts only when its code is "1"; its data field is then parsed into
        // HxdShareGoodsData. Other codes show nothing, and the error callback does nothing either.
        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("proId", proId);
                map.put("areaCode", UserUtil.getUserAreaCode(context));
                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing code reads as "" and fails this test, so nothing opens.
                            if (jsonObject.optString("code", "").equals("1")) {
                                HxdShareGoodsData hxdShareGoodsData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());
                                // A dialogType other than 0 or 1 still fetches the data but shows
                                // nothing.
                                if (dialogType == 0) {
                                    AppUtils.showHxdGoodsShare(context, hxdShareGoodsData, getSource());
                                } else if (dialogType == 1) {
                                    // Putting the object as an extra requires HxdShareGoodsData to
                                    // be Serializable or Parcelable, to match a putExtra overload.
                                    context.startActivity(new Intent(context, HxdUpdatePriceDialogActivity.class).
                                            putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", getSource()));
                                }
                            }
                        } catch (Exception e) {
                            // Any JSON or Gson failure is only logged, so the tap appears to do
                            // nothing.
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
     * Wraps a single product id in a list alongside the request path, e.g. proId 42 gives proIds
     * [42].
     */
    HxdGoodsActionData initOneHandleHxdGoodsData(String path, int proId) {
        HxdGoodsActionData hxdGoodsActionData = new HxdGoodsActionData();
        hxdGoodsActionData.setStrUrlPath(path);
        ArrayList<Integer> arrProIds = new ArrayList<>();
        arrProIds.add(proId);
        hxdGoodsActionData.setProIds(arrProIds);
        return hxdGoodsActionData;
    }

    /**
     * Looks up each child view once per holder so that binding never searches the tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img, imgModifyPrice;
        TextView txt01, txt02, txt03, txtPrice, txtSaleCount, txtFxz, txtModifyPrice, txtRestorePrice;
        View layoutModifyPrice;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
            txtPrice = root.findViewById(R.id.txtPrice);
            txtSaleCount = root.findViewById(R.id.txtSaleCount);
            txtFxz = root.findViewById(R.id.txtFxz);
            txtModifyPrice = root.findViewById(R.id.txtModifyPrice);
            layoutModifyPrice = root.findViewById(R.id.layoutModifyPrice);
            imgModifyPrice = root.findViewById(R.id.imgModifyPrice);
            txtRestorePrice = root.findViewById(R.id.txtRestorePrice);

        }

    }
}
