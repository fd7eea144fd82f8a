/*
 * Shows a centred, full-width dialog that lists new-member coupons in a vertical RecyclerView. The
 * constructor builds the window and wires the close icon, and init then loads an animated asset
 * into a second button, binds the given coupons through NewMemberCouponAdapter and shows the
 * dialog. Both the close icon and that button only dismiss the dialog.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.NewMemberCouponAdapter;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class NewMemberCouponDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackListener callbackListener;

    public NewMemberCouponDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * The layout is inflated here, so findViewById calls in init find their views. The window is
     * set to full width and content height, centred, with a custom animation style.
     */
    public NewMemberCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_new_member_coupon);
        findViewById(R.id.imgClose).setOnClickListener(this);

        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = width;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height;
        mWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        // Changes to lp only take effect once they are written back with setAttributes.
        mWindow.setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface CallbackListener {
        void callback();
    }

    /**
     * Call after construction. Each call attaches a fresh adapter over the list passed in,
     * replacing the old list. An empty list still shows the dialog with no coupon rows.
     */
    public void init(ArrayList<CouponListData> newMemberCouponDatas) {

        ImageView imgBtn01 = (findViewById(R.id.btn01));
        // The file name is resolved against the app's assets, not a remote URL.
        ImageUtils.showWithAssets(context, "icon_nm_c_b.gif", imgBtn01);
        imgBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = (findViewById(R.id.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NewMemberCouponAdapter newMemberCouponAdapter = new NewMemberCouponAdapter(context, newMemberCouponDatas);
        recyclerView.setAdapter(newMemberCouponAdapter);

        // The guard lets init run again on an open dialog, refreshing its contents without calling
        // show a second time.
        if (!isShowing()) {
            show();
        }
    }

}
