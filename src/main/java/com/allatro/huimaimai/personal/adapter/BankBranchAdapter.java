/*
 * A RecyclerView adapter that draws one text row per WalletBranchBean.InfosBean, showing its
 * getBrabank_name value. setData swaps the list, and a listener set through setOnItemClickListener
 * receives the row's current adapter position on each tap.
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

import java.util.List;

/**
 * Lists the bank branches found for the chosen bank and area. The listener receives the tapped index.
 */
public class BankBranchAdapter extends RecyclerView.Adapter<BankBranchAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Reassigned by setData without copying; getItemCount reads null as zero rows.
     */
    private List<WalletBranchBean.InfosBean> mItems;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickListener mListener;

    public BankBranchAdapter(Context context, List<WalletBranchBean.InfosBean> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Replaces the list and redraws every row. A null list shows nothing.
     */
    public void setData(List<WalletBranchBean.InfosBean> items) {
        mItems = items;
        // A whole-list notify, so every visible row rebinds.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_branch_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(mItems.get(position).getBrabank_name());
        // The index is read with getAdapterPosition at tap time, not taken from the bound
        // position, so it follows later shifts. It is NO_POSITION, -1, while the row is being
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds only positions below this count, so a null list never reaches
        // mItems.get.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_bank_branch);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
