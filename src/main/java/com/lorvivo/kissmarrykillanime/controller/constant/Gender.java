/*
 * Three gender choices, BOY, GIRL and BOTH, with no fields.
 */
package com.lorvivo.kissmarrykillanime.controller.constant;

public enum Gender {
    BOY  (),
    GIRL (),
    BOTH ();
}
