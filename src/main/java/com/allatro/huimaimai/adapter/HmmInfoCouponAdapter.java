/*
 * Shows a user's coupons as item_hmm_info_coupon rows: a coupon-type label with a count of one,
 * the discount number, the usage condition and the expiry date. All of this text is derived in
 * onBindViewHolder from one CouponListData. The page counter and the list reference are plain
 * fields that the owning screen reads and sets.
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
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class HmmInfoCouponAdapter extends RecyclerView.Adapter<HmmInfoCouponAdapter.MyViewHolder> {
    /**
     * Page counter starting at 1, used by the owning screen through getPage and setPage.
     */
    private int page=1;
    private Context context;
    private ArrayList<CouponListData> datas;

    public HmmInfoCouponAdapter(Context context, ArrayList<CouponListData> datas) {
        this.context=context;
        this.datas=datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CouponListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CouponListData> datas) {
        // Swaps the reference without notifying, so the caller must notify the adapter before rows
        // reflect the new list.
        this.datas=datas;
    }

    @NonNull @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hmm_info_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        CouponListData data = datas.get(position);
        String typeStr = "";
        // Types 1 to 4 map to four labels; any other type leaves typeStr empty, and the row then
        // reads just " 1张".
        switch (data.getCouponType()) {
            case 1:
                typeStr = "通用券";
                break;
            case 2:
                typeStr = "分类券";
                break;
            case 3:
                typeStr = "商品券";
                break;
            case 4:
                typeStr = "品牌券";
                break;
        }
        holder.txt01.setText(typeStr + " 1张");
        // Removes the currency sign and the 折 suffix so both amount and rate discounts parse as
        // numbers: "￥20" gives 20.0 and "8.5折" gives 8.5. Any other leftover text must still be
        // numeric for parseDouble.
        String discountContent = data.getDiscountContent().replaceAll("￥", "").replaceAll("折", "");
        double disCountNum=Double.parseDouble(discountContent);
        holder.txt02.setText(MethodUtils.formatNumber(disCountNum));
        holder.txt03.setText(data.getDiscountUseCondition());
        String useEnd = data.getEnd();
        // Keeps the part before the first space and swaps dashes for dots, so "yyyy-MM-dd HH:mm"
        // becomes "yyyy.MM.dd" before the "前可用" suffix is added; getEnd must not be null.
        useEnd = useEnd.split(" ")[0].replaceAll("-", ".");
        holder.txt04.setText(useEnd + "前可用");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt01, txt02, txt03, txt04;

        public MyViewHolder(View v) {
            super(v);
            root = v;
            txt01 = (TextView) v.findViewById(R.id.txt01);
            txt02 = (TextView) v.findViewById(R.id.txt02);
            txt03 = (TextView) v.findViewById(R.id.txt03);
            txt04 = (TextView) v.findViewById(R.id.txt04);
        }
    }
}
