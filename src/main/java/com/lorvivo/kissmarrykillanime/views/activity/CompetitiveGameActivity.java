/*
 * Competitive-mode game screen that inherits all of GameActivity's behaviour unchanged.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

public class CompetitiveGameActivity extends GameActivity {




}
