/*
 * A Builder collects the activity and the no-update toast settings. start() sends the version
 * request through HttpUtils, parses the JSON answer in the callback, and either opens the update
 * dialog or, when enabled, shows the toast. The dialog's update button hands the download URL to
 * DownloadUtils along with a provider authority built from the package name. Network failures and
 * parse errors produce no UI: getError is empty and exceptions are only logged.
 */
package com.allatro.huimaimai.autoupdate.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.DownloadUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the server for the newest app version (AppVersionCheck, sent {"Version": "and" +
 * versionCode}; answer data {versionCode, versionName, downloadUrl, updateContent, isForce}).
 * When it is newer than the installed one, the update dialog offers the download; otherwise,
 * if asked to, a toast says the app is up to date.
 */
public class CheckUpdateApp {

    /**
     * These are copied from the Builder and are final, so an instance's settings are fixed once
     * build() returns.
     */
    private final Activity activity;
    private final boolean isShowToast;
    private final String toastMsg;

    private CheckUpdateApp(Builder builder) {
        this.activity = builder.activity;
        this.isShowToast = builder.isShowToast;
        this.toastMsg = builder.toastMsg;
    }

    public static class Builder {
        private final Activity activity;
        private boolean isShowToast;
        /**
         * This default is used unless setToastMsg replaces it.
         */
        private String toastMsg = "已经是最新版本";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        //没有新版本时是否提示
        public Builder setIsShowToast(boolean isShowToast) {
            this.isShowToast = isShowToast;
            return this;
        }

        public Builder setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
            return this;
        }

        public CheckUpdateApp build() {
            return new CheckUpdateApp(this);
        }
    }

    public void start() {
        HashMap<String, Object> map = new HashMap<>();
        // The version goes as "and" followed by the code. For example, versionCode 25 is sent as
        // "and25".
        map.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(activity, PersonalAccessor.AppVersionCheck, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only a code of "1" counts as success. Any other or missing code shows
                    // nothing, not even the up-to-date toast.
                    if (obj.optString("code", "").equals("1")) {
                        JSONObject data = obj.optJSONObject("data");
                        // The installed version is read again here rather than taken from
                        // MApplication.versionCode. A server versionCode of 26 against an
                        // installed 25 opens the dialog, while 25 against 25 falls through to the
                        // toast. A missing data object or versionCode counts as 0, so it is never
                        // newer.
                        if (data != null && data.optInt("versionCode", 0) > VersionUtils.getVersionCode(activity)) {
                            showUpdateDialog(data);
                            // Returning here keeps the up-to-date toast from showing alongside the
                            // dialog.
                            return;
                        }
                        if (isShowToast) {
                            UiUtils.toast(activity, toastMsg);
                        }
                    }
                } catch (Exception ex) {
                    // A result that is not valid JSON ends here with only a log line.
                    LogUtils.show(ex.toString());
                }
            }

            // Transport failures are ignored, so the user sees nothing.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    private void showUpdateDialog(JSONObject data) {
        final String downloadUrl = data.optString("downloadUrl", "");
        final String versionName = data.optString("versionName", "");
        // isForce defaults to false when absent, which makes the update optional.
        boolean isForce = data.optBoolean("isForce", false);

        View view = UiUtils.getView(activity, R.layout.dialog_update);
        ((TextView) view.findViewById(R.id.txtVersion)).setText("发现新版本 V" + versionName);
        ((TextView) view.findViewById(R.id.txtContent)).setText(data.optString("updateContent", ""));
        // The same flag drives both the hidden cancel button and the non-cancelable dialog.
        view.findViewById(R.id.txtCancel).setVisibility(isForce ? View.GONE : View.VISIBLE);
        // A forced update cannot be put off: no cancel button, and back does not close the dialog.
        final Dialog dialog = UiUtils.getDialogAndShow(activity, view, !isForce);
        // When no dialog is returned, no click handlers are attached and nothing else happens.
        if (dialog == null) {
            return;
        }
        view.findViewById(R.id.txtCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.txtUpdate).setOnClickListener(v -> {
            // The download starts with the app name as title and "V" plus versionName as its
            // label, for example "V2.3.0".
            new DownloadUtils(activity, activity.getPackageName() + ".provider")
                    .downloadAPK(downloadUrl, activity.getString(R.string.app_name), "V" + versionName);
            UiUtils.toast(activity, "正在后台下载新版本");
            // A forced update leaves the dialog open after the download starts, so the screen
            // stays blocked.
            if (!isForce) {
                dialog.dismiss();
            }
        });
    }
}
