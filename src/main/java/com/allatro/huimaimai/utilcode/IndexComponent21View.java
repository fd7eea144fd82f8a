/*
 * Builds a home-page block that shows up to three goods from a paged product query, styled from a
 * component config, and opens ImpowerActivity on tap. init applies colors and a background image
 * from the ComponentDTO, hides the whole view, then starts loadActivityData. The view becomes
 * visible only when the response carries code "1" and a non-empty list. Returned items fill three
 * fixed image and price slots in list order through setItemData. The context stored by setLayout
 * is used by every later call, so a constructor must run before init.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.ImpowerGoodsData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.Put09Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IndexComponent21View extends LinearLayout {

    public IndexComponent21View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent21View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    Context context;

    /**
     * Inflates the layout with this view as parent, so findViewById in init and in the callbacks
     * finds children of this view; both constructors call it.
     */
    void setLayout(Context context) {

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_index_component_21, this);
    }

    IndexComponentData.ComponentDTO component;

    public View init(IndexComponentData.ComponentDTO componentData) {

        // Starts hidden so that an empty or failed load leaves no blank block; only the success
        // path of loadActivityData turns it visible.
        setVisibility(GONE);

        // Type 1 paints a solid color from ColumnColor1 and type 2 a gradient from ColumnColor2 to
        // ColumnColor3; any other value leaves the layout's own background.
        switch (componentData.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(componentData.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), componentData.getColumnColor2(), componentData.getColumnColor3());
                break;
        }

        // Both types load an image into imgBg01 and differ only in which config value supplies it;
        // other values leave imgBg01 as the layout defines it.
        switch (componentData.getRoundedBackgroundType()) {
            case 1:
                ImageUtils.show(context, componentData.getRoundedBackgroundValue1(), (ImageView) findViewById(R.id.imgBg01));
                break;
            case 2:
                ImageUtils.show(context, componentData.getRoundedBackgroundValue2(), (ImageView) findViewById(R.id.imgBg01));
                break;
        }

        ((TextView) findViewById(R.id.txt01)).setTextColor(MethodUtils.getColor(componentData.getPriceColorValue()));
        ((TextView) findViewById(R.id.txt02)).setTextColor(MethodUtils.getColor(componentData.getPriceColorValue()));
        ((TextView) findViewById(R.id.txt03)).setTextColor(MethodUtils.getColor(componentData.getPriceColorValue()));
        // The request is asynchronous, so the click listener below is attached before any response
        // arrives.
        loadActivityData();
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens ImpowerActivity first, then records a type 7 count event tagged with
                // component number 21 and the zone label.
                context.startActivity(new Intent(context, ImpowerActivity.class));

                CountType7Data countType7Data = new CountType7Data(21);
                countType7Data.setElementType("授权专区");
                new AppUtils().countAction(context,7,countType7Data);

            }
        });
        return this;
    }

    void loadActivityData() {

        // Asks for page 1 with up to 30 rows, although at most three are shown; the data payload
        // carries two empty strings and the user's area code.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 30);
        map.put("action", 1);
        map.put("data", new Put09Data("", "", UserUtil.getUserAreaCode(context)));
        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduces, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "1", including a missing code, which optString
                            // turns into "", hides the block.
                            if (!jsonObject.optString("code", "").equals("1")) {
                                setVisibility(GONE);
                                return;
                            }

                            Gson gson = new Gson();
                            // The list sits under pagedData.data. If either key is absent, the
                            // call throws and control goes to the catch, so the view stays hidden
                            // as init left it.
                            ArrayList<ImpowerGoodsData> listData = gson.fromJson(jsonObject.getJSONObject("pagedData").getString("data"),
                                    new TypeToken<ArrayList<ImpowerGoodsData>>() {
                                    }.getType());
                            // Slots fill in order. With 2 items, slots 1 and 2 are filled and made
                            // visible, and layout03 is left untouched.
                            if (listData != null && listData.size() > 0) {
                                setVisibility(VISIBLE);
                                if (listData.size() > 0) {
                                    setItemData(listData.get(0),
                                            (ImageView) findViewById(R.id.img01),
                                            (TextView) findViewById(R.id.txt01));
                                    findViewById(R.id.layout01).setVisibility(VISIBLE);
                                }
                                if (listData.size() > 1) {
                                    setItemData(listData.get(1),
                                            (ImageView) findViewById(R.id.img02),
                                            (TextView) findViewById(R.id.txt02));
                                    findViewById(R.id.layout02).setVisibility(VISIBLE);
                                }
                                if (listData.size() > 2) {
                                    setItemData(listData.get(2),
                                            (ImageView) findViewById(R.id.img03),
                                            (TextView) findViewById(R.id.txt03));
                                    findViewById(R.id.layout03).setVisibility(VISIBLE);
                                }

                            }

                        } catch (Exception e) {
                            // Parse failures are only logged through LogUtils.show, which prints
                            // nothing unless its isOpen flag is set.
                            LogUtils.show(e.toString());
                        }

                    }

                    // A network error changes nothing, so the view keeps the hidden state set by
                    // init.
                    @Override
                    public void getError() {

                    }
                }).enqueueJson(map, 2);

    }

    /**
     * Loads the item image, then writes the price returned by AppUtils.checkBlackPrice, passing 10
     * and 14 as the size arguments of setPriceTxtSmallMoney.
     */
    void setItemData(ImpowerGoodsData data, ImageView img, TextView txt) {
        ImageUtils.show(context, data.getImages(), img);
        AppUtils.setPriceTxtSmallMoney(txt, AppUtils.checkBlackPrice(context, data, data.getProPrice()), 10, 14);
    }

}
