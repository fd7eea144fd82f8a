/*
 * Shows a bottom sheet listing services fetched from the server as rows of icon, title and remark,
 * with an optional installation-detail section. init fills or hides that section and, only while
 * the dialog is hidden, starts the request and shows the dialog. When the response arrives the
 * rows are rebuilt. Rows whose service has details open ServiceActivity with that entry; the
 * others get a fixed title colour, no click action and a hidden imgA view.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ServiceActivity;
import com.allatro.huimaimai.model.HMYInfo02Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsHMYDialogV2 extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;
    /**
     * Replaced by each successful response.
     */
    ArrayList<HMYInfo02Data> tabDatas;
    int[] psIds;//服务id

    public interface CallbackListener {
        void callback();
    }

    public GoodsHMYDialogV2(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GoodsHMYDialogV2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_hmy_v2);

        // Both registered views share onClick below, and both only dismiss.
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
        if (id == R.id.imgClose || id == R.id.txtBottom) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * psIds is stored on every call. The detail section, the request and show() run only while the
     * dialog is hidden.
     */
    public void init(int[] psIds, String strInstallationDetail) {
        this.psIds = psIds;
        if (!isShowing()) {
            // A null or empty detail hides the whole section with GONE, so it takes no space.
            if (TextUtils.isEmpty(strInstallationDetail)) {
                findViewById(R.id.layoutInstallationDetail).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutInstallationDetail).setVisibility(View.VISIBLE);
                TextView txt = findViewById(R.id.txtInstallationDetail);
                txt.setText(strInstallationDetail);
            }
            loadData();
            show();
        }
    }

    /**
     * Sends the user's area code and, when non-empty, the service ids. A null or empty psIds array
     * leaves the key out of the request.
     */
    private void loadData() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("areaCode", UserUtil.getUserAreaCode(context));
        if (psIds != null && psIds.length > 0) {
            reqParams.put("psIds", psIds);
        }

        new HttpUtils(context, PersonalAccessor.GetPServiceNameAndId, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resultData) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // Only a response whose code is the string "1" is processed.
                    if (jsonObject.optString("code", "").equals("1")) {
                        tabDatas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HMYInfo02Data>>() {
                        }.getType());


                        // A null or empty list leaves layoutRootFW untouched, so rows from an
                        // earlier response stay on screen.
                        if (tabDatas != null && tabDatas.size() > 0) {
                            LinearLayout layoutRoot = findViewById(R.id.layoutRootFW);
                            layoutRoot.removeAllViews();
                            // The enhanced for loop gives each listener its own tabData, so each
                            // row opens the entry it displays.
                            for (HMYInfo02Data tabData : tabDatas) {
                                View viewItem = UiUtils.getView(context, R.layout.item_hmy_dialog);
                                ImageView img = viewItem.findViewById(R.id.img);
                                ImageUtils.show(context, tabData.getIcon(), img);
                                TextView txt01 = viewItem.findViewById(R.id.txt01);
                                txt01.setText(tabData.getTitle());
                                TextView txt02 = viewItem.findViewById(R.id.txt02);
                                txt02.setText(tabData.getRemark());

                                // Entries without service details get a #222222 title and no click
                                // listener. Entries with details keep the layout's title colour
                                // and become clickable.
                                if (TextUtils.isEmpty(tabData.getServiceDetails())) {
                                    txt01.setTextColor(Color.parseColor("#222222"));
                                    viewItem.findViewById(R.id.imgA).setVisibility(View.GONE);
                                } else {
                                    viewItem.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // tabData travels as an Intent extra, so HMYInfo02Data
                                            // must be Serializable or Parcelable for putExtra to
                                            // accept it.
                                            context.startActivity(new Intent(context, ServiceActivity.class)
                                                    .putExtra("tabData", tabData));
                                        }
                                    });
                                }

                                layoutRoot.addView(viewItem);
                            }

                        }
                    }
                } catch (Exception e) {
                    // Parse and view errors are only logged, and the dialog stays open with its
                    // earlier rows.
                    LogUtils.show(e.toString());
                }
            }

            // Request failures are ignored.
            @Override
            public void getError() {
            }
        }).enqueueJson(reqParams, 2);

    }
}
