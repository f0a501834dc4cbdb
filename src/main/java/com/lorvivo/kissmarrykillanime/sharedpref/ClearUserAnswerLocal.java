/*
 * Empties the saved answers by overwriting the UserAnswers entry with an empty string, which
 * GetUserAnswerLocal then reads back as an empty list.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ClearUserAnswerLocal {
    public void execute(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("UserAnswers", "");
        editor.apply();
    }
}
