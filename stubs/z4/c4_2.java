// Stand-in for the ad SDK (an ad service: not rebuilt): the rewarded ad service. Every request loads.
package z4;

import c4.b3_2;

public final class c4_2 {
    public void p1(b3_2 request, m4_2 callback) {
        callback.a();
    }
}
