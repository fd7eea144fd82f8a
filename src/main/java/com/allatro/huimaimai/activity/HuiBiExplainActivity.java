/*
 * Shows a two-tab help screen where each tab displays one server-supplied image. onCreate selects
 * the first tab through the click handler, labels it, then starts two independent requests whose
 * callbacks fill img01 and img02. selectTab only restyles the tabs and swaps which of those two
 * image views is visible, so switching tabs issues no new request. tabCurrent is the only state
 * shared between the methods.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HuiBiImageData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class HuiBiExplainActivity extends BaseActivity implements View.OnClickListener{
    Context context=this;
    /**
     * Index of the selected tab, 0 or 1; written only by selectTab and read there to pick the
     * visible image.
     */
    int tabCurrent=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huibi_explain);
        MethodUtils.setStatusBarStyle(this,"#ffffff",true);

        // Going through onClick reuses the tab path, so the first tab is styled and img01 is
        // visible before either image has loaded.
        onClick(findViewById(R.id.layoutTab01));
        ((TextView)findViewById(R.id.txtTab01)).setText(AppUtils.getHuiBiName(context)+"说明");

        // The two loads do not depend on each other; either image may arrive first, and a failure
        // in one leaves the other untouched.
        loadData01();
        loadData02();

    }

    @Override
    public void onClick(View v) {
        // Only the back button and the two tab layouts are handled; any other view id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            //region tab
            case R.id.layoutTab01:
                selectTab(0);
                break;
            case R.id.layoutTab02:
                selectTab(1);
                break;
           //endregion
        }
    }

    void selectTab(int _tag){
        tabCurrent=_tag;
        // Parallel arrays: entry i in both belongs to tab i, matching the index onClick passes in,
        // so their order must stay aligned.
        int[] intIds1=new int[]{R.id.txtTab01,R.id.txtTab02};
        int[] intIds2=new int[]{R.id.viewTab01,R.id.viewTab02};
        // The bound 2 equals both array lengths; adding a tab means extending both arrays and this
        // bound together.
        for(int i=0;i<2;i++){
            if(tabCurrent==i) {
                ((TextView)findViewById(intIds1[i])).setTextSize(16);
                ((TextView)findViewById(intIds1[i])).getPaint().setFakeBoldText(true);
                ((TextView)findViewById(intIds1[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(intIds2[i]).setVisibility(View.VISIBLE);
            }else{
                ((TextView)findViewById(intIds1[i])).setTextSize(15);
                ((TextView)findViewById(intIds1[i])).getPaint().setFakeBoldText(false);
                ((TextView)findViewById(intIds1[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(intIds2[i]).setVisibility(View.GONE);
            }
        }

        findViewById(R.id.img01).setVisibility(tabCurrent==0?View.VISIBLE:View.GONE);
        // Any value other than 0 shows img02, so tab 1 gets the second image.
        findViewById(R.id.img02).setVisibility(tabCurrent==0?View.GONE:View.VISIBLE);
    }

    //region 加载数据
    //积分使用说明_图片
    private void loadData01(){
        HashMap<String, String> map = new HashMap<>();
        map.put("ClassName", "HuiBiRuleModel");

        new HttpUtils(context, PersonalAccessor.GetNormalSetting, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    // optString yields an empty string when code is absent, so a missing or
                    // non-"1" code skips the update without an error.
                    if(obj.optString("code","").equals("1")){
                        JSONObject jdata=obj.getJSONObject("data");

                        // settingAttribute holds a nested JSON string that Gson parses a second
                        // time; getString throws if it is absent, which the catch below absorbs.
                        String settingAttribute = jdata.getString("settingAttribute");
                        Gson gson = new Gson();
                        HuiBiImageData returnData = gson.fromJson(settingAttribute, new TypeToken<HuiBiImageData>() {}.getType());
                        ImageUtils.show(context,returnData.getUseRuleImage(),(ImageView)findViewById(R.id.img01));

                    }
                } catch (Exception ex) {
                    // Parse failures are only logged, so img01 keeps whatever it showed before.
                    LogUtils.show(ex.toString());
                }
            }

            // Network errors are ignored here, leaving the image empty with no message to the
            // user.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);

    }

    //预充值说明_图片
    private void loadData02(){

        // Values are typed Object because siteType is an int while sName is a string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteType", 1);
        map.put("sName", "PreStoreRuleImageUrl");

        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optString("code", "").equals("1")) {
                        JSONObject jdata = obj.getJSONObject("data");

                        // A missing tValue gives an empty string instead of throwing, and that
                        // value is passed to ImageUtils.show unchanged.
                        ImageUtils.show(context,jdata.optString("tValue",""),(ImageView)findViewById(R.id.img02));

                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }

            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);

    }
    //endregion
}
