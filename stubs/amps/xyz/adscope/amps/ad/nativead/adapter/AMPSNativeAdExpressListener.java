// Stand-in for the AdScope AMPS ad SDK: render and interaction events of a native ad.
package xyz.adscope.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {

    void onRenderSuccess(View adView, float width, float height);

    void onRenderFail(View adView, String errorMsg, int errorCode);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(View adView);
}
