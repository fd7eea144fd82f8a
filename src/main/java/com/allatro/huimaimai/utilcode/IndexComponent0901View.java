/*
 * Builds a home-page block that shows up to two goods from a special area. init styles the
 * inflated layout from the component's colours and images, sets the "see more" card to open the
 * area and record a statistics event, and then calls loadData. loadData posts a first-page request
 * for two items carrying the user's area code, and it reports through AppUtils how many goods came
 * back. It then either hides the block or fills one or two product cards with a rounded image,
 * name, spec text and formatted price.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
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
import com.allatro.huimaimai.model.MemberGoodsData;
import com.allatro.huimaimai.model.Put01Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IndexComponent0901View extends LinearLayout {
    Context context;
    /**
     * Style settings saved by init and read again by the click handler.
     */
    IndexComponentData.ComponentDTO component;

    public IndexComponent0901View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent0901View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        // Inflated with this view as parent, so the findViewById calls in init and loadData search
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.view_index_component_09_01, this);
    }

    /**
     * Returns this so the caller can add the view directly; loadData is asynchronous, so the
     * method returns before any goods are shown.
     */
    public View init(IndexComponentData.ComponentDTO mComponent) {
        component = mComponent;
        //栏目背景颜色设置
        switch (component.getColumnColorType()) {
            // Type 1 sets one colour and type 2 a two-colour gradient; other values leave the
            // layout background as inflated.
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), component.getColumnColor2(), component.getColumnColor3());
                break;
        }
        //栏目背景图设置
        switch (component.getFilletBackgroundType()) {
            // Type 1 paints imgBg01 with a colour and type 2 loads an image URL into it; other
            // values change nothing.
            case 1:
                findViewById(R.id.imgBg01).setBackgroundColor(MethodUtils.getColor(component.getFilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, component.getFilletBackgroundColor2(), findViewById(R.id.imgBg01));
                break;
        }
        //名称样式设置
        if (component.getChannelNameType() == 2) {
            // Name type 2 shows the component's own title image; any other value uses a fixed
            // image under Constants.SOCKET_PIC.
            ImageUtils.show(context, component.getChannelNameValue(), findViewById(R.id.imgName01));
        } else {
            ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/20220914/general.gif", findViewById(R.id.imgName01));
        }
        ((TextView) findViewById(R.id.txt01_03)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        ((TextView) findViewById(R.id.txt02_03)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        ((CardView) findViewById(R.id.cardViewTxt01)).setCardBackgroundColor(MethodUtils.getColor(component.getPriceFrameColor()));
        ((CardView) findViewById(R.id.cardViewTxt02)).setCardBackgroundColor(MethodUtils.getColor(component.getPriceFrameColor()));
        // The price and frame colours are set before the request, so the cards are already styled
        // when data arrives.
        loadData();

        //查看更多
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Navigation runs first, then a statistics event with the component's sort
                // position and a fixed element type.
                AppUtils.goToVolkswagenArea(context);
                CountType7Data countData = new CountType7Data(9);
                countData.setElementSort(component.getElementSort());
                countData.setElementType("大众专区");
                new AppUtils().countAction(context, 7, countData);
            }
        });
        return this;
    }

    /**
     * 加载大众专区商品数据
     */
    void loadData() {
        // Asks for page 1 with a page size of 2, which matches the two cards; the request object
        // carries the user's area code.
        HashMap map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "2");
        map.put("action", "1");
        Put01Data data = new Put01Data(2, new int[]{5, 7}, UserUtil.getUserAreaCode(context));
        map.put("data", data);
        new HttpUtils(context, PersonalAccessor.GetSpecialAreaAuditListSuccess, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code", "").equals("1")) {
                                ArrayList<MemberGoodsData> datas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<MemberGoodsData>>() {
                                }.getType());
                                // Runs before the empty check, so a null or empty list still
                                // reports 0.
                                AppUtils.setNoMemberGoodsSizeWithArea(context, datas == null ? 0 : datas.size());
                                if (datas == null || datas.size() == 0) {
                                    setVisibility(GONE);
                                    return;
                                }
                                // Restores visibility in case an earlier response on this view set
                                // it to GONE.
                                setVisibility(VISIBLE);
                                if (datas.size() > 0) {
                                    ImageUtils.showRound(context, datas.get(0).getMainImage(), findViewById(R.id.img01), 4);
                                    ((TextView) findViewById(R.id.txt01_01)).setText(datas.get(0).getProName());
                                    ((TextView) findViewById(R.id.txt01_02)).setText(datas.get(0).getSpecStr());
                                    setPrice(datas.get(0), findViewById(R.id.txt01_03));
                                }
                                if (datas.size() > 1) {
                                    ImageUtils.showRound(context, datas.get(1).getMainImage(), findViewById(R.id.img02), 4);
                                    ((TextView) findViewById(R.id.txt02_01)).setText(datas.get(1).getProName());
                                    ((TextView) findViewById(R.id.txt02_02)).setText(datas.get(1).getSpecStr());
                                    setPrice(datas.get(1), findViewById(R.id.txt02_03));
                                } else {
                                    // INVISIBLE keeps the second card's space, so the first card
                                    // stays in place when only one item comes back.
                                    findViewById(R.id.cardView02).setVisibility(INVISIBLE);
                                }
                            } else {
                                setVisibility(GONE);
                            }
                        } catch (Exception ex) {
                            // Parse errors are logged and hide the block.
                            LogUtils.show(ex.toString());
                            // A missing "pagedData" or "data" key throws JSONException and ends
                            // here too.
                            setVisibility(GONE);
                        }

                    }

                    // A failed request leaves the view as it is.
                    @Override
                    public void getError() {
                    }
                }).enqueueJson(map, 2);
    }

    void setPrice(MemberGoodsData data, TextView txtPrice) {
        // The public price goes through MethodUtils.formatNumber before reaching the shared price
        // formatter with sizes 12 and 18.
        AppUtils.setPriceTxtSmallMoney(txtPrice, MethodUtils.formatNumber(data.getPublicPrice()), 12, 18);
    }
}
