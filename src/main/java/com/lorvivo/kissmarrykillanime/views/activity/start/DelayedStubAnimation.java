/*
 * Runs the grow-back phase of a livestream stub's animation loop. It is built with the stub view,
 * travel distance and delay from the shrink-and-slide phase, and runs as that phase's end action.
 */
package com.lorvivo.kissmarrykillanime.views.activity.start;

public final class DelayedStubAnimation implements Runnable {
    public final int startDelay;
    public final LivestreamView livestream;
    public final float travelDistance;

    public DelayedStubAnimation(LivestreamView livestream, float travelDistance, int startDelay) {
        this.livestream = livestream;
        this.travelDistance = travelDistance;
        this.startDelay = startDelay;
    }

    @Override
    public void run() {
        // The duration is fixed at 1000 ms; only the start delay changes from cycle to cycle.
        LivestreamView.animateStubWithDelay(livestream, travelDistance, 1000, startDelay);
    }
}
