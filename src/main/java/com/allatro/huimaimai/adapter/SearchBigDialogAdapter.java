/*
 * Renders the filter-condition labels of one parent SearchConditionData inside a search dialog.
 * The label list is taken from the parent's getConditionList at construction, and the parent
 * itself is kept for selection. Each label's background reflects its isDefault flag. A tap passes
 * the parent and the tapped child to AppUtils.selectConditionData, then rebinds every row and
 * fires the optional onClickCallback.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.utilcode.AppUtils;

import java.util.ArrayList;

public class SearchBigDialogAdapter extends RecyclerView.Adapter<SearchBigDialogAdapter.MyViewHolder> {
    private int page = 1;
    private Context context;
    private ArrayList<SearchConditionData> datas;
    /**
     * Kept so the click handler can pass the parent along with the tapped child.
     */
    private SearchConditionData searchConditionData;

    onClickCallback onClickCallback;

    public SearchBigDialogAdapter.onClickCallback getOnClickCallback() {
        return onClickCallback;
    }

    public void setOnClickCallback(SearchBigDialogAdapter.onClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public SearchBigDialogAdapter(Context context, SearchConditionData searchBigData) {
        this.context = context;
        // The list reference is taken once here; a later setDatas changes the rows but not the
        // parent handed to selectConditionData.
        this.datas = searchBigData.getConditionList();
        this.searchConditionData = searchBigData;

    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SearchConditionData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SearchConditionData> datas) {
        this.datas = datas;
    }

    @Override

    public SearchBigDialogAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchBigDialogAdapter.MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_big_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SearchBigDialogAdapter.MyViewHolder myViewHolder, int i) {
        final SearchConditionData data = datas.get(i);
        myViewHolder.txt.setText(data.getLabelName());
        // The on/off drawable is chosen on every bind from isDefault, so rebinding is what makes a
        // changed selection visible.
        myViewHolder.txt.setBackgroundResource(data.isDefault() ? R.drawable.bg_sg_p_i_on : R.drawable.bg_sg_p_i_off);

        myViewHolder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.selectConditionData(searchConditionData, data);
                // A full rebind makes every label re-read isDefault after the selection call, not
                // only the tapped one.
                notifyDataSetChanged();
                // Fires after the rebind and only when a callback has been set.
                if (onClickCallback != null) {
                    onClickCallback.onClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;
            this.txt = this.root.findViewById(R.id.txt);
        }
    }

    /**
     * The lowercase interface name is used as it stands; it has one no-argument method invoked
     * after each label tap.
     */
    public interface onClickCallback {
        void onClick();
    }

}
