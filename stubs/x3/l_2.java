// Stand-in for the ad SDK (an ad service: not rebuilt): an ad load error.
package x3;

public class l_2 extends a_2 {
    public l_2(int code, String message) {
        super(code, message);
    }
}
