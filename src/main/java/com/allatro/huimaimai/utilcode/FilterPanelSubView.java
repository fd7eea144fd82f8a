/*
 * A compound LinearLayout that inflates view_filter_panel_sub into itself and, once init is
 * called, shows a title above a three-column grid of the given items through
 * FilterPanelSubAdapter.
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
import com.allatro.huimaimai.adapter.FilterPanelSubAdapter;

import java.util.ArrayList;

/**
 * 筛选面板 子View
 */

public class FilterPanelSubView extends LinearLayout {

    /**
     * Saved by setLayout so that init can build the layout manager and adapter later.
     */
    Context context;


    public FilterPanelSubView(Context context) {
        super(context);
        setLayout(context);
    }

    public FilterPanelSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_filter_panel_sub, this);
    }


    /**
     * 初始化
     */
    public <T> View init(String title, ArrayList<T> datas) {
        // Call after construction; each call replaces the title and adapter, and the return value
        // is this view, ready to add to a parent.
        TextView txt = findViewById(R.id.txt);
        txt.setText(title);

        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(new FilterPanelSubAdapter<>(context, datas));
        return this;
    }

}
