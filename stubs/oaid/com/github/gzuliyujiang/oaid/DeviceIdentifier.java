// Stand-in for Android_CN_OAID: the device ids plain Android gives (ANDROID_ID, Widevine id, IMEI, one built from Build).
package com.github.gzuliyujiang.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Each method returns "" when the id can't be had.
 */
public class DeviceIdentifier {

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /** No OAID service is bound here (see {@link DeviceID#supportedOAID}). */
    public static String getOAID(Context context) {
        return "";
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Widevine DRM device id, as hex. */
    public static String getWidevineID() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            return toHex(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
        } catch (Throwable e) {
            return "";
        } finally {
            if (mediaDrm != null) {
                try {
                    mediaDrm.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /** Only apps with the phone-state permission get it, and since Android 10 only system apps. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** An id made from the build's fields: the same on every device of one model and build. */
    public static String getPseudoID() {
        String source = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.ID
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
