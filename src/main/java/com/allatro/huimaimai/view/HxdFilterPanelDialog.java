/*
 * A full-height filter panel anchored to the right edge that builds one section for each non-empty
 * list in the HxdFilterPanelData it is given. The dialog holds the caller's data object itself
 * rather than a copy, and the section views are built from its lists. Reset clears the selections
 * through AppUtils on that same object and then refreshes every RecyclerView adapter in the panel.
 * Confirm notifies a no-argument callback and dismisses, so the caller reads the result from the
 * object it passed to init.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HxdFilterPanelSub01View;
import com.allatro.huimaimai.utilcode.HxdFilterPanelSub02View;
import com.allatro.huimaimai.utilcode.HxdFilterPanelSubProSaleView;

public class HxdFilterPanelDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept to build the section views in init.
     */
    Context context;
    CallbackListener callbackListener;
    public CallbackListener getCallbackListener() {return callbackListener;}
    public void setCallbackListener(CallbackListener callbackListener) {this.callbackListener = callbackListener;}

    LinearLayout layoutRoot;

    public HxdFilterPanelDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }
    /**
     * Window attributes are read, changed and written back: right gravity, content width and full
     * height, with the panel's own slide animation style.
     */
    public HxdFilterPanelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_hxd_filter_panel);
        layoutRoot = findViewById(R.id.layoutRoot);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.HXD_Filter_Panel);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:{dismiss();} break;
            case R.id.txtBottom01:{
                // Reset keeps the panel open so the user can pick again.
                resetSelect();
            }break;
            case R.id.txtBottom02:{
                // The callback is optional; the panel closes whether or not one is set.
                if(callbackListener!=null)callbackListener.callback();
                dismiss();
            }break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set by init; resetSelect depends on init having run first.
     */
    HxdFilterPanelData hxdFilterPanelData;

    /**
     * All three list getters must return non-null, since size() is called on each directly.
     * Sections are added in a fixed order (sale type, price change, brand); if every list is
     * empty, the panel shows with no sections.
     */
    public void init(HxdFilterPanelData hxdFilterPanelData) {
        this.hxdFilterPanelData = hxdFilterPanelData;
        // Clearing first lets a repeated init rebuild the sections instead of duplicating them.
        layoutRoot.removeAllViews();
        if (hxdFilterPanelData.getResHXDProSaleTypeInfos().size() > 0){layoutRoot.addView(new HxdFilterPanelSubProSaleView(context).init("销售方式", hxdFilterPanelData.getResHXDProSaleTypeInfos()));}
        if (hxdFilterPanelData.getResHXDChangePriceInfos().size() > 0){layoutRoot.addView(new HxdFilterPanelSub01View(context).init("改价筛选", hxdFilterPanelData.getResHXDChangePriceInfos()));}
        if (hxdFilterPanelData.getResHXDBrandInfos().size() > 0){layoutRoot.addView(new HxdFilterPanelSub02View(context).init("选择品牌", hxdFilterPanelData.getResHXDBrandInfos()));}
        // Showing only when hidden lets init refresh a panel that is already open.
        if(!isShowing())show();
    }

    public void resetSelect() {
        // The reset changes the shared data in place, and the adapters reading it are then
        // redrawn.
        AppUtils.resetHxdFilterPanelData(hxdFilterPanelData);
        findRecyclerViewAndUpdateAdapter(layoutRoot);
    }

    /**
     * Walks the tree depth-first and refreshes each RecyclerView found without searching inside
     * it. Every RecyclerView in the tree must have an adapter set, since getAdapter's result is
     * used directly.
     */
    private static void findRecyclerViewAndUpdateAdapter(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) child;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
            } else if (child instanceof ViewGroup) {
                findRecyclerViewAndUpdateAdapter((ViewGroup) child);
            }
        }
    }

    public interface CallbackListener{
        void callback();
    }

}
