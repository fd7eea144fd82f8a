/*
 * Lists goods that failed and lets the user cancel or confirm, reporting the choice to the
 * caller's Handler as a message code. The isAllGoodsFailure flag passed at construction picks the
 * title and which buttons are visible. Either cancel button sends 444 and confirm sends 333. A tap
 * above the content layout only dismisses and sends nothing.
 */
package com.allatro.huimaimai.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.adapter.FailureAdapter;
import com.allatro.huimaimai.cart.model.PreviewData;

import java.util.List;

public class FailureGoodsListDialog extends Dialog implements View.OnClickListener {

    public static final int UPDATE_STATE = 0x01;

    private Context mContext;
    private Handler mHandler;
    private View mFailureView;
    private ListView mFailureListView;
    private TextView mTvFailureTitle;

    /**
     * btn_cancel1 is the only button shown when every item failed; btn_cancel and btn_confirm are
     * shown otherwise.
     */
    private Button mBtnCancel, mBtnCancel1, mBtnConfirm;

    private boolean isAllGoodsFailure;

    private List<PreviewData.FailureGoodsListBean> mFailureGoodsList;

    private FailureAdapter mAdapter;


    public FailureGoodsListDialog(Context context) {
        super(context, R.style.myDialogTheme);
    }

    public FailureGoodsListDialog(Context context, Handler handler, List<PreviewData.FailureGoodsListBean> failureGoodsList, boolean isAllGoodsFailure) {
        super(context, R.style.myDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContext = context;
        mHandler = handler;
        mFailureGoodsList = failureGoodsList;
        this.isAllGoodsFailure = isAllGoodsFailure;

        mFailureView = inflater.inflate(R.layout.failure_goods_view, null);


        mFailureListView = (ListView) mFailureView.findViewById(R.id.lv_failure);
        mTvFailureTitle = (TextView) mFailureView.findViewById(R.id.failure_goods_title);

        mBtnCancel = (Button) mFailureView.findViewById(R.id.btn_cancel);
        mBtnCancel1 = (Button) mFailureView.findViewById(R.id.btn_cancel1);
        mBtnConfirm = (Button) mFailureView.findViewById(R.id.btn_confirm);

        setContentView(mFailureView);


        initData();
        initListener();

    }


    private void initData() {

        mAdapter = new FailureAdapter(mContext, mFailureGoodsList);
        mFailureListView.setAdapter(mAdapter);

        // When everything failed, only btn_cancel1 stays visible, so the only possible outcome is
        // a cancel (444). Otherwise the user may cancel (444) or confirm (333).
        if (isAllGoodsFailure) {
            mTvFailureTitle.setText(mContext.getString(R.string.order_failure_all));
            mBtnCancel1.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.GONE);

        } else {
            mTvFailureTitle.setText(mContext.getString(R.string.order_failure_one));
            mBtnCancel1.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);

        }

    }


    private void initListener() {

        mBtnCancel.setOnClickListener(this);
        mBtnCancel1.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        //点击对话框之外的区域退出对话框
        mFailureView.setOnTouchListener(new View.OnTouchListener() {
            // Closes on a release above the top of failure_goods_layout, measured in the root's
            // coordinates, without sending any message, unlike the buttons. Every touch on the
            // root is consumed.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                View layout = mFailureView.findViewById(R.id.failure_goods_layout);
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

    }


    @Override
    public void onClick(View view) {

        // A fresh Message is built per click. It is sent only for the three button ids, so any
        // other id leaves it unused.
        Message msg = new Message();

        switch (view.getId()) {

            case R.id.btn_cancel:
            case R.id.btn_cancel1:
                closeView();
                // Cancel dismisses first and then sends; confirm below sends first and then
                // dismisses. Both messages are queued, so the Handler runs after this method
                // returns either way.
                msg.what = 444;
                mHandler.sendMessage(msg);
                break;
            case R.id.btn_confirm:
                msg.what = 333;
                mHandler.sendMessage(msg);
                closeView();
                break;
        }
    }


    public void closeView() {
        dismiss();
    }


}
