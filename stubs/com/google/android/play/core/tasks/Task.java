// Stand-in for Play Core's task: the stand-in review service finishes its work at once, so a task
// is complete from the start and a listener added to it runs at once.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.e(this);
        return this;
    }
}
