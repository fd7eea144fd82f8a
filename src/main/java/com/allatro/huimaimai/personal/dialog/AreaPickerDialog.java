/*
 * Builds a bottom-anchored dialog that walks the user through three area levels, each list fetched
 * from the server by its parent's code. tabViews and selected are indexed by the LEVEL_ constants,
 * and level records which list is on screen. Tab taps and row taps change level only through
 * loadLevel, which empties the list, repaints the tabs and starts the request. The response fills
 * items and names together, so a row position means the same entry in both.
 */
package com.allatro.huimaimai.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressAreaListBean;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.widget.area.picker.AreaItem;
import com.allatro.huimaimai.widget.area.picker.AreaPickerListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet for choosing province, city and district, level by level, from the area list
 * (GetAreaInfoByWX, parent code pCode; 0 gives the provinces). Choosing a district reports the
 * three levels to the listener; the caller dismisses the dialog. Tapping a level's tab goes back
 * to that level.
 */
public class AreaPickerDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These values double as array indexes, so they must stay 0, 1 and 2 in this order; updateTabs
     * reads selected[i - 1] for the level above.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    private final Context context;
    private AreaPickerListener listener;
    private final TextView[] tabViews = new TextView[3];
    private final AreaItem[] selected = new AreaItem[3];
    /**
     * items and names stay the same size and order: names feeds the rows, and the tapped position
     * is read back from items.
     */
    private final List<AddressAreaListBean> items = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private int level = LEVEL_PROVINCE;

    public AreaPickerDialog(Context context) {
        super(context, R.style.myDialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_area_picker);
        tabViews[LEVEL_PROVINCE] = findViewById(R.id.txtProvince);
        tabViews[LEVEL_CITY] = findViewById(R.id.txtCity);
        tabViews[LEVEL_DISTRICT] = findViewById(R.id.txtDistrict);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.imgClose).setOnClickListener(this);
        ListView listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 60% of the screen: on a 2000 px tall display, 2000 * 0.6 gives 1200 px.
        params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);

        updateTabs();
        loadLevel(LEVEL_PROVINCE, 0);
    }

    public void setListener(AreaPickerListener listener) {
        this.listener = listener;
    }

    public void setAreaPickerListener(AreaPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            dismiss();
        } else if (id == R.id.txtProvince) {
            loadLevel(LEVEL_PROVINCE, 0);
        } else if (id == R.id.txtCity && selected[LEVEL_PROVINCE] != null) {
            loadLevel(LEVEL_CITY, selected[LEVEL_PROVINCE].getCode());
        } else if (id == R.id.txtDistrict && selected[LEVEL_CITY] != null) {
            loadLevel(LEVEL_DISTRICT, selected[LEVEL_CITY].getCode());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a city while level is 1 stores it in selected[1] and clears selected[2], so an
        // old district can't be reported with it. It then loads level 2 with the city's code.
        AddressAreaListBean bean = items.get(position);
        selected[level] = new AreaItem(bean.getAreaCode(), bean.getAreaName());
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = null;
        }
        // At the district level the listener, if set, gets all three levels, and the dialog stays
        // open.
        if (level == LEVEL_DISTRICT) {
            updateTabs();
            if (listener != null) {
                listener.onAreaSelected(selected[LEVEL_PROVINCE], selected[LEVEL_CITY], selected[LEVEL_DISTRICT]);
            }
        } else {
            loadLevel(level + 1, bean.getAreaCode());
        }
    }

    /**
     * After a province is picked, level is 1. The province tab shows its name and the city tab
     * shows its hint in red. The district tab is gone because nothing is picked at level 1.
     */
    private void updateTabs() {
        String[] hints = {"请选择省", "请选择市", "请选择区"};
        for (int i = 0; i < tabViews.length; i++) {
            boolean reachable = i == 0 || selected[i - 1] != null;
            tabViews[i].setVisibility(reachable ? View.VISIBLE : View.GONE);
            tabViews[i].setText(selected[i] != null ? selected[i].getName() : hints[i]);
            tabViews[i].setTextColor(i == level ? Color.parseColor("#FF4040") : Color.parseColor("#333333"));
        }
    }

    /**
     * Shows the areas under pCode as the given level.
     */
    private void loadLevel(final int newLevel, long pCode) {
        // Emptying the rows at once means no stale row of the old level can be tapped and read
        // against the new level while the request runs.
        level = newLevel;
        items.clear();
        names.clear();
        adapter.notifyDataSetChanged();
        updateTabs();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pCode", pCode);
        new HttpUtils(context, PersonalAccessor.GetAreaInfoByWX, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The level check drops a reply for a level the user has already left, so it
                    // can't overwrite the list now shown.
                    if (object.optString("code", "").equals("1") && level == newLevel) {
                        List<AddressAreaListBean> list = new Gson().fromJson(object.getString("data"), new TypeToken<List<AddressAreaListBean>>() {
                        }.getType());
                        items.clear();
                        names.clear();
                        if (list != null) {
                            items.addAll(list);
                            for (AddressAreaListBean bean : list) {
                                names.add(bean.getAreaName());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // On a request error nothing is done; the list stays as cleared above.
            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }
}
