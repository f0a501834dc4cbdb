package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.BaseView;

/**
 * A card that flies in from below the screen on show and back out on dismiss. It stays VISIBLE
 * and is hidden by its offset, since ViewController's ConstraintSet re-applies the visibility it
 * copied at start.
 */
public class FlyingContentCardView extends BaseView {
    /**
     * Subclasses may set their own duration in their constructor.
     */
    protected int ANIMATION_DURATION = 400;
    /**
     * True from show until dismiss; clicks on a card that is leaving are ignored.
     */
    protected boolean isEnabled = false;

    public FlyingContentCardView(View rootView) {
        super(rootView);
        rootView.setTranslationY(getHiddenOffset());
    }

    private float getHiddenOffset() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void show() {
        isEnabled = true;
        getRootView().setTranslationY(getHiddenOffset());
        getRootView().animate()
                .translationY(0)
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    public void showWithoutAnimation() {
        isEnabled = true;
        getRootView().animate().cancel();
        getRootView().setTranslationY(0);
    }

    public void dismiss() {
        isEnabled = false;
        getRootView().animate()
                .translationY(getHiddenOffset())
                .setDuration(ANIMATION_DURATION)
                .start();
    }
}
