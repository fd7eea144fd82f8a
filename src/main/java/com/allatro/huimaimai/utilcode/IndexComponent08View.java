/*
 * Builds a home-page block of flash-sale goods. init applies the component's colours and images to
 * the inflated layout, wires the "see more" card and calls loadHSPData. The response from that
 * call fills up to three product slots with image, name and price. When the response holds more
 * than three goods, setTimerWithImgAnim keeps the list and, every five seconds, shuffles it and
 * redraws the three slots with an animation. The Timer is kept in imgTimer so that a repeat call
 * and onDetachedFromWindow can cancel it; setTimer styles and runs a countdown display driven by
 * an end-time string.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexHSPData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class IndexComponent08View extends LinearLayout {
    Context context;
    /**
     * Style settings saved by init and read later by the click handler and setTimer, so init must
     * run before setTimer.
     */
    IndexComponentData.ComponentDTO component;
    /**
     * Rotation timer; stays null unless a response returns more than three goods.
     */
    Timer imgTimer;

    public IndexComponent08View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent08View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    /**
     * Both constructors call this; the layout is inflated with this view as parent, so every
     * findViewById below searches inside it.
     */
    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_08, this);
    }

    /**
     * Returns this view so the caller can add the result directly.
     */
    public View init(IndexComponentData.ComponentDTO mComponent) {
        component = mComponent;
        //栏目背景颜色设置
        switch (component.getColumnColorType()) {
            // Only type 1 (one colour) and type 2 (two-colour gradient) change the background; any
            // other value leaves the inflated layout's background.
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), component.getColumnColor2(), component.getColumnColor3());
                break;
        }
        //栏目背景图设置
        switch (component.getFilletBackgroundType()){
            // Type 1 paints imgBg01 with a colour and type 2 loads an image URL into it; other
            // values leave it untouched.
            case 1:
                findViewById(R.id.imgBg01).setBackgroundColor(MethodUtils.getColor(component.getFilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, component.getFilletBackgroundColor2(), findViewById(R.id.imgBg01));
                break;
        }
        //名称样式设置
        if (component.getChannelNameType() == 2) {
            // Name type 2 uses the component's own title image; every other value falls back to a
            // fixed image under Constants.SOCKET_PIC.
            ImageUtils.show(context, component.getChannelNameValue(), findViewById(R.id.imgName01));
        } else {
            ImageUtils.show(context, Constants.SOCKET_PIC + "/platform/HMM/operatingCenter/homeDecorate/homePagePic/shanpi-title1010.png", findViewById(R.id.imgName01));
        }
        ((TextView) findViewById(R.id.txtPrice01)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        ((TextView) findViewById(R.id.txtPrice02)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        ((TextView) findViewById(R.id.txtPrice03)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        // The request is asynchronous, so the click listener below is set and init returns before
        // any goods are shown.
        loadHSPData();

        //查看更多
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the link first, then records a statistics event carrying the component's
                // sort position and a fixed element type.
                LinkUtils.getLinkTool(context, "LinkTool://type=4&HspTitleIndex=0", "新首页");
                CountType7Data countData = new CountType7Data(8);
                countData.setElementSort(component.getElementSort());
                countData.setElementType("慧闪批");
                new AppUtils().countAction(context, 7, countData);
            }
        });
        return this;
    }

    /**
     * 显示闪批模块数据
     */
    void loadHSPData() {
        // The area code is sent both in the query string and in the map handed to enqueueJson.
        HashMap map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHFlashSales + "?number=8&AreaCode=" + UserUtil.getUserAreaCode(context), null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any code other than "1" hides the whole block.
                            if (jsonObject.optString("code", "").equals("1")) {
                                ArrayList<IndexHSPData> datas = new Gson().fromJson(jsonObject.getJSONObject("data").getString("top3"), new TypeToken<ArrayList<IndexHSPData>>() {
                                }.getType());
                                // A null list or a list with a single item hides the block; with
                                // exactly two items, the third slot keeps whatever the inflated
                                // layout shows.
                                if (datas == null || datas.size() < 2) {
                                    setVisibility(GONE);
                                    return;
                                }
                                if (datas.size() > 0) {
                                    ImageUtils.show(context, datas.get(0).getImages(), findViewById(R.id.img01));
                                    ((TextView) findViewById(R.id.txtName01)).setText(datas.get(0).getProName());
                                    setHSPPrice(datas.get(0), findViewById(R.id.txtPrice01));
                                }
                                if (datas.size() > 1) {
                                    ImageUtils.show(context, datas.get(1).getImages(), findViewById(R.id.img02));
                                    ((TextView) findViewById(R.id.txtName02)).setText(datas.get(1).getProName());
                                    setHSPPrice(datas.get(1), findViewById(R.id.txtPrice02));
                                }
                                if (datas.size() > 2) {
                                    ImageUtils.show(context, datas.get(2).getImages(), findViewById(R.id.img03));
                                    ((TextView) findViewById(R.id.txtName03)).setText(datas.get(2).getProName());
                                    setHSPPrice(datas.get(2), findViewById(R.id.txtPrice03));
                                }
                                // Rotation starts only with four or more goods. For example, five
                                // goods give a random three of the five every five seconds. This
                                // response's list is handed over and shuffled in place.
                                if (datas.size() > 3) {
                                    setTimerWithImgAnim(datas);
                                }


                            } else {
                                setVisibility(GONE);
                            }
                        } catch (Exception ex) {
                            // Parse errors are logged and hide the block.
                            LogUtils.show(ex.toString());
                            // Also reached when "data" or "top3" is absent, because getJSONObject
                            // and getString throw JSONException for a missing key.
                            setVisibility(GONE);
                        }

                    }

                    // A failed request changes nothing, so the view keeps its current visibility
                    // and content.
                    @Override
                    public void getError() {
                    }
                }).enqueueJson(map, 2);
    }

    void setHSPPrice(IndexHSPData data, TextView txtPrice) {
        // The price string is passed unchanged to the shared formatter together with the two size
        // values 12 and 18.
        AppUtils.setPriceTxtSmallMoney(txtPrice, data.getHspPrice(), 12, 18);
    }


    /**
     * Reads colours from component, so init must have run first.
     */
    void setTimer(String endTime) {
        ((TextView) findViewById(R.id.txtTimeTips)).setTextColor(MethodUtils.getColor(component.getWordsColor()));
        ((TextView) findViewById(R.id.txtTime01)).setTextColor(MethodUtils.getColor(component.getTimeColor()));
        ((TextView) findViewById(R.id.txtTime02)).setTextColor(MethodUtils.getColor(component.getTimeColor()));
        ((TextView) findViewById(R.id.txtTime03)).setTextColor(MethodUtils.getColor(component.getTimeColor()));
        ((CardView) findViewById(R.id.cardTime01)).setCardBackgroundColor(MethodUtils.getColor(component.getTimeBackGroundColor()));
        ((CardView) findViewById(R.id.cardTime02)).setCardBackgroundColor(MethodUtils.getColor(component.getTimeBackGroundColor()));
        ((CardView) findViewById(R.id.cardTime03)).setCardBackgroundColor(MethodUtils.getColor(component.getTimeBackGroundColor()));
        ((TextView) findViewById(R.id.txtMH01)).setTextColor(MethodUtils.getColor(component.getTimeBackGroundColor()));
        ((TextView) findViewById(R.id.txtMH02)).setTextColor(MethodUtils.getColor(component.getTimeBackGroundColor()));

        // The duration comes from MethodUtils.countDown between the current time and endTime; the
        // timer ticks every 1000 ms and starts at once.
        CountDownTimer timer = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(), endTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick splits the remaining milliseconds into three values and writes them to
                // txtTime01 through txtTime03 in list order.
                List<Long> times = MethodUtils.countDownWithHours(millisUntilFinished);
                ((TextView) findViewById(R.id.txtTime01)).setText(String.valueOf(times.get(0)));
                ((TextView) findViewById(R.id.txtTime02)).setText(String.valueOf(times.get(1)));
                ((TextView) findViewById(R.id.txtTime03)).setText(String.valueOf(times.get(2)));
            }

            // onFinish is empty, so the display keeps the values from the last tick.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * 每5秒打乱商品顺序，刷新前三个位置并播放动画
     */
    void setTimerWithImgAnim(ArrayList<IndexHSPData> datas) {
        // java.util.Timer runs its task on a background thread, so every view update below is
        // posted to the main looper. A timer from an earlier call is stopped first, and the view
        // stops its timer when it leaves the window.
        if (imgTimer != null) {
            imgTimer.cancel();
        }
        imgTimer = new Timer();
        // Delay 0 makes the first shuffle run immediately, replacing the order drawn by
        // loadHSPData; after that it repeats every 5000 ms.
        imgTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first three entries after each shuffle are shown; the rest wait
                        // for a later shuffle.
                        Collections.shuffle(datas);
                        ImageUtils.show(context, datas.get(0).getImages(), findViewById(R.id.img01));
                        ((TextView) findViewById(R.id.txtName01)).setText(datas.get(0).getProName());
                        setHSPPrice(datas.get(0),findViewById(R.id.txtPrice01));

                        ImageUtils.show(context, datas.get(1).getImages(), findViewById(R.id.img02));
                        ((TextView) findViewById(R.id.txtName02)).setText(datas.get(1).getProName());
                        setHSPPrice(datas.get(1),findViewById(R.id.txtPrice02));

                        ImageUtils.show(context, datas.get(2).getImages(), findViewById(R.id.img03));
                        ((TextView) findViewById(R.id.txtName03)).setText(datas.get(2).getProName());
                        setHSPPrice(datas.get(2),findViewById(R.id.txtPrice03));

                        // The animation plays on all three images after their new content has been
                        // set.
                        UiUtils.showAnimation(context, findViewById(R.id.img01), R.anim.anim_index_hsp);
                        UiUtils.showAnimation(context, findViewById(R.id.img02), R.anim.anim_index_hsp);
                        UiUtils.showAnimation(context, findViewById(R.id.img03), R.anim.anim_index_hsp);
                    }
                });

            }
        }, 0, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further rotation ticks once the view leaves the window; imgTimer stays non-null,
        // so a later setTimerWithImgAnim call cancels it again and replaces it.
        if (imgTimer != null) {
            imgTimer.cancel();
        }
    }
}
