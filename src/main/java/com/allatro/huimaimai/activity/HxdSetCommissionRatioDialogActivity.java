/*
 * Lets the user pick a promoter commission percentage in a full-screen dialog and sends it to the
 * server. The choice is held in commissionRatio plus selectType (1 no commission, 2 one of nine
 * preset tiles, 3 custom input). Each click handler changes these two fields and then calls
 * updateAllUi, which redraws the selectors and, through updateShowRatio, the formula line. The
 * isEditMyself extra decides which header shows, whether the change record list is fetched, and
 * which endpoint setRatio uses. A successful save posts an EventBus event and closes the dialog,
 * while failures show a toast and keep it open.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CommissionRecordAdapter;
import com.allatro.huimaimai.model.CommissionRecordData;
import com.allatro.huimaimai.model.EbCommissionRatioData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdSetCommissionRatioDialogActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * The activity itself, kept as a Context so the anonymous HTTP callbacks and the watcher can
     * reach it.
     */
    Context context = this;
    String commissionRatio = "";//推广员佣金比例
    /**
     * Ratio exactly as passed in the intent; unlike commissionRatio it is not replaced by "0" when
     * empty, and the img9Gird tap restores it.
     */
    String commissionRatioDefault = "";//推广员佣金比例
    boolean isEditMyself = true;//编辑个人佣金比例
    /**
     * Id of the promoter being edited, sent as "id" to both the ratio update and the record query;
     * 0 when the extra is absent.
     */
    int listId = 0;//推广员列表-列表项Id

    int selectType = 0;//1：无佣金（佣金比例=0）、2：固定百分比、3：自定义
    /**
     * Mode that the img9Gird tap returns to after "no commission" was picked; it is set once in
     * onCreate.
     */
    int selectTypeDefault = 0;//1：无佣金（佣金比例=0）、2：固定百分比、3：自定义

    EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_set_commission_ratio_dialog);
        MethodUtils.setStatusBarStyle(this, "#939393", true);
        editText = (EditText) findViewById(R.id.editText);

        commissionRatio = getIntent().getStringExtra("commissionRatio");
        commissionRatioDefault = getIntent().getStringExtra("commissionRatio");
        isEditMyself = getIntent().getBooleanExtra("isEditMyself", true);
        listId = getIntent().getIntExtra("listId", 0);

        if (isEditMyself) {
            findViewById(R.id.layoutTopTitle01).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutTopTitle02).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTopTitle01).setVisibility(View.GONE);
            findViewById(R.id.layoutTopTitle02).setVisibility(View.VISIBLE);
            //加载佣金记录
            loadRecordData();
        }

        TextView txtTopTips = (TextView) findViewById(R.id.txtTopTips);
        txtTopTips.setText(Html.fromHtml("推广员佣金比例：用于记录推广员产生的订单佣金，方便进行对账。<font color='#F2781A'>（佣金不进行在线分佣，只记录订单佣金，需线下自行与推广员进行结算）</font>"));

        // An empty or missing ratio counts as "0", which selects the no-commission mode on the
        // next line.
        if (TextUtils.isEmpty(commissionRatio)) commissionRatio = "0";
        if (commissionRatio.equals("0")) selectType = 1;
        // Only these exact strings count as presets, so "30" selects mode 2 while "35" or "30.0"
        // falls through to custom mode and is copied into the input box.
        if (commissionRatio.equals("10")
                || commissionRatio.equals("20")
                || commissionRatio.equals("30")
                || commissionRatio.equals("40")
                || commissionRatio.equals("50")
                || commissionRatio.equals("60")
                || commissionRatio.equals("70")
                || commissionRatio.equals("80")
                || commissionRatio.equals("90")) {
            selectType = 2;
        }
        if (selectType != 1 && selectType != 2) {
            selectType = 3;
            ((EditText) findViewById(R.id.editText)).setText(commissionRatio);
        }

        selectTypeDefault = selectType;
        // A dialog opened with ratio 0 has no grid choice to restore, so its default becomes
        // custom mode: opened with "0", tapping img9Gird shows the input row, while opened with
        // "40" it re-selects the 40 tile.
        if (selectTypeDefault == 1) selectTypeDefault = 3;

        //还原UI状态
        updateAllUi();

        //编辑框监听事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    // Values over 100 are clamped. Typing "150" sets the text to "100", which
                    // fires this watcher again, and the second pass sees 100 and leaves it.
                    if (Integer.parseInt(s.toString().trim()) > 100) {
                        ((EditText) findViewById(R.id.editText)).setText(String.valueOf(100));
                    }
                    // Puts the caret after the last digit, including after the clamp has rewritten
                    // the text.
                    MethodUtils.setEditTextSelectionToEnd((EditText) findViewById(R.id.editText));
                }
                // Refreshes the formula line on every edit, including deletions that leave the box
                // empty.
                updateShowRatio();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the close buttons and a successful save all end without an
        // exit animation.
        overridePendingTransition(0, 0);//去掉转场动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutNoCommission:
                commissionRatio = "0";
                selectType = 1;
                updateAllUi();
                UiUtils.keyboardGone(v);
                break;
            case R.id.txt01:
            case R.id.txt02:
            case R.id.txt03:
            case R.id.txt04:
            case R.id.txt05:
            case R.id.txt06:
            case R.id.txt07:
            case R.id.txt08:
            case R.id.txt09:
                // Each preset tile carries its percentage in its view tag, and that tag becomes
                // the ratio string.
                commissionRatio = String.valueOf(v.getTag());
                selectType = 2;
                updateAllUi();
                UiUtils.keyboardGone(v);
                break;
            case R.id.img9Gird:
                // The grid icon acts only while "no commission" is selected; in modes 2 and 3 it
                // is already lit and the tap does nothing.
                if (selectType == 1) {
                    commissionRatio = commissionRatioDefault;
                    selectType = selectTypeDefault;
                    updateAllUi();
                    UiUtils.keyboardGone(v);
                }
                break;
            case R.id.txtCustom:
                selectType = 3;
                updateAllUi();
                // Focus and the soft keyboard are requested 300 ms later, after updateAllUi has
                // made the input row visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        UiUtils.KeyboardShow(editText);
                        MethodUtils.setEditTextSelectionToEnd(editText);
                    }
                }, 300);
                break;
            case R.id.layoutBg:
            case R.id.txtClose:
            case R.id.txtBottom01:
                finish();
                break;
            case R.id.txtBottom02:
                String custom = ((EditText) findViewById(R.id.editText)).getText().toString();
                // Custom mode submits the typed text and ignores commissionRatio; the other modes
                // submit commissionRatio, which is "0" for no commission.
                if (selectType == 3) {
                    if (!TextUtils.isEmpty(custom)) {
                        setRatio(custom);
                    } else {
                        UiUtils.toast(context, "点位不能为空");
                    }
                } else {
                    setRatio(commissionRatio);
                }
                break;
            case R.id.viewTopTab01:
                ((ImageView) findViewById(R.id.imgTopTab)).setImageResource(R.drawable.pic_jdia_01);
                findViewById(R.id.layoutRoot01).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the hidden page still takes up its layout space.
                findViewById(R.id.layoutRoot02).setVisibility(View.INVISIBLE);
                break;
            case R.id.viewTopTab02:
                ((ImageView) findViewById(R.id.imgTopTab)).setImageResource(R.drawable.pic_jdia_02);
                findViewById(R.id.layoutRoot01).setVisibility(View.INVISIBLE);
                findViewById(R.id.layoutRoot02).setVisibility(View.VISIBLE);
                break;
        }
    }

    //更新UI
    void updateAllUi() {
        ((ImageView) findViewById(R.id.imgNoCommission)).setImageResource(R.drawable.icon_cr_select_off);
        ((ImageView) findViewById(R.id.img9Gird)).setImageResource(R.drawable.icon_cr_select_off);
        int[] customId = new int[]{R.id.txt01, R.id.txt02, R.id.txt03, R.id.txt04, R.id.txt05, R.id.txt06, R.id.txt07, R.id.txt08, R.id.txt09, R.id.txtCustom};
        // All ten tiles, the custom one included, are first reset to the off background, so no
        // highlight is left over from the previous mode before the switch below lights the current
        // one.
        for (int i = 0; i < 10; i++) {
            findViewById(customId[i]).setBackgroundResource(R.drawable.bg_sg_p_i_off);
        }
        findViewById(R.id.txtCustom).setBackgroundResource(R.drawable.bg_sg_p_i_off);
        // The input row stays hidden unless mode 3 shows it again below.
        findViewById(R.id.layoutInput).setVisibility(View.INVISIBLE);
        switch (selectType) {
            case 1:
                ((ImageView) findViewById(R.id.imgNoCommission)).setImageResource(R.drawable.icon_cr_select_on);
                break;
            case 2:
                ((ImageView) findViewById(R.id.img9Gird)).setImageResource(R.drawable.icon_cr_select_on);
                for (int i = 0; i < 10; i++) {
                    int id = customId[i];
                    // Tiles without a tag are skipped, so a tagless view is never compared as the
                    // string "null".
                    if (findViewById(id).getTag() == null) continue;
                    // A tile is lit when its tag text equals the ratio, e.g. tag "20" with ratio
                    // "20".
                    if (commissionRatio.equals(String.valueOf(findViewById(id).getTag()))) {
                        findViewById(id).setBackgroundResource(R.drawable.bg_sg_p_i_on);
                    }
                }
                break;
            case 3:
                ((ImageView) findViewById(R.id.img9Gird)).setImageResource(R.drawable.icon_cr_select_on);
                findViewById(R.id.txtCustom).setBackgroundResource(R.drawable.bg_sg_p_i_on);
                findViewById(R.id.layoutInput).setVisibility(View.VISIBLE);
                break;
        }
        updateShowRatio();
    }

    //更新底部提示文字
    void updateShowRatio() {
        // In modes 1 and 2 the line uses commissionRatio, so preset "30" gives "*30%" and no
        // commission gives "*0%".
        String txt = commissionRatio;
        // In custom mode the line follows the input box instead, with an empty box shown as 0.
        if (selectType == 3) {
            txt = editText.getText().toString();
            if (TextUtils.isEmpty(txt)) {
                txt = "0";
            }
        }
        ((TextView) findViewById(R.id.txtShowRatio)).setText("推广员佣金= 订单商品佣金*" + txt + "%");
    }

    //设置分佣比率
    void setRatio(String ratio) {
        // The user's own ratio and a listed promoter's ratio go to different endpoints with
        // different request bodies.
        if (isEditMyself) {
            loadSetShareCommissionRatioData(ratio);
        } else {
            loadUpdateRatioData(ratio);
        }
    }

    //设置个人推广员佣金比例
    private void loadSetShareCommissionRatioData(final String ratio) {
        HashMap<String, Object> map = new HashMap<>();
        // The ratio string is sent as a number, e.g. "25" becomes 25.0.
        map.put("commissionRatio", Double.parseDouble(ratio));
        new HttpUtils(context, PersonalAccessor.InventionPromoter, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Success needs code "1" and data true. Any other reply shows the server's
                    // message (or a failure toast) and leaves the dialog open.
                    if (object.optString("code", "").equals("1")) {
                        if (object.getBoolean("data")) {
                            UiUtils.toast(context, "设置成功");
                            //通知佣金比例已更新
                            EventBusUtils.post(new EbCommissionRatioData(ratio));
                            finish();
                            return;
                        }
                    }
                    UiUtils.toast(context, object.optString("showMsg", "设置失败"));
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    UiUtils.toast(context, "设置失败");
                }
            }

            @Override
            public void getError() {
                UiUtils.toast(context, "设置失败");
            }
        }).enqueueJson(map, 2);
    }

    //修改分润比例
    private void loadUpdateRatioData(final String ratio) {
        HashMap<String, Object> map = new HashMap<>();
        // Identifies which promoter's ratio to change; the ratio is sent as a double, as in the
        // personal save.
        map.put("id", listId);
        map.put("ratio", Double.parseDouble(ratio));
        new HttpUtils(context, PersonalAccessor.UpdateRatio, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code", "").equals("1")) {
                        // getBoolean throws when data is missing or not a boolean, and the catch
                        // below then reports failure.
                        if (object.getBoolean("data")) {
                            UiUtils.toast(context, "设置成功");
                            //通知推广员管理列表刷新数据
                            EventBusUtils.post("updatePromoteManageList");
                            finish();
                            return;
                        }
                    }
                    UiUtils.toast(context, object.optString("showMsg", "设置失败"));
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    UiUtils.toast(context, "设置失败");
                }
            }

            @Override
            public void getError() {
                UiUtils.toast(context, "设置失败");
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Fetches the change records for this promoter; onCreate calls it only when editing a listed
     * promoter.
     */
    private void loadRecordData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(this.context));
        map.put("areaCode", UserUtil.getUserAreaCode(this.context));
        map.put("type", 8);
        map.put("id", listId);
        // Passes null where both save requests pass CANCELABLE_FALSE.
        new HttpUtils(this.context, PersonalAccessor.GetRecordByIdAndType, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("code", "").equals("1")) {
                        // The data field is decoded with Gson into a list of CommissionRecordData,
                        // and the RecyclerView gets its layout manager and adapter only after a
                        // reply with code "1".
                        ArrayList<CommissionRecordData> arrayList = new Gson().fromJson(object.getString("data"), new TypeToken<ArrayList<CommissionRecordData>>() {
                        }.getType());
                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        CommissionRecordAdapter adapter = new CommissionRecordAdapter(context, arrayList);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged and getError does nothing, so on any failure
                    // the record list simply stays empty with no message.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }
}
