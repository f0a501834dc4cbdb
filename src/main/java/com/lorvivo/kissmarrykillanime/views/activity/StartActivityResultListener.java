/*
 * Bridges generic success and failure callbacks to a StartActivity. Success shows the activity's
 * warning dialog, and failure hands the exception to its server-connect error handler.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;
import com.lorvivo.kissmarrykillanime.executor.OnSuccessListener;

public final class StartActivityResultListener
    implements
    OnFailureListener,
    OnSuccessListener
     {

  public final StartActivity activity;

  public StartActivityResultListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    StartActivity.showWarningDialog(activity);
  }

  @Override
  public final void onFailure(Exception error) {
    StartActivity.onServerConnectError(activity, error);
  }
}
