/*
 * Holds the two gender strings as public constants.
 */
package com.lorvivo.kissmarrykillanime.controller;

public class GenderString {
    public static final String BOY = "boy";
    public static final String GIRL = "girl";
}
