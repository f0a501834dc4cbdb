/*
 * Wraps a later call to GlobalLoader.fetchPersons so it can be posted as a Runnable. The target
 * must be an Activity and the argument a failure listener, and both are checked by cast only when
 * run executes.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;

// Runs a deferred action, chosen by command; only command 0 has one.
public final class DeferredRunnable implements Runnable {

    public final int command;
    public final Object target;
    public final Object argument;

    public DeferredRunnable(Object target, int command, Object argument) {
        this.command = command;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.command) {
            case 0 :
                GlobalLoader.fetchPersons((Activity) this.target, (GlobalLoader.OnFailureLoadListener) this.argument);
                return;
        }
    }
}
