/*
 * Routes a click by kind: 0 restarts through StartActivity, 1 hides a BottomSheetView, and any
 * other value goes to RateDialog's rate handler. The target is cast on click, so it must match the
 * kind or a ClassCastException is thrown.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.dialog.BottomSheetView;
import com.lorvivo.kissmarrykillanime.views.dialog.RateDialog;

public final class StartBottomSheetClickListener
    implements View.OnClickListener
 {

  public final int kind;
  public final Object target;

  public StartBottomSheetClickListener(int i, Object target) {
    this.kind = i;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        StartActivity.onRestartClick((StartActivity) this.target, v);
        break;
      }
      case 1: {
        BottomSheetView.hideOnClick((BottomSheetView) this.target, v);
        break;
      }
      default: {
        RateDialog.onRateClick((RateDialog) this.target, v);
        break;
      }
    }
  }
}
