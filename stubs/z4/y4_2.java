// Stand-in for the ad SDK (an ad service: not rebuilt): logging.
package z4;

import android.util.Log;

public final class y4_2 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void f(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void g(Throwable t) {
        Log.w(TAG, t);
    }
}
