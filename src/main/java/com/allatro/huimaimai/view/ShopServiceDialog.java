/*
 * Shows a bottom sheet listing a shop's services: init puts a new adapter over the given list on
 * each call and shows the dialog, and both the close icon and the bottom button just dismiss it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ShopServiceAdapter;
import com.allatro.huimaimai.model.ShopServiceData;

import java.util.ArrayList;

/**
 * 商家所有服务
 */
public class ShopServiceDialog extends Dialog implements View.OnClickListener {
    Context context;

    public ShopServiceDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * Inflates the layout, wires both dismiss buttons and pins the window to the bottom at full
     * width with wrapped height.
     */
    public ShopServiceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_shop_service);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置窗口宽度为充满全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置窗口高度为包裹内容
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }


    public interface CallbackListener {
        void callback();
    }

    CallbackListener callbackListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose: // 关闭按钮 点击
            case R.id.txtBottom://底部按钮 点击
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void init(ArrayList<ShopServiceData> datas) {
        // Each call installs a new adapter, so calling init again on an open dialog swaps in the
        // new list without reopening it.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ShopServiceAdapter(context, datas));

        if (!isShowing())
            show();
    }
}
