/*
 * Shows or hides a single view: disableAll makes it visible and enableAll sets it to GONE, so it
 * takes no layout space.
 */
package com.lorvivo.kissmarrykillanime.views.activity.start;

import android.view.View;

public class GlobalDisablerView {
    private final View rootView;

    public GlobalDisablerView(View rootView){
        this.rootView = rootView;
    }

    public void disableAll(){
        rootView.setVisibility(View.VISIBLE);
    }

    public void enableAll(){
        rootView.setVisibility(View.GONE);
    }
}
