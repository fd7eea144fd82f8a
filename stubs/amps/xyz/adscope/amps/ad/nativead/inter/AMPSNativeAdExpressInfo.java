// Stand-in for the AdScope AMPS ad SDK: one loaded native ad (none is ever loaded here).
package xyz.adscope.amps.ad.nativead.inter;

import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;

public interface AMPSNativeAdExpressInfo {

    void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void render();
}
