// Stand-in for the ad SDK (an ad service: not rebuilt): hands a loaded rewarded ad to the load callback.
package z4;

import i4.c_2;

public final class m4_2 {
    private final c_2 callback;
    private final k4_2 ad;

    public m4_2(c_2 callback, k4_2 ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void a() {
        callback.onAdLoaded(ad);
    }
}
