/*
 * A filter section showing promotion-type entries: it inflates the shared
 * view_hxd_filter_panel_sub layout into itself, then init sets the title and binds a three-column
 * grid. Both constructors inflate right away, so the title and list views exist before init runs.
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
import com.allatro.huimaimai.adapter.HxdFilterPanelSubProSaleAdapter;
import com.allatro.huimaimai.model.HxdFilterPanelData;

import java.util.ArrayList;

public class HxdFilterPanelSubProSaleView extends LinearLayout {
    Context context;

    public HxdFilterPanelSubProSaleView(Context context) {
        super(context);
        setLayout(context);
    }

    public HxdFilterPanelSubProSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hxd_filter_panel_sub, this);
    }

    /**
     * Each call replaces the list's layout manager and adapter with new ones over listData04, and
     * it returns this so the caller can attach the section.
     */
    public View init(String txt04, ArrayList<HxdFilterPanelData.ResHXDProSaleTypeInfosDTO> listData04) {
        TextView tv = findViewById(R.id.txt);
        tv.setText(txt04);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this.context, 3);
        recyclerView.setLayoutManager(linearLayoutManager);

        HxdFilterPanelSubProSaleAdapter adapter = new HxdFilterPanelSubProSaleAdapter(this.context, listData04);
        recyclerView.setAdapter(adapter);

        return this;
    }
}
