/*
 * Detects whether the list of build changes differs from the one last recorded on the device, and
 * records the new list when it does.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

public class UpdateChangelogLocal {

    public boolean execute(Context context, List<String> changesInBuilds) {
        StringBuilder changes = new StringBuilder();
        for(String change : changesInBuilds){
            // Each entry gets a trailing comma, so ["a","b"] becomes "a,b,"; an empty list becomes
            // "", which equals the default for a missing key.
            changes.append(change).append(",");
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String changesInDevice = sharedPref.getString("Changelog", "");

        // If the text matches what is stored, nothing is written and false is returned; otherwise
        // the new text is saved and true tells the caller the list changed.
        if(changes.toString().equals(changesInDevice))
            return false;

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("Changelog", changes.toString());
        editor.apply();

        return true;
    }
}
