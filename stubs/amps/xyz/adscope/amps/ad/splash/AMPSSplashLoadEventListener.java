// Stand-in for the AdScope AMPS ad SDK: events of a splash ad.
package xyz.adscope.amps.ad.splash;

import xyz.adscope.amps.common.AMPSError;

public interface AMPSSplashLoadEventListener {

    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError error);

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsAdShow();
}
