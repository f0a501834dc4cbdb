// Stand-in for the ad SDK (an ad service: not rebuilt): argument and thread checks.
package q4;

import android.os.Looper;

public final class n_2 {
    public static <T> T i(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
