/*
 * Lists bank branch names in a RecyclerView and reports taps by row position to one
 * OnClickListener. setList swaps the whole backing list and refreshes every row. The listener
 * receives only a position, so it must look the branch up in the list the adapter currently shows.
 */
package com.allatro.huimaimai.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.model.WalletBranchBean;

import java.util.ArrayList;
import java.util.List;

public class WalletBranchAdapter extends RecyclerView.Adapter {
    private static final String TAG = "WalletBranchAdapter";
    private Context mContext;
    private List<WalletBranchBean.InfosBean> mShowItems;
    private OnClickListener mListener;

    /**
     * Takes an ArrayList here, but setList accepts any List.
     */
    public WalletBranchAdapter(Context context, ArrayList<WalletBranchBean.InfosBean> items) {
        mContext = context;
        mShowItems = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_branch_layout, parent, false);
        WalletBranchHolder holder = new WalletBranchHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletBranchHolder walletBranchHolder = (WalletBranchHolder) holder;
        walletBranchHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mShowItems != null && mShowItems.size() > 0) {
            return mShowItems.size();
        } else {
            return 0;
        }
    }

    public void setList(List<WalletBranchBean.InfosBean> list) {
        mShowItems = list;
        // A full refresh rebinds every visible row, so each click listener is recreated with a
        // position that matches the new list.
        notifyDataSetChanged();
    }

    class WalletBranchHolder extends RecyclerView.ViewHolder {
        private TextView mTvBankBranch;

        public WalletBranchHolder(View view) {
            super(view);
            mTvBankBranch = view.findViewById(R.id.tv_bank_branch);
        }

        public void setData(int position) {
            mTvBankBranch.setText(mShowItems.get(position).getBrabank_name());
            // The listener is attached again on every bind and captures the position of that bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * 设置监听
     */
    public void setOnClickListener(OnClickListener listener) {
        // With no listener set, taps on rows are ignored.
        mListener = listener;
    }

    /**
     * 监听接口
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }
}
