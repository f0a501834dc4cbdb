// Stand-in for the ad SDK (an ad service: not rebuilt): a loaded rewarded ad.
package i4;

import android.app.Activity;

public abstract class b_2 {
    public abstract void a(Activity activity, OnUserEarnedRewardListener listener);
}
