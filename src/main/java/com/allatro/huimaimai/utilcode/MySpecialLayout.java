/*
 * Turns a list of ShopSpecialData into stacked component views inside this vertical layout,
 * choosing a child layout from each entry's component type and value: a single image, an image
 * banner, a video cover, a goods list, a coupon row or a follow component. init clears the layout
 * and appends at most one view per entry, in list order, and entries that match no branch add
 * nothing. The follow component then chains requests: loadShopFollow hides it if the shop is
 * already followed, otherwise loadShowFollowGift fills it and wires its button, which either sends
 * coupons or calls loadShopFollowEdit. All three requests read the shopID stored by init.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.adapter.MySpecialMixListAdapter;
import com.allatro.huimaimai.adapter.ShopSpecialBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MySpecialLayout extends LinearLayout implements View.OnClickListener {

    Context context;
    /**
     * inflate with a non-null root attaches the layout to that root and returns it, so rootView
     * ends up being this layout itself.
     */
    View rootView = this;
    /**
     * Empty until init stores the shop id that every follow request sends.
     */
    String shopID="";

    public MySpecialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_my_special, this);
    }

    @Override
    public void onClick(View v) {
        // Hides this whole layout, not just the clicked view; clicks from any other id are
        // ignored.
        if (v.getId() == R.id.viewOut) {
            rootView.setVisibility(GONE);
        }
    }

    public void init(ArrayList<ShopSpecialData> list, String shopID) {
        this.shopID=shopID;
        // Clears the children inflated in the constructor as well as components from an earlier
        // init, so calling init again rebuilds the list rather than appending to it.
        removeAllViews();
        for (ShopSpecialData data : list) {
            // Single image: only the first image model is used, so the entry needs at least one;
            // tapping the image opens its link tool with the given source label.
            if (data.getComponentType() == 1 && data.getComponentValue() == 1) {
                int id = R.layout.item_shop_special_01;
                // A set isCloseBottomInterval on that first image switches to the alternative
                // item_shop_special_01_on_padding layout.
                if (data.getComponentImageModels().get(0).isCloseBottomInterval()) {
                    id = R.layout.item_shop_special_01_on_padding;
                }
                View view = UiUtils.getView(context, id);
                addView(view);
                ImageUtils.show(context, data.getComponentImageModels().get(0).getImage(), view.findViewById(R.id.img));
                view.findViewById(R.id.img).setOnClickListener(v -> {
                    LinkUtils.getLinkTool(context, data.getComponentImageModels().get(0).getLinkTool(),"店铺主页");
                });
            }
            if (data.getComponentType() == 1 && data.getComponentValue() == -1) {
                int id = R.layout.item_shop_special_02;
                View view = UiUtils.getView(context, id);
                addView(view);
                Banner banner = view.findViewById(R.id.banner);

                // 根据比例换算轮播图的高度
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                // Scale factor from the actual screen width to a design that is 437 wide; the
                // banner's design height of 168 is multiplied by it.
                double b1 = Constants.screenWidth / 437.0;
                LogUtils.show("屏幕宽度：" + Constants.screenWidth);
                LogUtils.show("根据实际屏幕宽度和设计图宽度，算出换算比例：" + b1);
                LogUtils.show("原本的高度：" + params.height);
                double height = 168;
                // For example a screenWidth of 1080 gives b1 = 1080 / 437 ≈ 2.471 and a height of
                // (int) (168 × 2.471) = 415; the cast truncates, and the height from the layout
                // file is replaced.
                params.height = (int) (height * b1);
                LogUtils.show("按照设计图的高度 x 比例，得到最后高度：" + params.height);
                banner.setLayoutParams(params);

                // Every image model of the component becomes a banner page, and the banner loops
                // automatically with a circle indicator.
                banner.setAdapter(new ShopSpecialBannerAdapter(context, data.getComponentImageModels()), true);
                banner.isAutoLoop(true);
                banner.setIndicator(new CircleIndicator(context));
                banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
                banner.setIndicatorNormalColor(Color.parseColor("#ffffff"));
            }
            // Video: only the first video model is used; tapping anywhere in the component opens
            // SaleVideoDetailsActivity with its content under the "Video" extra.
            if (data.getComponentType() == 1 && data.getComponentValue() == 3) {
                View view = UiUtils.getView(context, R.layout.item_shop_special_0103);
                addView(view);
                ImageUtils.show(context, data.getVedioModels().get(0).getVedioCover(), view.findViewById(R.id.img));
                view.setOnClickListener(v -> {
                    context.startActivity(new Intent(context, SaleVideoDetailsActivity.class).putExtra("Video", data.getVedioModels().get(0).getVedioContent()));
                });
            }

            // Goods list: nested scrolling is turned off so the enclosing scroll container moves
            // the list, and the component value picks the layout manager, with 1 a single column,
            // 2 a two-column staggered grid and 3 a three-column grid. The same value is handed to
            // the adapter together with the goods models.
            if (data.getComponentType() == 2) {
                View view = UiUtils.getView(context, R.layout.item_shop_special_mix_list);
                addView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setNestedScrollingEnabled(false);
                switch (data.getComponentValue()) {
                    case 1:
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        break;
                    case 2:
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        break;
                    case 3:
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                        break;
                }
                recyclerView.setAdapter(new MySpecialMixListAdapter(context, data.getComponentGoodsModels().getGoodsModels(), data.getComponentValue(), data.getComponentGoodsModels()));
            }
            if (data.getComponentType() == 3 && data.getComponentValue() == 1) {
                View view = UiUtils.getView(context, R.layout.item_shop_special_coupon);
                addView(view);
                LinearLayout layoutRoot = view.findViewById(R.id.layoutRoot);
                // Coupons: one MyShopCouponView per coupon model, each attached to layoutRoot
                // before it is initialized with its model.
                for (ShopSpecialData.ComponentCouponsModelsBean couponsBean : data.getComponentCouponsModels()) {
                    MyShopCouponView myShopCouponView = new MyShopCouponView(context);
                    layoutRoot.addView(myShopCouponView);
                    myShopCouponView.init(couponsBean);
                }
            }
            if (data.getComponentType() == 3 && data.getComponentValue() == 2) {
                View view = UiUtils.getView(context, R.layout.item_shop_special_032);
                // The follow view is added right away and is only filled or hidden later, when the
                // responses started by loadShopFollow arrive.
                addView(view);
                loadShopFollow(data,view);
            }
        }
    }

    /**
     * Asks GetSupplierShopIsFollow whether the shop is followed. Only a response with code "1"
     * acts: a true isFollow hides the component, and a false or missing one goes on to
     * loadShowFollowGift. Other codes, a missing data object (getJSONObject throws) and getError
     * leave the component as inflated; exceptions are only logged.
     */
    private void loadShopFollow(ShopSpecialData data, View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", shopID);
        new HttpUtils(context, PersonalAccessor.GetSupplierShopIsFollow, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code","").equals("1")) {
                                if(jsonObject.getJSONObject("data").optBoolean("isFollow",false)){
                                    view.setVisibility(GONE);
                                }else{
                                    loadShowFollowGift(data,view);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {

                    }
                }).enqueueJson(params, 0);
    }

    /**
     * Second step for a shop that is not followed: fetches GetNewestSupplierScore, parses its data
     * into ShopInfoData with Gson and styles the component from its follow model, with the button
     * and word colors converted by MethodUtils.getColor. Nothing changes unless the code is "1",
     * and exceptions are only logged.
     */
    private void loadShowFollowGift(ShopSpecialData data, View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", shopID);
        new HttpUtils(context, PersonalAccessor.GetNewestSupplierScore, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code","").equals("1")) {
                                ShopInfoData infoData= new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ShopInfoData>() {
                                }.getType());
                                // Uses image1 when the shop shows a follow gift and image2
                                // otherwise. The button and text below are looked up in this
                                // component's own view.
                                ImageUtils.show(context,infoData.isShowFollowGift()?data.getComponentFollowModels().getImage1():data.getComponentFollowModels().getImage2(),view.findViewById(R.id.img));
                                ((CardView)view.findViewById(R.id.btn)).setCardBackgroundColor(MethodUtils.getColor(data.getComponentFollowModels().getButtonColor()));
                                ((TextView)view.findViewById(R.id.txt)).setTextColor(MethodUtils.getColor(data.getComponentFollowModels().getWordColor()));
                                // Taps are debounced by NoDoubleClickListener. The branch reads
                                // infoData from this response, so it follows the gift state at
                                // load time: with a gift it sends coupons tagged with the source
                                // label and 11, otherwise it submits a follow.
                                view.findViewById(R.id.btn).setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        if(infoData.isShowFollowGift()){
                                            AppUtils.shopSendCoupons(context,shopID,"店铺主页-关注有礼组件",11);
                                        }else{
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
                }).enqueueJson(params, 0);
    }

    /**
     * Submits a follow from the current user (userSN_R) to this shop (userSN_S). When the code is
     * "1" and data is true it posts the "update_shop_follow" event. This method does not change
     * the component itself, so any refresh depends on subscribers to that event.
     */
    private void loadShopFollowEdit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        params.put("userSN_S", shopID);
        params.put("isFollow", true);
        new HttpUtils(context, PersonalAccessor.SupplierShopFollowEdit, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code","").equals("1")) {
                                if(jsonObject.optBoolean("data",false)){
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
                }).enqueueJson(params, 2);
    }
}
