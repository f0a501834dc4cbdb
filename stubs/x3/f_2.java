// Stand-in for the ad SDK (an ad service: not rebuilt): an ad request and its builder.
package x3;

import android.os.Bundle;

import c4.q1_2;

public class f_2 {
    public final q1_2 a;

    public f_2(a_2 builder) {
        this.a = new q1_2(builder.extras);
    }

    public static class a_2 {
        final Bundle extras = new Bundle();

        public a_2 a(Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }
    }
}
