/*
 * Binds new-member coupons to a RecyclerView. Each row shows an icon chosen by coupon type next to
 * the coupon name, the validity range as dotted dates, the bare discount number and the use
 * condition.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.ArrayList;

public class NewMemberCouponAdapter extends RecyclerView.Adapter<NewMemberCouponAdapter.MyViewHolder>  {
    private Context context;
    private ArrayList<CouponListData> datas;
    private int page=1;

    public NewMemberCouponAdapter(Context context,ArrayList<CouponListData> datas) {
        this.context = context;
        this.datas = datas;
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
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_member_coupon, viewGroup, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CouponListData data = datas.get(position);
        int imgRes;
        // Types 1 to 4 each map to their own icon. Any other type falls back to
        // icon_p_m_vip_arrow, so imgRes is always set.
        switch (data.getCouponType()){
            case 1:
                imgRes=R.drawable.icon_p_ty_on;
                break;
            case 2://2:分类券
                imgRes=R.drawable.icon_p_fl_on;
                break;
            case 3://3:商品券
                imgRes=R.drawable.icon_p_sp_on;
                break;
            case 4://4:品牌券
                imgRes=R.drawable.icon_p_pp_on;
                break;
            default:
                imgRes=R.drawable.icon_p_m_vip_arrow;
                break;
        }
        // The icon is drawn beside the name at 56dp by 15dp.
        UiUtils.setTxtIcon(context,holder.txt01,data.getCouponName(),imgRes, MethodUtils.dp2px(56),MethodUtils.dp2px(15));

        // Keeps only the text before the first space and turns dashes into dots. For example,
        // "YYYY-MM-DD hh:mm:ss" becomes "YYYY.MM.DD". A value without a space is kept whole.
        String start =data.getStart().split(" ")[0].replaceAll("-",".");
        String end=data.getEnd().split(" ")[0].replaceAll("-",".");
        holder.txt02.setText(start+"-"+end);
        // Strips the currency sign and "折" so only the number is left. For example, "￥20" becomes
        // "20" and "8.5折" becomes "8.5". Any other leftover character makes Double.parseDouble
        // throw NumberFormatException.
        String number=data.getDiscountContent().replaceAll("￥","").replaceAll("折","");
        holder.txt03.setText(MethodUtils.formatNumber(Double.parseDouble(number)));
        holder.txt04.setText(data.getDiscountUseCondition());


    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
            this.txt01=itemView.findViewById(R.id.txt01);
            this.txt02=itemView.findViewById(R.id.txt02);
            this.txt03=itemView.findViewById(R.id.txt03);
            this.txt04=itemView.findViewById(R.id.txt04);
        }
    }
}
