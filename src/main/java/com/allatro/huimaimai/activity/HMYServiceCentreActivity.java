/*
 * Builds a service-centre screen from two independent requests that onCreate starts. One request
 * fetches a settings object and shows or hides a video entry. The other fetches a list of service
 * items that becomes a horizontal tab strip and also supplies icons for three fixed buttons. Each
 * tab view carries its list index as its tag, and tapping it calls selectTab, which restyles every
 * tab, centres the chosen one and passes its item to the custom centre view. The tabDatas field is
 * filled by loadData02 and read by selectTab, so selectTab is only reached after the list and the
 * tab views have been built together.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HMYInfo01Data;
import com.allatro.huimaimai.model.HMYInfo02Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyHmyServiceCentreView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HMYServiceCentreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself, so the anonymous callbacks below can start activities and load
     * images without qualifying this.
     */
    Context context = this;

    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmy_service_centre);

        MethodUtils.setStatusBarStyle(this, "#F2781A", false);

        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);

        // The two requests touch separate views (the video block versus the tabs and button
        // icons), so their callbacks may finish in either order.
        loadData01();
        loadData02();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutVideo:
                // The tag is only set by loadData01 when the settings carried both an introduce
                // value and a cover, and that value is passed on as the video address; with no
                // tag, a tap does nothing.
                if (v.getTag() != null) {
                    context.startActivity(new Intent(context, SaleVideoDetailsActivity.class)
                            .putExtra("Video", v.getTag().toString()));
                }
                break;
            // The three buttons open the same list screen and differ only in the typeList extra
            // (1, 2 or 3).
            case R.id.btnSQ01:

                context.startActivity(new Intent(context, HMYListActivity.class)
                        .putExtra("typeList", 1));
                break;
            case R.id.btnSQ02:

                context.startActivity(new Intent(context, HMYListActivity.class)
                        .putExtra("typeList", 2));
                break;
            case R.id.btnSQ03:

                context.startActivity(new Intent(context, HMYListActivity.class)
                        .putExtra("typeList", 3));
                break;
        }
    }

    int tabPosition = 0;

    /**
     * Restyles every tab for the chosen index and loads that item's data into the custom view.
     * Children of layoutTab are assumed to line up one-to-one with tabDatas, which holds because
     * loadData02 clears and rebuilds them in the same loop.
     */
    void selectTab(int position) {
        tabPosition = position;
        for (int i = 0; i < tabDatas.size(); i++) {
            View v = layoutTab.getChildAt(i);
            TextView txtTab = v.findViewById(R.id.txt);
            View viewBottom = v.findViewById(R.id.viewBottom);
            // Compares with the tag set when the tab was built; since tabs were added in list
            // order, the tag equals i.
            if (position == (int) v.getTag()) {
                txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtTab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txtTab.setTextColor(Color.parseColor("#222222"));
                viewBottom.setVisibility(View.VISIBLE);
                // Scroll so that the selected tab sits in the middle
                int width = horizontalScrollView.getWidth();
                // Example: scroll view 400 wide, tab at left 500 with width 100 gives 500 + 50 -
                // 200 = 350, which puts the tab's middle at the middle of the visible strip.
                int center = v.getLeft() + (v.getWidth() / 2) - width / 2;
                horizontalScrollView.smoothScrollTo(center, 0);

                MyHmyServiceCentreView myHmyServiceCentreView = findViewById(R.id.myHmyServiceCentreView);
                // The custom view is re-initialised on every selection, so it always shows the
                // item of the last tab tapped.
                myHmyServiceCentreView.init(tabDatas.get(position));

            } else {
                // Unselected tabs get the smaller size, normal weight, grey text and a hidden
                // underline; INVISIBLE keeps the underline's space so tab heights stay equal.
                txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txtTab.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txtTab.setTextColor(Color.parseColor("#777777"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requests the settings stored under the class name given below and, on a "1" code, decides
     * whether the video entry is visible.
     */
    private void loadData01() {
        HashMap params = new HashMap<>();
        params.put("ClassName", "HMYServiceCentre");
        new HttpUtils(context, PersonalAccessor.GetNormalSetting, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.optString("code", "");
                    // For any other code the video block keeps whatever visibility the layout gave
                    // it.
                    if (code.equals("1")) {
                        jo = jo.getJSONObject("data");
                        // settingAttribute is itself a JSON string, so it is parsed a second time
                        // by Gson into the settings model.
                        String str = jo.getString("settingAttribute");
                        Gson gson = new Gson();
                        HMYInfo01Data data = gson.fromJson(str, new TypeToken<HMYInfo01Data>() {
                        }.getType());
                        // Both the introduce value and the cover must be non-empty; missing either
                        // one hides the whole video block.
                        if (data != null && !TextUtils.isEmpty(data.getIntroduce()) && !TextUtils.isEmpty(data.getVideoCover())) {
                            findViewById(R.id.layoutVideo).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, data.getVideoCover(), (ImageView) findViewById(R.id.imgVideo));
                            findViewById(R.id.layoutVideo).setTag(data.getIntroduce());
                        } else {
                            findViewById(R.id.layoutVideo).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    ArrayList<HMYInfo02Data> tabDatas;

    /**
     * Requests the service items for the user's area and turns each into a tab; titles matching
     * three fixed strings also supply the icons for the three buttons handled in onClick.
     */
    private void loadData02() {
        HashMap params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetPServiceNameAndId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.optString("code", "");
                    if (code.equals("1")) {
                        String str = jo.getString("data");
                        Gson gson = new Gson();
                        tabDatas = gson.fromJson(str, new TypeToken<ArrayList<HMYInfo02Data>>() {
                        }.getType());
                        if (tabDatas != null && tabDatas.size() > 0) {
                            // Clearing first keeps a repeated load from appending a second set of
                            // tabs.
                            layoutTab.removeAllViews();
                            for (int i = 0; i < tabDatas.size(); i++) {
                                if (tabDatas.get(i).getTitle().equals("贵就返")) {
                                    ImageUtils.show(context, tabDatas.get(i).getIcon(), (ImageView) findViewById(R.id.imgSQ01));
                                }
                                if (tabDatas.get(i).getTitle().equals("慢就赔")) {
                                    ImageUtils.show(context, tabDatas.get(i).getIcon(), (ImageView) findViewById(R.id.imgSQ02));
                                }
                                if (tabDatas.get(i).getTitle().equals("远就补")) {
                                    ImageUtils.show(context, tabDatas.get(i).getIcon(), (ImageView) findViewById(R.id.imgSQ03));
                                }
                                View v = UiUtils.getView(context, R.layout.item_hmy_sc_tab);
                                TextView txt = v.findViewById(R.id.txt);
                                txt.setText(tabDatas.get(i).getTitle());
                                // The index tag is what both the click listener and selectTab read
                                // back.
                                v.setTag(i);
                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectTab((int) v.getTag());
                                    }
                                });
                                layoutTab.addView(v);
                            }
                        }
                        // Selecting index 0 right after building gives the custom view its first
                        // item without waiting for a tap.
                        if (tabDatas.size() > 0)
                            selectTab(0);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }
}
