// Stand-in for the ad SDK (an ad service: not rebuilt): the interstitial ad. Every load succeeds, and
// showing it ends at once with the dismissed callback.
package e4;

import android.app.Activity;
import android.content.Context;

import x3.f_2;
import x3.k;

public class a_2 {
    private k callback;

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        loadCallback.onAdLoaded(new a_2());
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.onAdDismissedFullScreenContent();
    }
}
