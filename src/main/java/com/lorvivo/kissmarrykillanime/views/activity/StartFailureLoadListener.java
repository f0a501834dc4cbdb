package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.manager.GlobalLoader;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import k7.m0_2;

import l5.a_2;

public final class StartFailureLoadListener
    implements
    GlobalLoader.OnFailureLoadListener,
    a_2
     {

  /**
   * The target must be a StartActivity for onFailure and an l5.j_2 for e.
   */
  public final Object target;

  public StartFailureLoadListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onFailure(Exception e, String msg) {
    StartActivity.onGameDatabaseLoadError((StartActivity) this.target, e, msg);
  }

  @Override
  public final Object e(l5.i_2 task) {
    l5.j_2 target = (l5.j_2) this.target;

    ExecutorService executor = m0_2.a;
    if (task.n()) {
      target.d(task.k());
    } else {
      Exception e = task.j();
      // A task with n() false must carry a non-null exception, or this throws before c is called.
      Objects.requireNonNull(e);
      target.c(e);
    }

    return null;
  }
}
