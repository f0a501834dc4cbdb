/*
 * Each instance fixes a command code and a target at construction. onClick casts the target to the
 * type that code expects and passes it, with the clicked view, to a static handler.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;
import android.view.View;

import com.lorvivo.kissmarrykillanime.views.dialog.BottomSheetView;

// Click handler that forwards to one of several targets, chosen by command.
public final class ActivityClickListener implements View.OnClickListener {

    public final int command;
    public final Object target;

    public ActivityClickListener(int command, Object target) {
        this.command = command;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.command) {
            case 0 :
                PremiumManager.handleActivityClick((Activity) this.target, view);
                return;
            // Every command except 0 lands here, so the target must then be a BottomSheetView or
            // the cast throws ClassCastException on click.
            default :
                BottomSheetView.onViewClick((BottomSheetView) this.target, view);
                return;
        }
    }
}
