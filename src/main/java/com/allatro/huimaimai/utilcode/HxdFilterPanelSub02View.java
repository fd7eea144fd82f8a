/*
 * A filter section showing brand entries: it inflates the shared view_hxd_filter_panel_sub layout
 * into itself, then init sets the title and a three-column grid of brands. It only differs from
 * the other sub-panels in its item type and adapter.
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
import com.allatro.huimaimai.adapter.HxdFilterPanelSub02Adapter;
import com.allatro.huimaimai.model.HxdFilterPanelData;

import java.util.ArrayList;

public class HxdFilterPanelSub02View extends LinearLayout {
    Context context;

    public HxdFilterPanelSub02View(Context context) {
        super(context);
        setLayout(context);
    }

    public HxdFilterPanelSub02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hxd_filter_panel_sub, this);
    }

    /**
     * Calling this again replaces the layout manager and adapter, and it returns this so the
     * caller can add the section to a container.
     */
    public View init(String txt03, ArrayList<HxdFilterPanelData.ResHXDBrandInfosDTO> listData03) {
        TextView tv = findViewById(R.id.txt);
        tv.setText(txt03);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this.context, 3);
        recyclerView.setLayoutManager(linearLayoutManager);

        HxdFilterPanelSub02Adapter adapter = new HxdFilterPanelSub02Adapter(this.context, listData03);
        recyclerView.setAdapter(adapter);

        return this;
    }
}
