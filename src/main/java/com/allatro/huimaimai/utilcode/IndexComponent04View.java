/*
 * Home-page single-row icon navigation. init styles the container and icon background from the
 * component settings, parses the JSON icon list, and shows it either as a horizontally scrolling
 * row of inflated item views or as a RecyclerView grid. In the scroll row, clicks are handled
 * here: member type 1 gets an upgrade dialog, and everyone else opens the item's link and records
 * a statistics event. The grid leaves item handling to IndexComponent04Adapter.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.IndexComponent04Adapter;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponent04Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * Description:首页：单排-图标导航
 */
public class IndexComponent04View extends LinearLayout {
    Context context;
    RecyclerView recyclerView;
    CardView cardView;
    LinearLayout layoutMore;

    public IndexComponent04View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent04View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_04, this);

        cardView = findViewById(R.id.cardView);
        recyclerView = findViewById(R.id.recyclerView);
        layoutMore = findViewById(R.id.layoutMore);
    }

    public View init(IndexComponentData.ComponentDTO componentData) {
        switch (componentData.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(componentData.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), componentData.getColumnColor2(), componentData.getColumnColor3());
                break;
        }

        // Type 2 treats filletBackgroundColor2 as an image URL; type 3 clears the image and makes
        // the card transparent, and the grid adapter receives this as a flag too.
        switch (componentData.getFilletBackgroundType()) {
            case 1:
                findViewById(R.id.img).setBackgroundColor(MethodUtils.getColor(componentData.getFilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, componentData.getFilletBackgroundColor2(), findViewById(R.id.img));
                break;
            case 3:
                ((ImageView) findViewById(R.id.img)).setImageResource(R.drawable.transparent);
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                break;
        }

        ArrayList<IndexComponent04Data> list = new Gson().fromJson(componentData.getImageList1(), new TypeToken<ArrayList<IndexComponent04Data>>() {}.getType());
        // Column count is 4 for lists of 4 or 8 items and 5 otherwise, e.g. 6 items give 5 columns
        // and 8 give 4; sizes 5 and 10 end up with 5 either way.
        int lineNum = 4;
        if (list.size() != 4 && list.size() != 8) {
            lineNum = 5;
        }
        if (list.size() == 5 || list.size() == 10) {
            lineNum = 5;
        }
        // More than five items switch to the scroll row unless type is 2, which always uses the
        // grid; lineNum is used only by the grid.
        if (list.size() > 5 && componentData.getType() != 2) {//快捷横向导航 > 5个才需要
            recyclerView.setVisibility(GONE);
            findViewById(R.id.horizontalScrollView).setVisibility(VISIBLE);

            boolean fillet = componentData.getFilletBackgroundType() == 3;
            // With a transparent icon background, the outer layout's padding is removed.
            if (fillet) {
                findViewById(R.id.layout).setPadding(0, 0, 0, 0);
            }
            for (int i = 0; i < list.size(); i++) {
                IndexComponent04Data data = list.get(i);
                View v = UiUtils.getView(context, R.layout.item_index_component_04_hs_v2);
                TextView txt = v.findViewById(R.id.txt);
                ImageView img = v.findViewById(R.id.img);

                ImageUtils.show(context, data.getObjImg(), img);

                txt.setText(data.getObjTitle());
                // The index is stored as the tag and read back on click to report a 1-based icon
                // position, e.g. the third icon reports 3.
                v.setTag(i);
                v.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (AppUtils.getMemberType(context) == 1) {
                            new AppUtils().showDialogMemberUpdate(context);
                        } else {
                            LinkUtils.getLinkTool(context, data.getLinkTool(), "新首页");

                            // 数据统计
                            CountType7Data countType7Data = new CountType7Data(4);
                            countType7Data.setElementSort(componentData.getElementSort());
                            countType7Data.setElementType("单排图标导航");
                            countType7Data.setIconSort(((int) v.getTag()) + 1);
                            countType7Data.setIconName(data.getObjTitle());
                            new AppUtils().countAction(context, 7, countType7Data);
                        }
                    }
                });
                // Item views are appended to layoutMore in list order.
                layoutMore.addView(v);
            }
        } else {
            recyclerView.setVisibility(VISIBLE);
            findViewById(R.id.horizontalScrollView).setVisibility(GONE);

            recyclerView.setLayoutManager(new GridLayoutManager(context, lineNum));
            // The grid adapter receives the title colour, the transparent-background flag and the
            // whole component.
            IndexComponent04Adapter adapter = new IndexComponent04Adapter(
                    context,
                    list,
                    componentData.getNavigationTitleColor(),
                    componentData.getFilletBackgroundType() == 3,
                    componentData);
            recyclerView.setAdapter(adapter);
        }
        return this;
    }
}
