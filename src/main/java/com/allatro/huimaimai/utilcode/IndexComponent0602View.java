/*
 * Shows one home-page channel block: init styles the column and the channel-1 header, then takes
 * the first link of imageList1. From the link's type it requests either activity goods or
 * flash-sale goods and fills layoutRoot with one inflated row per returned item. loadPre turns the
 * link into a request, and the callbacks of both load methods hide the whole view on a bad code, a
 * parse error or fewer than two items. setItemData and the click handler read the component field,
 * so init must store it before any request or click. A click follows the same link, unless the
 * member type is 1, which opens an upgrade dialog instead.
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

public class IndexComponent0602View extends LinearLayout {
    /**
     * Kept from the constructor so that callbacks and click handlers can load images and read the
     * area code and member type.
     */
    Context context;
    /**
     * Null until init runs; afterwards setItemData reads it for the price color and the click
     * handler reads it for tracking.
     */
    IndexComponentData.ComponentDTO component;

    public IndexComponent0602View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent0602View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    /**
     * Both constructors route here; the layout is inflated into this LinearLayout itself, so every
     * findViewById below searches that inflated tree.
     */
    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_06_02, this);
    }


    /**
     * Entry 0 of imageList1 is read here and again in setOnClick; a missing or empty list gives no
     * link. Returns this so the caller can add the result directly.
     */
    public View init(IndexComponentData.ComponentDTO component) {
        // Stored first because setItemData and the click handler read this field after init
        // returns, from network callbacks and taps.
        this.component = component;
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

        //set data
        Gson gson = new Gson();
        // imageList1 holds a JSON array; only the first entry's linkTool drives the data request,
        // and setOnClick reads the same entry for the click target.
        List<IndexComponent06Data> list = gson.fromJson(component.getImageList1(), new TypeToken<ArrayList<IndexComponent06Data>>() {}.getType());
        String linkTool = (list == null || list.isEmpty()) ? null : list.get(0).getLinkTool();

        // A null or empty link makes loadPre return without hiding anything, so the inflated
        // placeholder content stays visible.
        loadPre(linkTool);
        // The card and the row container get the same tag and listener, so a tap on either opens
        // the same link.
        setOnClick(findViewById(R.id.cardView01));
        setOnClick(findViewById(R.id.layoutRoot));
        return this;
    }

    /*
     * 预处理
     *
     * LinkTool://type=30&ActivityId=...
     * type=4 加载 HSP 数据, 19/30/34 按 ActivityId 加载活动商品, 其他隐藏
     * */
    private void loadPre(String linkTool) {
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
                if (params.length < 2) {
                    setVisibility(GONE);
                    return;
                }
                String param2 = params[1];
                // Only the second token is used; any further &-separated parameters are ignored.
                param2 = param2.replace("ActivityId=", "");
                loadActivityData(param2);
                break;
            case 4:
                loadHSPData();
                break;
            default:
                // Unknown types hide the view, including a numeric 0.
                setVisibility(GONE);
                break;
        }
    }

    void loadActivityData(String activityId) {
        // Request body: page 1 with a page size of 8 for this activity in the user's area, with
        // caCategoryId sent as 0.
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
                        // The goods array sits under pagedData.data; a missing key throws and is
                        // handled by the catch below.
                        List<ModuleGoodsData> list = gson.fromJson(jb.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ModuleGoodsData>>() {}.getType());
                        // At least two goods are needed, so one good or none hides the whole block
                        // instead of showing a partial row.
                        if (list == null || list.size() < 2) {
                            setVisibility(GONE);
                            return;
                        }
                        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutRoot);
                        // Clears the inflated placeholder children first, then adds one item view
                        // per good, so the row shows every returned entry in order.
                        layout.removeAllViews();

                        if (list.size() > 0) {
                            for (ModuleGoodsData moduleGoodsData : list) {
                                View view = UiUtils.getView(context, R.layout.item_index_component_06_02);
                                setItemData(moduleGoodsData, (ImageView) view.findViewById(R.id.img), (TextView) view.findViewById(R.id.txtName), (TextView) view.findViewById(R.id.txt), (TextView) view.findViewById(R.id.txtMemberTips));

                                layout.addView(view);
                            }
                        }
                    } else {
                        setVisibility(GONE);
                    }

                } catch (Exception e) {
                    // Parse errors and missing keys are logged and the view is hidden.
                    LogUtils.show(e.toString());
                    setVisibility(GONE);
                }
            }

            // A failed request changes nothing, so the view keeps whatever it showed before.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);

    }

    /**
     * The flash-sale request puts number=8 and the area code in the URL and also sends the area
     * code in the body.
     */
    void loadHSPData() {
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
                        // Items come from data.top3; as with activity goods, fewer than two hides
                        // the block.
                        List<IndexHSPData> list = gson.fromJson(jb2.getString("top3"), new TypeToken<ArrayList<IndexHSPData>>() {}.getType());

                        if (list == null || list.size() < 2) {
                            setVisibility(GONE);
                            return;
                        }
                        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutRoot);
                        layout.removeAllViews();

                        if (list.size() > 0) {
                            for (IndexHSPData moduleGoodsData : list) {
                                View view = UiUtils.getView(context, R.layout.item_index_component_06_02);
                                setItemData(moduleGoodsData, (ImageView) view.findViewById(R.id.img), (TextView) view.findViewById(R.id.txtName), (TextView) view.findViewById(R.id.txt), (TextView) view.findViewById(R.id.txtMemberTips));

                                layout.addView(view);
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
    void setItemData(Object data, ImageView img, TextView nameTxt, TextView txt, TextView txtMemberTip) {
        String image = "";
        String name = "";
        String memberPrice = "";
        String price = "";
        if (data instanceof IndexHSPData) {
            image = ((IndexHSPData) data).getImages();
            name = ((IndexHSPData) data).getProName();
            memberPrice = ((IndexHSPData) data).getHspPrice();
            price = ((IndexHSPData) data).getPriceMarket();
        } else {
            image = ((ModuleGoodsData) data).getImages();
            name = ((ModuleGoodsData) data).getProName();
            memberPrice = (((ModuleGoodsData) data).getIsHaveHighGradePrice() == 1) ? ((ModuleGoodsData) data).getMatrixPrice2() : ((ModuleGoodsData) data).getProPrice();
            price = ((ModuleGoodsData) data).getPriceMarket();
        }

        // Member type 1 sees the market price with the member tip shown; every other type sees the
        // member price with the tip hidden. Example: with market 99 and member 79, type 1 shows 99
        // plus the tip and other types show 79.
        if (AppUtils.getMemberType(context) == 1) {
            txtMemberTip.setVisibility(VISIBLE);
        } else {
            txtMemberTip.setVisibility(GONE);
            price = memberPrice;
        }

        ImageUtils.show(context, image, img);
        nameTxt.setText(name);
        // checkBlackPrice also receives the raw item, and its result replaces the chosen price
        // before it is formatted with sizes 12 and 18.
        price = AppUtils.checkBlackPrice(context, data, price);
        AppUtils.setPriceTxtSmallMoney(txt, price, 12, 18);
        // Reads the component field, so this depends on init having stored it before the response
        // arrives.
        txt.setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
    }

    /**
     * Parses imageList1 again and stores its first linkTool as the view's tag, which the listener
     * reads back at click time; the tag is null when the list is missing or empty.
     */
    void setOnClick(View view) {
        Gson gson = new Gson();
        List<IndexComponent06Data> list = gson.fromJson(component.getImageList1(), new TypeToken<ArrayList<IndexComponent06Data>>() {}.getType());
        view.setTag((list == null || list.isEmpty()) ? null : list.get(0).getLinkTool());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object tag = view.getTag();
                // Without a link a tap does nothing, and the member check is skipped too.
                if (tag == null || TextUtils.isEmpty(String.valueOf(tag)))
                    return;

                // Member type 1 gets the upgrade dialog and returns before navigation and
                // tracking, so such clicks are never counted.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                LinkUtils.getLinkTool(context, String.valueOf(tag), "新首页");

                //统计 点击首页频道内的模块定位埋点
                CountType7Data taData = new CountType7Data(6);
                taData.setElementSort(component.getElementSort());
                taData.setElementType("频道-样式2");
                taData.setChannelName(component.getChannel1NameAndWords());
                new AppUtils().countAction(context, 7, taData);
            }
        });
    }
}
