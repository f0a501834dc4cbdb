// Stand-in for Play Core's completion listener of a task.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void e(Task<T> task);
}
