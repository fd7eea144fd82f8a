/*
 * Builds the list of tool entries for a "my" page grid and binds each one to an icon and a click
 * action. setTypeDatas rebuilds the label list from the membership flags and a stored policy-id
 * array, then always appends four fixed entries. onBindViewHolder switches on each label string to
 * pick the drawable and the handler, so every label added in setTypeDatas must match a switch case
 * exactly. Most handlers first record the click through AppUtils.countAction, then open
 * MyWebActivity with a token-bearing H5 URL, open a native activity, or launch a WeChat mini
 * program. The sample entry first asks the server whether a reminder is due, then either navigates
 * directly or shows a dialog and tells the server to close the pop-up.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType13Data;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.MembersTypeData;
import com.allatro.huimaimai.model.MyPageBottomIconData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.SampleSubsidyRemindDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyPageBottomIconAdapter extends RecyclerView.Adapter<MyPageBottomIconAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to start activities with plain Intents that carry no new-task
     * flag, so an Activity context is expected.
     */
    private Context context;
    private int page = 1;
    /**
     * Labels in display order. setTypeDatas replaces the whole list, and onBindViewHolder and
     * getItemCount read it directly.
     */
    private ArrayList<MyPageBottomIconData> datas;
    /**
     * Stays null until setMembersTypeData is called. While it is null, only the policy entry (if
     * stored policy ids exist) and the four fixed entries appear.
     */
    private MembersTypeData membersTypeData;

    /**
     * Builds the list right away, so getItemCount never sees a null list.
     */
    public MyPageBottomIconAdapter(Context context) {
        this.context = context;
        setTypeDatas();
    }

    /**
     * Each new flag set rebuilds the list from scratch and triggers a full redraw.
     */
    public void setMembersTypeData(MembersTypeData membersTypeData) {
        this.membersTypeData = membersTypeData;
        setTypeDatas();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MyPageBottomIconData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must notify. Names that
     * match no case in onBindViewHolder only get their text set.
     */
    public void setDatas(ArrayList<MyPageBottomIconData> datas) {
        this.datas = datas;
    }

    /**
     * Order is fixed by the sequence of checks. For example, with only the authorization and HXD
     * flags true and no stored policy ids, the result is 授权专区, 慧小店 and then the four fixed
     * entries, six items in all.
     */
    void setTypeDatas() {
        datas = new ArrayList<>();

        if (membersTypeData != null && membersTypeData.isIsAuthorizationZoneMember()) {//是否是授权专区会员
            datas.add(new MyPageBottomIconData("授权专区"));
        }
        if (membersTypeData != null && membersTypeData.isShowHYS()) {//是否显示慧生意
            datas.add(new MyPageBottomIconData("慧生意"));
        }
        if (membersTypeData != null && membersTypeData.isIsShowHXD()) {//是否显示慧小店
            datas.add(new MyPageBottomIconData("慧小店"));
        }
        if (membersTypeData != null && membersTypeData.isIsExclusiveMember()) {//是否是专属商品会员
            datas.add(new MyPageBottomIconData("专属商品"));
        }
        if (membersTypeData != null && membersTypeData.isIsLockMember()) {//是否是锁货专区会员
            datas.add(new MyPageBottomIconData("锁货专区"));
        }
        // This entry depends only on the policy ids stored through AppUtils, not on
        // membersTypeData, so it can appear before any flags are set.
        if (AppUtils.getPolicyIdsArray(context).size() > 0) {//是否是签约政策会员
            datas.add(new MyPageBottomIconData("签约政策"));
        }
        if (membersTypeData != null && membersTypeData.isShowHTK()) {//是否显示慧拓客
            datas.add(new MyPageBottomIconData("慧拓客"));
        }
        // These four entries are appended last regardless of membership, so the list is never
        // empty.
        datas.add(new MyPageBottomIconData("空调报装"));
        datas.add(new MyPageBottomIconData("地址管理"));
        datas.add(new MyPageBottomIconData("帮助中心"));
        datas.add(new MyPageBottomIconData("样机专区"));

        // A full reload, because entries can appear or vanish anywhere in the list.
        notifyDataSetChanged();
    }

    /// 构造，获取到RecyclerView的item的view
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The click listener goes on layoutRoot, not on the inflated root, so taps outside that
         * child view do nothing.
         */
        View root, layoutRoot;
        ImageView img;
        TextView txt;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt = root.findViewById(R.id.txt);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mypage_bottom_icon, parent, false));
    }

    /// 绑定数据
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The label alone drives both the icon and the behaviour; the data object carries nothing
        // else that is used here.
        MyPageBottomIconData data = datas.get(position);

        holder.txt.setText(data.getName());
        // A string switch compares with equals, and a null name would throw here.
        switch (data.getName()) {
            case "授权专区": {//是否是授权专区会员
                holder.img.setImageResource(R.drawable.icon_auth_tool_01);

                // The listener is set again on every bind because holders are recycled. The lambda
                // captures this position's data, so the counted name matches the row.
                holder.layoutRoot.setOnClickListener(view -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    // Member type 1 gets the upgrade dialog instead of the page, but the click has
                    // already been counted.
                    if (AppUtils.getMemberType(context) == 1) {
                        new AppUtils().showDialogMemberUpdate(context);
                    } else {
                        context.startActivity(new Intent(context, ImpowerActivity.class));
                    }
                });
                break;
            }
            case "慧生意": {//是否显示慧生意
                holder.img.setImageResource(R.drawable.icon_auth_tool_02);

                holder.layoutRoot.setOnClickListener(view -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    // The URL has the form SOCKET_URL_H5 + "/index.html?token=<token>#/huiYiShou",
                    // and the hash route selects the H5 page. Every web entry here passes the same
                    // REFUND_SERVICE extra.
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/huiYiShou")
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;
            }
            case "慧小店": {//是否显示慧小店
                holder.img.setImageResource(R.drawable.icon_auth_tool_03);

                holder.layoutRoot.setOnClickListener(view -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    // Maps the stored default tab to the bottom-tab position: a stored 2 opens
                    // position 3, and any other value opens position 1.
                    int selectedTab = 1;
                    if (AppUtils.getUserData(context).getHxD_DefaultSelectedTab() == 2) {
                        selectedTab = 3;
                    }
                    context.startActivity(new Intent(context, HxdIndexActivity.class)
                            .putExtra("bottomTabPosition", selectedTab));
                    // A second count with its own type is recorded after the activity is started.
                    new AppUtils().countAction(context, 23, new CountType23Data("我的"));
                });
                break;
            }
            case "专属商品": {//是否是专属商品会员
                holder.img.setImageResource(R.drawable.icon_auth_tool_04);

                // Unlike 授权专区, the click is counted only when the member is not type 1.
                holder.layoutRoot.setOnClickListener((view) -> {
                    if (AppUtils.getMemberType(context) == 1) {
                        new AppUtils().showDialogMemberUpdate(context);
                    } else {
                        new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                        context.startActivity(new Intent(context, MyWebActivity.class)
                                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/exclusive")
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                    }
                });
                break;
            }
            case "锁货专区": {//是否是锁货专区会员
                holder.img.setImageResource(R.drawable.icon_auth_tool_05);

                holder.layoutRoot.setOnClickListener((view) -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    {
                        boolean isShowAgreement;
                        // The agreement flag is kept per user in the long-lived preferences file.
                        // A missing key reads as false, so the agreement is shown
                        // (isShowAgreement=1) until it has been stored as true.
                        SharedPreferences sp = context.getSharedPreferences(AppUtils.SHAREDPREFERENCES_NAME_LONG_KEEP, Context.MODE_PRIVATE);
                        isShowAgreement = sp.getBoolean("agreeLockGoodsAgreement" + UserUtil.getUserSN_R(context), false) ? false : true;

                        // The query parameters are appended after the hash route, so the H5 page
                        // reads them from the fragment. The OS value looks like "Android 13" and
                        // Model comes from Build.MODEL.
                        String urlParams = "userSN=" + UserUtil.getUserSN_R(context) + "&isShowAgreement=" + (isShowAgreement ? 1 : 0) + "&version=" + "and" + MApplication.versionCode + "&areaCode=" + UserUtil.getUserAreaCode(context)
                                + "&addressId=" + UserUtil.getUserAddressDefId(context) + "&UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + AppUtils.getMemberTypeDesc(context) + "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL;

                        if (AppUtils.getMemberType(context) == 1) {
                            new AppUtils().showDialogMemberUpdate(context);
                        } else {
                            // This route uses "/?token=" rather than "/index.html?token=", and it
                            // adds tab=0 before the parameters built above.
                            context.startActivity(new Intent(context, MyWebActivity.class)
                                    .putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/lockCargo?tab=0&" + urlParams)
                                    .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                        }
                    }
                });
                break;
            }
            case "签约政策": {//是否是签约政策会员
                holder.img.setImageResource(R.drawable.icon_auth_tool_06);

                holder.layoutRoot.setOnClickListener((view) -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/policyCenter")
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;
            }
            case "慧拓客": {//是否显示慧拓客
                holder.img.setImageResource(R.drawable.icon_auth_tool_07);
                holder.layoutRoot.setOnClickListener(view -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));
                    // If the WeChat API object is null, nothing opens, although the click has
                    // already been counted.
                    IWXAPI api = MApplication.getInstance().getWxApi(true);
                    if (null == api) {
                        return;
                    }

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "gh_xxxxxxxxxxxx";
                    req.path = "pages/index/main";
                    LogUtils.show("链接：" + req.path);
                    // In the WeChat SDK, type 0 launches the released mini program and type 2 the
                    // preview version, chosen by whether release URLs are in use.
                    req.miniprogramType = Constants.isReleaseUrl() ? 0 : 2;
                    api.sendReq(req);
                });
                break;
            }
            case "空调报装": {
                holder.img.setImageResource(R.drawable.icon_auth_tool_08);

                holder.layoutRoot.setOnClickListener((View.OnClickListener) (view) -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    // Passes the user serial both in the token URL and as a userSN parameter after
                    // the hash route.
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                                    + "#/mine/reportingServices/servicesList?userSN=" + UserUtil.getUserSN_R(context))
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;
            }
            case "地址管理": {
                holder.img.setImageResource(R.drawable.icon_auth_tool_09);
                holder.layoutRoot.setOnClickListener((view) -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    context.startActivity(new Intent(context, PersonalAddressListActivity.class));
                });
                break;
            }
            case "帮助中心": {
                holder.img.setImageResource(R.drawable.icon_auth_tool_10);
                holder.layoutRoot.setOnClickListener((view) -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/helpCenter/helpCenter")
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;
            }
            case "样机专区": {
                holder.img.setImageResource(R.drawable.icon_auth_tool_11);
                holder.layoutRoot.setOnClickListener(v -> {
                    new AppUtils().countAction(context, 13, new CountType13Data(data.getName()));

                    // Asynchronous request. Navigation happens only inside the callback, so
                    // nothing opens until the server answers.
                    new HttpUtils(context, PersonalAccessor.GetSamplePopUp, HttpUtils.CANCELABLE_FALSE,
                            new HttpUtils.JsonCallBack() {
                                @Override
                                public void getJsonCallBack(String jsonStr) {
                                    try {
                                        JSONObject jo = new JSONObject(jsonStr);
                                        String code = jo.optString("code", "");
                                        // Any code other than "1" is ignored silently and no page
                                        // opens.
                                        if (code.equals("1")) {
                                            int popUp = jo.optInt("data", 0);
                                            // 0 opens the page directly, while 1 and 2 show the
                                            // reminder dialog with different wording; any other
                                            // value does nothing.
                                            switch (popUp) {
                                                case 0: {//直接跳转
                                                    jumpToSampleActivityH5(false);
                                                    break;
                                                }
                                                case 2: {
                                                    showSampleSubsidyRemindDialog("老板，您有样机补贴待申请哦，请尽快前往申请哦。");
                                                    break;
                                                }
                                                case 1: {
                                                    showSampleSubsidyRemindDialog("老板，您有样机补贴申请时间即将截止，请尽快前往申请哦。");
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A malformed response is only logged and the tap has no
                                        // further effect.
                                        LogUtils.show(e.toString());
                                    }
                                }

                                // Network failure is swallowed as well, so the tap leads to no
                                // navigation.
                                @Override
                                public void getError() {
                                }
                            }).enqueueJson(null, 2);
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Passing true turns the route into "#/sampleActivity?unfinish=1". Only the reminder dialog's
     * go button passes true, and the direct path passes false.
     */
    private void jumpToSampleActivityH5(boolean unfinish) {
        String sUnfinish = "";
        if (unfinish) {
            sUnfinish = "?unfinish=1";
        }
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/sampleActivity" + sUnfinish)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }

    /**
     * The go button opens the sample page in unfinished mode. Dismissing the dialog opens nothing.
     */
    private void showSampleSubsidyRemindDialog(String content) {
        SampleSubsidyRemindDialog dialog = new SampleSubsidyRemindDialog(context);
        dialog.setOnGoClickListener(() -> {
            jumpToSampleActivityH5(true);
        });
        dialog.showDialog("样机补贴申请提醒", content, "立即前往");

        // Runs right after the dialog is shown, whatever the user then chooses, so the server is
        // told the pop-up was seen.
        closeSamplePopUp();
    }

    /**
     * Fire-and-forget request with null callbacks; its result is never checked.
     */
    private void closeSamplePopUp() {
        new HttpUtils(context, PersonalAccessor.CloseSamplePopUp,
                null, null).enqueueJson(null, 2);
    }

}
