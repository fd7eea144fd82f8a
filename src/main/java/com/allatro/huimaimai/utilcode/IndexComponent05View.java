/*
 * Builds a home-page picture component of one, one-plus-two or one-plus-three images from a
 * server-supplied component description. The constructors inflate the layout and keep the card
 * view. init then applies padding, corner radius and background settings, parses the picture list
 * from JSON, binds each picture through initImg, and returns this view for the caller to add. Each
 * picture's click handler checks membership, opens the picture's link and reports a statistics
 * event, reading the component that init stored.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponent05Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class IndexComponent05View extends LinearLayout {
    Context context;
    CardView cardView;
    /**
     * Stored by init and read later by the click handlers to choose their labels by type. It is
     * null until init runs.
     */
    IndexComponentData.ComponentDTO component;

    public IndexComponent05View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent05View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_05, this);
        cardView = findViewById(R.id.cardView);
    }

    public View init(IndexComponentData.ComponentDTO component) {
        this.component = component;

        //设置是否距离屏幕两边留白
        switch (component.getPadding()) {
            // Padding 1 gives side margins and 8dp rounded corners, and 2 removes both. Any other
            // value leaves the layout's own defaults.
            case 1:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layout), true);
                //设置圆角
                cardView.setRadius(MethodUtils.dp2px(8));
                break;
            case 2:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layout), false);
                //设置圆角
                cardView.setRadius(0);
                break;
        }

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
        // Colour value 0 is fully transparent. So an empty colour string under type 1, and every
        // type 2, leave the card without its own fill.
        switch (component.getFilletBackgroundType()) {
            case 1:
                if (TextUtils.isEmpty(component.getFilletBackgroundColor1())) {
                    cardView.setCardBackgroundColor(0);
                } else {
                    cardView.setCardBackgroundColor(MethodUtils.getColor(component.getFilletBackgroundColor1()));
                }
                break;
            case 2:
                cardView.setCardBackgroundColor(0);
                break;
        }

        //主内容
        Gson gson = new Gson();
        // imageList1 must be a JSON array with at least one entry for type 1, three for type 2 and
        // four for type 3. get reads indexes up to 0, 2 or 3 without checking the size, and extra
        // entries are ignored.
        ArrayList<IndexComponent05Data> arrayList = gson.fromJson(component.getImageList1(),
                new TypeToken<ArrayList<IndexComponent05Data>>() {
                }.getType());
        // The first picture is shown for every type. layout02 and layout03 are made visible only
        // for types 2 and 3, and otherwise keep the visibility set in the layout.
        initImg(arrayList.get(0), findViewById(R.id.img));
        switch (component.getType()) {
            case 2:
                findViewById(R.id.layout02).setVisibility(VISIBLE);
                initImg(arrayList.get(1), findViewById(R.id.img021));
                initImg(arrayList.get(2), findViewById(R.id.img022));
                break;
            case 3:
                findViewById(R.id.layout03).setVisibility(VISIBLE);
                initImg(arrayList.get(1), findViewById(R.id.img031));
                initImg(arrayList.get(2), findViewById(R.id.img032));
                initImg(arrayList.get(3), findViewById(R.id.img033));
                break;
        }

        return this;
    }

    /**
     * Loads the picture now, but the click handler reads this entry's link and title only when
     * tapped.
     */
    void initImg(IndexComponent05Data data, ImageView imageView) {
        ImageUtils.show(context, data.getObjImg(), imageView);
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (TextUtils.isEmpty(data.getLinkTool())) {
                    return;
                }

                //判断是否是会员商品
                boolean isMember = false;

                String LinkTo = data.getLinkTool();
                if (!TextUtils.isEmpty(LinkTo)) {
                    //兼容处理
                    if (LinkTo.startsWith("link")) {
                        // replace changes every occurrence of "link" in the string, not only the
                        // leading one.
                        LinkTo = LinkTo.replace("link", "Link");
                    }
                    String[] arr1 = LinkTo.split("ool://");
                    if (arr1.length>1) {
                        String[] arr2 = arr1[1].split("&");
                        String moethod = arr2[0];
                        String[] arr3 = moethod.split("=");
                        if (arr3.length > 1) {
                            switch (arr3[1]) {
                                case "38":
                                case "57":
                                case "58":
                                    break;
                                default:
                                    isMember = true;
                                    break;
                            }
                        }
                    }
                }

                int memberType = AppUtils.getMemberType(context);
                // Only member links are gated here. A non-member (type 1) tapping one gets the
                // upgrade dialog, and neither navigation nor statistics happen.
                if (isMember && memberType == 1) {
                    //非会员
                    AppUtils appUtils = new AppUtils();
                    appUtils.showDialogMemberUpdate(context);
                    return;
                }

                String pageIndexName = "首页单张图片组件";
                switch (component.getType()) {
                    case 2:
                        pageIndexName = "首页（1+2）图组件";
                        break;
                    case 3:
                        pageIndexName = "首页（1+3）图组件";
                        break;
                }
                // The static title is assigned before getLinkTool runs and is overwritten by each
                // later tap on any picture.
                AppUtils.ShopMainFragmentV2_PicName = data.getObjTitle();
                LinkUtils.getLinkTool(context, data.getLinkTool(), pageIndexName);

                //添加统计
                String elementType = "专题广告-单图";
                switch (component.getType()) {
                    case 2:
                        elementType = "专题广告-（1+2）图";
                        break;
                    case 3:
                        elementType = "专题广告-（1+3）图";
                        break;
                }
                // The event object is built with 5 and sent under action 7. It carries the
                // component's sort position, a layout label chosen by type in the same way as the
                // page label, and the picture title.
                CountType7Data countType7Data = new CountType7Data(5);
                countType7Data.setElementSort(component.getElementSort());
                countType7Data.setElementType(elementType);

                countType7Data.setPictureName(data.getObjTitle());

                AppUtils appUtils = new AppUtils();
                appUtils.countAction(context, 7, countType7Data);

            }
        });
    }
}
