/*
 * Shows a home-page block with two channels side by side, each with its own background, name
 * image, price colors, link and single product. init styles both channels and reads the first link
 * of imageList1 and of imageList2. loadPre parses each link and requests activity goods or
 * flash-sale goods, passing pos 1 or 2 so the callback fills the matching img, txt and tip views
 * with the first item. The two requests run independently, and a bad link, bad code, parse error
 * or empty list on either one hides the whole view. Each card's click follows its own link unless
 * the member type is 1, which opens an upgrade dialog instead.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponent06Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexHSPData;
import com.allatro.huimaimai.model.ModuleGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IndexComponent0603View extends LinearLayout {
    /**
     * Kept from the constructor for image loading, the area code and member-type checks in
     * callbacks and click handlers.
     */
    Context context;
    IndexComponentData.ComponentDTO component;

    public IndexComponent0603View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent0603View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    /**
     * Both constructors route here; the layout is inflated into this LinearLayout, so every
     * findViewById below searches that tree.
     */
    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_06_03, this);
    }

    /**
     * Entry 0 of imageList1 and of imageList2 is read; a missing or empty list gives its channel
     * no link. The component field is not set here; the click listeners use the parameter
     * captured by the closure.
     */
    public View init(IndexComponentData.ComponentDTO component) {
        // Column background: 1 paints one solid color, 2 draws a gradient from color2 to color3,
        // and any other value keeps the layout's own background.
        switch (component.getColumnColorType()) {
            case 1 ://单色
                View view = findViewById(R.id.layout);
                view.setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2 ://线性渐变
                UiUtils.setGradientBg(findViewById(R.id.layout), component.getColumnColor2(), component.getColumnColor3());
                break;
            default:
                break;
        }

        // Channel-1 rounded background: 1 paints a solid color onto imgBg01, 2 loads an image from
        // the second value, and other values leave it untouched.
        switch (component.getChannel1FilletBackgroundType()) {
            case 1 ://单色
                View view = findViewById(R.id.imgBg01);
                view.setBackgroundColor(MethodUtils.getColor(component.getChannel1FilletBackgroundColor1()));
                break;
            case 2 ://图片
                ImageUtils.show(context, component.getChannel1FilletBackgroundColor2(), (ImageView) findViewById(R.id.imgBg01));
                break;
            default:
                break;
        }

        //set name
        ImageUtils.show(context, component.getChannel1Name(), (ImageView) findViewById(R.id.imgName01));

        //-------------set 文字价格--颜色---------------
        ((TextView) findViewById(R.id.txt01)).setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
        ((CardView) findViewById(R.id.cardViewTxt01)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel1PriceBoxColor1()));

        //set data
        Gson gson = new Gson();
        // Only the first imageList1 entry is used; its linkTool both picks the request for channel
        // 1 and becomes the tag that cardView01's listener reads.
        List<IndexComponent06Data> list = gson.fromJson(component.getImageList1(), new TypeToken<ArrayList<IndexComponent06Data>>() {}.getType());
        String linkTool = (list == null || list.isEmpty()) ? null : list.get(0).getLinkTool();

        // pos 1 tells the callbacks to fill the channel-1 views; an empty link returns without
        // hiding, so channel 1 keeps its inflated defaults.
        loadPre(linkTool, 1);
        findViewById(R.id.cardView01).setTag(linkTool);
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object tag = view.getTag();
                // A card without a link ignores taps, and the member check is skipped too.
                if (tag == null || TextUtils.isEmpty(String.valueOf(tag)))
                    return;

                // Member type 1 gets the upgrade dialog and returns before navigation, so the
                // tracking below never runs for it.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                LinkUtils.getLinkTool(context, String.valueOf(tag), "新首页");

                //统计 点击首页频道内的模块定位埋点
                CountType7Data taData = new CountType7Data(6);
                taData.setElementSort(component.getElementSort());
                taData.setElementType("频道-样式3");
                taData.setChannelName(component.getChannel1NameAndWords());
                new AppUtils().countAction(context, 7, taData);
            }
        });


        // Channel 2 reads its own background type and values and applies them to imgBg02 by the
        // same rule as channel 1.
        switch (component.getChannel2FilletBackgroundType()) {
            case 1 ://单色
                View view2 = findViewById(R.id.imgBg02);
                view2.setBackgroundColor(MethodUtils.getColor(component.getChannel2FilletBackgroundColor1()));
                break;
            case 2 ://图片
                ImageUtils.show(context, component.getChannel2FilletBackgroundColor2(), (ImageView) findViewById(R.id.imgBg02));
                break;
            default:
                break;
        }

        //set  name
        ImageUtils.show(context, component.getChannel2Name(), (ImageView) findViewById(R.id.imgName02));

        //-------------set 文字价格--颜色---------------
        ((TextView) findViewById(R.id.txt02)).setTextColor(MethodUtils.getColor(component.getChannel2PriceColor()));
        ((CardView) findViewById(R.id.cardViewTxt02)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel2PriceBoxColor1()));

        //set data
        Gson gson2 = new Gson();
        // Channel 2 takes its link from the first entry of imageList2, independent of channel 1's
        // list.
        List<IndexComponent06Data> list2 = gson2.fromJson(component.getImageList2(), new TypeToken<ArrayList<IndexComponent06Data>>() {}.getType());
        String linkTool2 = (list2 == null || list2.isEmpty()) ? null : list2.get(0).getLinkTool();

        // pos 2 routes the result to img02, txt02 and txtMemberTips02; if this request hides the
        // view, channel 1 disappears as well.
        loadPre(linkTool2, 2);
        findViewById(R.id.cardView02).setTag(linkTool2);
        findViewById(R.id.cardView02).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object tag = view.getTag();
                if (tag == null || TextUtils.isEmpty(String.valueOf(tag)))
                    return;

                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                LinkUtils.getLinkTool(context, String.valueOf(tag), "新首页");

                //统计 点击首页频道内的模块定位埋点
                CountType7Data taData = new CountType7Data(6);
                taData.setElementSort(component.getElementSort());
                taData.setElementType("频道-样式3");
                // Same event as channel 1 but with channel 2's name, so the two cards differ in
                // tracking only by channel name.
                taData.setChannelName(component.getChannel2NameAndWords());
                new AppUtils().countAction(context, 7, taData);
            }
        });


        return this;
    }

    /*
     * 预处理
     *
     * LinkTool://type=30&ActivityId=...
     * type=4 加载 HSP 数据, 19/30/34 按 ActivityId 加载活动商品, 其他隐藏
     * */
    private void loadPre(String linkTool, int pos) {
        if (TextUtils.isEmpty(linkTool))
            return;

        linkTool = linkTool.replace("LinkTool://type=", "");
        String[] params = linkTool.split("&");

        if (params.length == 0 || TextUtils.isEmpty(params[0])) {
            setVisibility(GONE);
            return;
        }

        int type = 0;
        try {
            // Any non-numeric token, including a padded one such as " 30", throws and hides the
            // view instead of reaching the default branch.
            type = Integer.valueOf(params[0]);
        } catch (NumberFormatException e) {
            setVisibility(GONE);
            return;
        }

        switch (type) {
            case 30:
            case 34:
            case 19:
                // These types need an ActivityId token; without one there is nothing to request,
                // so the view is hidden.
                if (params.length < 2) {
                    setVisibility(GONE);
                    return;
                }
                String param2 = params[1];
                param2 = param2.replace("ActivityId=", "");
                // Only the second token is used, and pos passes through unchanged so the callback
                // knows which channel to fill.
                loadActivityData(param2, pos);
                break;
            case 4:
                loadHSPData(pos);
                break;
            default:
                // Unknown types hide the view, including a numeric 0.
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Request body: page 1 with a page size of 8 for this activity in the user's area, with
     * caCategoryId sent as 0.
     */
    void loadActivityData(String activityId, int pos) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", "8");
        map.put("activityId", activityId);
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("caCategoryId", 0);

        new HttpUtils(context, PersonalAccessor.MobileGetActivityGoodsInfo,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                JSONObject jb = null;
                try {
                    jb = new JSONObject(s);
                    // Only code "1" counts as success; a missing code reads as "" and hides the
                    // view.
                    if (jb.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        List<ModuleGoodsData> list = gson.fromJson(jb.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ModuleGoodsData>>() {}.getType());
                        // One item is enough here because each channel shows a single product; an
                        // empty or missing list hides the whole two-channel view.
                        if (list == null || list.size() < 1) {
                            setVisibility(GONE);
                            return;
                        }
                        // pos 1 fills the channel-1 views and any other value fills the channel-2
                        // views; only list.get(0) is shown even though a page size of 8 is
                        // requested.
                        if (pos == 1) {
                            if (list.size() > 0) {
                                setItemData(list.get(0), (ImageView) findViewById(R.id.img01), (TextView) findViewById(R.id.txt01), (TextView) findViewById(R.id.txtMemberTips01));
                            }
                        } else {
                            if (list.size() > 0) {
                                setItemData(list.get(0), (ImageView) findViewById(R.id.img02), (TextView) findViewById(R.id.txt02), (TextView) findViewById(R.id.txtMemberTips02));
                            }
                        }

                    } else {
                        setVisibility(GONE);
                    }

                } catch (Exception e) {
                    // Parse errors are logged and hide the view.
                    LogUtils.show(e.toString());
                    setVisibility(GONE);
                }
            }

            // A failed request changes nothing, so that channel keeps whatever it showed before.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);

    }

    /**
     * The flash-sale request puts number=8 and the area code in the URL and also sends the area
     * code in the body.
     */
    void loadHSPData(int pos) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHFlashSales + "?number=8&AreaCode=" + UserUtil.getUserAreaCode(context), null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                JSONObject jb = null;
                try {
                    jb = new JSONObject(s);
                    String code = jb.optString("code", "");

                    if (code.equals("1")) {
                        JSONObject jb2 = jb.getJSONObject("data");
                        Gson gson = new Gson();
                        // Items come from data.top3; only the first one is shown in the channel
                        // chosen by pos.
                        List<IndexHSPData> list = gson.fromJson(jb2.getString("top3"), new TypeToken<ArrayList<IndexHSPData>>() {}.getType());

                        if (list == null || list.size() < 1) {
                            setVisibility(GONE);
                            return;
                        }

                        // Same routing as the activity callback: pos 1 targets the channel-1
                        // views, anything else the channel-2 views.
                        if (pos == 1) {
                            if (list.size() > 0) {
                                setItemData(list.get(0), (ImageView) findViewById(R.id.img01), (TextView) findViewById(R.id.txt01), (TextView) findViewById(R.id.txtMemberTips01));
                            }
                        } else {
                            if (list.size() > 0) {
                                setItemData(list.get(0), (ImageView) findViewById(R.id.img02), (TextView) findViewById(R.id.txt02), (TextView) findViewById(R.id.txtMemberTips02));
                            }
                        }

                    } else {
                        setVisibility(GONE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    setVisibility(GONE);
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);

    }

    /**
     * data must be an IndexHSPData or a ModuleGoodsData, because the else branch casts without a
     * check. Flash-sale items use hspPrice as the member price; activity goods use matrixPrice2
     * when isHaveHighGradePrice is 1 and proPrice otherwise.
     */
    void setItemData(Object data, ImageView img, TextView txt, TextView txtMemberTip) {
        String image = "";
        String memberPrice = "";
        String price = "";
        if (data instanceof IndexHSPData) {
            image = ((IndexHSPData) data).getImages();
            memberPrice = ((IndexHSPData) data).getHspPrice();
            price = ((IndexHSPData) data).getPriceMarket();
        } else {
            image = ((ModuleGoodsData) data).getImages();
            memberPrice = (((ModuleGoodsData) data).getIsHaveHighGradePrice() == 1) ? ((ModuleGoodsData) data).getMatrixPrice2() : ((ModuleGoodsData) data).getProPrice();
            price = ((ModuleGoodsData) data).getPriceMarket();
        }

        // Member type 1 sees the market price with the tip shown; every other type sees the member
        // price with the tip hidden. Example: with market 59 and member 49, type 1 shows 59 plus
        // the tip and other types show 49.
        if (AppUtils.getMemberType(context) == 1) {
            txtMemberTip.setVisibility(VISIBLE);

        } else {
            txtMemberTip.setVisibility(GONE);
            price = memberPrice;
        }

        ImageUtils.show(context, image, img);
        // checkBlackPrice also receives the raw item; the result is formatted with sizes 10 and
        // 14, and the text color comes from init rather than from here.
        price = AppUtils.checkBlackPrice(context, data, price);
        AppUtils.setPriceTxtSmallMoney(txt, price, 10, 14);
    }
}
