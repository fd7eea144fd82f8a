/*
 * Presents a bottom sheet with a horizontally scrolling strip of service tabs fetched from the
 * server, and hands the selected tab's data to a MyHmyServiceCentreView. init stores the tab title
 * to preselect and the service ids; only when the dialog is hidden does it start the request and
 * show the dialog. The response callback builds one tab view per entry, optionally putting a local
 * installation-service tab first. It then selects the tab whose title matches the stored name,
 * falling back to the first. selectTab restyles every tab and scrolls the strip so the chosen tab
 * sits in the centre.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HMYInfo02Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MyHmyServiceCentreView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsHMYDialog extends Dialog implements View.OnClickListener {
    Context context;
    LinearLayout layoutTab;
    HorizontalScrollView horizontalScrollView;

    int tabPosition = 0;//选中标签的位置
    /**
     * Filled from the response. Its indices match the tags set on the children of layoutTab, and
     * selectTab relies on that match.
     */
    ArrayList<HMYInfo02Data> tabDatas;

    /**
     * Title of the tab to preselect once data arrives, compared by exact string equality.
     */
    String strCheckTabName = "";
    CallbackListener callbackListener;
    int[] psIds;//服务id
    /**
     * Remark text for the optional first tab. The two-argument init does not reset it, so a value
     * from an earlier three-argument call stays in effect.
     */
    String strInstallationDetail;


    public interface CallbackListener {
        void callback();
    }

    public GoodsHMYDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_hmy);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);

        findViewById(R.id.imgClose).setOnClickListener(this);


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }


    public GoodsHMYDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stores the detail before delegating, so the response callback sees it when it builds the
     * tabs.
     */
    public void init(String strCheckTabName, int[] psIds, String strInstallationDetail) {
        this.strInstallationDetail = strInstallationDetail;
        init(strCheckTabName, psIds);
    }

    /**
     * The request runs only while the dialog is hidden. Calling init on an open dialog updates the
     * stored name and ids but neither reloads nor reselects.
     */
    public void init(String strCheckTabName, int[] psIds) {
        this.strCheckTabName = strCheckTabName;
        this.psIds = psIds;
        if (!isShowing()) {
            loadData02();
            show();
        }
    }

    /**
     * Assumes layoutTab has one child per tabDatas entry, in the same order, which the response
     * handler ensures. Every tab is visited, so exactly one ends up styled as selected and the
     * rest as unselected.
     */
    void selectTab(int position) {
        tabPosition = position;
        for (int i = 0; i < tabDatas.size(); i++) {
            View viewItem = layoutTab.getChildAt(i);
            TextView txt = viewItem.findViewById(R.id.txt);
            View viewBottom = viewItem.findViewById(R.id.viewBottom);
            if (position == (int) viewItem.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#222222"));
                viewBottom.setVisibility(View.VISIBLE);

                // Centres the tab: scrollX is the tab's centre minus half the viewport width.
                // Example: viewport 1080, tab left 900, tab width 200 gives centre 1000 and
                // scrollX 460. HorizontalScrollView clamps values that are negative or past the
                // end.
                int containerWidth = horizontalScrollView.getWidth(); // 容器宽度
                int tabCenterX = viewItem.getLeft() + viewItem.getWidth() / 2;
                int scrollX = tabCenterX - containerWidth / 2;
                horizontalScrollView.smoothScrollTo(scrollX, 0);

                // Only the selected tab's data is pushed into the service view.
                MyHmyServiceCentreView viewHmy = findViewById(R.id.myHmyServiceCentreView);
                viewHmy.init(tabDatas.get(position));
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#777777"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends the user's area code and, when non-empty, the service ids. A null or empty psIds array
     * leaves the key out of the request.
     */
    private void loadData02() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("areaCode", UserUtil.getUserAreaCode(context));
        if (psIds != null && psIds.length > 0) {
            reqParams.put("psIds", psIds);
        }

        new HttpUtils(context, PersonalAccessor.GetPServiceNameAndId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resultData) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // Only a response whose code is the string "1" is processed. Any other code
                    // leaves the existing tabs untouched.
                    if (jsonObject.optString("code", "").equals("1")) {
                        tabDatas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HMYInfo02Data>>() {
                        }.getType());

                        // A non-empty installation detail becomes a local tab titled 报装服务, with
                        // the detail as its remark. It is inserted at index 0, so every fetched
                        // tab moves up one index.
                        if (!TextUtils.isEmpty(strInstallationDetail)) {
                            HMYInfo02Data info02Data = new HMYInfo02Data();
                            info02Data.setTitle("报装服务");
                            info02Data.setRemark(strInstallationDetail);
                            tabDatas.add(0, info02Data);
                        }


                        if (tabDatas != null && tabDatas.size() > 0) {
                            // Old tabs are removed before rebuilding. Each tab's tag holds its
                            // index, and a click passes that index to selectTab.
                            layoutTab.removeAllViews();
                            for (int i = 0; i < tabDatas.size(); i++) {
                                View viewItem = UiUtils.getView(context, R.layout.item_hmy_sc_tab);
                                TextView txt = viewItem.findViewById(R.id.txt);
                                txt.setText(tabDatas.get(i).getTitle());
                                viewItem.setTag(i);
                                viewItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectTab((int) v.getTag());
                                    }
                                });
                                layoutTab.addView(viewItem);
                            }
                        }

                        // Selects the first tab whose title equals strCheckTabName and returns. If
                        // no title matches, tab 0 is selected. Example: titles [报装服务, A, B] with
                        // name "B" selects index 2.
                        if (tabDatas.size() > 0) {
                            for (int i = 0; i < tabDatas.size(); i++) {
                                if (tabDatas.get(i).getTitle().equals(strCheckTabName)) {
                                    selectTab(i);
                                    return;
                                }
                            }
                            selectTab(0);
                        }
                    }
                } catch (Exception e) {
                    // Parse and view errors are only logged, and the dialog stays open with
                    // whatever tabs it already had.
                    LogUtils.show(e.toString());
                }
            }

            // Request failures are ignored, and the dialog keeps its previous content.
            @Override
            public void getError() {
            }
        }).enqueueJson(reqParams, 2);

    }
}
