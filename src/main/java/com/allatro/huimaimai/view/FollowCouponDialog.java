/*
 * Centred dialog listing shop follow coupons in a vertical RecyclerView, closed by its close icon.
 * init binds a new FollowCouponAdapter over the given list and shows the dialog if it is not
 * already showing.
 */
package com.allatro.huimaimai.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.FollowCouponAdapter;
import com.allatro.huimaimai.model.ShopFollowCouponData;

import java.util.ArrayList;

public class FollowCouponDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackListener callbackListener;


    public FollowCouponDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }


    public FollowCouponDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_follow_coupon);

        findViewById(R.id.imgClose).setOnClickListener(this);


        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centred, full width and content height, unlike the bottom-anchored dialogs beside it.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(lp);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Each call installs a fresh layout manager and adapter, replacing whatever list was shown
     * before.
     */
    public void init(ArrayList<ShopFollowCouponData> couponData) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FollowCouponAdapter followCouponAdapter=new FollowCouponAdapter(context,couponData);
        recyclerView.setAdapter(followCouponAdapter);

        // Skips show when the dialog is already visible, so init can refresh an open dialog.
        if (!this.isShowing()) {
            this.show();
        }
    }

    public interface CallbackListener {
        void callback();
    }

}
