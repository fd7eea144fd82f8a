/*
 * Full-screen popup with camera, gallery and cancel options over a dark translucent background.
 * The Activity constructor inflates the layout and wires all three options. A camera or gallery
 * click forwards the view id to the listener set through setOnPopClickListener. Each of the three
 * options dismisses the popup. The AttributeSet constructors skip initView, so popups built with
 * them have no content or listeners.
 */
package com.allatro.huimaimai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allatro.huimaimai.R;

/**
 * Description: 上拉弹出的选择图片和拍照的自定义popup
 */
public class ChooseImgPopup extends PopupWindow implements View.OnClickListener {
    private OnPopClickListener mListener;

    private Activity mActivity;

    public ChooseImgPopup(Activity activity) {
        // The Activity is needed later, in initView, to inflate the layout and load the animation.
        mActivity = activity;
        initView(); //初始化
    }

    public ChooseImgPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseImgPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_choose_pic, null); //加载布局
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高
        setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置背景色
        setFocusable(true);//获取焦点
        setOutsideTouchable(true); //设置在pop外点击时pop消失

        //设置添加动画
        view.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.choose_img_popshow));

        //初始化相应控件
        TextView camera = (TextView) view.findViewById(R.id.tv_camera); //拍照
        TextView gallery = (TextView) view.findViewById(R.id.tv_gallery); //相册
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel); ///取消

        //设置对应的监听
        camera.setOnClickListener(this);
        gallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                // The listener gets the raw view id (R.id.tv_camera or R.id.tv_gallery), so
                // callers compare against those ids.
                if (null != mListener)
                    mListener.onClick(v.getId());
                break;
            case R.id.tv_gallery:
                if (null != mListener)
                    mListener.onClick(v.getId());
                break;
            // Cancel does nothing here beyond the dismiss below.
            case R.id.tv_cancel:
                break;
        }
        // Dismisses after a camera or gallery click even when no listener is set.
        dismiss();
    }

    /**
     * click监听
     */
    public interface OnPopClickListener {
        void onClick(int id);
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.mListener = listener;
    }
}
