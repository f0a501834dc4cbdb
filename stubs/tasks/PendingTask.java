// Stand-in for the outside library's task: work run on its own thread; success listeners run on the
// executor they were added with, failure listeners on the main looper.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class PendingTask<T> {

    public interface SuccessListener<T> {
        void onSuccess(T result);
    }

    public interface FailureListener {
        void onFailure(Exception exception);
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public PendingTask(Callable<T> work) {
        new Thread(() -> {
            try {
                finish(work.call(), null);
            } catch (Exception e) {
                finish(null, e);
            }
        }).start();
    }

    private synchronized void finish(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }

    private synchronized PendingTask<T> whenComplete(Runnable runnable) {
        if (complete) runnable.run();
        else waiting.add(runnable);
        return this;
    }

    public PendingTask<T> addSuccessListener(Executor executor, SuccessListener<? super T> listener) {
        return whenComplete(() -> {
            if (exception == null) executor.execute(() -> listener.onSuccess(result));
        });
    }

    public PendingTask<T> addFailureListener(FailureListener listener) {
        return whenComplete(() -> {
            if (exception != null) CallbackExecutors.DEFAULT.execute(() -> listener.onFailure(exception));
        });
    }
}
