package com.lorvivo.kissmarrykillanime.views.activity.start;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.views.BaseView;

/**
 * Holds the kiss, marry and kill rows, each a LivestreamView with its own icon.
 */
public class LivestreamRootView extends BaseView {
    private final LivestreamView kissLV;
    private final LivestreamView marryLV;
    private final LivestreamView killLV;

    public LivestreamRootView(View rootView){
        super(rootView);

        kissLV = new LivestreamView(findViewById(R.id.kissLV));
        marryLV = new LivestreamView(findViewById(R.id.marryLV));
        killLV = new LivestreamView(findViewById(R.id.killLV));

        kissLV.setIcon(R.drawable.ic_kiss_button);
        marryLV.setIcon(R.drawable.ic_ring_button);
        killLV.setIcon(R.drawable.ic_skull_button);
    }

    public void startAnimation(){
        // wait for the root view to be laid out so the stub widths are known
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { //when background finish layout
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. Removing the listener first starts the
                // three loops only once, because each loop restarts itself until stopped.
                getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                kissLV.startAnimation();
                marryLV.startAnimation();
                killLV.startAnimation();
            }
        });
    }

    public void stopAnimation() {
        kissLV.stopAnimation();
        marryLV.stopAnimation();
        killLV.stopAnimation();
    }
}
