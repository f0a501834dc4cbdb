// Stand-in for the ad SDK (an ad service: not rebuilt): the mediation adapter creator.
package z4;

public final class q1_2 {
}
