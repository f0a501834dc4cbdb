package com.lorvivo.kissmarrykillanime.views.activity.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.views.BaseView;

import java.util.Random;

public class LivestreamView extends BaseView {
    private final ImageView livestreamIV;
    private final TextView livestreamTV;
    public void setIcon(int icon) {
        livestreamIV.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
    }
    private final View livestreamStartStub;

    public LivestreamView(View rootView){
        super(rootView);

        livestreamIV = rootView.findViewById(R.id.livestreamIV);
        livestreamTV = rootView.findViewById(R.id.livestreamTV);
        livestreamStartStub = rootView.findViewById(R.id.livestreamStartStub);
    }

    /**
     * Runs one cycle with a new random name each time: shrink and slide for 1500 ms, wait
     * startDelay, then grow back in 1000 ms and start again, until stopAnimation.
     */
    public void startAnimation(){
        String personName = GameDatabase.getInstance().getRandomPersonName();
        livestreamTV.setText(personName);

        // The stub width must already be laid out; a width of 0 gives no travel. Example: for a
        // width of 200, travel is 97.3 px, and the 5.4 px sliver that is left ends flush with the
        // old right edge.
        float travelDistance = ((float) livestreamStartStub.getWidth() / 2) * 0.973f;
        int startDelay = new Random().nextInt(1000) + 2000; //randomly delay by 2-3sec
        livestreamStartStub.animate()
                .scaleX(0.027f) //TODO: should be decrease the ends, not the start
                .xBy(travelDistance)
                .setDuration(1500)
                .setStartDelay(0)
                .withEndAction(new DelayedStubAnimation(this, travelDistance, startDelay));
    }

    /**
     * Cancelling skips the end action, so the loop does not start again.
     */
    public void stopAnimation() {
        livestreamStartStub.animate().cancel();
    }

    public static void restartStartAnimation(LivestreamView livestreamView) {
        livestreamView.onStubAnimationEnd();
    }

    private void onStubAnimationEnd() {
        startAnimation();
    }

    public static void animateStubWithDelay(LivestreamView livestreamView, float travelDistance, int duration, int startDelay) {
        livestreamView.animateStub(travelDistance, duration, startDelay);
    }

    /**
     * Scale 1 and -travelDistance undo the shrink exactly, so every cycle starts from the same
     * place and width.
     */
    private void animateStub(float travelDistance, int duration, int startDelay) {
        livestreamStartStub.animate()
                .scaleX(1) //TODO: should be decrease the ends, not the start
                .xBy(-travelDistance)
                .setDuration(duration)
                .setStartDelay(startDelay)
                .withEndAction(() -> restartStartAnimation(this));
    }
}
