// Stand-in for the ad SDK (an ad service: not rebuilt): a reward item.
package i4;

public interface a_2 {
}
