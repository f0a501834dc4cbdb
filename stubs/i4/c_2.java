// Stand-in for the ad SDK (an ad service: not rebuilt): the rewarded ad load callback.
package i4;

import x3.l_2;

public abstract class c_2 {
    public void onAdLoaded(b_2 rewardedAd) { }

    public void onAdFailedToLoad(l_2 loadAdError) { }
}
