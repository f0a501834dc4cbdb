// Stand-in for the ad SDK (an ad service: not rebuilt): the interstitial load callback.
package e4;

import x3.l_2;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) { }

    public void onAdFailedToLoad(l_2 loadAdError) { }
}
