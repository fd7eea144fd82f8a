/*
 * Singleton that records whether the active network is Wi-Fi, both in memory and as the WifiState
 * entry of a private SharedPreferences file.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allatro.huimaimai.MApplication;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetInfoManager {
    private AtomicBoolean isWifiState=new AtomicBoolean(false);
    public String mac;

    private NetInfoManager() {
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * exactly once, even with concurrent callers.
     */
    private static class NetInfoManagerHolder{
        private static final NetInfoManager info=new NetInfoManager();
    }

    public static NetInfoManager getInstance(){
        return NetInfoManagerHolder.info;
    }

    /**
     * Returns the result of the last initNetState call. It stays false until initNetState runs
     * with a ConnectivityManager available.
     */
    public synchronized boolean getIsWifiState() {
        return isWifiState.get();
    }

    public  void initNetState(){
        ConnectivityManager connectivityManager = (ConnectivityManager) MApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            SharedPreferences preferences=MApplication.getInstance().getSharedPreferences("Settings_20190809", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            // No active network counts as not Wi-Fi. commit writes synchronously, before the
            // method returns.
            if (info != null && (info.getType() == ConnectivityManager.TYPE_WIFI )) {
                isWifiState.set(true);
                editor.putBoolean("WifiState",true);
            }else{
                isWifiState.set(false);
                editor.putBoolean("WifiState",false);
            }
            editor.commit();
        }
    }

}
