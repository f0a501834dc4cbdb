/*
 * Callback invoked with the GameRound being confirmed.
 */
package com.lorvivo.kissmarrykillanime.controller;

import com.lorvivo.kissmarrykillanime.model.GameRound;

public interface OnConfirmClickListener {
    void onConfirmClick(final GameRound round);
}
