/*
 * Home-page carousel block. init applies padding, corner radius and background from the component
 * settings, then fills the Banner either from the component's own JSON image list or, when
 * rotatePictures is 2, from an advert request. Both paths end in setAdapter, which drops the
 * entries that AppUtils.notCompliantPolicy flags and hides the whole view if none remain. init
 * must run after construction, because loadData and setAdapter read the stored component.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.IndexComponent03BannerAdapter;
import com.allatro.huimaimai.model.IndexComponent03AdData;
import com.allatro.huimaimai.model.IndexComponent03AdImgData;
import com.allatro.huimaimai.model.IndexComponent03Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description:首页：轮播图
 */
public class IndexComponent03View extends LinearLayout {
    Context context;
    Banner banner;
    IndexComponentData.ComponentDTO component;
    CardView cardView;

    public IndexComponent03View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent03View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_03, this);

        cardView = findViewById(R.id.cardView);
        banner = findViewById(R.id.banner);
    }

    public View init(IndexComponentData.ComponentDTO componentData) {
        this.component = componentData;

        // A value other than 1 or 2 leaves the inflated padding and card radius unchanged; the
        // same holds for colour types other than 1 and 2.
        switch (componentData.getPadding()) {
            case 1:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layout), true);
                cardView.setRadius(MethodUtils.dp2px(8));
                break;
            case 2:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layout), false);
                cardView.setRadius(0);
                break;
        }

        switch (componentData.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(componentData.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), componentData.getColumnColor2(), componentData.getColumnColor3());
                break;
        }

        ArrayList<IndexComponent03Data> list;
        if (componentData.getRotatePictures() == 2) {
            loadData();
        } else {
            // imageList1 is a JSON array string of IndexComponent03Data entries.
            list = new Gson().fromJson(componentData.getImageList1(), new TypeToken<ArrayList<IndexComponent03Data>>() {}.getType());
            setAdapter(list);
        }
        return this;
    }

    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the area code, isApp and the component's planId. On code "1", only the first
        // advert setting in data is used, and its imageList string is parsed again as JSON into
        // url, link and title entries.
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("isApp", true);//是否是app
        map.put("id", component.getPlanId());
        new HttpUtils(context, PersonalAccessor.PGetHmmAppAdvertsetting, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String remote) {
                try {
                    JSONObject jsonStr = new JSONObject(remote);
                    if (jsonStr.optString("code", "").equals("1")) {
                        ArrayList<IndexComponent03AdData> adList = new Gson().fromJson(jsonStr.getString("data"), new TypeToken<ArrayList<IndexComponent03AdData>>() {}.getType());
                        // An empty result or a code other than "1" hides the view instead of
                        // showing an empty banner.
                        if (adList != null && adList.size() != 0) {
                            IndexComponent03AdData indexComponent03AdData = adList.get(0);
                            ArrayList<IndexComponent03AdImgData> imageList = new Gson().fromJson(indexComponent03AdData.getImageList(), new TypeToken<ArrayList<IndexComponent03AdImgData>>() {}.getType());

                            ArrayList<IndexComponent03Data> list = new ArrayList<>();
                            for (IndexComponent03AdImgData adImgData : imageList) {
                                list.add(new IndexComponent03Data(adImgData.getImageUrl(), adImgData.getLinkTool(), adImgData.getTitle()));
                            }
                            setAdapter(list);
                        } else {
                            setVisibility(GONE);
                        }
                    } else {
                        setVisibility(GONE);
                    }
                } catch (Exception e) {
                    // A parse failure is logged and hides the whole banner.
                    LogUtils.show(e.toString());
                    setVisibility(GONE);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    void setAdapter(ArrayList<IndexComponent03Data> list) {
        // 设置合规广告
        delNotCompliantPolicy(list);

        // The size check comes after filtering, so a list whose every link is flagged also hides
        // the view.
        if (list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        IndexComponent03BannerAdapter adapter = new IndexComponent03BannerAdapter(context, list);
        adapter.setComponent(component);
        // The true argument is the Banner's infinite-loop flag, used together with the auto loop
        // set below.
        banner.setAdapter(adapter, true);

        banner.isAutoLoop(true);
        // The component's rotationSpeed is passed unchanged as the loop interval.
        banner.setLoopTime(component.getRotationSpeed());

        banner.setIndicator(new CircleIndicator(context));
        banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
        banner.setIndicatorNormalColor(Color.parseColor("#ffffff"));
    }

    // 过滤不合法广告
    void delNotCompliantPolicy(ArrayList<IndexComponent03Data> list) {
        // Matches are gathered first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException; the caller's list is changed in place.
        ArrayList<IndexComponent03Data> data = new ArrayList<>();

        for (IndexComponent03Data data1 : list) {
            if (AppUtils.notCompliantPolicy(context, data1.getLinkTool())) {
                data.add(data1);
            }
        }

        if (data.size() > 0) {
            list.removeAll(data);
        }
    }
}
