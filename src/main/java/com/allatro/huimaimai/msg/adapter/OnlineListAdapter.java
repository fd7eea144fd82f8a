/*
 * RecyclerView adapter for the online message list. Each row inflates online_msg_list_layout and
 * is held by an inner view holder that looks up an icon, time, name and content view. The row
 * count comes from the list given to the constructor or later to setList, which replaces the list
 * and refreshes every row. Binding hands only the position to the holder, which stores it and
 * reads that element from the adapter's list.
 */
package com.allatro.huimaimai.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;

import java.util.List;

public class OnlineListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Object> mShowItems;

    public OnlineListAdapter(List<Object> mShowItems, Context context) {
        this.mContext = context;
        this.mShowItems = mShowItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With attachToRoot false, the row takes layout params from the RecyclerView but is not
        // added to it; the RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.online_msg_list_layout, parent, false);
        return new OnlineListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OnlineListViewHolder viewHolder = (OnlineListViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so a caller may pass a list that is
        // still null.
        return mShowItems != null && mShowItems.size() > 0 ? mShowItems.size() : 0;
    }

    public void setList(List<Object> mShowItems) {
        this.mShowItems = mShowItems;
        // This rebinds all visible rows, because no difference between the old and new lists is
        // computed.
        notifyDataSetChanged();
    }

    /**
     * Non-static, so setData reads the enclosing adapter's current mShowItems.
     */
    class OnlineListViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvMsgIcon;
        private TextView mTvMsgTime;
        private TextView mTvMsgName;
        private TextView mTvMsgContent;
        private int mPosition;

        public OnlineListViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvMsgIcon = itemView.findViewById(R.id.iv_msg_icon);
            mTvMsgTime = itemView.findViewById(R.id.tv_msg_time);
            mTvMsgName = itemView.findViewById(R.id.tv_msg_name);
            mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        }
        public void setData(int position) {
            mPosition = position;
            // Position always comes from onBindViewHolder, so it stays below getItemCount and the
            // get stays in range.
            mShowItems.get(position);
        }
    }
}
