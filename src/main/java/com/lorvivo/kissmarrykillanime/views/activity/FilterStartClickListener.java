/*
 * Passes a click on by kind: 0 calls FilterActivity's both-gender handler, and any other value
 * calls StartActivity's filter handler. The target is held as an AppCompatActivity and downcast on
 * each click, so it must be the subclass that the kind expects.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class FilterStartClickListener
    implements View.OnClickListener
 {

  public final int kind;
  public final AppCompatActivity target;

  public FilterStartClickListener(AppCompatActivity target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        FilterActivity.onBothGenderClick(
            (FilterActivity) this.target, v);
        break;
      }
      default: {
        StartActivity.onFilterClick(
            (StartActivity) this.target, v);
        break;
      }
    }
  }
}
