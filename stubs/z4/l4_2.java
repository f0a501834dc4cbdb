// Stand-in for the ad SDK (an ad service: not rebuilt): the reward item a rewarded ad earns.
package z4;

import i4.a_2;

public final class l4_2 implements a_2 {
}
