/*
 * Bottom-sheet filter panel whose sections are built from a FilterRootData. init deep-copies the
 * given data, fills the city line, rebuilds one section per non-empty list and shows the dialog.
 * The reset button clears the selections in that copy and refreshes every list in the panel, and
 * the confirm button returns the copy through the CallbackListener. Only the copy is edited, so
 * the caller's object stays as it was passed. Tapping the city row opens the address list and
 * closes the panel.
 */
package com.allatro.huimaimai.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FilterPanelSubView;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

public class FilterPanelDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackListener callbackListener;
    LinearLayout layoutRoot;
    /**
     * Working copy made by init; it is null until init runs, and then confirm passes null.
     */
    FilterRootData copiedFilterPanelData;


    public CallbackListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }


    public FilterPanelDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }


    public FilterPanelDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_filter_panel);
        layoutRoot = findViewById(R.id.layoutRoot);

        findViewById(R.id.layoutCity).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);


        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(lp);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCity:
                // Passes confirm_order=true to the address screen and dismisses, so filter edits
                // not yet confirmed are not returned.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order", true));
                dismiss();
                break;

            case R.id.txtBottom01:
                // Reset clears the selections but keeps the dialog open.
                resetSelect();
                break;
            case R.id.txtBottom02:
                if (callbackListener != null) {
                    callbackListener.callback(copiedFilterPanelData);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void init(FilterRootData filterPanelData) {
        // A JSON round trip through Gson gives an independent copy, so selections toggled in the
        // panel do not touch the passed object.
        Gson gson = new Gson();
        String jsonStr = MethodUtils.toJsonStr(filterPanelData);
        copiedFilterPanelData = gson.fromJson(jsonStr, new TypeToken<FilterRootData>() {}.getType());

        TextView txtCity = findViewById(R.id.txtCity);
        txtCity.setText(UserUtil.getUserAddressCity(context));

        // Clears the previous sections, so calling init again replaces them rather than stacking
        // them.
        layoutRoot.removeAllViews();

        // Sections appear in a fixed order: sale type, then brand, then category, as the Chinese
        // titles say. Each appears only when its list is non-null and non-empty, and each is built
        // from the copy's list. If all three are empty, only the city line shows.
        if ((copiedFilterPanelData.getSaleTypes() != null) && (copiedFilterPanelData.getSaleTypes().size() > 0)) {
            FilterPanelSubView view = new FilterPanelSubView(context);
            layoutRoot.addView(view.init("销售方式", copiedFilterPanelData.getSaleTypes()));
        }

        if ((copiedFilterPanelData.getBrands() != null) && (copiedFilterPanelData.getBrands().size() > 0)) {
            FilterPanelSubView view = new FilterPanelSubView(context);
            layoutRoot.addView(view.init("品牌", copiedFilterPanelData.getBrands()));
        }

        if ((copiedFilterPanelData.getCategorys() != null) && (copiedFilterPanelData.getCategorys().size() > 0)) {
            FilterPanelSubView view = new FilterPanelSubView(context);
            layoutRoot.addView(view.init("分类", copiedFilterPanelData.getCategorys()));
        }


        // Shows only if not already visible, so init can refresh an open panel.
        if (!this.isShowing()) {
            this.show();
        }
    }

    public void resetSelect() {
        // Resets the copy, then redraws every list found under layoutRoot so the sections show the
        // cleared state.
        AppUtils.resetFilterRootData(copiedFilterPanelData);
        findRecyclerViewAndUpdateAdapter(layoutRoot);
    }

    /**
     * Depth-first walk: each RecyclerView found gets notifyDataSetChanged and is not searched
     * further, while other ViewGroups are descended into.
     */
    private static void findRecyclerViewAndUpdateAdapter(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) childView;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
            } else if (childView instanceof ViewGroup) {
                findRecyclerViewAndUpdateAdapter((ViewGroup) childView);
            }
        }
    }


    public interface CallbackListener {
        void callback(FilterRootData data);
    }

}
