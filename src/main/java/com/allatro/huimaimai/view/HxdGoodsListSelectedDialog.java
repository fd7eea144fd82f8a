/*
 * A bottom sheet that shows a list of goods in a three-column grid. init attaches a new grid
 * layout manager and adapter built from the given list on every call, then shows the dialog if it
 * is hidden. The close icon and the bottom button both just dismiss it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdGoodsListSelectedDialogAdapter;
import com.allatro.huimaimai.model.HxdGoodsData;

import java.util.ArrayList;

public class HxdGoodsListSelectedDialog extends Dialog implements View.OnClickListener{

    Context context;
    CallbackListener callbackListener;

    public HxdGoodsListSelectedDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }
    public HxdGoodsListSelectedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_hxd_goods_list_selected);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgClose:
            // Both ids fall through to the same dismiss, so the bottom button acts as a second
            // close control.
            case R.id.txtBottom:{
                dismiss();
            }break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each call replaces the previous layout manager and adapter, so calling it again on an open
     * dialog shows the new list. The list goes straight to the adapter.
     */
    public void init(ArrayList<HxdGoodsData> dataList) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns per row; for example, 7 goods fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        HxdGoodsListSelectedDialogAdapter adapter = new HxdGoodsListSelectedDialogAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        if(!isShowing())show();
    }

    public interface CallbackListener{
        void callback();
    }

}
