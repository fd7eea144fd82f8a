/*
 * Lists search suggestion words, drawing each word with the typed keyword strKey styled inside it.
 * A tap records count event 6 with source "5" and the typed keyword, then event 69 with the word
 * and its one-based position. Finally it posts a SearchPostData with the word on the event bus,
 * leaving the search itself to whichever subscriber handles that type.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType69Data;
import com.allatro.huimaimai.model.CountType6Data;
import com.allatro.huimaimai.model.SearchPostData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

/**
 * 搜索联想词适配器
 */
public class SearchPreviewWordAdapter extends RecyclerView.Adapter<SearchPreviewWordAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> datas;//全部数据
    private int page = 1;//当前页数
    /**
     * The typed keyword, fixed at construction. It is used both for styling and for event 6, so a
     * new keyword needs a new adapter.
     */
    String strKey = "";

    public SearchPreviewWordAdapter(Context context, ArrayList<String> datas, String strKey) {
        this.context = context;
        this.datas = datas;
        this.strKey = strKey;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<String> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_preview_word, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String data = datas.get(position);
        // The 0 and colour string are passed through to setMatchedTextStyle unchanged, to style
        // the strKey part of each word.
        MethodUtils.setMatchedTextStyle(holder.txt, data, strKey, 0, "#F27B19");
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUtils().countAction(context, 6, new CountType6Data("5", strKey));
                //行为埋点
                new AppUtils().countAction(context, 69, new CountType69Data(data, holder.getBindingAdapterPosition() + 1));

                EventBusUtils.post(new SearchPostData(data));
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed in must not be null.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt = root.findViewById(R.id.txt);
        }

        View root;
        View layoutRoot;
        TextView txt;
    }
}
