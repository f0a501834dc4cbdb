/*
 * Callback receiving the game image view acted on and the RoundAction chosen for it.
 */
package com.lorvivo.kissmarrykillanime.controller;

import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.views.activity.game.PersonGameImageView;

public interface OnActionClickListener {
    void onActionClick(PersonGameImageView imageView, RoundAction action);
}
