package com.lorvivo.kissmarrykillanime.views.activity;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Tells PleaseRateDialogManager that a Play review flow finished. The target is cast to an
 * Activity, so a target of any other type throws ClassCastException only when
 * that callback runs.
 */
public final class ForwardingListener
                                        implements
        OnCompleteListener<Void>
{
  public final Object target;

  public ForwardingListener(Object target) {
    this.target = target;
  }


  @Override
  public void e(Task<Void> task) {
    PleaseRateDialogManager.recordGooglePlayRated((Activity) target, task);
  }
}
