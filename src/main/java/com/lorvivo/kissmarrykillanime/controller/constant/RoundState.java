/*
 * Three round states, NONE, CONFIRM and DUPLICATE, with no fields.
 */
package com.lorvivo.kissmarrykillanime.controller.constant;

public enum RoundState {
    NONE      (),
    CONFIRM   (),
    DUPLICATE ()
}
