package com.lorvivo.kissmarrykillanime.controller;

import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;

/**
 * Target is cast to a GameController in onLoad, as in GameRoundLoadListener; kind is not read.
 */
public final class GameRoundLoadDispatcher implements GameDatabase.OnImagesLoad {
    public final int kind;
    public final Object target;

    public GameRoundLoadDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoad(GameRound round) {
        // Unlike GameRoundLoadListener.onLoad, a loaded round here goes to showSkipRound.
        GameController.showSkipRound((GameController) this.target, round);
    }
}
