/*
 * Implements every Transition.TransitionListener callback with an empty body and keeps no state,
 * so an instance used as is ignores start, end, cancel, pause and resume alike.
 */
package com.lorvivo.kissmarrykillanime.controller;

import android.transition.Transition;

/**
 * Empty Transition.TransitionListener, so a subclass overrides only the calls it needs.
 */
public class TransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
