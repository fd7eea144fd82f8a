/*
 * Shows a withdrawal explanation image. On creation it asks the server for the configuration value
 * stored under HXDWithdrawalImageUrl and loads the returned tValue into the image view; the back
 * button is the only click that is handled.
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
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现说明
 */
public class HxdGetCashExplainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Activity reference used inside the anonymous HTTP callback.
     */
    Context context=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_explain);
        MethodUtils.setStatusBarStyle(this,"#ffffff",true);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * siteType and sName together select which configuration entry the server returns.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("siteType", 1);
        map.put("sName", "HXDWithdrawalImageUrl");
        HttpUtils httpUtils = new HttpUtils(context,
                PersonalAccessor.GetValueByKey, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // Any code other than "1" leaves the image empty, and a missing data
                            // object throws and is only logged.
                            if (object.optString("code", "").equals("1")) {
                                // An absent tValue is passed on as an empty string to
                                // ImageUtils.show.
                                ImageUtils.show(context,object.getJSONObject("data").optString("tValue",""),(ImageView) findViewById(R.id.img));
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {

                    }
                });
        httpUtils.enqueueJson(map, 2);
    }
}
