/*
 * Reports whether the app's default shared preferences hold any entry under the given key,
 * whatever its type or stored value.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CheckSharedPreferenceFromDevice {
    public static boolean check(Context context, String key){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.contains(key);
    }
}
