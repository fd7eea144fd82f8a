/*
 * A bottom-sheet filter panel that works on a private copy of the filter data, so the user's
 * choices reach the caller only through the confirm callback. init rebuilds that copy from the
 * caller's object on every call, shows the user's saved city, styles the confirm button by theme
 * and adds one section per non-null, non-empty list. Reset clears the copy through AppUtils and
 * redraws every RecyclerView adapter in the panel. Tapping the city row opens the address list
 * screen and closes the panel; confirm passes the copy to the callback and closes it.
 */
package com.allatro.huimaimai.view;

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
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HxdFilterPanelSubViewV2;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

public class HxdFilterPanelDialogV2 extends Dialog implements View.OnClickListener{

    Context context;
    CallbackListener callbackListener;
    public CallbackListener getCallbackListener() {return callbackListener;}
    public void setCallbackListener(CallbackListener callbackListener) {this.callbackListener = callbackListener;}

    LinearLayout layoutRoot;

    public HxdFilterPanelDialogV2(Context context) {
        this(context, R.style.myDialogTheme);
    }
    public HxdFilterPanelDialogV2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_hxd_filter_panel_v2);
        layoutRoot = findViewById(R.id.layoutRoot);
        findViewById(R.id.layoutCity).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);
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
            case R.id.layoutCity:{
                // The extra is set to true, and the panel closes right after, so returning from
                // that screen does not bring it back.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                dismiss();
            }break;
            case R.id.txtBottom01:{
                resetSelect();
            }break;
            case R.id.txtBottom02:{
                // The callback receives the edited copy, not the object passed to init; with no
                // callback set, the choices are dropped when the panel closes.
                if(callbackListener!=null)callbackListener.callback(copiedFilterPanelData);
                dismiss();
            }break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Rebuilt on each init, so edits left behind by a closed panel never carry into the next
     * opening.
     */
    HxdFilterPanelData copiedFilterPanelData;
    /**
     * 0 and 1 select the confirm button's background in init; any other value leaves the
     * background unchanged.
     */
    int themeColorType = 0;

    public int getThemeType() {
        return themeColorType;
    }

    /**
     * Only stores the value; the button is styled from the value passed to init, not from this
     * field.
     */
    public void setThemeType(int themeColorType) {
        this.themeColorType = themeColorType;
    }

    public void init(HxdFilterPanelData hxdFilterPanelData, int themeColorType) {
        // Serializing the caller's data and parsing it back with Gson yields a new
        // HxdFilterPanelData object, so the sections edit that object instead of the caller's.
        copiedFilterPanelData = new Gson().fromJson(MethodUtils.toJsonStr(hxdFilterPanelData), new TypeToken<HxdFilterPanelData>(){}.getType());
        this.themeColorType = themeColorType;
        ((TextView)findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));
        if (themeColorType == 0){
            findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_btn_orange_gradation_6);
        }else if (themeColorType == 1){
            findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_nciaudh);
        }
        layoutRoot.removeAllViews();
        // Unlike the right-edge panel, each list is checked for null here, and a fourth section
        // for the discount level list sits between price change and brand.
        if (copiedFilterPanelData.getResHXDProSaleTypeInfos() != null && copiedFilterPanelData.getResHXDProSaleTypeInfos().size() > 0){layoutRoot.addView(new HxdFilterPanelSubViewV2(context).init("销售方式", copiedFilterPanelData.getResHXDProSaleTypeInfos(), themeColorType));}
        if (copiedFilterPanelData.getResHXDChangePriceInfos() != null && copiedFilterPanelData.getResHXDChangePriceInfos().size() > 0){layoutRoot.addView(new HxdFilterPanelSubViewV2(context).init("改价筛选", copiedFilterPanelData.getResHXDChangePriceInfos(), themeColorType));}
        if (copiedFilterPanelData.getResQueryHMMCBDiscountLevelList() != null && copiedFilterPanelData.getResQueryHMMCBDiscountLevelList().size() > 0){layoutRoot.addView(new HxdFilterPanelSubViewV2(context).init("补贴比例", copiedFilterPanelData.getResQueryHMMCBDiscountLevelList(), themeColorType));}
        if (copiedFilterPanelData.getResHXDBrandInfos() != null && copiedFilterPanelData.getResHXDBrandInfos().size() > 0){layoutRoot.addView(new HxdFilterPanelSubViewV2(context).init("选择品牌", copiedFilterPanelData.getResHXDBrandInfos(), themeColorType));}
        // Showing only when hidden lets init rebuild a panel that is already open.
        if(!isShowing())show();
    }

    public void resetSelect() {
        // Resets the copy only; the caller's data stays as it was until a confirm hands over the
        // copy.
        AppUtils.resetHxdFilterPanelData(copiedFilterPanelData);
        findRecyclerViewAndUpdateAdapter(layoutRoot);
    }

    /**
     * Depth-first walk that refreshes each RecyclerView found without searching inside it. Every
     * RecyclerView in the tree must have an adapter, since the result of getAdapter is used
     * directly.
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
        void callback(HxdFilterPanelData hxdFilterPanelData);
    }

}
