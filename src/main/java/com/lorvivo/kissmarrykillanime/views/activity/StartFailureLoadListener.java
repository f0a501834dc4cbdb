/*
 * Passes a GlobalLoader load failure, with both the exception and its message, to StartActivity's
 * game-database load error handler. The target is cast only when a failure is reported.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.manager.GlobalLoader;

public final class StartFailureLoadListener
    implements
    GlobalLoader.OnFailureLoadListener
     {

  /**
   * The target must be a StartActivity.
   */
  public final Object target;

  public StartFailureLoadListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onFailure(Exception e, String msg) {
    StartActivity.onGameDatabaseLoadError((StartActivity) this.target, e, msg);
  }
}
