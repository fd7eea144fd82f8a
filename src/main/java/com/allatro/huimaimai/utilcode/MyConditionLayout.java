/*
 * Full-screen filter panel in which the user drills down a three-level category tree loaded from
 * the server, picks an up or down status and submits both through SubmitListener. Tapping a tab
 * calls loadData with the parent code of that level, and loadData installs a new adapter whose
 * click handler stores the picked code for the level in currentTab and then triggers the next
 * tab's click, so picking a level-1 item loads level 2 at once. currentTab, the three codes and
 * the status are shared by onClick and the adapter callback. The up/down choice lives in the view
 * tags that upBtnOn sets and that submit reads.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.McClassAdapter;
import com.allatro.huimaimai.model.McClassData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyConditionLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Points at the panel itself; closing, outside taps and submit hide the whole panel by setting
     * it GONE.
     */
    View rootView = this;
    Context context;
    TextView txtTab01, txtTab02, txtTab03;
    View layoutTab01, layoutTab02, layoutTab03;
    RecyclerView recyclerView;
    McClassAdapter adapter;

    /**
     * Set to 1 when txtUp holds the "on" tag at submit and to 0 otherwise; starts at 1 to match
     * upBtnOn(true) in the constructor, and reset puts it back to 1.
     */
    int clubQwyxGoodsStatus = 1;
    /**
     * An empty string means that level has not been picked yet; tabs 2 and 3 refuse to open while
     * the level above is still empty.
     */
    private String codeLevel1 = "", codeLevel2 = "", codeLevel3 = "";
    /**
     * Tells the adapter's click handler which level a tapped item fills in: 1, 2 or 3.
     */
    int currentTab = 1;//当前分类
    SubmitListener submitListener;

    public MyConditionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_my_condition, this);

        txtTab01 = findViewById(R.id.txtTab01);
        txtTab02 = findViewById(R.id.txtTab02);
        txtTab03 = findViewById(R.id.txtTab03);
        layoutTab01 = findViewById(R.id.layoutTab01);
        layoutTab02 = findViewById(R.id.layoutTab02);
        layoutTab03 = findViewById(R.id.layoutTab03);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new McClassAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        findViewById(R.id.viewOut).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);

        findViewById(R.id.txtUp).setOnClickListener(this);
        findViewById(R.id.txtDown).setOnClickListener(this);

        findViewById(R.id.layoutTab01).setOnClickListener(this);
        findViewById(R.id.layoutTab02).setOnClickListener(this);
        findViewById(R.id.layoutTab03).setOnClickListener(this);
        findViewById(R.id.txtBottom01).setOnClickListener(this);
        findViewById(R.id.txtBottom02).setOnClickListener(this);

        // Returning true consumes touches that reach the panel's background, so they do not fall
        // through to the screen behind it.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        upBtnOn(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewOut:
            case R.id.imgBack:
                rootView.setVisibility(View.GONE);
                break;
            // A tap on the unselected button selects it, and a tap on the already selected one
            // switches to the other, so exactly one of the two is always on.
            case R.id.txtUp:
                if (v.getTag() == null) {
                    upBtnOn(true);
                } else {
                    upBtnOn(false);
                }
                break;
            case R.id.txtDown:
                if (v.getTag() == null) {
                    upBtnOn(false);
                } else {
                    upBtnOn(true);
                }
                break;
            // Level 1 has no parent, so loadData(null) omits PCode and fetches the top categories.
            case R.id.layoutTab01:
                currentTab = 1;
                loadData(null);
                break;
            case R.id.layoutTab02:
                // Tab 2 opens only after a level-1 pick; if none, the tap is ignored and
                // currentTab keeps its value.
                if (TextUtils.isEmpty(codeLevel1)) {
                    return;
                }

                currentTab = 2;
                loadData(codeLevel1);
                break;
            case R.id.layoutTab03:
                if (TextUtils.isEmpty(codeLevel2)) {
                    return;
                }

                currentTab = 3;
                loadData(codeLevel2);
                break;
            // Reset: status back to up, codes cleared, labels back to their placeholder text,
            // backgrounds grey and the list emptied; nothing is reloaded until a tab is tapped.
            case R.id.txtBottom01:
                upBtnOn(true);
                clubQwyxGoodsStatus = 1;

                currentTab = 1;
                codeLevel1 = "";
                codeLevel2 = "";
                codeLevel3 = "";
                txtTab01.setText("一级分类");
                txtTab02.setText("二级分类");
                txtTab03.setText("三级分类");

                layoutTab01.setBackgroundResource(R.drawable.bg_btn_light_grey);
                layoutTab02.setBackgroundResource(R.drawable.bg_btn_light_grey);
                layoutTab03.setBackgroundResource(R.drawable.bg_btn_light_grey);
                adapter.setDatas(new ArrayList<>());
                adapter.notifyDataSetChanged();
                break;
            // The status is read from txtUp's tag only when a listener is set; the panel is hidden
            // either way.
            case R.id.txtBottom02:
                if (submitListener != null) {
                    clubQwyxGoodsStatus = findViewById(R.id.txtUp).getTag() != null ? 1 : 0;
                    submitListener.callback();
                }
                rootView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Marks the selected button with the tag "on" and clears the other's tag, so the tags alone
     * record the choice that onClick and submit read.
     */
    void upBtnOn(boolean on) {
        if (on) {
            findViewById(R.id.txtUp).setTag("on");
            findViewById(R.id.txtUp).setBackgroundResource(R.drawable.bg_btn_light_orange_gradation);
            findViewById(R.id.txtDown).setTag(null);
            findViewById(R.id.txtDown).setBackgroundResource(R.drawable.bg_btn_light_grey);
        } else {
            findViewById(R.id.txtUp).setTag(null);
            findViewById(R.id.txtUp).setBackgroundResource(R.drawable.bg_btn_light_grey);
            findViewById(R.id.txtDown).setTag("on");
            findViewById(R.id.txtDown).setBackgroundResource(R.drawable.bg_btn_light_orange_gradation);
        }
    }

    /**
     * Sends the user's area code plus, when PCode is non-empty, the parent code; a null or empty
     * PCode asks for the top level. Only a response with code "1" replaces the list, so any other
     * code, a parse exception or a call to the empty getError leaves the current list and
     * selection as they were.
     */
    public void loadData(String PCode) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("areaCode", UserUtil.getUserAreaCode(context));
        if (!TextUtils.isEmpty(PCode)) {
            parmas.put("PCode", PCode);
        }
        new HttpUtils(context, PersonalAccessor.UserGetCategoryByPCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<McClassData> datas = new Gson().fromJson(jsonObject.optString("data", ""),
                                new TypeToken<ArrayList<McClassData>>() {
                                }.getType());

                        // A missing or null "data" field gives an empty list instead of a null
                        // passed to the adapter.
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // Each load builds a fresh adapter and stores it in the field, so reset
                        // and the level-3 branch empty the list that is actually shown.
                        adapter = new McClassAdapter(context, datas);
                        recyclerView.setAdapter(adapter);
                        adapter.setClickListener(new McClassAdapter.ClickListener() {
                            @Override
                            public void callback(McClassData data) {
                                // The switch reads currentTab when the item is tapped, not when
                                // the list was loaded.
                                switch (currentTab) {
                                    case 1:
                                        // Example: picking a level-1 item with code "A" stores
                                        // "A", clears levels 2 and 3 because they belong to the
                                        // old parent, and the click on layoutTab02 sets currentTab
                                        // to 2 and calls loadData("A").
                                        codeLevel1 = data.getCode();
                                        txtTab01.setText(data.getName());
                                        layoutTab01.setBackgroundResource(R.drawable.bg_btn_light_orange_gradation);

                                        //删除2级和3级分类
                                        codeLevel2 = "";
                                        txtTab02.setText("二级分类");
                                        layoutTab02.setBackgroundResource(R.drawable.bg_btn_light_grey);
                                        codeLevel3 = "";
                                        txtTab03.setText("三级分类");
                                        layoutTab03.setBackgroundResource(R.drawable.bg_btn_light_grey);
                                        onClick(findViewById(R.id.layoutTab02));
                                        break;
                                    case 2:
                                        // Same as level 1 one step lower: only level 3 is cleared,
                                        // then tab 3 loads the children of this code.
                                        codeLevel2 = data.getCode();
                                        txtTab02.setText(data.getName());
                                        layoutTab02.setBackgroundResource(R.drawable.bg_btn_light_orange_gradation);

                                        //删除3级分类
                                        codeLevel3 = "";
                                        txtTab03.setText("三级分类");
                                        layoutTab03.setBackgroundResource(R.drawable.bg_btn_light_grey);
                                        onClick(findViewById(R.id.layoutTab03));
                                        break;
                                    // Level 3 is the last level, so after storing it the list is
                                    // emptied instead of loading anything further.
                                    case 3:
                                        codeLevel3 = data.getCode();
                                        txtTab03.setText(data.getName());
                                        layoutTab03.setBackgroundResource(R.drawable.bg_btn_light_orange_gradation);

                                        adapter.setDatas(new ArrayList<>());
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parmas, 2);
    }

    public SubmitListener getSubmitListener() {
        return submitListener;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public String getCodeLevel1() {
        return codeLevel1;
    }

    /**
     * Only stores the code; labels and backgrounds are not updated, but a non-empty value lets tab
     * 2 open.
     */
    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public String getCodeLevel2() {
        return codeLevel2;
    }

    public void setCodeLevel2(String codeLevel2) {
        this.codeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return codeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        this.codeLevel3 = codeLevel3;
    }

    public int getClubQwyxGoodsStatus() {
        return clubQwyxGoodsStatus;
    }

    public void setClubQwyxGoodsStatus(int clubQwyxGoodsStatus) {
        this.clubQwyxGoodsStatus = clubQwyxGoodsStatus;
    }

    /**
     * callback takes no arguments, so the receiver reads the picked codes and status through the
     * getters.
     */
    public interface SubmitListener {
        void callback();
    }
}
