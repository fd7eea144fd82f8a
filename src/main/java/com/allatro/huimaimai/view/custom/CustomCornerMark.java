/*
 * Shows two tappable corner areas from an inflated layout and reports taps to an
 * OnCornerClickListener. A tap on the foot area also opens MyWebActivity on a web page built from
 * the stored user token and area code before notifying the listener. A tap on the top area is only
 * forwarded. Nothing happens on either tap until setOnCornerClickListener has been given a
 * listener.
 */
package com.allatro.huimaimai.view.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.utils.UserUtil;

public class CustomCornerMark extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private RelativeLayout mRlCornerMarkFoot, mRlCornerMarkTop;
    private OnCornerClickListener mListener;

    public CustomCornerMark(Context context) {
        this(context, null);
    }

    public CustomCornerMark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCornerMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout to this view and returns this view, so
     * mView is the corner mark itself and the lookups below search its children.
     */
    private void initView(Context context) {
        mContext = context;

        if (mView == null) {
            mView = inflate(context, R.layout.custom_view_list_corner_mark, this);
        }

        mRlCornerMarkFoot = mView.findViewById(R.id.rl_corner_mark_foot);
        mRlCornerMarkTop = mView.findViewById(R.id.rl_corner_mark_top);

        mRlCornerMarkFoot.setOnClickListener(this);
        mRlCornerMarkTop.setOnClickListener(this);
    }

    public interface OnCornerClickListener {
        void onFootClick();
        void onTopClick();
    }

    /**
     * Both branches require a listener; with none set, even the web page for the foot area is not
     * opened.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_corner_mark_foot:
                if (mListener != null) {
                    // The URL puts the user token in the query string and the area code after the
                    // # fragment, for example base + /index.html?token=T#/mine/track?areaCode=A.
                    String baseUrl = Constants.SOCKET_URL_H5;
                    String url = baseUrl + "/index.html" + "?token=" +
                            UserUtil.getUserToken(mContext) + "#/mine/track?areaCode=" + UserUtil.getUserAreaCode(mContext);
                    Intent intent = new Intent(mContext, MyWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                    // The page is started before onFootClick, so the listener runs after the
                    // activity launch has been requested.
                    mContext.startActivity(intent);

                    mListener.onFootClick();
                }
                break;
            case R.id.rl_corner_mark_top:
                if (mListener != null) {
                    mListener.onTopClick();
                }
                break;
        }
    }

    public void setOnCornerClickListener(OnCornerClickListener listener) {
        mListener = listener;
    }
}
