/*
 * Receives the GameRound delivered through GameDatabase.OnImagesLoad and starts it on the stored
 * StartActivity with the stored GameMode. Both fields are typed Object and cast inside onLoad, so
 * a wrong type shows up only when the load completes.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;

public final class StartGameLoadListener
    implements
    GameDatabase.OnImagesLoad {

  /**
   * onLoad needs a StartActivity and a GameMode.
   */
  public final Object activity;
  public final Object mode;

  public StartGameLoadListener(Object activity, Object mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public final void onLoad(GameRound round) {
    StartActivity.onStartGameRound((StartActivity) activity, (GameMode) mode, round);
  }
}
