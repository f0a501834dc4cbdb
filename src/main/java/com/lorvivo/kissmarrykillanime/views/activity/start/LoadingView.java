/*
 * Drives a loading indicator. start fades the root in over 500 ms, spins the image endlessly at
 * one turn per 1000 ms and reveals the text after a set number of turns. end hides the root and
 * clears both animations.
 */
package com.lorvivo.kissmarrykillanime.views.activity.start;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lorvivo.kissmarrykillanime.R;

public class LoadingView {
    private final View rootView;
    private final ImageView iv;
    private final View tv;

    private final int ALPHA_DURATION = 500;

    private final int ROTATION_SPEED = 1000;
    /**
     * This counter goes down once per finished turn and is never restored, so a later start shows
     * the text from its first repeat.
     */
    private int REPEAT_COUNT_BEFORE_TEXT = 10; //count of animation repeat before showing text

    public LoadingView(View rootView){
        this.rootView = rootView;

        iv = rootView.findViewById(R.id.loadingIV);
        tv = rootView.findViewById(R.id.loadingTV);
    }

    public void end(){
        // INVISIBLE hides the root but keeps its layout space, unlike GONE.
        rootView.setVisibility(View.INVISIBLE);

        rootView.clearAnimation();
        // Clearing the image stops the infinite rotation, which would otherwise keep running on a
        // hidden view.
        iv.clearAnimation();
    }

    public void start(){
        //fade in
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The root becomes visible only when the fade begins, and the text stays hidden
                // until the repeat counter runs out.
                rootView.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(alphaAnimation);

        //rotate
        Animation rotateAnimation = new RotateAnimation(0,
                360,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);

        rotateAnimation.setDuration(ROTATION_SPEED);
        // fillAfter keeps the image at its last drawn angle once the rotation ends or is cleared.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // This is a post-decrement, so the test sees the old value. Starting at 10,
                // repeats 1 to 10 see 10 down to 1. The 11th repeat sees 0 and shows the text,
                // about 11 seconds in. Every later repeat shows it again.
                if(REPEAT_COUNT_BEFORE_TEXT--<=0){ //show text once no repeat is left
                    tv.setVisibility(View.VISIBLE);
                }
            }
        });

        spinner.SpinnerState spinnerState = new spinner.SpinnerState(iv.getContext());
        drawable.SpinnerDrawable drawable = new drawable.SpinnerDrawable(spinnerState);
        iv.setImageDrawable(drawable);
        iv.startAnimation(rotateAnimation);
    }
}
