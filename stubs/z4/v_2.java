// Stand-in for the ad SDK (an ad service: not rebuilt): feature flags; background initialisation and
// loading are off.
package z4;

public final class v_2 {
    public static final v_2 a = new v_2(false);
    public static final v_2 b = new v_2(false);
    public static final v_2 f = new v_2(false);

    private final Object value;

    public v_2(Object value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
