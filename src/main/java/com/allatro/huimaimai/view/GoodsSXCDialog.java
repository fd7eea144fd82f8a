/*
 * Shows a bottom sheet whose RecyclerView lists RetailerPlatformServicessBean entries through
 * GoodsDetailSXCAdapter. The constructor inflates the layout, wires the close icon and bottom
 * button to dismiss, and docks the window at the bottom at full width. init then attaches a fresh
 * layout manager and adapter for the given list and shows the dialog if it is hidden.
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
import com.allatro.huimaimai.adapter.GoodsDetailSXCAdapter;
import com.allatro.huimaimai.model.GoodsOtherInfoData;

import java.util.ArrayList;

public class GoodsSXCDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public GoodsSXCDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GoodsSXCDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_sxc);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the close icon and the bottom button only dismiss.
        if (id == R.id.imgClose || id == R.id.txtBottom) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each call creates a new LinearLayoutManager and adapter, replacing the previous ones, so a
     * new list fully swaps the content. The list goes to the adapter directly, and nothing here
     * notifies the adapter if the list changes later.
     */
    public void init(ArrayList<GoodsOtherInfoData.RetailerPlatformServicessBean> goodsSXCDatas) {

        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));
        GoodsDetailSXCAdapter adapter = new GoodsDetailSXCAdapter(context, goodsSXCDatas);
        rv.setAdapter(adapter);

        if (!isShowing()) {
            show();
        }
    }
}
