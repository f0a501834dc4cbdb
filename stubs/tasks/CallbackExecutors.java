// Stand-in for the outside library's callback executors.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class CallbackExecutors {
    /**
     * Runs each callback on the main looper.
     */
    public static final Executor DEFAULT = command -> new Handler(Looper.getMainLooper()).post(command);
}
