/*
 * Separates a next-round request from a skip; GameController implements both.
 */
package com.lorvivo.kissmarrykillanime.controller;

public interface OnNextRoundClickListener {
    void onNextRoundClick();
    void onSkipRoundClick();
}
