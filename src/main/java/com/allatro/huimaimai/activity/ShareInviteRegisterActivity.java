/*
 * Shows an invite-to-register poster for up to two roles passed in the "arrayOpenRoles" intent
 * list. onCreate requests one share-code image per role present, selects a tab, and shows the tab
 * bar only when both roles 1 and 2 are present. A tab click stores its role in openRoles and swaps
 * the poster and code image. The share click later reads openRoles to build the card's path and
 * image, stores the screenshot layout in the ImageHolder singleton, and starts ShareImageActivity.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.ShareImageData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageHolder;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ShareInviteRegisterActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;

    /**
     * Role numbers from the intent; only 1 and 2 have any effect.
     */
    ArrayList<Integer> arrayOpenRoles = new ArrayList<>();
    /**
     * Role of the selected tab; it stays 0 if no tab was ever selected, and the share path then
     * carries retailerRole=0.
     */
    int openRoles = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_invite_register);

        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // The caller must put this extra, since the size() call below needs a non-null list.
        arrayOpenRoles = getIntent().getIntegerArrayListExtra("arrayOpenRoles");

        // An empty list loads nothing and selects no tab, leaving the poster and code images
        // unset.
        if (arrayOpenRoles.size() > 0) {
            if (arrayOpenRoles.contains(1)) {
                loadActivityCode(1);
            }
            if (arrayOpenRoles.contains(2)) {
                loadActivityCode(2);
            }

            // Role 1 wins when both roles are present; the tap is simulated so the tab's click
            // handling sets openRoles and the poster.
            if (arrayOpenRoles.contains(1))
                findViewById(R.id.layoutTab01).performClick();
            if (!arrayOpenRoles.contains(1) && arrayOpenRoles.contains(2))
                findViewById(R.id.layoutTab02).performClick();

            // With a single role the bar is hidden, so the user cannot switch to the other role.
            if (arrayOpenRoles.contains(1) && arrayOpenRoles.contains(2))
                findViewById(R.id.layoutTopBar).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.layoutTopBar).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutTab01:
                openRoles = 1;
                selectTabUI(0);
                findViewById(R.id.imgCode01).setVisibility(View.VISIBLE);
                findViewById(R.id.imgCode02).setVisibility(View.GONE);
                ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/20250619/零售海报.png", (ImageView) findViewById(R.id.imgBg));
                break;
            case R.id.layoutTab02:
                openRoles = 2;
                selectTabUI(1);
                findViewById(R.id.imgCode01).setVisibility(View.GONE);
                findViewById(R.id.imgCode02).setVisibility(View.VISIBLE);
                ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/20250619/达人海报.png", (ImageView) findViewById(R.id.imgBg));
                break;
            case R.id.txtShare:
                // The view is handed to the holder before ShareImageActivity is started.
                ImageHolder.getInstance().setImage((findViewById(R.id.layoutScreenShot)));
                String cardLogoUrl = Constants.SOCKET_PIC + "/hmmMp/images/20250619/零售会员小程序卡片.png";
                // Only role 2 swaps the card image; roles 0 and 1 keep the first one.
                if (openRoles == 2)
                    cardLogoUrl = Constants.SOCKET_PIC + "/hmmMp/images/20250619/达人会员小程序卡片.png";

                ShareImageData shareData = new ShareImageData(4, "");
                // With invitation code ABC and role 2 the path becomes
                // pages/register/registerMain?invitaCode=ABC&retailerRole=2.
                shareData.setCardInfo("pages/register/registerMain?invitaCode=" + UserUtil.getUserInvitaCode(context) + "&retailerRole=" + openRoles,
                        "邀您注册成为慧买卖会员", cardLogoUrl, true);

                startActivity(new Intent(context, ShareImageActivity.class)
                        .putExtra("shareImageData", shareData));
                break;

            default:
                break;
        }
    }

    /**
     * 设置tab状态
     *
     * @param index 选中tab的下标
     */
    void selectTabUI(int index) {
        // Text and underline ids are parallel arrays, so index i styles one tab's label and line
        // together.
        int[] arrayTxtId = {R.id.txtTab01, R.id.txtTab02};
        int[] arrayLineId = {R.id.tabLine01, R.id.tabLine02};

        for (int i = 0; i < arrayTxtId.length; i++) {
            if (index == i) {
                ((TextView) findViewById(arrayTxtId[i])).setTextSize(16);
                ((TextView) findViewById(arrayTxtId[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(arrayTxtId[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(arrayLineId[i]).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(arrayTxtId[i])).setTextSize(15);
                ((TextView) findViewById(arrayTxtId[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(arrayTxtId[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(arrayLineId[i]).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for a share-code image for one role and puts it in that role's image view.
     * Role 2 is sent as activityDataId 3 and any other role as 1, but the callback only draws for
     * roles 1 and 2. Errors are ignored and parse exceptions are only logged, so a failed call
     * leaves the view empty.
     */
    private void loadActivityCode(int activityDataId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "pages/register/registerMain");
        map.put("activityDataId", activityDataId == 2 ? 3 : 1);
        map.put("invitaCode", UserUtil.getUserInvitaCode(context));
        // The environment follows Constants.isReleaseUrl(): "release" when true, otherwise
        // "trial".
        map.put("EnvironmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        new HttpUtils(context, PersonalAccessor.GetHelpActivityShareCode, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // Only code "1" counts as success; the "data" string is passed straight to
                    // ImageUtils.show as the image source.
                    if (jsonObject.optString("code", "").equals("1")) {
                        if(activityDataId == 1)
                            ImageUtils.show(context, jsonObject.optString("data", ""), (ImageView) findViewById(R.id.imgCode01));
                        if(activityDataId == 2)
                            ImageUtils.show(context, jsonObject.optString("data", ""), (ImageView) findViewById(R.id.imgCode02));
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
}
