/*
 * Reacts to a successful GlobalLoader load by calling StartActivity's runDismissLoading on the
 * target. The target is cast to StartActivity only when success is reported.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.manager.GlobalLoader;

public final class StartSuccessLoadListener
    implements
    GlobalLoader.OnSuccessLoadListener
     {

  /**
   * The target must be a StartActivity.
   */
  public final Object target;

  public StartSuccessLoadListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onSuccess() {
    StartActivity.runDismissLoading((StartActivity) this.target);
  }
}
