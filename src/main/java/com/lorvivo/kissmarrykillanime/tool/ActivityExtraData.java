/*
 * Holds the current round, gender and game mode in public static fields, so activities can read
 * them without passing them along.
 */
package com.lorvivo.kissmarrykillanime.tool;

import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.model.GameRound;

public class ActivityExtraData {
    public static GameRound gameRound;
    public static Gender gameGender;
    public static GameMode gameMode;
}
