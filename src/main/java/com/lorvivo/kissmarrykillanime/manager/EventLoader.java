/*
 * Captures the Activity and failure listener at construction. When the fetch fails, it passes both
 * with the exception to GlobalLoader.onPersonsLoadFailure; the casts run only then, so wrong types
 * surface at failure time.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;

// Failure callback of the persons fetch, handed on to GlobalLoader.
public final class EventLoader implements OnFailureListener {

    public final Object target;
    public final Object argument;

    public EventLoader(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFailure(Exception exc) {
        GlobalLoader.onPersonsLoadFailure((Activity) this.target, (GlobalLoader.OnFailureLoadListener) this.argument, exc);
    }
}
