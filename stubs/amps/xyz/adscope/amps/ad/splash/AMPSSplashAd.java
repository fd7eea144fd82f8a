// Stand-in for the AdScope AMPS ad SDK: a splash ad whose load always reports that no ad came.
package xyz.adscope.amps.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {

    private final AMPSRequestParameters parameters;
    private AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Activity activity, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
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

    /** No ad is ever loaded, so there is nothing to show. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
