/*
 * A generic filter section built on view_hxd_filter_panel_sub_v2: init accepts a list of any item
 * type and a theme color type, and both are handed to HxdFilterPanelSubAdapterV2. The list is
 * shown in a three-column grid under the title.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdFilterPanelSubAdapterV2;

import java.util.ArrayList;

public class HxdFilterPanelSubViewV2 extends LinearLayout {
    Context context;
    /**
     * Only the value passed to the latest init call is kept here; it is 0 until init runs.
     */
    int themeColorType = 0;

    public HxdFilterPanelSubViewV2(Context context) {
        super(context);
        setLayout(context);
    }

    public HxdFilterPanelSubViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hxd_filter_panel_sub_v2, this);
    }

    /**
     * The same themeColorType is stored and passed to the adapter; each call rebuilds the grid
     * manager and adapter and returns this.
     */
    public <T> View init(String txtTitle, ArrayList<T> listData, int themeColorType) {
        this.themeColorType = themeColorType;

        TextView tv = findViewById(R.id.txt);
        tv.setText(txtTitle);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this.context, 3);
        recyclerView.setLayoutManager(linearLayoutManager);

        HxdFilterPanelSubAdapterV2 adapter = new HxdFilterPanelSubAdapterV2(this.context, listData, themeColorType);
        recyclerView.setAdapter(adapter);

        return this;
    }
}
