/*
 * Shows bank cards as a single-choice list. Each row shows the bank with a masked account number
 * and the account name. Selection lives in the BankCardData items themselves, so a caller reading
 * the list afterwards finds the chosen card by its isSelect flag.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.BankCardData;

import java.util.ArrayList;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.MyViewHolder> {
    private Context context;
    /**
     * This is the caller's list; selection changes are written into these shared objects.
     */
    private ArrayList<BankCardData> datas;
    private int page = 1;//当前页

    public BankCardAdapter(Context context, ArrayList<BankCardData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<BankCardData> getDatas() {
        return datas;
    }

    /**
     * Replaces the backing list without notifying the view; the selection flags travel with the
     * new items.
     */
    public void setDatas(ArrayList<BankCardData> datas) {
        this.datas = datas;
    }

    @Override
    public BankCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BankCardAdapter.MyViewHolder holder, int position) {
        final BankCardData data = datas.get(position);
        // Masks the account code to its first three and last four characters, for example
        // "1234567890123456" becomes "123 **** **** 3456". A code shorter than four characters
        // throws StringIndexOutOfBoundsException, and a null code throws NullPointerException.
        holder.txt01.setText(
                data.getTransactionBank() + " " +
                        data.getTransactionAccountCode().substring(0, 3) + " **** **** " + data.getTransactionAccountCode().substring(data.getTransactionAccountCode().length() - 4)
        );
        holder.txt02.setText(data.getTransactionAccountName());
        holder.img.setImageResource(data.isSelect() ? R.drawable.icon_bc_on : R.drawable.icon_bc_off);

        //整个条目可点击
        holder.layoutRoot.setOnClickListener(view -> {
            // Clearing every item before marking the tapped one keeps at most one card selected.
            // notifyDataSetChanged then rebinds all rows so the previous card's icon switches off.
            for (BankCardData bankCardData : datas) {
                bankCardData.setSelect(false);
            }
            data.setSelect(true);
            notifyDataSetChanged();
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        TextView txt01,
                txt02;
        ImageView img;

        public MyViewHolder(View v) {
            super(v);
            root = v;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            img = root.findViewById(R.id.img);
        }
    }

}
