/*
 * Callback given an Exception; GetServerParameter calls it when loading fails.
 */
package com.lorvivo.kissmarrykillanime.executor;

public interface OnFailureListener {
    void onFailure(Exception e);
}
