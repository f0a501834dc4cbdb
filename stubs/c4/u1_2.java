// Stand-in for the ad SDK (an ad service: not rebuilt): initialisation run on an executor.
package c4;

import android.content.Context;

public final class u1_2 implements Runnable {
    private final y1_2 settings;
    private final Context context;

    public u1_2(y1_2 settings, Context context, b4.b_2 listener) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.d(context);
    }
}
