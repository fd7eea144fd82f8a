/*
 * Builds a home-page newcomer block with three optional regions: a three-item goods card, a task
 * image and a coupon image. init styles the backgrounds, price text, price boxes and optional
 * custom title images from the ComponentDTO, hides the view, then calls loadHideByCodeData. That
 * response decides which regions stay open, and only an open goods region leads on to
 * loadActivityData, which either fills the three goods slots or hides the goods card. After each
 * step, the whole view hides once every region is GONE. A tap on the layout opens the newcomer
 * area and records a count event.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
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
import com.allatro.huimaimai.model.IndexComponent22GoodsData;
import com.allatro.huimaimai.model.IndexComponent22HideData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.Put14Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IndexComponent22View extends LinearLayout {

    public IndexComponent22View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent22View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    Context context;

    void setLayout(Context context) {

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_index_component_22, this);
    }

    IndexComponentData.ComponentDTO component;

    public View init(IndexComponentData.ComponentDTO componentData) {

        // Hidden until the hide-by-code response shows at least one open region.
        setVisibility(GONE);

        // Banner type 1 is a solid color from color1 and type 2 a gradient from color2 to color3;
        // other values keep the layout background.
        switch (componentData.getBannerBackgroundType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(componentData.getBannerBackgroundColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), componentData.getBannerBackgroundColor2(), componentData.getBannerBackgroundColor3());
                break;
        }

        // Type 1 paints imgBg with a solid color, while type 2 loads a custom image into it
        // instead.
        switch (componentData.getRoundedBackgroundType()) {
            case 1:
                findViewById(R.id.imgBg).setBackgroundColor(MethodUtils.getColor(componentData.getRoundedBackgroundValue1()));
                break;
            case 2:
                ImageUtils.show(context, componentData.getRoundedBackgroundCustomImage(), (ImageView) findViewById(R.id.imgBg));
                break;
        }

        ((TextView) findViewById(R.id.txt01)).setTextColor(MethodUtils.getColor(componentData.getPriceColorValue()));
        ((TextView) findViewById(R.id.txt02)).setTextColor(MethodUtils.getColor(componentData.getPriceColorValue()));
        ((TextView) findViewById(R.id.txt03)).setTextColor(MethodUtils.getColor(componentData.getPriceColorValue()));

        ((CardView) findViewById(R.id.cardViewTxt01)).setCardBackgroundColor(MethodUtils.getColor(componentData.getPriceColorBoxValue()));
        ((CardView) findViewById(R.id.cardViewTxt02)).setCardBackgroundColor(MethodUtils.getColor(componentData.getPriceColorBoxValue()));
        ((CardView) findViewById(R.id.cardViewTxt03)).setCardBackgroundColor(MethodUtils.getColor(componentData.getPriceColorBoxValue()));

        // Only type 2 replaces the top title image, and other values keep the image from the
        // layout; the goods card title, task image and coupon tip below follow the same pattern.
        switch (componentData.getTopChannelTitleType()){
            case 2:
                ImageUtils.show(context,componentData.getTopChannelTitleCustomImage(),(ImageView)findViewById(R.id.imgTop));
                break;
        }
        switch (componentData.getGoodsCardTitle()){
            case 2:
                ImageUtils.show(context,componentData.getGoodsCardTitleImage(),(ImageView)findViewById(R.id.imgGoodsTop));
                break;
        }

        switch (componentData.getNewComerTaskImageType()){
            case 2:
                ImageUtils.show(context,componentData.getNewComerTaskCustomImage(),(ImageView)findViewById(R.id.imgRW));
                break;
        }

        switch (componentData.getCouponTipsType()){
            case 2:
                ImageUtils.show(context,componentData.getCouponTipsCustomImage(),(ImageView)findViewById(R.id.imgYHQ));
                break;
        }

        // Started after all styling, so the view is fully styled by the time any response makes it
        // visible.
        loadHideByCodeData();


        findViewById(R.id.layout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes 3 unchanged to goToNewMemberArea; the count event carries component
                // number 22 and the zone label.
                AppUtils.goToNewMemberArea(context,3);
                CountType7Data countType7Data  =new CountType7Data(22);
                countType7Data.setElementType("新手专区");
                new AppUtils().countAction(context,7,countType7Data);
            }
        });

        return this;
    }

    /**
     * Shows the main image with corner value 4 and writes the price checked through
     * checkBlackPrice and formatted by MethodUtils.formatNumber, with size arguments 12 and 18.
     */
    void setItemData(IndexComponent22GoodsData data, ImageView img, TextView txt) {
        ImageUtils.showRound(context, data.getMainImage(), img, 4);
        AppUtils.setPriceTxtSmallMoney(txt, MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, data, data.getPrice())), 12, 18);
    }

    private void loadHideByCodeData() {

        Map<String, Object> map = new HashMap<>();
        // Only the user's area code is sent; the response tells which of the three regions are
        // closed for that area.
        map.put("AreaCode", UserUtil.getUserAreaCode(context));


        new HttpUtils(context, PersonalAccessor.GetHomePageNewComerHideByCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A code other than "1" hides the whole block, so no region shows.
                    if (!jsonObject.optString("code", "").equals("1")) {
                        setVisibility(GONE);
                        return;
                    }
                    Gson gson = new Gson();
                    // The flags are parsed from the data string. A missing key throws into the
                    // catch, which leaves the view hidden as init set it.
                    IndexComponent22HideData hideData = gson.fromJson(jsonObject.getString("data"), new TypeToken<IndexComponent22HideData>() {
                    }.getType());

                    // Each flag controls its own region: true means closed, so that region goes
                    // GONE; false makes it VISIBLE.
                    findViewById(R.id.cardViewGoods).setVisibility(hideData.isIsCloseExclusiveRegion() ? GONE : VISIBLE);
                    findViewById(R.id.imgRW).setVisibility(hideData.isIsCloseTaskRegion() ? GONE : VISIBLE);
                    findViewById(R.id.imgYHQ).setVisibility(hideData.isIsCloseCoupon() ? GONE : VISIBLE);

                    // The block hides when the goods, task and coupon regions are all closed.
                    if (hideData.isIsCloseExclusiveRegion() && hideData.isIsCloseTaskRegion() && hideData.isIsCloseCoupon()) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                        // Goods are fetched only when the goods region is open, so a closed region
                        // costs no request. Example: with goods closed and task open, the view is
                        // visible and no goods call is made.
                        if (!hideData.isIsCloseExclusiveRegion()) {
                            loadActivityData();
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

    void loadActivityData() {

        Map<String, Object> map = new HashMap<>();
        // Requests exactly three rows, matching the three slots.
        map.put("pageIndex", 1);
        map.put("pageSize", 3);

        // The array {5, 7} is passed as given, together with the user's area code.
        Put14Data put14Data = new Put14Data(new Integer[]{5, 7}, UserUtil.getUserAreaCode(context));

        map.put("data", put14Data);


        new HttpUtils(context, PersonalAccessor.GetNewComerZoneAuditListSuccess, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A code other than "1" hides the whole block, including task and
                            // coupon regions that the hide response had already shown.
                            if (!jsonObject.optString("code", "").equals("1")) {
                                setVisibility(GONE);
                                return;
                            }

                            Gson gson = new Gson();
                            ArrayList<IndexComponent22GoodsData> listData = gson.fromJson(jsonObject.getJSONObject("pagedData").getString("data"),
                                    new TypeToken<ArrayList<IndexComponent22GoodsData>>() {
                                    }.getType());

                            // Fewer than three goods hides the goods card instead of showing a
                            // partial row. With three or more, the first three items fill slots 1
                            // to 3 in order.
                            if (listData == null || listData.size() < 3) {
                                findViewById(R.id.cardViewGoods).setVisibility(GONE);
                            } else {

                                if (listData.size() > 0)
                                {
                                    setItemData(listData.get(0),
                                            (ImageView) findViewById(R.id.img01),
                                            (TextView) findViewById(R.id.txt01));
                                    findViewById(R.id.layout01).setVisibility(VISIBLE);
                                }

                                if (listData.size() > 1)
                                {
                                    setItemData(listData.get(1),
                                            (ImageView) findViewById(R.id.img02),
                                            (TextView) findViewById(R.id.txt02));
                                    findViewById(R.id.layout02).setVisibility(VISIBLE);
                                }

                                if (listData.size() > 2)
                                {
                                    setItemData(listData.get(2),
                                            (ImageView) findViewById(R.id.img03),
                                            (TextView) findViewById(R.id.txt03));
                                    findViewById(R.id.layout03).setVisibility(VISIBLE);
                                }
                            }
                            // Runs again after the goods card may have been hidden. If the task
                            // and coupon images were already GONE from the hide response, nothing
                            // is left and the whole view hides. Example: task closed, coupon
                            // closed and goods open with only 2 items returned gives a GONE view.
                            if(findViewById(R.id.cardViewGoods).getVisibility() == GONE
                                    && findViewById(R.id.imgRW).getVisibility() == GONE
                            && findViewById(R.id.imgYHQ).getVisibility() == GONE)
                            {
                                setVisibility(GONE);
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }

                    }

                    @Override
                    public void getError() {

                    }
                }).

                enqueueJson(map, 2);

    }

}
