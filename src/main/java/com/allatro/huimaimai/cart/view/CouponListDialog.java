/*
 * Shows a list of coupons in a dialog and, whenever the dialog is dismissed, reports the selected
 * coupons to the caller's Handler. The constructor inflates the layout, binds its views and sets
 * the content before building the adapter and listeners. The adapter gets the same list that is
 * read back on dismissal. The confirm button, a tap above the content and the back key all go
 * through closeView. The dismiss listener then runs updateCouponSelectUI, which sends one message
 * with the discount total, the count and the comma-joined ids.
 */
package com.allatro.huimaimai.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.adapter.CouponAdapter;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.utilcode.LogUtils;

import java.util.List;

public class CouponListDialog extends Dialog implements View.OnClickListener {

    public static final int UPDATE_STATE = 0x01;

    /**
     * Preselected count handed to the adapter; the count that is reported back comes from the
     * adapter instead.
     */
    private int mCouponSelectNum;

    private Context mContext;
    private Handler mHandler;
    private View mCouponView;
    private ListView mCouponListView;
    private TextView mTvCouponTitle;
    private Button mBtnConfirm;

    private float mFinalTotalMoney;
    private List<PreviewData.CouponListBean> mCouponList;
    private String mCrrIds;

    private CouponAdapter mAdapter;

    public CouponListDialog(Context context) {
        super(context, R.style.myDialogTheme);
    }


    public CouponListDialog(Context context, Handler handler, List<PreviewData.CouponListBean> couponList, int couponSelectNum, String crrIds, float finalTotalMoney) {
        super(context, R.style.myDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContext = context;
        mHandler = handler;
        mCouponList = couponList;
        mCouponSelectNum = couponSelectNum;

        mCrrIds = crrIds;

        mFinalTotalMoney = finalTotalMoney;

        // Inflated with a null root, so the root's own layout params from XML are not applied
        // until setContentView attaches it.
        mCouponView = inflater.inflate(R.layout.coupon_list_view, null);

        mCouponListView = (ListView) mCouponView.findViewById(R.id.lv_coupon);
        mTvCouponTitle = (TextView) mCouponView.findViewById(R.id.coupon_list_title);
        mBtnConfirm = (Button) mCouponView.findViewById(R.id.btn_confirm);

        setContentView(mCouponView);

        initData();
        initListener();

    }


    private void initData() {

        mAdapter = new CouponAdapter(mContext, mCouponList, mCouponSelectNum, mFinalTotalMoney);
        mCouponListView.setAdapter(mAdapter);

    }


    private void initListener() {

        mBtnConfirm.setOnClickListener(this);

        //点击对话框之外的区域退出对话框
        mCouponView.setOnTouchListener(new View.OnTouchListener() {
            // Coordinates are relative to the inflated root, so a release with a y above the top
            // of the inner layout closes the dialog; for example, with the top at 400, a release
            // at y 250 closes and one at 600 does not. Releases below or beside the layout never
            // close it. Returning true consumes every touch on the root.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                View layout = mCouponView.findViewById(R.id.coupon_list_layout);
                int layoutTop = layout.getTop();//表示相对于父View的顶部位置
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < layoutTop) {
                        closeView();
                    }
                }
                return true;
            }
        });

        // Every dismissal, whether from the button, the touch, the back key or dismiss() called
        // elsewhere, reports the current selection exactly once.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                updateCouponSelectUI();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                closeView();
                break;
        }
    }


    public void closeView() {
        dismiss();
    }


    /**
     * Sums discounts and joins the ids of beans whose isSelected is "1". For example, beans A (id
     * 7, "1", 5), B ("0") and C (id 9, "1", 3) give ids "7,9" and discount 8. An empty list sends
     * "" and 0.
     */
    private void updateCouponSelectUI() {

        Message msg = new Message();
        Float discountMoney = 0f;
        String ids = "";
        for (int i = 0; i < mCouponList.size(); i++) {
            if (mCouponList.get(i).getIsSelected().equals("1")) {
                //第一个选中的优惠券前不添加逗号 “,”
                if (ids.length() > 0) {
                    ids += "," + mCouponList.get(i).getCRRId();
                } else {
                    ids += mCouponList.get(i).getCRRId();
                }
                discountMoney += mCouponList.get(i).getDiscount();
            }
        }

        // The Handler tells this report apart from other messages by the what value 555.
        msg.what = 555;
        Bundle data = new Bundle();
        data.putFloat("couponDiscount", discountMoney);
        // The count is asked of the adapter rather than counted in the loop above.
        data.putInt("couponNum", mAdapter.getSelectCouponNum());
        data.putString("crrIds", ids);
        msg.setData(data);

        mHandler.sendMessage(msg);
        LogUtils.show(mAdapter.getSelectCouponNum() + "张" + "  ids=" + ids + "   " + discountMoney);

    }


    /**
     * Back closes the dialog, which reports the selection; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeView();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
