/*
 * Binds HxdScListData entries into material cards: a header with category image, name and date, a
 * product card with price and commission, the copywriting text and a strip of material images.
 * Each row wires five actions: opening the product link with a count event, fetching price data to
 * show a share view, copying the copywriting, fetching a short link to copy, and saving the
 * selected strip images after a storage permission request. The two network actions go through
 * HttpUtils callbacks, act only when the response field code equals "1", and log exceptions.
 * source is shared state: the product-card tap may rewrite it to an empty string, and the share
 * action reads it through getSource.
 */
package com.allatro.huimaimai.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.CountType30Data;
import com.allatro.huimaimai.model.HxdScListData;
import com.allatro.huimaimai.model.HxdScSelectImgData;
import com.allatro.huimaimai.model.HxdScUrlData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyHxdScSelectImgView;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class HxdScListAdapter extends RecyclerView.Adapter<HxdScListAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<HxdScListData> datas;

    private String source;

    public HxdScListAdapter(Context context, ArrayList<HxdScListData> datas) {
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

    public ArrayList<HxdScListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdScListData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_sc_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdScListData data = datas.get(position);
        ImageUtils.show(context, data.getCategoryImage(), holder.imgHead);
        holder.txtTitle.setText(data.getMaterialName());
        holder.txtDate.setText(data.getDateModify());

        holder.txt01.setText(data.getProName());
        holder.txt02.setText(data.getStandardCode());
        ImageUtils.show(context, data.getImages(), holder.imgGoods);
        // Both amounts go through Double.valueOf before formatting and get the currency sign
        // prepended.
        holder.txtPrice.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getSalesPrice())));
        holder.txtYGZ.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getHxD_Commission())));

        holder.txtMaterialH5.setText(data.getCopywriting());

        // A null or empty image list hides the strip; either way the old image views are removed
        // first, since a recycled holder still carries the children of the row it showed before.
        if (data.getMaterialImages() != null && data.getMaterialImages().size() > 0) {
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            holder.layoutImgRoot.removeAllViews();
            for (String imgURL : data.getMaterialImages()) {
                // One image view per URL, in list order, each given a new HxdScSelectImgData built
                // from the URL and true; the save action later reads the select flag back from
                // these views.
                MyHxdScSelectImgView myHxdScSelectImgView = new MyHxdScSelectImgView(context);
                myHxdScSelectImgView.init(new HxdScSelectImgData(imgURL, true));
                holder.layoutImgRoot.addView(myHxdScSelectImgView);
            }
        } else {
            holder.horizontalScrollView.setVisibility(View.GONE);
            holder.layoutImgRoot.removeAllViews();
        }

        holder.cardViewGoods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // TextUtils.isEmpty is also true for null, so a null source becomes an empty
                // string before replaceAll below, which would otherwise throw a
                // NullPointerException. The field itself is changed, so later taps and getSource
                // see the empty string.
                if (TextUtils.isEmpty(source)) {
                    source = "";
                }
                LinkUtils.getLinkTool(context, data.getLinkTool(), source);

                AppUtils appUtils = new AppUtils();
                // The count event gets source with a fixed prefix removed, plus the product id as
                // a string.
                appUtils.countAction(context, 24, new CountType24Data(source.replaceAll("慧小店推荐-", ""), String.valueOf(data.getProId())));
            }
        });

        holder.txtShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loadHxdGoodsPriceData(data.getProId());
            }
        });

        holder.txtCopyStr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MethodUtils.addTextToClipboard(context, data.getCopywriting());
                UiUtils.toast(context, "文案已复制成功");

                AppUtils appUtils = new AppUtils();
                // The label joins material id and name with a hyphen, e.g. id 12 and name Tea give
                // "12-Tea".
                appUtils.countAction(context, 30, new CountType30Data("素材-复制文案", data.getMaterialId() + "-" + data.getMaterialName()));
            }
        });

        holder.txtCopyUrl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The link is copied later, inside the request callback; the count event below is
                // recorded right away, whether or not the request succeeds.
                loadWXAShortLink(data);

                AppUtils appUtils = new AppUtils();
                appUtils.countAction(context, 30, new CountType30Data("素材-复制链接", data.getMaterialId() + "-" + data.getMaterialName()));
            }
        });

        holder.txtSavePic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {

                        AppUtils appUtils = new AppUtils();
                        appUtils.countAction(context, 30, new CountType30Data("素材-保存图片", data.getMaterialId() + "-" + data.getMaterialName()));

                        // With no images in the strip, nothing is saved and no toast is shown.
                        if (holder.layoutImgRoot.getChildCount() > 0) {

                            // pending starts at 1 as a guard held by this loop, so it cannot reach
                            // zero while threads are still being started. Each selected image adds
                            // one and its thread gives one back in finally; the last finish.run()
                            // drops the guard. With two selected images pending goes 1, 2, 3, then
                            // back to 0 once both threads and the guard finish, in any order.
                            AtomicInteger pending = new AtomicInteger(1);
                            AtomicInteger saved = new AtomicInteger(0);
                            Runnable finish = () -> {
                                if (pending.decrementAndGet() == 0 && saved.get() > 0) {
                                    // finish may run on a worker thread, so the toast is posted to
                                    // the main looper.
                                    new Handler(Looper.getMainLooper()).post(() -> UiUtils.toast(context, "下载成功，请前往手机相册查看"));
                                }
                            };

                            for (int i = 0; i < holder.layoutImgRoot.getChildCount(); i++) {

                                // The cast holds because onBindViewHolder only adds
                                // MyHxdScSelectImgView children to this layout.
                                MyHxdScSelectImgView childAt = (MyHxdScSelectImgView) holder.layoutImgRoot.getChildAt(i);

                                if (childAt.getData().isSelect()) {

                                    pending.incrementAndGet();
                                    // Each download gets its own thread because Glide's
                                    // submit().get() blocks until the bitmap is ready and must not
                                    // run on the main thread.
                                    new Thread(() -> {
                                        try {
                                            Bitmap bitmap = Glide.with(context)
                                                    .asBitmap()
                                                    .load(childAt.getData().getUrl())
                                                    .submit()
                                                    .get();
                                            FileUtils.saveBitmapToDevicePicture(context, bitmap, MethodUtils.getTime("yyyyMMddHHmmssSSS"));
                                            saved.incrementAndGet();
                                        } catch (Exception e) {
                                            LogUtils.show(e);
                                        } finally {
                                            // Runs on success and failure alike, so a failed
                                            // download still counts down pending; only successful
                                            // saves raise saved.
                                            finish.run();
                                        }
                                    }).start();

                                }

                            }

                            // The toast appears once every selected image is handled, and only if
                            // at least one was saved.
                            finish.run();
                        }

                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Sends the price request only from the callback of AppUtils.checkEnterpriseAreaInfo, called
     * with null as its third argument. The request carries proId and the user's area code; on code
     * "1" the data object is parsed into HxdShareGoodsData and passed to
     * AppUtils.showHxdGoodsShare with the current source.
     */
    private void loadHxdGoodsPriceData(int proId) {

        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {

                HashMap<String, Object> map = new HashMap<>();
                map.put("proId", proId);
                map.put("areaCode", UserUtil.getUserAreaCode(context));

                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optString("code", "").equals("1")) {
                                // getString throws when data is absent; the JSONException is
                                // caught below and only logged.
                                HxdShareGoodsData mHxdShareGoodsData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());
                                AppUtils.showHxdGoodsShare(context, mHxdShareGoodsData, getSource());
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }

                    // Empty, so a failed request gives no feedback from this adapter.
                    @Override
                    public void getError() {

                    }
                }).enqueueJson(map, 2);

            }
        });

    }

    /**
     * Requests a short link for the goods-detail page of this row's product, built from the user's
     * SN and proId with is_permanent false, and on code "1" copies the returned link to the
     * clipboard with a toast. Any exception while parsing is logged and nothing is copied.
     */
    private void loadWXAShortLink(HxdScListData data) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page_url", "pages/goods/goodsDetail/goodsDetail?clubSN=" + UserUtil.getUserSN_R(context) + "&proId=" + data.getProId());
        map.put("is_permanent", false);

        new HttpUtils(context, PersonalAccessor.GetWXAShortLink, "正在生成链接", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdScUrlData mHxdScUrlData = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<HxdScUrlData>() {
                        }.getType());
                        MethodUtils.addTextToClipboard(context, mHxdScUrlData.getLink());
                        UiUtils.toast(context, "链接已复制成功");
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

    /**
     * Holds the views of one row, looked up once when the holder is created and reused across
     * binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        ShapeableImageView imgHead;
        TextView txtTitle;
        TextView txtDate;

        CardView cardViewGoods;
        ImageView imgGoods;
        TextView txt01;
        TextView txt02;
        TextView txtPrice;
        TextView txtYGZ;
        TextView txtShare;

        TextView txtMaterialH5;
        HorizontalScrollView horizontalScrollView;
        LinearLayout layoutImgRoot;

        TextView txtCopyStr;
        TextView txtCopyUrl;
        TextView txtSavePic;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imgHead = itemView.findViewById(R.id.imgHead);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);

            cardViewGoods = itemView.findViewById(R.id.cardViewGoods);
            imgGoods = itemView.findViewById(R.id.imgGoods);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtYGZ = itemView.findViewById(R.id.txtYGZ);
            txtShare = itemView.findViewById(R.id.txtShare);

            txtMaterialH5 = itemView.findViewById(R.id.txtMaterialH5);
            horizontalScrollView = itemView.findViewById(R.id.horizontalScrollView);
            layoutImgRoot = itemView.findViewById(R.id.layoutImgRoot);

            txtCopyStr = itemView.findViewById(R.id.txtCopyStr);
            txtCopyUrl = itemView.findViewById(R.id.txtCopyUrl);
            txtSavePic = itemView.findViewById(R.id.txtSavePic);

        }
    }
}
