/*
 * Scans QR codes with the camera and sends each decoded text, together with the user's token, to a
 * scan-login endpoint. The camera starts in onStart and stops in onStop. A successful scan
 * vibrates, posts the code, and either closes the screen when ResponseID is "0" or shows the
 * server message and resumes scanning two seconds later. A separate callback adds or removes a
 * low-light hint in the scan box text.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫码登录
 */

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    Context context = this;
    private ZXingView mZXingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen reopens the camera that onStop
        // released. Only QR codes are accepted.
        mZXingView.startCamera();
        mZXingView.changeToScanQRCodeStyle();
        mZXingView.setType(BarcodeType.ONLY_QR_CODE, null);
        mZXingView.startSpotAndShowRect();
        mZXingView.getScanBoxView().getLayoutParams();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz confirms that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.show("扫码结果：" + result);
        vibrate();
        loadDatas(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The hint is appended only once, however many dark callbacks arrive. When light
            // returns, everything from the hint onward is cut, so "tip" plus the hint becomes
            // "tip" again.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        UiUtils.toast(context, "打开相机出错");
    }

    //提交扫码结果登录
    public void loadDatas(String Code) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", UserUtil.getUserToken(context));
        param.put("Code", Code);
        new HttpUtils(context, Constants.SOCKET_URL + PersonalAccessor.HMMLoginByScanQRCode,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jb = new JSONObject(json);
                    // Only ResponseID "0" counts as success and closes the screen. Any other value
                    // shows the server's Message.
                    if (jb.optString("ResponseID", "").equals("0")) {
                        LogUtils.show("登录成功");
                        finish();
                    } else {
                        UiUtils.toast(context, jb.optString("Message", ""));
                        // Spotting is restarted after 2000 ms so another code can be scanned after
                        // a rejection or a parse failure.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mZXingView.startSpot();
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    UiUtils.toast(context, "登录失败");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mZXingView.startSpot();
                        }
                    }, 2000);
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(param, 2);
    }
}
