package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;

import f7.t_2;

import q8.a_2;
import q8.b_2;

// Runs one of several deferred actions, chosen by command.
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
                GlobalLoader.clearEventView((Activity) this.target, (GlobalLoader.OnFailureLoadListener) this.argument);
                return;
            default :
                t_2 provider = (t_2) this.target;
                b_2 value = (b_2) this.argument;
                // A value is accepted only while b still equals t_2.d; a second call throws before
                // any state changes.
                if (provider.b != t_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                a_2.a_3 handler;
                // The handler is taken and cleared under the provider lock, then invoked after the
                // lock is released.
                synchronized (provider) {
                    handler = provider.a;
                    provider.a = null;
                    provider.b = value;
                }
                handler.d(value);
                return;
        }
    }
}
