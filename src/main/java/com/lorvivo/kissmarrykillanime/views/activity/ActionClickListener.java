/*
 * Sends one View click to a static handler picked by an integer kind that is fixed when the
 * listener is built. The target is cast to the type that kind expects only when the click arrives,
 * so a mismatched kind and target fails at click time with a ClassCastException.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.activity.game.ActionCardView;
import com.lorvivo.kissmarrykillanime.views.dialog.AuthErrorDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;

public final class ActionClickListener
    implements View.OnClickListener
     {

  public final int kind;
  public final Object target;

  public ActionClickListener(int i, Object target) {
    this.kind = i;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        FilterActivity.onGirlGenderClick(
            (FilterActivity) this.target, v);
        break;
      }
      case 1: {
        StartActivity.onLanguageClick(
            (StartActivity) this.target, v);
        break;
      }
      case 2: {
        ActionCardView.onActionCardClick((ActionCardView.OnActionClickListener) this.target, v);
        break;
      }

      case 3:
      {
        AuthErrorDialog.onCancelClick((AuthErrorDialog) this.target, v);
        break;
      }

      // Any kind other than 0 to 3, negative values included, lands here and treats the target as
      // a ProblemWithPersonDialog.
      default:
      {
        ProblemWithPersonDialog.onWrongGenderClick((ProblemWithPersonDialog) this.target, v);
      }
    }
  }
}
