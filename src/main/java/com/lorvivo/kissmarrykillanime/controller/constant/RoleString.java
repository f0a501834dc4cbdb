/*
 * Two string constants whose values match their names: "Main", "Supporting".
 */
package com.lorvivo.kissmarrykillanime.controller.constant;

public class RoleString {
    public final static String Main       = "Main";
    public final static String Supporting = "Supporting";
}
