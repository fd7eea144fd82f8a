/*
 * Renders a list of sales tasks. Each row shows a title with its completed/total count, a remark,
 * an icon chosen by the task type, and one of two action buttons chosen by the coupon flag. The
 * to-do button opens goods management for type "2". For other types, it scrolls
 * SaleIndexActivity's sticky scroll view toward the sticky tab bar, but only when that activity is
 * the adapter's context. The see button opens an H5 coupon-list page in MyWebActivity, passing the
 * user's token in the URL. Rows are read straight from the list reference given to the constructor
 * or to setDatas.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleGoodsManageActivity;
import com.allatro.huimaimai.activity.SaleIndexActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.SaleIndexTaskData;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class SaleIndexTaskAdapter extends RecyclerView.Adapter<SaleIndexTaskAdapter.MyViewHolder> {

    //页码
    private int page = 1;
    private Context context;
    /**
     * Held by reference and read directly by binding and getItemCount, so any change to its
     * contents needs a notify call from the caller before the list shows it.
     */
    private ArrayList<SaleIndexTaskData> datas;

    public SaleIndexTaskAdapter(Context context, ArrayList<SaleIndexTaskData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SaleIndexTaskData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference; nothing is notified here, so the RecyclerView keeps showing the
     * old rows until the caller calls a notify method.
     */
    public void setDatas(ArrayList<SaleIndexTaskData> datas) {
        this.datas = datas;
    }

    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row XML's layout params apply, while attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new SaleIndexTaskAdapter.MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sale_index_task, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SaleIndexTaskAdapter.MyViewHolder myViewHolder, int i) {
        final SaleIndexTaskData data = datas.get(i);

        // For example, title "Share" with 2 completed out of 5 displays as "Share(2/5)".
        myViewHolder.txt01.setText(data.getIndexTitle() + "(" + data.getCompleteIndexNum() + "/" + data.getIndexNum() + ")");
        myViewHolder.txt02.setText(data.getIndexRemark());
        //专属优惠券
        if (data.getIsSendCoupon().equals("1")) {
            // Only the exact string "1" shows the see-coupon button; any other value shows the
            // to-do button. Both visibilities are set on every bind because holders are recycled
            // and may carry the other state.
            myViewHolder.txtToDo.setVisibility(View.GONE);
            myViewHolder.txtSee.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.txtToDo.setVisibility(View.VISIBLE);
            myViewHolder.txtSee.setVisibility(View.GONE);
        }
        //图标
        switch (Integer.parseInt(data.getIndexType())) {
            // The type string must be numeric text, since Integer.parseInt throws otherwise.
            // Values 1 to 3 pick an icon, and any other number sets no image in this bind.
            case 1:
                myViewHolder.img.setImageResource(R.drawable.icon_si_t_01);
                break;
            case 2:
                myViewHolder.img.setImageResource(R.drawable.icon_si_t_02);
                break;
            case 3:
                myViewHolder.img.setImageResource(R.drawable.icon_si_t_03);
                break;
        }
        //去完成
        myViewHolder.txtToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //类型2跳转商品管理
                if (data.getIndexType().equals("2")) {
                    // Here the type is compared as the string "2", whereas the icon switch above
                    // parses it as an int.
                    context.startActivity(new Intent(context, SaleGoodsManageActivity.class));
                } else {
                    //仅在首页内滚动到吸顶栏
                    if (context.getClass() != SaleIndexActivity.class) return;
                    // The exact-class check above means a subclass of SaleIndexActivity, or any
                    // other context, returns without scrolling. The scroll distance is the tab
                    // layout's top offset inside its parent, applied as a relative vertical scroll
                    // from the current position.
                    SaleIndexActivity aBaseActivity = (SaleIndexActivity) context;
                    ((SaleIndexActivity) context).stickyScrollView.smoothScrollBy(0, aBaseActivity.findViewById(R.id.layoutStickyTab).getTop());
                }
            }
        });
        //查看优惠券
        myViewHolder.txtSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on every click from the H5 base address, the index page with the current
                // token as a query parameter, and a hash route to the coupon list with tab=1.
                String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/couponList?tab=1";
                Intent intent = new Intent(context, MyWebActivity.class);
                // The key and the value are the same literal; MyWebActivity reads it together with
                // "url".
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }


    /**
     * Looks up the row's views once per inflation so binding can reuse them. The two buttons are
     * typed as View because only their visibility and click listeners are used.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        View txtToDo;
        View txtSee;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;
            this.layoutRoot = this.root.findViewById(R.id.layoutRoot);
            this.img = this.root.findViewById(R.id.img);
            this.txt01 = this.root.findViewById(R.id.txt01);
            this.txt02 = this.root.findViewById(R.id.txt02);
            this.txtToDo = this.root.findViewById(R.id.txtToDo);
            this.txtSee = this.root.findViewById(R.id.txtSee);
        }
    }

}
