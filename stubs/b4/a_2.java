// Stand-in for the ad SDK (an ad service: not rebuilt): the initialisation status.
package b4;

public final class a_2 {
}
