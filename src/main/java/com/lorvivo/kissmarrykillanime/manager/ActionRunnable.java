package com.lorvivo.kissmarrykillanime.manager;

import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.views.ad.StartAdAppView;

// Runs one of several deferred actions, chosen by command.
public final class ActionRunnable implements Runnable {

    public final int command;
    public final Object argument;
    public final Object target;

    public ActionRunnable(Object target, int command, Object argument) {
        this.command = command;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only commands 0 and 1 are matched; any other value does nothing.
        switch (this.command) {
            case 0 :
                GameDatabase.notifyImagesLoaded((GameDatabase.OnImagesLoad) this.target, (GameRound) this.argument);
                return;
            case 1 :
                StartAdAppView.fetchIconBitmap((StartAdAppView) this.target, (String) this.argument);
                return;
        }
    }
}
