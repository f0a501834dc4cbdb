// Stand-in for the ad SDK (an ad service: not rebuilt): the request parcel sent to an ad service.
package c4;

import android.content.Context;

public final class b3_2 {
    public final String a;
    public final q1_2 b;

    private b3_2(String packageName, q1_2 request) {
        this.a = packageName;
        this.b = request;
    }

    public static b3_2 a(Context context, q1_2 request) {
        return new b3_2(context.getPackageName(), request);
    }
}
