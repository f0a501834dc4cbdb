/*
 * Sends clicks on by kind: 0 to AnimeFilterView's item handler, 1 to ModeStartRadioView's mode
 * handler, 2 to BottomSheetView's privacy-policy opener, and anything else to
 * EnablePremiumDialog's later handler. The target is cast inside onClick to the type that its kind
 * needs.
 */
package com.lorvivo.kissmarrykillanime.views.activity.filter;

import android.app.Activity;
import android.view.View;

import com.lorvivo.kissmarrykillanime.views.activity.start.ModeStartRadioView;
import com.lorvivo.kissmarrykillanime.views.dialog.BottomSheetView;
import com.lorvivo.kissmarrykillanime.views.dialog.EnablePremiumDialog;

public final class FilterViewClickListener
    implements View.OnClickListener
 {

  public final int kind;
  public final Object target;

  public FilterViewClickListener(
   int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        AnimeFilterView.onItemClick((AnimeFilterView) this.target, v);
        break;
      }
      case 1: {
        ModeStartRadioView.onModeButtonClicked(
            (ModeStartRadioView) this.target, v);
        break;
      }
      case 2:
        // Here the target is cast to Activity rather than to BottomSheetView.
        BottomSheetView.openPrivacyPolicy((Activity) this.target, v);
        break;
      default: {
        EnablePremiumDialog.onLaterClick((EnablePremiumDialog) this.target, v);
        break;
      }
    }
  }
}
