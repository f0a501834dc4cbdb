/*
 * Callback reporting a click on a single PersonGameImageView.
 */
package com.lorvivo.kissmarrykillanime.controller;

import com.lorvivo.kissmarrykillanime.views.activity.game.PersonGameImageView;

public interface OnImageClickListener {
    void onImageClick(PersonGameImageView imageView);
}
