/*
 * A bottom sheet that lets the user choose between two home-page sort modes, numbered 1 and 2.
 * init clears both options and then highlights the one matching the user's stored sort value.
 * Tapping an option sends that number to the SetHmmOrHxdSort endpoint; on a "1" response code the
 * dialog shows a toast, runs the member-change check and closes. The highlight is never changed
 * locally, so the new choice only appears when init runs again after the stored user data changes.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdFristPageSortDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackListener callbackListener;

    public HxdFristPageSortDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public HxdFristPageSortDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_hxd_frist_page_sort);
        // The close icon and the two option rows share one click handler, told apart by view id.
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.layout01).setOnClickListener(this);
        findViewById(R.id.layout02).setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.imgClose: {
                dismiss();
            }
            break;
            case R.id.layout01: {
                // The row id picks the sort value sent: layout01 sends 1 and layout02 sends 2.
                loadData(1);
            }
            break;
            case R.id.layout02: {
                loadData(2);
            }
            break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void init() {
        // Both rows are reset first because backgrounds and check icons persist between init
        // calls; without this, an earlier highlight would stay after the stored choice changes.
        findViewById(R.id.layout01).setBackgroundResource(R.drawable.bg_gdahode);
        findViewById(R.id.img01).setVisibility(View.GONE);

        findViewById(R.id.layout02).setBackgroundResource(R.drawable.bg_gdahode);
        findViewById(R.id.img02).setVisibility(View.GONE);

        updateSelectStatus();

        if (!isShowing()) show();
    }

    /**
     * A stored value other than 1 or 2 leaves both rows unhighlighted.
     */
    void updateSelectStatus() {
        if (AppUtils.getUserData(context).getHmmOrHxdSort() == 1) {
            findViewById(R.id.layout01).setBackgroundResource(R.drawable.bg_gdahode_on);
            findViewById(R.id.img01).setVisibility(View.VISIBLE);
        }
        if (AppUtils.getUserData(context).getHmmOrHxdSort() == 2) {
            findViewById(R.id.layout02).setBackgroundResource(R.drawable.bg_gdahode_on);
            findViewById(R.id.img02).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request carries the user's serial, area code and chosen sort value. The dialog stays
     * open unless the reply succeeds.
     */
    private void loadData(int hmmOrHxdSort) {
        HashMap map = new HashMap();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("hmmOrHxdSort", hmmOrHxdSort);

        new HttpUtils(context, PersonalAccessor.SetHmmOrHxdSort, "正在读取数据", new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing code yields an empty string, which is treated like any other
                    // non-success code: nothing happens and the dialog stays open.
                    String code = object.optString("code", "");
                    if (code.equals("1")) {
                        UiUtils.toast(HxdFristPageSortDialog.this.context, "已切换");
                        AppUtils.CheckMemberChange(HxdFristPageSortDialog.this.context);
                        HxdFristPageSortDialog.this.dismiss();
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    public interface CallbackListener {
        void callback();
    }

}
