// Stand-in for the ad SDK (an ad service: not rebuilt): the flag registry and its reader.
package z4;

import android.content.Context;

public final class p_2 {
    public static final v_2 f = new v_2(false);
    public static final v_2 g = new v_2(false);

    // Loads the flags: they have their defaults here.
    public static void a(Context context) { }

    public Object a(v_2 flag) {
        return flag.c();
    }
}
