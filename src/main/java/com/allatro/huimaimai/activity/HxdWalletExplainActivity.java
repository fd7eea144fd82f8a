/*
 * Shows a wallet explanation image; onCreate fetches its URL once from a key-value endpoint,
 * asking for key HXDWalletImageUrl with siteType 1.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdWalletExplainActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_wallet_explain);
        MethodUtils.setStatusBarStyle(HxdWalletExplainActivity.this, "#ffffff", true);

        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon is the only view handled here and just closes the screen.
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void loadData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("siteType", 1);
        map.put("sName", "HXDWalletImageUrl");
        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String datas) {
                try {
                    JSONObject jsonAll = new JSONObject(datas);
                    String code = jsonAll.optString("code", "");
                    // On code "1" the data object's tValue becomes the image source, and a missing
                    // tValue passes an empty string to ImageUtils.show.
                    if (code.equals("1")) {
                        ImageUtils.show(context,
                                jsonAll.getJSONObject("data").optString("tValue", ""),
                                (ImageView) findViewById(R.id.img));
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            // Request errors leave the image view at its layout default.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }
}
