/*
 * Renders a home-page channel card whose colours come from a ComponentDTO and fills up to three
 * product slots with prices from one of two endpoints. init styles the views, parses imageList1
 * and hands the first entry's link to loadPre. loadPre reads the numeric type after the link
 * prefix: type 4 goes to loadHSPData, and types 19, 30 and 34 go to loadActivityData with an
 * activity id; anything else hides the view. Both loaders fill the slots through setItemData,
 * which accepts either model type. The same link is stored as the card's tag and read back on
 * click.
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

import org.json.JSONObject;

public class IndexComponent0604View extends LinearLayout {
    Context context;
    IndexComponentData.ComponentDTO component;
    public IndexComponent0604View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent0604View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_06_04, this);
    }

    /**
     * Styles the card, starts the data load and returns this view. Column colour type 1 paints a
     * solid colour, type 2 a gradient from colours 2 and 3; any other value leaves the layout
     * background as inflated.
     */
    public View init(IndexComponentData.ComponentDTO component) {
        switch (component.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), component.getColumnColor2(), component.getColumnColor3());
                break;
        }
        // Type 1 paints colour1 on imgBg01, while type 2 treats the colour2 field as an image
        // source loaded into it.
        switch (component.getChannel1FilletBackgroundType()) {
            case 1:
                findViewById(R.id.imgBg01).setBackgroundColor(MethodUtils.getColor(component.getChannel1FilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, component.getChannel1FilletBackgroundColor2(), (ImageView) findViewById(R.id.imgBg01));
                break;
        }
        // The channel name is shown as an image, and all three price texts and price boxes share
        // one colour each.
        ImageUtils.show(context, component.getChannel1Name(), (ImageView) findViewById(R.id.imgName01));
        ((TextView)findViewById(R.id.txt01)).setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
        ((TextView)findViewById(R.id.txt02)).setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
        ((TextView)findViewById(R.id.txt03)).setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
        ((CardView)findViewById(R.id.cardViewTxt01)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel1PriceBoxColor1()));
        ((CardView)findViewById(R.id.cardViewTxt02)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel1PriceBoxColor1()));
        ((CardView)findViewById(R.id.cardViewTxt03)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel1PriceBoxColor1()));


        // Only the first entry's link is used. A null or empty list gives a null link, which
        // loadPre ignores without hiding the view and which the click handler treats as nothing to
        // open.
        ArrayList<IndexComponent06Data> contents = new Gson().fromJson(component.getImageList1(), new TypeToken<ArrayList<IndexComponent06Data>>() {}.getType());
        String ll = (contents == null || contents.isEmpty()) ? null : contents.get(0).getLinkTool();
        loadPre(ll);
        // The link rides on the tag so the click handler reads it from the clicked view at click
        // time.
        findViewById(R.id.cardView01).setTag(ll);
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Object obj = v.getTag();
                if (obj == null || TextUtils.isEmpty(String.valueOf(obj))) return;
                //普通用户，提示升级会员
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                LinkUtils.getLinkTool(context, String.valueOf(obj), "新首页");

                //新首页统计
                CountType7Data countType7Data = new CountType7Data(6);
                countType7Data.setElementSort(component.getElementSort());
                countType7Data.setElementType("频道-样式4");
                countType7Data.setChannelName(component.getChannel1NameAndWords());
                new AppUtils().countAction(context, 7, countType7Data);
            }
        });
        return this;
    }
    private void loadPre(String linkTool) {
        if (TextUtils.isEmpty(linkTool)) return;
        linkTool = linkTool.replace("LinkTool://type=", "");
        String[] s = linkTool.split("&");
        // A link made only of '&' splits to an empty array, and a leading '&' gives an empty first
        // segment; either way the card is hidden.
        if (s.length == 0 || TextUtils.isEmpty(s[0])) {
            setVisibility(GONE);
            return;
        }
        int type = -1;
        try {
            // A non-numeric type, such as "abc", hides the whole view.
            type = Integer.valueOf(s[0]);
        } catch (NumberFormatException ex) {
            setVisibility(GONE);
            return;
        }
        switch (type) {
            case 4:
                loadHSPData();
                break;
            case 19:
            case 30:
            case 34:
                // Activity types need a second segment carrying "ActivityId=", which is stripped
                // to leave the id.
                if (s.length < 2) {
                    setVisibility(GONE);
                    return;
                }
                loadActivityData(s[1].replace("ActivityId=",""));
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Requests page 1 with 8 goods for the activity in the user's area code with category 0. The
     * callback needs code "1" and a pagedData.data array, and any other code hides the view.
     */
    void loadActivityData(String activityId) {
        HashMap<String, Object> vals = new HashMap<>();
        vals.put("pageIndex", 1);
        vals.put("pageSize", "8");
        vals.put("activityId", activityId);
        vals.put("areaCode", UserUtil.getUserAreaCode(context));
        vals.put("caCategoryId", 0);
        new HttpUtils(context, PersonalAccessor.MobileGetActivityGoodsInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    if (!result.optString("code","").equals("1")) {
                        setVisibility(GONE);
                        return;
                    }
                    result = result.getJSONObject("pagedData");
                    ArrayList<ModuleGoodsData> contents = new Gson().fromJson(result.getString("data")
                            , new TypeToken<ArrayList<ModuleGoodsData>>() {}.getType());
                    // Fewer than two goods hides the card. With exactly two, layout03 keeps
                    // whatever visibility the layout file gives it.
                    if (contents == null || contents.size() < 2) {
                        setVisibility(GONE);
                        return;
                    }
                    if (contents.size() > 0) {
                        setItemData(contents.get(0),  (ImageView) findViewById(R.id.img01), (TextView) findViewById(R.id.txt01), (TextView) findViewById(R.id.txtMemberTips01));
                        findViewById(R.id.layout01).setVisibility(VISIBLE);
                    }
                    if (contents.size() > 1) {
                        setItemData(contents.get(1),  (ImageView) findViewById(R.id.img02), (TextView) findViewById(R.id.txt02), (TextView) findViewById(R.id.txtMemberTips02));
                        findViewById(R.id.layout02).setVisibility(VISIBLE);
                    }
                    if (contents.size() > 2) {
                        setItemData(contents.get(2),  (ImageView) findViewById(R.id.img03), (TextView) findViewById(R.id.txt03), (TextView) findViewById(R.id.txtMemberTips03));
                        findViewById(R.id.layout03).setVisibility(VISIBLE);
                    }
                } catch (Exception ex) {
                    // Parse failures are logged and hide the view.
                    LogUtils.show(ex.toString());
                    setVisibility(GONE);
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(vals, 2);
    }

    /**
     * The count of 8 and the area code travel in the query string, and the area code is also put
     * in the request body. The goods list is read from data.top3.
     */
    void loadHSPData() {
        HashMap<String, Object> vals = new HashMap<>();
        vals.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHFlashSales + "?number=8&AreaCode=" + UserUtil.getUserAreaCode(context), null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    // Unlike the activity path, a code other than "1" leaves the view as it is.
                    if (result.optString("code","").equals("1")) {
                        result = result.getJSONObject("data");
                        ArrayList<IndexHSPData> contents = new Gson().fromJson(result.getString("top3")
                                , new TypeToken<ArrayList<IndexHSPData>>() {}.getType());
                        if (contents == null || contents.size() < 2) {
                            setVisibility(GONE);
                            return;
                        }
                        if (contents.size() > 0) {
                            setItemData(contents.get(0),  (ImageView) findViewById(R.id.img01), (TextView) findViewById(R.id.txt01), (TextView) findViewById(R.id.txtMemberTips01));
                            findViewById(R.id.layout01).setVisibility(VISIBLE);
                        }
                        if (contents.size() > 1) {
                            setItemData(contents.get(1),  (ImageView) findViewById(R.id.img02), (TextView) findViewById(R.id.txt02), (TextView) findViewById(R.id.txtMemberTips02));
                            findViewById(R.id.layout02).setVisibility(VISIBLE);
                        }
                        if (contents.size() > 2) {
                            setItemData(contents.get(2),  (ImageView) findViewById(R.id.img03), (TextView) findViewById(R.id.txt03), (TextView) findViewById(R.id.txtMemberTips03));
                            findViewById(R.id.layout03).setVisibility(VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                    setVisibility(GONE);
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(vals, 2);
    }

    /**
     * Works out which price to show. IndexHSPData uses hspPrice as the sale price. Any other
     * object is cast to ModuleGoodsData, which uses matrixPrice2 when isHaveHighGradePrice is 1
     * and proPrice otherwise.
     */
    void setItemData(Object obj, ImageView img, TextView txtPrice, TextView txtMemberTips) {
        String images, salePrice, marketPrice;
        if (obj instanceof IndexHSPData) {
            IndexHSPData m = (IndexHSPData) obj;
            images = m.getImages();
            salePrice = m.getHspPrice();
            marketPrice = m.getPriceMarket();
        }
        else {
            ModuleGoodsData m = (ModuleGoodsData) obj;
            images = m.getImages();
            salePrice = m.getIsHaveHighGradePrice() == 1
                    ? m.getMatrixPrice2()
                    : m.getProPrice();
            marketPrice = m.getPriceMarket();
        }
        // Member type 1 keeps the market price and sees the tips label. Every other type shows the
        // sale price in its place and the label is hidden.
        if (AppUtils.getMemberType(context) == 1) {//普通用户，非会员，显示原价
            txtMemberTips.setVisibility(VISIBLE);
        }
        else {//会员，显示会员价
            txtMemberTips.setVisibility(GONE);
            marketPrice = salePrice;
        }
        ImageUtils.show(context, images, img);
        // The chosen price passes through checkBlackPrice with the source object before it is
        // formatted with sizes 10 and 14.
        marketPrice = AppUtils.checkBlackPrice(context, obj, marketPrice);
        AppUtils.setPriceTxtSmallMoney(txtPrice, marketPrice, 10, 14);
    }
}
