// Stand-in for the ad SDK (an ad service: not rebuilt): a rewarded ad load run on an executor.
package i4;

import android.content.Context;

import c4.b3_2;
import x3.f_2;
import z4.k4_2;
import z4.m4_2;

public final class d_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final f_2 request;
    private final c_2 callback;

    public d_2(Context context, String adUnitId, f_2 request, c_2 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        k4_2 loader = new k4_2(context, adUnitId);
        loader.a.p1(b3_2.a(context, request.a), new m4_2(callback, loader));
    }
}
