package com.allatro.huimaimai;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.utils.GalleryFinalImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * The application: keeps the version and screen size for the whole app, loads the chosen server
 * environment, and creates the WeChat API and the picture picker when they are first needed.
 * Nothing here goes to the network.
 */
public class MApplication extends Application {

    //微信开放平台的AppID，与wxapi包里的回调页面一致
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //版本号，请求里以"and"+versionCode传给服务器
    public static int versionCode;
    public static String versionName = "";
    public static String appVersion = "";

    private static MApplication instance;

    //汇小店推荐页的广告本次启动是否已显示过
    public boolean HxdRecommendOneEnterOneAdIsShowed = false;

    private IWXAPI wxApi;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        versionCode = VersionUtils.getVersionCode(this);
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionName = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        appVersion = versionName;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constants.screenWidth = dm.widthPixels;
        Constants.screenHeight = dm.heightPixels;
        AppConfig.screenWidth = dm.widthPixels;
        AppConfig.screenHeight = dm.heightPixels;

        //加载选择的环境（服务器地址）
        Constants.initEnvironmentUrl(this);
    }

    /**
     * The WeChat API, registered with the app id on first use. Null when WeChat is not installed;
     * with showTips the user is then told so.
     */
    public IWXAPI getWxApi(boolean showTips) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
            wxApi.registerApp(WX_APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            if (showTips) {
                Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            }
            return null;
        }
        return wxApi;
    }

    /**
     * SDKs that may start only after the user has agreed to the privacy terms (at login).
     */
    public void initSdk() {
        getWxApi(false);
        initPicSelect();
    }

    //相册选择初始化
    public void initPicSelect() {
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GalleryFinalImageLoader(), ThemeConfig.DEFAULT)
                .build();
        GalleryFinal.init(coreConfig);
    }
}
