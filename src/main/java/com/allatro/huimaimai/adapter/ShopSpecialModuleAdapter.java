/*
 * Renders a shop's special page as a vertical list of modules, one row per ShopSpecialData entry.
 * getItemViewType maps each entry's componentType/componentValue pair to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to the
 * bind method for that type. Goods rows each host a nested RecyclerView, and all of them draw on
 * one shared view pool. The follow-gift row runs a chain of network requests: follow status, then
 * gift info, then an optional follow call. setShopID must be called before binding, because every
 * request sends that ID.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyShopCouponView;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 店铺专场：模块列表 Adapter
 * - 支持：单图、轮播 Banner、视频、优惠券、商品、关注有礼
 * - 内层商品列表共用 RecycledViewPool
 */
public class ShopSpecialModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ===== ViewType 定义 =====
    private static final int VIEW_TYPE_IMAGE_SINGLE = 1;
    /**
     * Uses the same holder class as VIEW_TYPE_IMAGE_SINGLE but a different layout; getItemViewType
     * picks it when the first image has closeBottomInterval set.
     */
    private static final int VIEW_TYPE_IMAGE_SINGLE_NO_PADDING = 7;

    private static final int VIEW_TYPE_BANNER = 2;
    private static final int VIEW_TYPE_VIDEO = 3;
    private static final int VIEW_TYPE_GOODS = 4;
    private static final int VIEW_TYPE_COUPON = 5;
    private static final int VIEW_TYPE_FOLLOW = 6;
    /**
     * Fallback for out-of-range positions, null entries and any unmapped type/value pair; these
     * rows are drawn as a 1x1 placeholder.
     */
    private static final int VIEW_TYPE_EMPTY = 999;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Shared by every nested goods list through bindGoods, so inner item views from a goods row
     * scrolled off screen can be reused by another goods row.
     */
    private final RecyclerView.RecycledViewPool innerGoodsPool = new RecyclerView.RecycledViewPool();

    /**
     * Sent as "userSN" or "userSN_S" in all three follow-related requests; it stays empty until
     * setShopID is called.
     */
    private String shopID = "";
    private ArrayList<ShopSpecialData> datas = new ArrayList<>();

    public ShopSpecialModuleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // 内层商品列表各 viewType 的缓存上限
        innerGoodsPool.setMaxRecycledViews(1, 30);
        // Raises the cap for inner view types 1, 2 and 3 to 30 each, well above RecyclerView's
        // default of 5 per type, so several goods rows can share views without discarding them.
        innerGoodsPool.setMaxRecycledViews(2, 30);
        innerGoodsPool.setMaxRecycledViews(3, 30);
    }

    // ---------- 外部入口 ----------

    public void setShopID(String shopID) {
        // Null becomes "" so the request maps never carry a null shop ID.
        this.shopID = shopID == null ? "" : shopID;
    }

    public void setDatas(ArrayList<ShopSpecialData> datas) {
        // Keeps the caller's list by reference and does not call notifyDataSetChanged, so the
        // caller must refresh the adapter after setting data.
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public ArrayList<ShopSpecialData> getDatas() {
        // Returns the live backing list, so changes made through it show up in the adapter.
        return datas;
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list maps to the placeholder type instead of throwing.
        if (datas == null || position < 0 || position >= datas.size()) return VIEW_TYPE_EMPTY;
        ShopSpecialData itemData = datas.get(position);
        if (itemData == null) return VIEW_TYPE_EMPTY;

        int type = itemData.getComponentType();
        int value = itemData.getComponentValue();

        // Example mappings: type 1/value 1 gives a single image, 1/-1 a banner, 1/3 a video, 2
        // with any value gives goods, 3/1 coupons, 3/2 follow. A pair such as 1/2 or 3/5 falls
        // through to VIEW_TYPE_EMPTY.
        if (type == 1 && value == 1) {
            // Only the first image's closeBottomInterval flag decides whether the no-padding
            // layout is used.
            if (itemData.getComponentImageModels() != null && itemData.getComponentImageModels().size() > 0 && itemData.getComponentImageModels().get(0) != null && itemData.getComponentImageModels().get(0).isCloseBottomInterval()) {
                return VIEW_TYPE_IMAGE_SINGLE_NO_PADDING;
            }
            return VIEW_TYPE_IMAGE_SINGLE; // 单图
        } else if (type == 1 && value == -1) {
            return VIEW_TYPE_BANNER; // 轮播
        } else if (type == 1 && value == 3) {
            return VIEW_TYPE_VIDEO; // 视频
        } else if (type == 2) {
            return VIEW_TYPE_GOODS; // 商品（线性/双列/三列）
        } else if (type == 3 && value == 1) {
            return VIEW_TYPE_COUPON; // 优惠券
        } else if (type == 3 && value == 2) {
            return VIEW_TYPE_FOLLOW; // 关注有礼
        }
        return VIEW_TYPE_EMPTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_IMAGE_SINGLE:
                return new ImageSingleViewHolder(inflater.inflate(R.layout.item_shop_special_01, parent, false));
            case VIEW_TYPE_IMAGE_SINGLE_NO_PADDING:
                return new ImageSingleViewHolder(inflater.inflate(R.layout.item_shop_special_01_on_padding, parent, false));
            case VIEW_TYPE_BANNER:
                return new BannerViewHolder(inflater.inflate(R.layout.item_shop_special_02, parent, false));
            case VIEW_TYPE_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.item_shop_special_0103, parent, false));
            case VIEW_TYPE_GOODS:
                return new GoodsViewHolder(inflater.inflate(R.layout.item_shop_special_mix_list, parent, false));
            case VIEW_TYPE_COUPON:
                return new CouponViewHolder(inflater.inflate(R.layout.item_shop_special_coupon, parent, false));
            case VIEW_TYPE_FOLLOW:
                return new FollowViewHolder(inflater.inflate(R.layout.item_shop_special_032, parent, false));
            case VIEW_TYPE_EMPTY:
            default:
                // The placeholder has a 1x1 pixel size, so unsupported modules take almost no
                // space but still get a valid holder.
                View empty = new View(parent.getContext());
                empty.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
                return new EmptyViewHolder(empty);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (datas == null || position < 0 || position >= datas.size()) return;
        ShopSpecialData itemData = datas.get(position);
        if (itemData == null) return;

        // Dispatches on the holder's own view type, which was set in onCreateViewHolder, so each
        // cast matches the holder class created there.
        int type = holder.getItemViewType();
        if (type == VIEW_TYPE_IMAGE_SINGLE || type == VIEW_TYPE_IMAGE_SINGLE_NO_PADDING) {
            bindImageSingle((ImageSingleViewHolder) holder, itemData);
        } else if (type == VIEW_TYPE_BANNER) {
            bindBanner((BannerViewHolder) holder, itemData);
        } else if (type == VIEW_TYPE_VIDEO) {
            bindVideo((VideoViewHolder) holder, itemData);
        } else if (type == VIEW_TYPE_GOODS) {
            bindGoods((GoodsViewHolder) holder, itemData);
        } else if (type == VIEW_TYPE_COUPON) {
            bindCoupon((CouponViewHolder) holder, itemData);
        } else if (type == VIEW_TYPE_FOLLOW) {
            bindFollow((FollowViewHolder) holder, itemData);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    // ---------- 各类型绑定 ----------

    private void bindImageSingle(ImageSingleViewHolder holder, ShopSpecialData itemData) {
        if (itemData.getComponentImageModels() == null || itemData.getComponentImageModels().size() == 0) return;
        ShopSpecialData.ComponentImageModelsBean img = itemData.getComponentImageModels().get(0);
        if (img == null) return;

        ImageUtils.show(context, img.getImage(), holder.img);
        // The click passes the image's link configuration to LinkUtils, with "店铺主页" as the source
        // label.
        holder.img.setOnClickListener(v -> LinkUtils.getLinkTool(context, img.getLinkTool(), "店铺主页"));
    }

    private void bindBanner(BannerViewHolder holder, ShopSpecialData itemData) {
        if (itemData.getComponentImageModels() == null)
            return;

        // 按屏宽以 437:168 比例定高
        ViewGroup.LayoutParams lp = holder.banner.getLayoutParams();
        // Example: with screenWidth 1080, the height is 1080 / 437 × 168 ≈ 415.2, which is
        // truncated to 415 px.
        lp.height = (int) (Constants.screenWidth / 437.0 * 168.0);
        holder.banner.setLayoutParams(lp);

        // A new banner adapter is built on every bind from this module's image list, so a recycled
        // holder always shows the images of the current entry.
        ShopSpecialBannerAdapter bannerAdapter = new ShopSpecialBannerAdapter(context, itemData.getComponentImageModels());
        holder.banner.setAdapter(bannerAdapter, true);
        holder.banner.isAutoLoop(true);
        holder.banner.setIndicator(new CircleIndicator(context));
        holder.banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
        holder.banner.setIndicatorNormalColor(Color.parseColor("#ffffff"));
    }

    private void bindVideo(VideoViewHolder holder, ShopSpecialData itemData) {
        if (itemData.getVedioModels() == null || itemData.getVedioModels().size() == 0)
            return;
        // Only the first video model is used: its cover is shown, and its content is passed on
        // click.
        ShopSpecialData.VedioModelsDTO m = itemData.getVedioModels().get(0);
        if (m == null) return;

        ImageUtils.show(context, m.getVedioCover(), holder.img);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SaleVideoDetailsActivity.class);
            // SaleVideoDetailsActivity receives the video content under the extra key "Video".
            intent.putExtra("Video", m.getVedioContent());
            context.startActivity(intent);
        });
    }

    private void bindGoods(GoodsViewHolder holder, ShopSpecialData itemData) {
        if (itemData.getComponentGoodsModels() == null) return;
        ArrayList<ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean> list =
                itemData.getComponentGoodsModels().getGoodsModels();
        // A null goods list becomes an empty list, so the inner adapter always receives a non-null
        // list.
        if (list == null) list = new ArrayList<>();

        int value = itemData.getComponentValue();
        // With nested scrolling disabled, the inner list does not scroll on its own and moves with
        // the outer page.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setRecycledViewPool(innerGoodsPool);

        RecyclerView.LayoutManager manager;
        // componentValue picks the inner layout: 1 is a linear list, 2 is a two-column staggered
        // grid, 3 is a three-column grid, and any other value (for example 0 or 4) falls back to
        // linear.
        if (value == 1) {
            manager = new LinearLayoutManager(context);
        } else if (value == 2) {
            manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        } else if (value == 3) {
            manager = new GridLayoutManager(context, 3);
        } else {
            manager = new LinearLayoutManager(context);
        }
        holder.recyclerView.setLayoutManager(manager);

        // A new layout manager and inner adapter are created on every bind. The inner adapter also
        // receives componentValue and the whole goods model, not just the list.
        MySpecialMixListAdapter mixList =
                new MySpecialMixListAdapter(
                        context,
                        list,
                        value,
                        itemData.getComponentGoodsModels()
                );

        holder.recyclerView.setAdapter(mixList);
    }

    private void bindCoupon(CouponViewHolder holder, ShopSpecialData itemData) {
        // Clears the container first because holders are recycled; without this, coupon views from
        // an earlier binding would pile up. A null or empty coupon list leaves the container
        // empty.
        holder.layoutRoot.removeAllViews();
        if (itemData.getComponentCouponsModels() == null || itemData.getComponentCouponsModels().size() == 0)
            return;
        // Adds one MyShopCouponView per coupon, in list order, and initialises each one after it
        // is added.
        for (ShopSpecialData.ComponentCouponsModelsBean coupon : itemData.getComponentCouponsModels()) {
            MyShopCouponView v = new MyShopCouponView(context);
            holder.layoutRoot.addView(v);
            v.init(coupon);
        }
    }

    private void bindFollow(FollowViewHolder holder, ShopSpecialData itemData) {
        // 先显示，已关注时在回调中隐藏
        holder.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.height = holder.originalHeight;
        holder.itemView.setLayoutParams(lp);
        // The row stays visible with its layout's default content until the asynchronous follow
        // check returns.
        loadShopFollow(itemData, holder);
    }

    // ---------- 关注相关请求 ----------

    private void loadShopFollow(ShopSpecialData itemData, FollowViewHolder holder) {
        if (itemData == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopID);

        new HttpUtils(context, PersonalAccessor.GetSupplierShopIsFollow, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String code = obj.optString("code", "");
                    // Only code "1" is acted on. Any other code, a parse exception (logged) or a
                    // network error (getError does nothing) leaves the row visible as bindFollow
                    // left it.
                    if (code.equals("1")) {
                        JSONObject dataObj = obj.getJSONObject("data");
                        boolean isFollow = dataObj.optBoolean("isFollow", false);
                        // If the shop is already followed, the row is hidden and its height set to
                        // 0 so it takes no space. Otherwise a second request decides the image and
                        // the button behaviour.
                        if (isFollow) {
                            holder.itemView.setVisibility(View.GONE);
                            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                            lp.height = 0;
                            holder.itemView.setLayoutParams(lp);
                        } else {
                            loadShowFollowGift(itemData, holder);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 0);
    }

    private void loadShowFollowGift(ShopSpecialData itemData, FollowViewHolder holder) {
        // Without follow models there is nothing to style, so no request is made and the row keeps
        // its layout defaults.
        if (itemData == null || itemData.getComponentFollowModels() == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopID);

        new HttpUtils(context, PersonalAccessor.GetNewestSupplierScore, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String code = obj.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        ShopInfoData shopInfoData = gson.fromJson(obj.getString("data"), new TypeToken<ShopInfoData>() {
                        }.getType());

                        // 图片选择：showFollowGift 与否决定背后图
                        String img = shopInfoData.isShowFollowGift()
                                ? itemData.getComponentFollowModels().getImage1()
                                : itemData.getComponentFollowModels().getImage2();
                        ImageUtils.show(context, img, holder.img);

                        // The button and text colours come from the module's configured color
                        // strings, converted by MethodUtils.getColor.
                        holder.btn.setCardBackgroundColor(MethodUtils.getColor(itemData.getComponentFollowModels().getButtonColor()));
                        holder.txt.setTextColor(MethodUtils.getColor(itemData.getComponentFollowModels().getWordColor()));

                        holder.btn.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Uses the flag captured when this response arrived. If it is
                                // true, coupons are sent for the shop; if false, a follow request
                                // is sent.
                                if (shopInfoData.isShowFollowGift()) {
                                    AppUtils.shopSendCoupons(context, shopID, "店铺主页-关注有礼组件", 11);
                                } else {
                                    loadShopFollowEdit();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 0);
    }

    private void loadShopFollowEdit() {
        HashMap<String, Object> map = new HashMap<>();
        // The current user follows this shop. isFollow is always true here, so this path only ever
        // follows and never unfollows.
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("userSN_S", shopID);
        map.put("isFollow", true);

        new HttpUtils(context, PersonalAccessor.SupplierShopFollowEdit, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String code = obj.optString("code", "");
                    if (code.equals("1")) {
                        // The response's data is read as a boolean. Only true posts the
                        // "update_shop_follow" event; this adapter does not re-query or hide the
                        // row itself.
                        boolean ok = obj.optBoolean("data", false);
                        if (ok) {
                            EventBusUtils.post("update_shop_follow");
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

    // ---------- ViewHolders ----------

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the 1x1 placeholder view for VIEW_TYPE_EMPTY rows.
         */
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ImageSingleViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ImageSingleViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutRoot;

        CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    static class FollowViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        CardView btn;
        TextView txt;
        /**
         * The height from the inflated layout params, kept so bindFollow can undo the collapse to
         * 0 applied for followed shops.
         */
        int originalHeight;

        FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            originalHeight = itemView.getLayoutParams().height;
            img = itemView.findViewById(R.id.img);
            btn = itemView.findViewById(R.id.btn);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
