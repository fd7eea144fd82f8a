/*
 * Inflates one status layout into this LinearLayout and switches among its loading panel, error
 * panel and empty-order panel. Every constructor runs initView, which looks up the child views,
 * sizes and starts the animated loading GIF, and wires the order button to the index screen. After
 * that, setStatus records the chosen Status and sets which panel is visible. setErrorText,
 * setOrderText and setStatusMessage change text on the panels without updating mCurrentStatus.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.utilcode.AppUtils;

public class DataStatusView extends LinearLayout {

    private ImageView mLoadingImage;
    private ImageView mErrorImage;
    private TextView mProgressText;
    private TextView mErrorText;
    private TextView mErrorTitle;
    private Button mOrderToMain;
    private TextView mOrderText;
    private LinearLayout mProgressBar;
    private LinearLayout mErrorLayout;
    private LinearLayout mOrderLayout;

    /**
     * Set to LOADING in initView and changed afterwards only by setStatus, so getCurrentStatus
     * does not reflect a panel shown through setStatusMessage.
     */
    private Status mCurrentStatus;

    /**
     * Kept for inflating, reading string resources and navigating from the order button.
     */
    private Context mContext;


    public DataStatusView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public DataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public DataStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with a null root and then added, so findViewById below searches this added
        // subtree; the layout's root layout_ attributes are not applied against this view.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.data_status, null);

        addView(contentView);

        mErrorText = (TextView) findViewById(R.id.error_show_text);
        mErrorTitle = (TextView) findViewById(R.id.error_show_title);
        mOrderText = (TextView) findViewById(R.id.tv_order_hint);
        mErrorImage = (ImageView) findViewById(R.id.error_show_img);
        mOrderToMain = (Button) findViewById(R.id.btn_to_main);
        mLoadingImage = (ImageView) findViewById(R.id.iv_loading);
        mProgressBar = (LinearLayout) findViewById(R.id.progress_layout);
        mErrorLayout = (LinearLayout) findViewById(R.id.error_layout);
        mOrderLayout = (LinearLayout) findViewById(R.id.order_layout);
        // Only records LOADING; which panel is visible at this point comes from the layout itself,
        // not from setStatus.
        mCurrentStatus = Status.LOADING;

        ViewGroup.LayoutParams lp = mLoadingImage.getLayoutParams();
        // Scales 88 units on a 360x640 reference grid to the screen, multiplying before dividing
        // so integer math keeps precision: a 1080x1920 screen gives 88*1080/360 = 264 by
        // 88*1920/640 = 264 pixels. If the screen sizes are still 0 when this runs, the image gets
        // zero size.
        lp.width = 88 * Constants.screenWidth / 360;
        lp.height = 88 * Constants.screenHeight / 640;
        mLoadingImage.setLayoutParams(lp);
        RequestOptions options = new RequestOptions();
        options.fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Loads the loading drawable as an animated GIF, fit-centred, with the transformed result
        // kept in the disk cache.
        Glide.with(mContext)
                .asGif()
                .load(R.drawable.loading)
                .apply(options)
                .into(mLoadingImage);

        mOrderToMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.goToIndex(mContext);
            }
        });
    }

    /**
     * Every named case hides the error title and shows exactly one of the three panels. ERROR and
     * NET_ERROR differ only in the tip string. NO_DATA keeps whatever error text was last set, for
     * example by setErrorText. NO_CART_DATA goes to the default branch, so it is stored but leaves
     * visibility as it was.
     */
    public void setStatus(Status status) {
        mCurrentStatus = status;
        switch (status) {
            case LOADING:
                mErrorLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mOrderLayout.setVisibility(View.GONE);
                mErrorTitle.setVisibility(View.GONE);
                break;

            case ERROR:
                mErrorLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mOrderLayout.setVisibility(View.GONE);
                mErrorText.setText(mContext.getString(R.string.loading_error_tip));
                mErrorImage.setBackgroundResource(R.drawable.loading_error);
                mErrorTitle.setVisibility(View.GONE);
                break;

            case NET_ERROR:
                mErrorLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mOrderLayout.setVisibility(View.GONE);
                mErrorText.setText(mContext.getString(R.string.net_error_tip));
                mErrorImage.setBackgroundResource(R.drawable.loading_error);
                mErrorTitle.setVisibility(View.GONE);
                break;

            case NO_DATA:
                mErrorLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mOrderLayout.setVisibility(View.GONE);
                mErrorImage.setBackgroundResource(R.drawable.loading_error);
                mErrorTitle.setVisibility(View.GONE);
                break;

            case NO_ORDER:
                mErrorLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mOrderLayout.setVisibility(View.VISIBLE);
                mErrorTitle.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public Status getCurrentStatus() {
        return mCurrentStatus;
    }

    private void setTip(String tip) {
        mProgressText.setText(tip);
    }

    public void setErrorText(String text) {
        mErrorText.setText(text);
    }


    public void setOrderText(String text) {
        mOrderText.setText(text);
    }

    /**
     * Shows the error panel with custom text and hides the progress panel, but leaves the order
     * panel and mCurrentStatus unchanged.
     */
    public void setStatusMessage(String text) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setText(text);
        mErrorImage.setBackgroundResource(R.drawable.loading_error);
    }

    public enum Status {
        LOADING, ERROR, NET_ERROR, NO_DATA, NO_ORDER, NO_CART_DATA
    }
}
