/*
 * Centered dialog that announces a member-level upgrade with a list of coupons. init writes the
 * level name, binds a vertical RecyclerView to a MemberUpCouponAdapter over the given coupons, and
 * then shows the dialog itself, so callers need not call show. The close icon dismisses it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.MemberUpCouponAdapter;
import com.allatro.huimaimai.model.MemberUpLevelDialogData;

import java.util.ArrayList;

public class MemberUpCouponDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public MemberUpCouponDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public MemberUpCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_member_up_coupon);
        findViewById(R.id.imgClose).setOnClickListener(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Centered on screen, unlike the bottom-anchored rights dialog, with the same width,
        // height and animation settings.
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
     * Each call installs a new layout manager and adapter, so calling init again replaces the list
     * rather than adding to it. The isShowing check keeps a repeated call from showing the dialog
     * twice.
     */
    public void init(String levelName, ArrayList<MemberUpLevelDialogData.CouponsDTO> coupons) {
        ((TextView) findViewById(R.id.txt01)).setText(levelName);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));
        MemberUpCouponAdapter adapter = new MemberUpCouponAdapter(context, coupons);
        rv.setAdapter(adapter);

        if (!isShowing())
            show();
    }

}
