/*
 * Adapts two callbacks to StartActivity statics, both acting on the one activity given at
 * construction. A finished server-parameter init runs StartActivity.runInit, and a GameDatabase
 * failure passes its exception to onStartGameError.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;

public final class StartActivityInitListener
    implements
    GetServerParameter.OnInitFinished,
    GameDatabase.OnFailure
     {

  public final StartActivity activity;

  public StartActivityInitListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFinished() {
    StartActivity.runInit(activity);
  }

  @Override
  public final void onFailure(Exception error) {
    StartActivity.onStartGameError(activity, error);
  }
}
