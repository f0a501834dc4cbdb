/*
 * Three round actions, KISS, MARRY and KILL, with no fields.
 */
package com.lorvivo.kissmarrykillanime.controller.constant;

public enum RoundAction {
    KISS  (),
    MARRY (),
    KILL  ()
}
