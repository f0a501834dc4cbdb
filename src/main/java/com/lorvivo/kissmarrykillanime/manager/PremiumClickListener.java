/*
 * Holds a command code and a target. onClick casts the target for that code and forwards it, with
 * the clicked view, to a static handler on PremiumManager or StartActivity.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.activity.StartActivity;

// Click handler that forwards to one of several targets, chosen by command.
public final class PremiumClickListener implements View.OnClickListener {

    public final int command;
    public final Object target;

    public PremiumClickListener(int command, Object target) {
        this.command = command;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.command) {
            case 0 :
                PremiumManager.onUpdateViewsClick((PremiumManager) this.target, view);
                return;
            // Every command other than 0 falls here, so for those codes the target must be a
            // StartActivity.
            default :
                StartActivity.onCreateClick((StartActivity) this.target, view);
                return;
        }
    }
}
