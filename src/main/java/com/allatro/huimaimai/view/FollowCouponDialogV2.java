/*
 * Shows a centered, full-width popup that lists a shop's follow coupons in a RecyclerView backed
 * by FollowCouponAdapter. init stores the shop id, attaches a fresh adapter for the given list and
 * shows the dialog if it is not already up. The img02 tap opens ShopTabHostActivity with that shop
 * id, so init must run before that tap or the extra is null; imgClose only dismisses.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.adapter.FollowCouponAdapter;
import com.allatro.huimaimai.model.ShopFollowCouponData;

import java.util.ArrayList;

public class FollowCouponDialogV2 extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Set only by init; sent as the "shopID" extra when opening the shop page.
     */
    String shopId;

  public FollowCouponDialogV2(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public FollowCouponDialogV2(Context context, int theme_id) {
        super(context, theme_id);
        this.context = context;
        setContentView(R.layout.dialog_follow_coupon_v2);
        findViewById(R.id.img02).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.img02:
                // Skips the launch when the dialog's context already is ShopTabHostActivity, so no
                // second shop page is stacked on it; the dialog closes either way.
                if (!(context instanceof ShopTabHostActivity)) {
                    Intent i = new Intent(context, ShopTabHostActivity.class).putExtra("shopID", shopId);
                    context.startActivity(i);
                }
                dismiss();
                break;
        }
    }

    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each call replaces the layout manager and adapter, so calling again with a new list redraws
     * an already visible dialog instead of opening it again.
     */
    public void init(ArrayList<ShopFollowCouponData> list, String shopId) {
        this.shopId = shopId;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FollowCouponAdapter adapter = new FollowCouponAdapter(context, list);
        recyclerView.setAdapter(adapter);
        if (!isShowing()) {
            show();
        }
    }

}
