/*
 * Receives WeChat Pay results from the OpenSDK and closes itself after each one. onCreate and
 * onNewIntent pass intents to the SDK, which calls onResp. The result code selects a toast or a
 * log line. On success the prepay id is posted to the default EventBus as a plain String for
 * whichever subscriber waits for it.
 */
package com.allatro.huimaimai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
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
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the handle created in onCreate when the screen goes away.
        if (api != null) {
            api.detach();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.show("PAY_GET , onPayFinish, errCode ===== ");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Codes without a case here show nothing and just finish; ERR_COMM is only logged, not
        // shown to the user.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showToast("支付成功");
                // The instanceof check guards the cast, so a success reply of another type posts
                // nothing.
                if (baseResp instanceof PayResp){
                    EventBus.getDefault().post(((PayResp)baseResp).prepayId);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast("用户取消支付操作");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                LogUtils.show("WXPayEntryActivity , 支付异常/" + baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast(baseResp.errStr);
                break;
        }
        finish();
    }
}
