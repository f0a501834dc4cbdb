/*
 * Reads the set of integers that SaveUserFilterLocal stores as JSON under UserFilter and turns it
 * back into a Set.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Set;

public class GetUserFilterLocal {
    public Set<Integer> execute(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String data = sharedPref.getString("UserFilter", "");

        // When nothing is stored, this returns null rather than an empty set, so callers must
        // check for null; a saved empty set comes back as an empty set.
        if(data != null && !data.isEmpty()) {

            Type type = new TypeToken<Set<Integer>>() {
            }.getType();
            return gson.fromJson(data, type);
        } else
            return null;
    }
}
