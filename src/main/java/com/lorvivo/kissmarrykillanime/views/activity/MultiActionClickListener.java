/*
 * Sends a click to a static handler picked by kind: 0 to FilterActivity's boy-gender choice, 1 to
 * clearing statistics on StartActivity, and 2 to closing an AnimeListDialog. The target is cast to
 * that kind's type only when the click arrives.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.dialog.AnimeListDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;

public final class MultiActionClickListener
    implements View.OnClickListener
 {

  public final int kind;
  public final Object target;

  public MultiActionClickListener(int i, Object target) {
    this.kind = i;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        FilterActivity.onBoyGenderClick(
            (FilterActivity) this.target, v);
        break;
      }
      case 1: {
        StartActivity.onClearStatisticsClick(
            (StartActivity) this.target, v);
        break;
      }
      case 2: {
        AnimeListDialog.onCloseClick(
            ((AnimeListDialog) this.target), v);
        break;
      }

      // Every value other than 0 to 2 closes a ProblemWithPersonDialog, so for those kinds the
      // target must be one.
      default:
      {
        ProblemWithPersonDialog.onCloseClick((ProblemWithPersonDialog) this.target, v);
        break;
      }
    }
  }
}
