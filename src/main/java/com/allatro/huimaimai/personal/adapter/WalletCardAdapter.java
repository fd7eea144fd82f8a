/*
 * A RecyclerView adapter that draws one row per WalletCardListBean.CardListBean with five values
 * from the card. setData swaps the list, and a listener set through setOnItemClickListener gets
 * the tapped row's current adapter position.
 */
package com.allatro.huimaimai.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.model.WalletCardListBean;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.List;

/**
 * Lists the wallet's bound cards. Each row shows the bank logo, the bank name and the masked card number, card type and verification status. The listener
 * receives the tapped index.
 */
public class WalletCardAdapter extends RecyclerView.Adapter<WalletCardAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held as given and swapped by setData; null reads as zero rows.
     */
    private List<WalletCardListBean.CardListBean> mItems;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public WalletCardAdapter(Context context, List<WalletCardListBean.CardListBean> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Replaces the list and redraws every row. A null list shows nothing.
     */
    public void setData(List<WalletCardListBean.CardListBean> items) {
        mItems = items;
        // A full notify, so every visible row rebinds.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_bank_card_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions come from RecyclerView and stay below getItemCount, so this get stays in
        // range.
        WalletCardListBean.CardListBean card = mItems.get(position);
        // All five views are handed their value on every bind, since a reused holder would
        // otherwise keep the last card's values.
        ImageUtils.show(mContext, card.getLogo(), holder.imgLogo);
        holder.tvBankName.setText(card.getBankName());
        holder.tvCardNum.setText(card.getSecCardNum());
        holder.tvCardType.setText(card.getCardType());
        // The card type and status are shown as the bean gives them, with no mapping here.
        holder.tvAuthStatus.setText(card.getAuthStatusDesc());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition is read at tap time, so the index follows list changes; it is
                // -1 (NO_POSITION) while the row is being removed.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Looks up the five views once per row view, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgLogo;
        final TextView tvBankName;
        final TextView tvCardNum;
        final TextView tvCardType;
        final TextView tvAuthStatus;

        ViewHolder(View view) {
            super(view);
            imgLogo = view.findViewById(R.id.img_bank_logo);
            tvBankName = view.findViewById(R.id.tv_bank_name);
            tvCardNum = view.findViewById(R.id.tv_card_num);
            tvCardType = view.findViewById(R.id.tv_card_type);
            tvAuthStatus = view.findViewById(R.id.tv_auth_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
