/*
 * Stores the given set as a JSON array under UserFilter, replacing any earlier value;
 * GetUserFilterLocal reads it back.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Set;

public class SaveUserFilterLocal {
    public void execute(Context context, Set<Integer> userFilter) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        // The JSON follows the set's iteration order; for example, a set of 3 and 7 may be saved
        // as [3,7].
        editor.putString("UserFilter", gson.toJson(userFilter));
        editor.apply();

    }
}
