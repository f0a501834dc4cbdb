/*
 * Passes a click to one of two static handlers. Kind 0 goes to FilterActivity's mix-layout handler
 * and every other kind goes to ActionCardView's action-button handler, with the target cast to the
 * matching type at click time.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.activity.game.ActionCardView;

public final class FilterCardClickListener
implements View.OnClickListener
{

  public final int kind;
  public final Object target;

  public FilterCardClickListener(int i, Object target) {
    this.kind = i;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        FilterActivity.onMixLayoutClick((FilterActivity) this.target, v);
        break;
      }
      default: {
        ActionCardView.onActionButtonClick((ActionCardView.OnActionClickListener) this.target, v);
        break;
      }
    }
  }
}
