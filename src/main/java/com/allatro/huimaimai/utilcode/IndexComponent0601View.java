/*
 * Builds a home-page component of two side-by-side channels, each with a background, a name image,
 * two preview goods and a clickable advertisement card. init applies all styling synchronously
 * and, for each channel, calls loadPre. loadPre reads the "type" value from the channel's goods
 * link and starts an asynchronous request for flash-sale or activity goods. The response callbacks
 * fill that channel's two goods slots through setItemData, or hide the whole component when the
 * link, response or list is unusable, so one failing channel also hides the other. The member type
 * from AppUtils decides both the price shown and whether advertisement taps open links.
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
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexHSPData;
import com.allatro.huimaimai.model.ModuleGoodsData;
import com.allatro.huimaimai.model.Put17Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IndexComponent0601View extends LinearLayout {
    Context context;
    IndexComponentData.ComponentDTO component;

    public IndexComponent0601View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent0601View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_06_01, this);
    }

    /**
     * Must run after a constructor has inflated the layout, since every findViewById here depends
     * on it. The click handlers created here capture this method's component parameter. The view
     * itself is returned so the caller can add it directly.
     */
    public View init(IndexComponentData.ComponentDTO component) {
        //设置背景
        switch (component.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout),
                        component.getColumnColor2(), component.getColumnColor3());
                break;
        }

        //1------------------------------
        switch (component.getChannel1FilletBackgroundType()) {
            // Type 1 paints imgBg01 with a solid colour, and type 2 loads
            // Channel1FilletBackgroundColor2 into it as an image. Other values leave the layout's
            // default.
            case 1:
                findViewById(R.id.imgBg01).setBackgroundColor(MethodUtils.getColor(component.getChannel1FilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, component.getChannel1FilletBackgroundColor2(), findViewById(R.id.imgBg01));
                break;
        }
        //1.1 频道名
        ImageUtils.show(context, component.getChannel1Name(), findViewById(R.id.imgName01));
        //1.2 频道右侧固定列表
        loadPre(AppUtils.getLinkToolUrl(component.getChannel1GoodsDataLink()), 1);
        //1.3 频道右侧固定列表设置价格颜色
        ((TextView) findViewById(R.id.txt01)).setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
        ((TextView) findViewById(R.id.txt02)).setTextColor(MethodUtils.getColor(component.getChannel1PriceColor()));
        //1.4 频道右侧固定列表设置背景色
        ((CardView) findViewById(R.id.cardViewTxt01)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel1PriceBoxColor1()));
        ((CardView) findViewById(R.id.cardViewTxt02)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel1PriceBoxColor1()));
        //1.5 频道右侧广告位
        findViewById(R.id.cardView01).setTag(AppUtils.getLinkToolUrl(component.getImageList1()));
        // The ad card's link was stored in its tag just before, and the handler reads it back from
        // the tapped view rather than from the component.
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object tag = view.getTag();
                // A missing or empty link makes the tap do nothing at all, not even the membership
                // check.
                if (tag == null || TextUtils.isEmpty(String.valueOf(tag))) {
                    return;
                }

                int memberType = AppUtils.getMemberType(context);
                // Unlike the picture component, every link is gated here. Any non-member (type 1)
                // gets the upgrade dialog and nothing else.
                if (memberType == 1) {
                    //非会员
                    AppUtils appUtils = new AppUtils();
                    appUtils.showDialogMemberUpdate(context);
                    return;
                }

                // Navigation uses a fixed page label. The statistics event is then built with 6
                // and sent under action 7 with the channel's name-and-words text.
                LinkUtils.getLinkTool(context, String.valueOf(tag), "新首页");

                //添加统计
                CountType7Data countType7Data = new CountType7Data(6);
                countType7Data.setElementSort(component.getElementSort());
                countType7Data.setElementType("频道-样式1");
                countType7Data.setChannelName(component.getChannel1NameAndWords());

                AppUtils appUtils = new AppUtils();
                appUtils.countAction(context, 7, countType7Data);
            }
        });

        //2------------------------------
        switch (component.getChannel2FilletBackgroundType()) {
            // Channel 2 repeats channel 1's steps against the 02, 03 and 04 view IDs and the
            // Channel2 fields. Its loadPre call uses index 2, which routes its goods into slots 03
            // and 04.
            case 1:
                findViewById(R.id.imgBg02).setBackgroundColor(MethodUtils.getColor(component.getChannel2FilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, component.getChannel2FilletBackgroundColor2(), findViewById(R.id.imgBg02));
                break;
        }
        //2.1 频道名
        ImageUtils.show(context, component.getChannel2Name(), findViewById(R.id.imgName02));
        //2.2 频道右侧固定列表
        loadPre(AppUtils.getLinkToolUrl(component.getChannel2GoodsDataLink()), 2);
        //2.3 频道右侧固定列表设置价格颜色
        ((TextView) findViewById(R.id.txt03)).setTextColor(MethodUtils.getColor(component.getChannel2PriceColor()));
        ((TextView) findViewById(R.id.txt04)).setTextColor(MethodUtils.getColor(component.getChannel2PriceColor()));
        //2.4 频道右侧固定列表设置背景色
        ((CardView) findViewById(R.id.cardViewTxt03)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel2PriceBoxColor1()));
        ((CardView) findViewById(R.id.cardViewTxt04)).setCardBackgroundColor(MethodUtils.getColor(component.getChannel2PriceBoxColor1()));
        //2.5 频道右侧广告位
        findViewById(R.id.cardView02).setTag(AppUtils.getLinkToolUrl(component.getImageList2()));
        // Same tag-driven tap handling as channel 1, but it reports Channel2NameAndWords.
        findViewById(R.id.cardView02).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object tag = view.getTag();
                if (tag == null || TextUtils.isEmpty(String.valueOf(tag))) {
                    return;
                }

                int memberType = AppUtils.getMemberType(context);
                if (memberType == 1) {
                    //非会员
                    AppUtils appUtils = new AppUtils();
                    appUtils.showDialogMemberUpdate(context);
                    return;
                }

                LinkUtils.getLinkTool(context, String.valueOf(tag), "新首页");

                //添加统计
                CountType7Data countType7Data = new CountType7Data(6);
                countType7Data.setElementSort(component.getElementSort());
                countType7Data.setElementType("频道-样式1");
                countType7Data.setChannelName(component.getChannel2NameAndWords());

                AppUtils appUtils = new AppUtils();
                appUtils.countAction(context, 7, countType7Data);
            }
        });

        return this;
    }

    //预览数据
    private void loadPre(String LinkToolUrl, int channelIndex) {
        // An empty link only skips this channel and keeps the component visible. A missing or
        // non-numeric type hides the whole component, including the other channel.
        if (TextUtils.isEmpty(LinkToolUrl)) {
            return;
        }

        String type = AppUtils.getLinkToolValue(LinkToolUrl, "type");
        if (TextUtils.isEmpty(type)) {
            setVisibility(GONE);
            return;
        }
        int typeInt;
        try {
            typeInt = Integer.valueOf(type);
        } catch (NumberFormatException e) {
            setVisibility(GONE);
            return;
        }
        // For example, a link whose type is 30 goes to loadActivityData with its ActivityId value,
        // type 4 goes to the flash-sale request, and type 12 hides the component.
        switch (typeInt) {
            case 4:
                loadHSPData(channelIndex);
                break;
            case 48:
            case 49:
            case 50:
            case 19:
            case 30:
            case 34:
                loadActivityData(typeInt, AppUtils.getLinkToolValue(LinkToolUrl, "ActivityId"), channelIndex);
                break;
            default:
                setVisibility(GONE);
                break;
        }

    }

    //获取活动商品数据
    void loadActivityData(int activityType, String ActivityId, int channelIndex) {
        String url;
        HashMap<String, Object> dicList = new HashMap<>();
        // Both branches ask for page 1 with 8 items per page.
        dicList.put("pageIndex", 1);
        dicList.put("pageSize", 8);

        String method00;
        // Types 19, 30 and 34 send the ActivityId string unchanged, with the area code and
        // category 0, to the activity-goods endpoint. Types 48, 49 and 50 instead wrap the area
        // code and a numeric ID in Put17Data.
        if (activityType != 48 && activityType != 49 && activityType != 50) {
            dicList.put("activityId", ActivityId);
            dicList.put("areaCode", UserUtil.getUserAreaCode(context));
            dicList.put("caCategoryId", 0);
            method00 = PersonalAccessor.MobileGetActivityGoodsInfo;
        } else {
            // For types 48 to 50 ActivityId must be numeric. A missing or non-numeric value
            // hides the view before the request.
            Integer activityIdValue;
            try {
                activityIdValue = Integer.valueOf(ActivityId);
            } catch (NumberFormatException e) {
                setVisibility(GONE);
                return;
            }
            dicList.put("data", new Put17Data(UserUtil.getUserAreaCode(context), activityIdValue));
            // 48 selects GetAppStockGoods, 49 GetAppDiscountActivity and 50
            // MobileGetActivityRankGoodsInfo.
            switch (activityType) {
                case 68:
                    method00 = PersonalAccessor.MobileGetGoodsLabelInfo;
                    break;
                case 71:
                    method00 = PersonalAccessor.MobileGetActivityFullGiftGoodsInfo;
                    break;
                case 48:
                    method00 = PersonalAccessor.GetAppStockGoods;
                    break;
                case 49:
                    method00 = PersonalAccessor.GetAppDiscountActivity;
                    break;
                case 50:
                    method00 = PersonalAccessor.MobileGetActivityRankGoodsInfo;
                    break;
                default:
                    method00 = "";
                    break;
            }
        }
        url = method00;

        // The endpoint name alone serves as the URL, and the parameters travel in the map given to
        // enqueueJson. The callback runs later, so the goods slots keep their inflated content
        // until it fills them.
        new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    String code = response.optString("code", "");
                    // Success requires code "1". The goods array is read as a string from
                    // pagedData.data and then parsed with Gson.
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        String data = response.getJSONObject("pagedData").getString("data");
                        ArrayList<ModuleGoodsData> goodsList = gson.fromJson(data,
                                new TypeToken<ArrayList<ModuleGoodsData>>() {
                                }.getType());
                        // Two goods are needed to fill the channel's two slots. A null or shorter
                        // list hides the whole component.
                        if (goodsList == null || goodsList.size() < 2) {
                            setVisibility(GONE);
                            return;
                        }
                        // Channel 1 fills slots 01 and 02, and any other index fills 03 and 04.
                        // Only the first two of up to eight returned goods are used.
                        if (channelIndex == 1) {
                            if (goodsList.size() > 0) {
                                setItemData(goodsList.get(0), findViewById(R.id.img01), findViewById(R.id.txtName01), findViewById(R.id.txt01), findViewById(R.id.txtMemberTips01));
                            }
                            if (goodsList.size() > 1) {
                                setItemData(goodsList.get(1), findViewById(R.id.img02), findViewById(R.id.txtName02), findViewById(R.id.txt02), findViewById(R.id.txtMemberTips02));
                            }
                        } else {
                            if (goodsList.size() > 0) {
                                setItemData(goodsList.get(0), findViewById(R.id.img03), findViewById(R.id.txtName03), findViewById(R.id.txt03), findViewById(R.id.txtMemberTips03));
                            }
                            if (goodsList.size() > 1) {
                                setItemData(goodsList.get(1), findViewById(R.id.img04), findViewById(R.id.txtName04), findViewById(R.id.txt04), findViewById(R.id.txtMemberTips04));
                            }
                        }
                    } else {
                        setVisibility(GONE);
                    }
                } catch (Exception e) {
                    // Parse failures are logged and hide the view.
                    LogUtils.show(e.toString());
                    setVisibility(GONE);
                }
            }

            // Transport errors end here and change nothing, so the component stays visible with
            // unfilled slots.
            @Override
            public void getError() {
            }
        }).enqueueJson(dicList, 2);
    }

    //获取闪购商品数据
    void loadHSPData(int channelIndex) {
        String url;
        HashMap<String, Object> dicList = new HashMap<>();
        dicList.put("areaCode", UserUtil.getUserAreaCode(context));
        // The area code is sent both in the query string, next to number=8, and in the request
        // map.
        url = PersonalAccessor.GetHFlashSales + "?number=8&AreaCode=" + UserUtil.getUserAreaCode(context);

        new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    String code = response.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        // Flash-sale goods come from data.top3 and are parsed as IndexHSPData. The
                        // same two-item rule and slot mapping as in loadActivityData follow.
                        String data = response.getJSONObject("data").getString("top3");
                        ArrayList<IndexHSPData> goodsList = gson.fromJson(data,
                                new TypeToken<ArrayList<IndexHSPData>>() {
                                }.getType());
                        if (goodsList == null || goodsList.size() < 2) {
                            setVisibility(GONE);
                            return;
                        }

                        if (channelIndex == 1) {
                            if (goodsList.size() > 0) {
                                setItemData(goodsList.get(0), findViewById(R.id.img01), findViewById(R.id.txtName01), findViewById(R.id.txt01), findViewById(R.id.txtMemberTips01));
                            }
                            if (goodsList.size() > 1) {
                                setItemData(goodsList.get(1), findViewById(R.id.img02), findViewById(R.id.txtName02), findViewById(R.id.txt02), findViewById(R.id.txtMemberTips02));
                            }
                        } else {
                            if (goodsList.size() > 0) {
                                setItemData(goodsList.get(0), findViewById(R.id.img03), findViewById(R.id.txtName03), findViewById(R.id.txt03), findViewById(R.id.txtMemberTips03));
                            }
                            if (goodsList.size() > 1) {
                                setItemData(goodsList.get(1), findViewById(R.id.img04), findViewById(R.id.txtName04), findViewById(R.id.txt04), findViewById(R.id.txtMemberTips04));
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
        }).enqueueJson(dicList, 2);
    }

    //业务处理一下数据
    void setItemData(Object object, ImageView imageView, TextView textView, TextView txt, TextView txtTips) {
        String Images = "";
        String ProName = "";
        String ProPrice = "";
        String ProMarketPrice = "";
        // Any object that is not an IndexHSPData is cast to ModuleGoodsData, so only these two
        // types may be passed. Flash-sale goods show HspPrice as their own price.
        if (object instanceof IndexHSPData) {
            Images = ((IndexHSPData) object).getImages();
            ProName = ((IndexHSPData) object).getProName();
            ProPrice = ((IndexHSPData) object).getHspPrice();
            ProMarketPrice = ((IndexHSPData) object).getPriceMarket();
        } else {
            // For activity goods, the own price is MatrixPrice2 when IsHaveHighGradePrice is 1,
            // and ProPrice otherwise.
            Images = ((ModuleGoodsData) object).getImages();
            ProName = ((ModuleGoodsData) object).getProName();

            //根据有无高等级价赋值
            if (((ModuleGoodsData) object).getIsHaveHighGradePrice() == 1) {
                //存在高等级价
                ProPrice = ((ModuleGoodsData) object).getMatrixPrice2();
            } else {
                //不存在高等级价
                ProPrice = ((ModuleGoodsData) object).getProPrice();
            }
            ProMarketPrice = ((ModuleGoodsData) object).getPriceMarket();

        }

        //根据有无会员赋值
        int memberType = AppUtils.getMemberType(context);
        // Non-members (type 1) see the tip and the market price. Members have ProMarketPrice
        // overwritten with the own price. For example, goods priced 9.9 with a market price of 12
        // show 12 to a non-member and 9.9 to a member.
        if (memberType == 1) {
            //非会员
            txtTips.setVisibility(VISIBLE);
        } else {
            //会员
            txtTips.setVisibility(GONE);
            //处理价格
            ProMarketPrice = ProPrice;
        }

        // The chosen price is formatted by formatNumber, passed through checkBlackPrice together
        // with the goods object, and then written by setPriceTxtSmallMoney with the arguments 10
        // and 14.
        ImageUtils.show(context, Images, imageView);
        textView.setText(ProName);
        //小数点处理
        String setNewPriceStr = MethodUtils.formatNumber(ProMarketPrice);
        //设置价格
        AppUtils.setPriceTxtSmallMoney(txt, AppUtils.checkBlackPrice(context, object, setNewPriceStr), 10, 14);

    }
}
