package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.manager.GlobalLoader;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import k7.m0_2;

import l5.a_2;

import u7.g_2;

public final class StartSuccessLoadListener
    implements
    GlobalLoader.OnSuccessLoadListener,
    a_2,
    q8.a_2.a_3
     {

  /**
   * The target's type depends on the callback used: StartActivity for onSuccess, l5.j_2 for e, g_2
   * for d.
   */
  public final Object target;

  public StartSuccessLoadListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onSuccess() {
    StartActivity.runDismissLoading((StartActivity) this.target);
  }

  @Override
  public final Object e(l5.i_2 task) {
    l5.j_2 target = (l5.j_2) this.target;
    ExecutorService ignored = m0_2.a;
    if (task.n()) {
      target.d(task.k());
    } else {
      Exception exception = task.j();
      // A task with n() false must carry an exception; a null one throws here rather than reaching
      // c.
      Objects.requireNonNull(exception);
      target.c(exception);
    }

    return null;
  }

  @Override
  public final void d(q8.b_2 provider) {
    g_2 target = (g_2) this.target;

    e7.b_2 result = (e7.b_2) provider.get();
    target.b.set(result);
  }
}
