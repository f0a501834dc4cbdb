/*
 * Two game modes, CLASSIC and COMPETITIVE, with no fields.
 */
package com.lorvivo.kissmarrykillanime.controller.constant;

public enum GameMode {
    CLASSIC   (),
    COMPETITIVE();
}
