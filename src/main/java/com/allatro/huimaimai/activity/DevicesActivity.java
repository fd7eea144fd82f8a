/*
 * Shows the devices bound to the signed-in user. On creation it posts the user's serial to the
 * device info endpoint, and when the response code is "1" it builds the list from the
 * bindingDetails field inside data. The bottom button opens the account manager with an empty
 * argument, and the back button closes the screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.DeviceAdapter;
import com.allatro.huimaimai.model.DeviceData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DevicesActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);
        MethodUtils.setStatusBarStyle(this,"#ffffff",true);

        // The device list is requested once, when the screen is created; nothing else on this
        // screen reloads it.
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:finish();break;
            case R.id.txtBottom:AppUtils.myAccountManager(context,"");break;
        }
    }

    private void loadData(){
        Map<String,Object> params = new HashMap<>();
        // The request carries only the user serial read from UserUtil.
        params.put("usersn", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.PGetUserDeviceCodelnfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optString("code","").equals("1")){
                        // The layout manager and adapter are attached only inside the success
                        // branch, so after a non-"1" code, a parse exception or a network error
                        // the list has no adapter and shows nothing.
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        // A missing bindingDetails field becomes an empty string, which Gson
                        // parses to null; that result goes to DeviceAdapter unchanged.
                        recyclerView.setAdapter(new DeviceAdapter(context,new Gson().fromJson(
                                jsonObject.getJSONObject("data").optString("bindingDetails","")
                                , new TypeToken<ArrayList<DeviceData>>(){}.getType())));
                    }
                }catch (Exception e){LogUtils.show(e.toString());}
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params,2);
    }
}
