// Stand-in for the ad SDK (an ad service: not rebuilt): the background executors.
package z4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class r4_2 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newCachedThreadPool();
}
