// Stand-in for the ad SDK (an ad service: not rebuilt): the initialisation-complete listener.
package b4;

public interface b_2 {
    void a(a_2 status);
}
