package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;

public final class StartGameLoadListener
    implements
    GameDatabase.OnImagesLoad,
    u3.b_2.a_2 {

  /**
   * Despite the names, c uses these fields as an s3.k and an Iterable; onLoad needs a
   * StartActivity and a GameMode.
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

  @Override
  public final Object c() {
    s3.k target = (s3.k) activity;
    Iterable items = (Iterable) this.mode;
    target.c.c(items);
    return null;
  }
}
