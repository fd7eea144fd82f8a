// Stand-in for the AdScope AMPS ad SDK: a native ad request whose load always reports that no ad came.
package xyz.adscope.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSNativeAd {

    private final AMPSRequestParameters parameters;
    private AMPSNativeLoadEventListener listener;

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    /** Answers on the main thread, through onAmpsAdFailed, unless destroyed first. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // -1: no ad came; the ad SDK is not part of this build.
                    listener.onAmpsAdFailed(new AMPSError(-1, "no ad for space " + parameters.getSpaceId()));
                }
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
