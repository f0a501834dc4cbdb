// Stand-in for the ad SDK (an ad service: not rebuilt): the data of an ad request.
package c4;

import android.os.Bundle;

public final class q1_2 {
    public final Bundle a;

    public q1_2(Bundle extras) {
        this.a = extras;
    }
}
