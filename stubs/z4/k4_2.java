// Stand-in for the ad SDK (an ad service: not rebuilt): the rewarded ad with its service; showing it
// earns one reward item.
package z4;

import android.app.Activity;
import android.content.Context;

import i4.OnUserEarnedRewardListener;
import i4.b_2;

public final class k4_2 extends b_2 {
    public final c4_2 a;
    public final Context b;

    public k4_2(Context context, String adUnitId) {
        this.b = context;
        this.a = new c4_2();
    }

    @Override
    public void a(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new l4_2());
    }
}
