package com.lorvivo.kissmarrykillanime.views.activity.filter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher with empty before and after callbacks, so a subclass overrides onTextChanged alone.
 */
public abstract class SearchTextWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {}
}
