/*
 * Receives WeChat OpenSDK callbacks like WXEntryActivity but only logs. The intent from onCreate
 * or onNewIntent is handed to the SDK, a mini-program launch reply's extMsg is written to the log,
 * and every reply closes the screen. onDestroy detaches the SDK handle.
 */
package com.allatro.huimaimai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivityBak extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当前类的this:接收反馈
        api = WXAPIFactory.createWXAPI(this, MApplication.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Repeats handling for an intent delivered to an already running instance; without it,
        // replies arriving that way would be ignored.
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching releases the handle created in onCreate; the null check covers an instance
        // destroyed before api was assigned.
        if (api != null) {
            api.detach();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.show("PAY_GET , onPayFinish, errCode ===== ");
    }

    @Override
    public void onResp(BaseResp resp) {
        // COMMAND_LAUNCH_WX_MINIPROGRAM replies are cast to WXLaunchMiniProgram.Resp. Any other
        // reply just closes the screen.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){ //小程序拉起返回
            String msg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            LogUtils.show("WX-Pay " + msg);
        }
        finish();
    }
}
