/*
 * Shows one invite-friends activity. It fetches the activity's detail, by the id passed in the
 * launching Intent, and two invitee lists, one per tab, all through HttpUtils JSON requests. The
 * detail response fills the images and background and is kept in the data field, which gates the
 * rule, share and tab buttons. Each list response sets its tab label and RecyclerView and stores
 * the list size as that view's tag. checkShowNoDataLayout combines tabPosition with those tags to
 * swap the selected list for the no-data layout when it is empty, and it runs after every list
 * response and every tab click.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CallNewList02Adapter;
import com.allatro.huimaimai.adapter.CallNewListAdapter;
import com.allatro.huimaimai.model.CallNewInfoData;
import com.allatro.huimaimai.model.CallNewListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CallNewActivity extends BaseActivity implements View.OnClickListener {

    Context context = this;
    String activityId = "";
    /**
     * Null until loadData succeeds; while it is null, onClick returns early for every button but
     * back, so the share, rule and tab actions can read it without further checks.
     */
    CallNewInfoData data;
    /**
     * 0 selects the first list tab and 1 the second; checkShowNoDataLayout reads it, so a tab
     * click updates it before that check runs.
     */
    int tabPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_new);

        // If the extra is absent this is null, and that null goes into every request map below as
        // the activity id.
        activityId = getIntent().getStringExtra("activityId");

        MethodUtils.setStatusBarStyle(CallNewActivity.this, "#ffffff", true);

        // loadListData(1) fills the first tab's list and loadListData(2) the second; inside that
        // method the number is remapped to the server's status.
        loadData();
        loadListData(1);
        loadListData(2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtGZ:
                if (data == null) {
                    return;
                }
                new AppUtils().showDialogTitleAndContent(context, null, "活动规则", data.getActivityRule());
                break;
            case R.id.img01:
            case R.id.txtYX:
                //小程序分享
                if (data == null) {
                    return;
                }

                // The mini-program path carries the user's serial, invite code and this activity's
                // id as query parameters, while the share text and poster image come from the
                // loaded detail.
                AppUtils.shareWxMiniPrograms(context,
                        "/pages/invitedRegister/invitedRegisterMain?" +
                                "userSN=" + UserUtil.getUserSN_R(context) +
                                "&InvitaCode=" + UserUtil.getUserInvitaCode(context) +
                                "&ActivityId=" + activityId,
                        data.getMiniProSharingText(),
                        data.getSharingPosterUrl(),
                        true
                );

                break;
            case R.id.img02:
                //朋友圈
                if (data == null) {
                    return;
                }
                // Passing the whole detail object as an extra compiles only because
                // CallNewInfoData is Serializable or Parcelable.
                startActivity(new Intent(context, ShareImageWithYXActivity.class).putExtra("data", data));
                break;
            case R.id.txtTab01:
                if (data == null) {
                    return;
                }

                tabPosition = 0;

                ((TextView) findViewById(R.id.txtTab01)).setTextSize(16f);
                ((TextView) findViewById(R.id.txtTab01)).setBackgroundResource(R.drawable.bg_yx_tab01_on);

                ((TextView) findViewById(R.id.txtTab02)).setTextSize(14f);
                ((TextView) findViewById(R.id.txtTab02)).setBackgroundResource(R.drawable.bg_yx_tab02_off);

                ((ViewGroup.MarginLayoutParams) findViewById(R.id.txtTab01).getLayoutParams()).topMargin = MethodUtils.dp2px(0);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.txtTab02).getLayoutParams()).topMargin = MethodUtils.dp2px(10);

                // The selected list is made visible first; if an earlier check hid it as empty,
                // the call below hides it again only while its stored count is still 0.
                findViewById(R.id.recyclerView01).setVisibility(View.VISIBLE);
                findViewById(R.id.recyclerView02).setVisibility(View.GONE);

                checkShowNoDataLayout();

                break;
            case R.id.txtTab02:
                if (data == null) {
                    return;
                }

                tabPosition = 1;

                ((TextView) findViewById(R.id.txtTab01)).setTextSize(14f);
                ((TextView) findViewById(R.id.txtTab01)).setBackgroundResource(R.drawable.bg_yx_tab01_off);

                ((TextView) findViewById(R.id.txtTab02)).setTextSize(16f);
                ((TextView) findViewById(R.id.txtTab02)).setBackgroundResource(R.drawable.bg_yx_tab02_on);

                ((ViewGroup.MarginLayoutParams) findViewById(R.id.txtTab01).getLayoutParams()).topMargin = MethodUtils.dp2px(10);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.txtTab02).getLayoutParams()).topMargin = MethodUtils.dp2px(0);

                // Mirror of the first tab: the second list is shown, the first hidden, and the
                // empty check then applies to the second list's stored count.
                findViewById(R.id.recyclerView01).setVisibility(View.GONE);
                findViewById(R.id.recyclerView02).setVisibility(View.VISIBLE);

                checkShowNoDataLayout();
                break;
        }
    }

    private void loadData() {

        Map<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));

        map.put("id", activityId);

        new HttpUtils(context, PersonalAccessor.GetInviteFriendsActivityById, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only code "1" updates the screen; any other code, like a call to the empty
                    // getError, leaves data null and the buttons inert.
                    if (jsonObject.optString("code", "").equals("1")) {
                        CallNewInfoData dataList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<CallNewInfoData>() {
                        }.getType());

                        // The field is set before any view work, so if the background colour below
                        // fails to parse, the buttons still have their detail.
                        CallNewActivity.this.data = dataList;

                        ImageUtils.show(context, dataList.getActivityMainImgUrl(), (ImageView) findViewById(R.id.imgBg));

                        ImageUtils.show(context, dataList.getWxFriendInviteImg(), (ImageView) findViewById(R.id.img01));
                        ImageUtils.show(context, dataList.getFriendCircleInviteImg(), (ImageView) findViewById(R.id.img02));
                        ImageUtils.show(context, dataList.getPopulariseImage(), (ImageView) findViewById(R.id.imgTG));

                        // Color.parseColor throws for a null or malformed colour string; the catch
                        // only logs it, leaving the default background while the images are
                        // already requested.
                        findViewById(R.id.layoutBg).setBackgroundColor(Color.parseColor(dataList.getBackgroundColor()));
                    }
                } catch (Exception e) {

                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {


            }
        }).enqueueJson(map, 2);
    }

    /**
     * Fetches one invitee list for the activity and binds it to the matching tab; the whole list
     * is requested as a single page of up to 999 rows, so there is no paging.
     */
    private void loadListData(int status) {

        Map<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));

        map.put("activityId", activityId);
        map.put("pageIndex", 1);
        map.put("pageSize", 999);
        // Tab number to server status: 1 sends 0 and 2 sends 1; any other value also sends 1 but
        // then fills neither list.
        map.put("status", status == 1 ? 0 : 1);


        new HttpUtils(context, PersonalAccessor.QueryInviteFriendsActivityDataByInviteUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // If pagedData has no data field, optString gives an empty string, Gson
                        // yields null, and the size call below throws into the catch, leaving that
                        // list without a tag.
                        ArrayList<CallNewListData> dataList = new Gson().fromJson(jsonObject.getJSONObject("pagedData").optString("data", ""), new TypeToken<ArrayList<CallNewListData>>() {
                        }.getType());

                        if (status == 1) {
                            ((TextView) findViewById(R.id.txtTab01)).setText("待完成" + dataList.size() + "人");

                            RecyclerView recyclerView = findViewById(R.id.recyclerView01);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(new CallNewListAdapter(context, dataList));
                            // The tag holds the row count, e.g. 0 for an empty list, which
                            // checkShowNoDataLayout reads instead of asking the adapter.
                            recyclerView.setTag(dataList.size());
                        }
                        if (status == 2) {
                            ((TextView) findViewById(R.id.txtTab02)).setText("注册成功" + dataList.size() + "人");

                            RecyclerView recyclerView = findViewById(R.id.recyclerView02);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(new CallNewList02Adapter(context, dataList));
                            recyclerView.setTag(dataList.size());
                        }
                    }
                } catch (Exception e) {

                    LogUtils.show(e.toString());
                } finally {
                    // Runs even when parsing fails, so the no-data state follows the latest
                    // response for the visible tab.
                    checkShowNoDataLayout();
                }
            }

            @Override
            public void getError() {


            }
        }).enqueueJson(map, 2);
    }

    /**
     * Hides the no-data layout, then for the selected tab hides that list and shows the layout
     * only when its tag is exactly 0; a null tag means the list has not loaded, so nothing else
     * changes.
     */
    void checkShowNoDataLayout() {
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        switch (tabPosition) {
            case 0:
                // Example: with tabPosition 0 and recyclerView01 tagged 0, the list goes GONE and
                // layoutNoData shows; tagged 3, the list stays as it was and the no-data layout
                // stays hidden.
                if (findViewById(R.id.recyclerView01).getTag() != null && (int) findViewById(R.id.recyclerView01).getTag() == 0) {
                    findViewById(R.id.recyclerView01).setVisibility(View.GONE);
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (findViewById(R.id.recyclerView02).getTag() != null && (int) findViewById(R.id.recyclerView02).getTag() == 0) {
                    findViewById(R.id.recyclerView02).setVisibility(View.GONE);
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }
                break;
        }
    }


}
