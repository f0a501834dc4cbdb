/*
 * Runnable that picks its work from kind: 0 ends a ViewController's action delay, 1 calls
 * onSuccess on a load listener target, and any other kind does nothing.
 */
package com.lorvivo.kissmarrykillanime.controller;

import com.lorvivo.kissmarrykillanime.manager.GlobalLoader;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind){
            case 0:
                ViewController.finishActionDelay((ViewController)target);
                return;
            case 1:
                ((GlobalLoader.OnSuccessLoadListener)target).onSuccess();
                return;
        }
    }
}
