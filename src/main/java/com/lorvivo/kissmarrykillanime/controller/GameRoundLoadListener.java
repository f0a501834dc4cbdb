package com.lorvivo.kissmarrykillanime.controller;

import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;

/**
 * onLoad casts target to a GameController; a target of another type throws ClassCastException.
 */
public final class GameRoundLoadListener implements GameDatabase.OnImagesLoad {
    public final Object target;

    public GameRoundLoadListener(Object target) {
        this.target = target;
    }

    @Override
    public void onLoad(GameRound round) {
        GameController.showNextRound((GameController) this.target, round);
    }
}
